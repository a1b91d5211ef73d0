/*
 * Shows the kanji of one lesson as tap-to-flip cards, five rows per page. onCreate reads the
 * settings and parses the language's XML asset into words through loadLesson. It then derives the
 * page count and fills the first page. After that, onClick pages forward and back, flips single
 * rows between the word face and the answer with reading, and plays a row's sound from raw
 * resources. The row arrays, the answered flags and pageIndex are shared state that each page
 * change resets. A SoundPool exists only between onResume and onPause, and an interstitial ad is
 * requested in onCreate and shown in onDestroy on about every fourth opening unless ads were
 * removed.
 */
package com.cynelor.kanji123;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AnkiActivity extends Activity implements View.OnClickListener{

    /**
     * Created only in onCreate when ads are not removed, so it stays null otherwise and
     * showAdIfLoaded must not be reached in that case.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    Boolean adsRemoved = false;
    /**
     * Stored under "adCount"; incremented once per onCreate while ads are enabled, and reset to 0
     * in onDestroy once it exceeds 3.
     */
    int adCount;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    LinearLayout mainLayout;
    /**
     * All words of the chosen lesson in file order; word n sits on page index n / 5, row n % 5, so
     * word 12 is on page index 2, row 2.
     */
    ArrayList<Word> words = new ArrayList<Word>();
    Button nextButton, backButton;
    /**
     * pageIndex is zero-based while pageLabel shows it one-based; pageCount is at least 1 even for
     * an empty lesson.
     */
    int wordCount, pageCount, pageIndex;
    TextView lessonLabel, pageLabel;
    String audioName, language;
    /**
     * Per-row flag: true while the row shows the word face, false while it shows the answer,
     * reading and play button; onClick flips it.
     */
    Boolean[] answered = new Boolean[5];
    /**
     * The four row arrays are indexed alike by row 0 to 4 and are bound to layout ids in onCreate.
     */
    TextView[] wordViews = new TextView[5];
    TextView[] readingViews = new TextView[5];
    LinearLayout[] rowLayouts = new LinearLayout[5];
    Button[] playButtons = new Button[5];
    /**
     * Scratch values for the latest play request; soundId is read by the load listener when
     * loading finishes.
     */
    int resourceId, soundId;
    /**
     * Replaced in every onResume and released in every onPause, so play requests work only while
     * the activity is resumed.
     */
    SoundPool soundPool;


    /**
     * If the ad request has not finished loading, nothing is shown and this chance is lost, since
     * onDestroy has already reset the counter.
     */
    public void showAdIfLoaded() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }


    /**
     * Appends to words each entry whose L value equals lessonNo; lessonNo must not be null because
     * equals is called on it. Parse and read errors are only printed, which leaves whatever was
     * added so far.
     */
    public void loadLesson(String lessonNo){

        //Load kanji of choosen lesson
        AssetManager am = getResources().getAssets();
        InputStream inputStream;
        InputStreamReader inputStreamReader;

        //finding corresponding xml data file for selected language
        String xmlSetting;
        // Codes not listed here, including the default "EN", fall back to the English file.
        switch (language) {
            case "PO":
                xmlSetting = "kanji_po.xml";
                break;
            case "SP":
                xmlSetting = "kanji_sp.xml";
                break;
            case "FR":
                xmlSetting = "kanji_fr.xml";
                break;
            case "DE":
                xmlSetting = "kanji_de.xml";
                break;
            case "ZH":
                xmlSetting = "kanji_zh.xml";
                break;
            case "ZK":
                xmlSetting = "kanji_zk.xml";
                break;
            case "KO":
                xmlSetting = "kanji_ko.xml";
                break;
            case "TH":
                xmlSetting = "kanji_th.xml";
                break;
            case "RU":
                xmlSetting = "kanji_ru.xml";
                break;
            case "VI":
                xmlSetting = "kanji_vi.xml";
                break;
            case "IN":
                xmlSetting = "kanji_in.xml";
                break;
            default:
                xmlSetting = "kanji_en.xml";
                break;
        }

        try {
            inputStream = am.open(xmlSetting);

            inputStreamReader = new InputStreamReader(inputStream);

            XmlPullParser parser = Xml.newPullParser();

            parser.setInput(inputStreamReader);

            int eventType = parser.getEventType();
            String l = "";
            String k1 = "";
            String y1 = "";
            String r1 = "";
            String m1 = "";
            String k2 = "";
            String y2 = "";
            String r2 = "";
            String m2 = "";
            String k3 = "";
            String y3 = "";
            String r3 = "";
            String m3 = "";
            String k4 = "";
            String y4 = "";
            String r4 = "";
            String m4 = "";

            // Each element's text is kept in the matching local until the enclosing W element
            // closes; nextText leaves the parser on the end tag of the element it read.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();

                        if ("L".equals(name)) {
                            l = parser.nextText();
                        } else if ("K1".equals(name)) {
                            k1 = parser.nextText();
                        } else if ("Y1".equals(name)) {
                            y1 = parser.nextText();
                        } else if ("R1".equals(name)) {
                            r1 = parser.nextText();
                        } else if ("M1".equals(name)) {
                            m1 = parser.nextText();
                        } else if ("K2".equals(name)) {
                            k2 = parser.nextText();
                        } else if ("Y2".equals(name)) {
                            y2 = parser.nextText();
                        } else if ("R2".equals(name)) {
                            r2 = parser.nextText();
                        } else if ("M2".equals(name)) {
                            m2 = parser.nextText();
                        } else if ("K3".equals(name)) {
                            k3 = parser.nextText();
                        } else if ("Y3".equals(name)) {
                            y3 = parser.nextText();
                        } else if ("R3".equals(name)) {
                            r3 = parser.nextText();
                        } else if ("M3".equals(name)) {
                            m3 = parser.nextText();
                        } else if ("K4".equals(name)) {
                            k4 = parser.nextText();
                        } else if ("Y4".equals(name)) {
                            y4 = parser.nextText();
                        } else if ("R4".equals(name)) {
                            r4 = parser.nextText();
                        } else if ("M4".equals(name)) {
                            m4 = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // A W element can carry up to four words; each slot is added only when its
                        // K text is present, in order 1 to 4.
                        if ("W".equals(name)) {
                            // Entries of other lessons are parsed but dropped here.
                            if (lessonNo.equals(l)) {
                                if (k1 != "") {
                                    words.add(new Word(k1, y1, r1, m1));
                                }
                                if (k2 != "") {
                                    words.add(new Word(k2, y2, r2, m2));
                                }
                                if (k3 != "") {
                                    words.add(new Word(k3, y3, r3, m3));
                                }
                                if (k4 != "") {
                                    words.add(new Word(k4, y4, r4, m4));
                                }
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
            inputStreamReader.close();

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the Calligraphy library so that custom fonts from layouts
        // and styles apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id: the two navigation buttons, the five row layouts
        // and the five play buttons.
        switch (view.getId()) {
            case R.id.bt_next:
                // On the last page Next closes the activity instead of advancing; with 12 words (3
                // pages), Next from index 2 finishes.
                if (pageIndex < pageCount - 1) {
                    pageIndex++;
                    pageLabel.setText((pageIndex+1) + " / " +pageCount );
                    for (int i = 0; i < 5; i++) {
                        // Slots past the end of the list hide their row; with 12 words on index 2,
                        // rows 0 and 1 show words 10 and 11, and rows 2 to 4 become invisible.
                        if (pageIndex * 5 + i < wordCount) {
                            // Rows that are kept are reset to the word face, with dark text and
                            // the reading and play button hidden.
                            wordViews[i].setVisibility(View.VISIBLE);
                            wordViews[i].setTextColor(Color.parseColor("#8a000000"));
                            wordViews[i].setText(words.get(pageIndex * 5 + i).getWord());
                            readingViews[i].setVisibility(View.GONE);
                            playButtons[i].setVisibility(View.GONE);
                            answered[i] = true;
                        } else {
                            rowLayouts[i].setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    finish();
                }
                break;
            case R.id.bt_back:
                // Back from the first page closes the activity.
                if (pageIndex != 0) {
                    pageIndex--;
                    pageLabel.setText((pageIndex+1) + " / " +pageCount);
                    // Every page before the last holds five words, so pageIndex * 5 + i is always
                    // in range here, and rows hidden on the last page are made visible again.
                    for (int i = 0; i < 5; i++) {
                        rowLayouts[i].setVisibility(View.VISIBLE);
                        wordViews[i].setTextColor(Color.parseColor("#8a000000"));
                        wordViews[i].setText(words.get(pageIndex * 5 + i).getWord());
                        readingViews[i].setVisibility(View.GONE);
                        playButtons[i].setVisibility(View.GONE);
                        answered[i] = true;
                    }
                } else {
                    finish();
                }
                break;
            case R.id.ll_1:
                // Flips row 0: the word face becomes the answer in the accent color with its
                // reading and play button, and a second tap restores the word face. Rows 1 to 4
                // below do the same for their own index.
                if (answered[0]) {
                    wordViews[0].setTextColor(Color.parseColor("#D23E59"));
                    wordViews[0].setText(words.get(pageIndex * 5 + 0).getAnswer());
                    readingViews[0].setVisibility(View.VISIBLE);
                    readingViews[0].setText(words.get(pageIndex * 5 + 0).getReading());
                    playButtons[0].setVisibility(View.VISIBLE);
                    answered[0] = false;
                } else {
                    wordViews[0].setTextColor(Color.parseColor("#8a000000"));
                    wordViews[0].setText(words.get(pageIndex * 5 + 0).getWord());
                    readingViews[0].setVisibility(View.GONE);
                    playButtons[0].setVisibility(View.GONE);
                    answered[0] = true;
                }
                break;
            case R.id.ll_2:
                if (answered[1]) {
                    wordViews[1].setTextColor(Color.parseColor("#D23E59"));
                    wordViews[1].setText(words.get(pageIndex * 5 + 1).getAnswer());
                    readingViews[1].setVisibility(View.VISIBLE);
                    readingViews[1].setText(words.get(pageIndex * 5 + 1).getReading());
                    playButtons[1].setVisibility(View.VISIBLE);
                    answered[1] = false;
                } else {
                    wordViews[1].setTextColor(Color.parseColor("#8a000000"));
                    wordViews[1].setText(words.get(pageIndex * 5 + 1).getWord());
                    readingViews[1].setVisibility(View.GONE);
                    playButtons[1].setVisibility(View.GONE);
                    answered[1] = true;
                }
                break;
            case R.id.ll_3:
                if (answered[2]) {
                    wordViews[2].setTextColor(Color.parseColor("#D23E59"));
                    wordViews[2].setText(words.get(pageIndex * 5 + 2).getAnswer());
                    readingViews[2].setVisibility(View.VISIBLE);
                    readingViews[2].setText(words.get(pageIndex * 5 + 2).getReading());
                    playButtons[2].setVisibility(View.VISIBLE);
                    answered[2] = false;
                } else {
                    wordViews[2].setTextColor(Color.parseColor("#8a000000"));
                    wordViews[2].setText(words.get(pageIndex * 5 + 2).getWord());
                    readingViews[2].setVisibility(View.GONE);
                    playButtons[2].setVisibility(View.GONE);
                    answered[2] = true;
                }
                break;
            case R.id.ll_4:
                if (answered[3]) {
                    wordViews[3].setTextColor(Color.parseColor("#D23E59"));
                    wordViews[3].setText(words.get(pageIndex * 5 + 3).getAnswer());
                    readingViews[3].setVisibility(View.VISIBLE);
                    readingViews[3].setText(words.get(pageIndex * 5 + 3).getReading());
                    playButtons[3].setVisibility(View.VISIBLE);
                    answered[3] = false;
                } else {
                    wordViews[3].setTextColor(Color.parseColor("#8a000000"));
                    wordViews[3].setText(words.get(pageIndex * 5 + 3).getWord());
                    readingViews[3].setVisibility(View.GONE);
                    playButtons[3].setVisibility(View.GONE);
                    answered[3] = true;
                }
                break;
            case R.id.ll_5:
                if (answered[4]) {
                    wordViews[4].setTextColor(Color.parseColor("#D23E59"));
                    wordViews[4].setText(words.get(pageIndex * 5 + 4).getAnswer());
                    readingViews[4].setVisibility(View.VISIBLE);
                    readingViews[4].setText(words.get(pageIndex * 5 + 4).getReading());
                    playButtons[4].setVisibility(View.VISIBLE);
                    answered[4] = false;
                } else {
                    wordViews[4].setTextColor(Color.parseColor("#8a000000"));
                    wordViews[4].setText(words.get(pageIndex * 5 + 4).getWord());
                    readingViews[4].setVisibility(View.GONE);
                    playButtons[4].setVisibility(View.GONE);
                    answered[4] = true;
                }
                break;
            case R.id.bt_play1:
                // Looks up a raw resource named by the word's sound name; getIdentifier returns 0
                // when none exists, and then nothing is played.
                audioName= words.get(pageIndex * 5 + 0).getSoundName();
                // Any exception during lookup or loading is swallowed, so a failed play does
                // nothing visible.
                try {
                    resourceId = (getResources().getIdentifier(audioName, "raw", getPackageName()));
                    if (resourceId != 0) {
                        // load is asynchronous, so playback waits for the listener; once loading
                        // reports status 0 (success), it plays soundId, which this click has just
                        // set.
                        soundId = soundPool.load(this, resourceId, 1);

                        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                                if (status == 0) {
                                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                                }
                            }
                        });
                    }
                } catch (Exception e){
                }
                break;
            case R.id.bt_play2:
                // Same lookup and deferred playback as the first play button, for row 1.
                audioName= words.get(pageIndex * 5 + 1).getSoundName();
                try {
                    resourceId = (getResources().getIdentifier(audioName, "raw", getPackageName()));
                    if (resourceId != 0) {
                        soundId = soundPool.load(this, resourceId, 1);

                        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                                if (status == 0) {
                                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                                }
                            }
                        });
                    }
                }catch (Exception e){
                }
                break;
            case R.id.bt_play3:
                // Same as above for row 2.
                audioName= words.get(pageIndex * 5 + 2).getSoundName();
                try{
                    resourceId = (getResources().getIdentifier(audioName, "raw", getPackageName()));
                    if (resourceId != 0) {
                        soundId = soundPool.load(this, resourceId, 1);

                        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                                if (status == 0) {
                                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                                }
                            }
                        });
                    }
                }catch (Exception e){
                }
                break;
            case R.id.bt_play4:
                // Same as above for row 3.
                audioName= words.get(pageIndex * 5 + 3).getSoundName();
                try{
                    resourceId = (getResources().getIdentifier(audioName, "raw", getPackageName()));
                    if (resourceId != 0) {
                        soundId = soundPool.load(this, resourceId, 1);

                        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                                if (status == 0) {
                                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                                }
                            }
                        });
                    }
                }catch (Exception e){
                }
                break;
            case R.id.bt_play5:
                // Same as above for row 4.
                audioName= words.get(pageIndex * 5 + 4).getSoundName();
                try{
                    resourceId = (getResources().getIdentifier(audioName, "raw", getPackageName()));
                    if (resourceId != 0) {
                        soundId = soundPool.load(this, resourceId, 1);

                        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                                if (status == 0) {
                                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                                }
                            }
                        });
                    }
                }catch (Exception e){
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: words must be loaded before wordCount and pageCount are derived, and
        // views must be bound before they are filled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anki);

        // Settings come from the private "settings" file; language defaults to "EN" and the ad
        // counter defaults to 0.
        preferences = getSharedPreferences("settings", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        adsRemoved = preferences.getBoolean("removeAds", false);
        language = preferences.getString("languages", "EN");
        adCount = preferences.getInt("adCount", 0);

        // Each opening with ads enabled counts once; starting from 0, the fourth opening reaches
        // 4, and onDestroy then shows the ad.
        if (!adsRemoved) {
            adCount++;

            //LOAD ADV
            this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            this.interstitialAd.setAdUnitId(getString(R.string.anki_ad));
            AdRequest adRequest = new AdRequest.Builder().build();
            // The request loads in the background; showAdIfLoaded later checks whether it has
            // finished.
            this.interstitialAd.loadAd(adRequest);
        }

        Intent intent = getIntent();
        // The lesson number arrives as the "LessonNo" extra and is compared as text against each
        // entry's L value.
        String lessonNo = intent.getStringExtra("LessonNo");

        loadLesson(lessonNo);

        wordCount = words.size();
        // Ceiling division by five: 12 words give 12 / 5 + 1 = 3 pages, and 10 words give 2.
        pageCount = (wordCount%5 ==0)? (wordCount/5):(wordCount/5+1);
        // An empty lesson still shows "1 / 1" as a single page.
        if (pageCount == 0) pageCount=1;

        mainLayout = (LinearLayout) findViewById(R.id.ll_mainFl);
        nextButton = (Button)findViewById(R.id.bt_next);
        backButton = (Button)findViewById(R.id.bt_back);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        lessonLabel = (TextView)findViewById(R.id.tv_lesson);
        pageLabel = (TextView) findViewById(R.id.tv_page);

        int[] wordsId = {R.id.tv_word1, R.id.tv_word2, R.id.tv_word3, R.id.tv_word4, R.id.tv_word5};
        int[] readingsId = {R.id.tv_read1, R.id.tv_read2, R.id.tv_read3, R.id.tv_read4, R.id.tv_read5};
        int[] rowLayoutsId = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5};
        int[] buttonsId = {R.id.bt_play1, R.id.bt_play2, R.id.bt_play3, R.id.bt_play4, R.id.bt_play5};
        // Readings and play buttons start hidden because every row begins on its word face.
        for (int i = 0; i < 5; i++) {
            wordViews[i] = (TextView) findViewById(wordsId[i]);
            readingViews[i] = (TextView) findViewById(readingsId[i]);
            rowLayouts[i] = (LinearLayout) findViewById(rowLayoutsId[i]);
            playButtons[i] = (Button) findViewById(buttonsId[i]);
            playButtons[i].setOnClickListener(this);
            readingViews[i].setVisibility(View.GONE);
            playButtons[i].setVisibility(View.GONE);
        }

        lessonLabel.setText("Lesson "+lessonNo);
        pageLabel.setText("1 / " +pageCount);

        //Display kanji of choosen lesson
        for (int i = 0; i < 5; i++) {
            // Rows past the end of the list get empty text and are hidden further down.
            wordViews[i].setText((i < words.size()) ? words.get(i).getWord() : "");
            answered[i] = true;
            // Row taps flip cards; these are the ids handled as ll_1 to ll_5 in onClick.
            rowLayouts[i].setOnClickListener(this);
        }


        for (int i = 0; i < 5; i++) {
            // Readings get the system sans-serif face, set in code after the views are bound.
            readingViews[i].setTypeface(Typeface.SANS_SERIF);
        }

        // A count of 0 to 4 hides the rows from that index upward.
        if (words.size() < 5) {
            switch (words.size()) {
                case 4:
                    rowLayouts[4].setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    for (int i = 3; i < 5; i++) {
                        rowLayouts[i].setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    for (int i = 2; i < 5; i++) {
                        rowLayouts[i].setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    for (int i = 1; i < 5; i++) {
                        rowLayouts[i].setVisibility(View.INVISIBLE);
                    }
                    break;
                case 0:
                    for (int i = 0; i < 5; i++) {
                        rowLayouts[i].setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Saves the counter on every exit; when ads are enabled and the counter has passed 3, it
        // is reset to 0 before the ad is shown.
        super.onDestroy();

        // adsRemoved is tested first, so interstitialAd, which is null when ads are removed, is
        // not touched in that case.
        if (!adsRemoved && adCount > 3) {
            adCount = 0;
            preferencesEditor.putInt("adCount", adCount);
            preferencesEditor.commit();
            showAdIfLoaded();
        }
        else{
            // When ads are removed adCount was never incremented, so the stored value is written
            // back unchanged.
            preferencesEditor.putInt("adCount", adCount);
            preferencesEditor.commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the pool and its loaded samples; onResume builds a new one, and each play
        // request loads its sample again.
        soundPool.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SoundPool.Builder needs API 21; older devices use the legacy constructor with one stream
        // on the music stream and quality 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder()
                    .build();
        } else soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    }
}
