/*
 * Shows one kanji lesson on an Android screen. onCreate reads the zero-based "lesson" extra and
 * makes it one-based. It then calls loadLesson, which picks a language-specific XML asset from the
 * "languages" setting and collects the entries whose L equals the lesson. After that it fills up
 * to five rows of meaning, kanji, reading and translation text, each with an image button.
 * loadLesson has to finish before the fill loops, because they read kanjiEntries by index.
 * onResume shows the stored percentage for the lesson as text and as a star image, and onClick
 * starts other activities by class name.
 */
package com.cynelor.kanji123;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LessonActivity extends Activity implements View.OnClickListener {

	/**
	 * Preferences file "settings"; onCreate reads "removeAds" and "languages" from it before
	 * anything that depends on them.
	 */
	SharedPreferences settings;
	Boolean removeAds = false;
	
	/**
	 * Language code such as "EN"; loadLesson maps it to an asset file, and any unmatched code
	 * falls back to the English file.
	 */
	String languages;
	/**
	 * One-based lesson number, equal to the intent extra plus one, so an extra of "0" gives lesson
	 * 1; it drives the asset filter, the image indices and the title.
	 */
	int lessonNo;
	/**
	 * Raw zero-based extra string, kept as the key for this lesson's score in the "grade"
	 * preferences.
	 */
	String lessonId;

	SharedPreferences gradePrefs;
	/**
	 * Filled in onResume from the "grade" preferences; it picks the star image.
	 */
	int score;
	ImageView starView;
	TextView scoreText;

	Button ankiButton, checkButton;
	
	/**
	 * Each view array has one slot per lesson row, indexed 0 to 4; the digit in the name picks
	 * which of an entry's four kanji, reading and translation groups the view shows.
	 */
	TextView meaningViews[] = new TextView[5];
	TextView kanji1Views[] = new TextView[5];
	TextView yomi1Views[] = new TextView[5];
	TextView imi1Views[] = new TextView[5];
	TextView kanji2Views[] = new TextView[5];
	TextView yomi2Views[] = new TextView[5];
	TextView imi2Views[] = new TextView[5];
	TextView kanji3Views[] = new TextView[5];
	TextView yomi3Views[] = new TextView[5];
	TextView imi3Views[] = new TextView[5];
	TextView kanji4Views[] = new TextView[5];
	TextView yomi4Views[] = new TextView[5];
	TextView imi4Views[] = new TextView[5];
	/**
	 * Buttons whose backgrounds come from imageSource and whose clicks onClick turns into a
	 * KakijunActivity launch with a kanji index.
	 */
	Button kanjiImageButtons[] = new Button[5];

	ImageLookup imageSource = new ImageLookup();
	/**
	 * Appended to by loadLesson in document order; onCreate reads indices 0 to 4, or 0 to 3 from
	 * lesson 24 on, so the matching entries must exist or get throws IndexOutOfBoundsException.
	 */
	ArrayList<KanjiEntry> kanjiEntries = new ArrayList<KanjiEntry>();
	
    AdView adView;

	/**
	 * Streams the chosen asset with a pull parser, remembering the latest text of each known tag,
	 * and appends a KanjiEntry at each closing W tag whose L equals lesson. IOException and
	 * XmlPullParserException are printed and swallowed, so the list keeps whatever entries were
	 * added before the failure.
	 */
	public void loadLesson(int lesson)
	{
		AssetManager assetManager = getResources().getAssets();
		try 
		{			
			InputStream inputStream;
			

			// The string switch needs languages to be non-null; onCreate supplies "EN" as the
			// default when the setting is absent.
			switch(languages){

			case "EN":
				inputStream = assetManager.open("kanji_en.xml");
				break;
			case "IN":
				inputStream = assetManager.open("kanji_in.xml");
				break;
			case "DE":
				inputStream = assetManager.open("kanji_de.xml");
				break;
			case "SP":
				inputStream = assetManager.open("kanji_sp.xml");
				break;
			case "FR":
				inputStream = assetManager.open("kanji_fr.xml");
				break;
			case "PO":
				inputStream = assetManager.open("kanji_po.xml");
				break;
			case "VI":
				inputStream = assetManager.open("kanji_vi.xml");
				break;
			case "RU":
				inputStream = assetManager.open("kanji_ru.xml");
				break;
			case "TH":
				inputStream = assetManager.open("kanji_th.xml");
				break;
			case "KO":
				inputStream = assetManager.open("kanji_ko.xml");
				break;
			case "ZK":
				inputStream = assetManager.open("kanji_zk.xml");
				break;
			case "ZH":
				inputStream = assetManager.open("kanji_zh.xml");
				break;
			default:
				inputStream = assetManager.open("kanji_en.xml");
			}
			
			// No charset is given, so the platform default is used, which is UTF-8 on Android.
			final InputStreamReader reader = new InputStreamReader(inputStream);
			XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);

            // The parser starts at START_DOCUMENT; every branch below falls through to next(), so
            // the loop visits each event once until END_DOCUMENT.
            int eventType = parser.getEventType();
            
            // entry values
            int L = 0;
            // These are not reset between W elements, so a W that omits a tag such as K4 inherits
            // the previous entry's value.
            String ME = ""; 
            String K1 = "";
            String Y1 = "";
            String M1 = "";
            String K2 = "";
            String Y2 = "";
            String M2 = "";
            String K3 = "";
            String Y3 = "";
            String M3 = "";
            String K4 = "";
            String Y4 = "";
            String M4 = "";
            
            while (eventType != XmlPullParser.END_DOCUMENT) 
            {
               switch (eventType) 
               {
               case XmlPullParser.START_TAG:
            		// Each <W> entry holds a lesson number <L>, a meaning <ME> and the K/Y/M tags 1 to 4
            	   	String name = parser.getName();
                    if ("L".equals(name))
                    {
                        // A non-numeric L throws NumberFormatException, which neither catch clause
                        // handles.
                        L = Integer.parseInt(parser.nextText());
                    }                   
                    else if ("ME".equals(name))
                    {
                        // nextText returns the element's text and leaves the parser on its
                        // END_TAG, so the following next() skips that tag, and the END_TAG branch
                        // only sees closing tags like W.
                        ME = parser.nextText();
                    }
                    else if ("K1".equals(name))
                    {
                        K1 = parser.nextText();
                    }         
                    else if ("Y1".equals(name))
                    {
                        Y1 = parser.nextText();
                    }
                    else if ("M1".equals(name))
                    {
                        M1 = parser.nextText();
                    }
                    else if ("K2".equals(name))
                    {
                        K2 = parser.nextText();
                    }                   
                    else if ("Y2".equals(name))
                    {
                        Y2 = parser.nextText();
                    }
                    else if ("M2".equals(name))
                    {
                        M2 = parser.nextText();
                    }
                    else if ("K3".equals(name))
                    {
                        K3 = parser.nextText();
                    }                   
                    else if ("Y3".equals(name))
                    {
                        Y3 = parser.nextText();
                    }
                    else if ("M3".equals(name))
                    {
                        M3 = parser.nextText();
                    }
                    else if ("K4".equals(name))
                    {
                        K4 = parser.nextText();
                    }                   
                    else if ("Y4".equals(name))
                    {
                        Y4 = parser.nextText();
                    }
                    else if ("M4".equals(name))
                    {
                        M4 = parser.nextText();
                    }
                    break;
               case XmlPullParser.END_TAG:
            	    String name2 = parser.getName();
            	    // Checking at the W close tag means all of the entry's child values have been
            	    // read; for example, loadLesson(3) keeps only W elements whose L is 3.
            	    if ("W".equals(name2) && lesson == L)
            	    {
              		    kanjiEntries.add(new KanjiEntry(L, ME, K1, Y1, M1, K2, Y2, M2, K3, Y3, M3, K4, Y4, M4));
            	    }
                   break;
               }
               eventType = parser.next();
            }
            // The reader is closed only on the success path; after an exception it stays open.
            reader.close();
			
		} 
		catch (IOException e) 
		{
            e.printStackTrace();
        } 
		catch (XmlPullParserException e) 
		{
			e.printStackTrace();
		}
	}

	
	@Override
	protected void attachBaseContext(Context newBase) 
	{
	     // The Calligraphy wrapper has to be applied here, before any views are inflated, so that
	     // its font handling covers this activity's layout.
	     super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
	
	@Override
	public void onClick(View v) 
	{	
		// All five image buttons and the two lesson buttons share this handler; the view id picks
		// the target activity.
		switch(v.getId())
		{
			
		case R.id.bt_anki:
		{
			Intent in = new Intent();
			// The target is named by a string built from the package name, so a renamed or missing
			// class fails only at launch time; the lesson number is passed one-based as a string
			// extra.
			in.setClassName(getPackageName(), getPackageName() + ".AnkiActivity");
			in.putExtra("LessonNo", String.valueOf(lessonNo));
			startActivity(in);
			break;

		}
		
		case R.id.bt_check:
			Intent inCheck = new Intent();
            inCheck.setClassName(getPackageName(), getPackageName() + ".CheckActivity");
            inCheck.putExtra("LessonNo",String.valueOf(lessonNo));
            startActivity(inCheck);
			break;

		case R.id.bt_kanjiimg1:
		{
			Intent inKakijun = new Intent();
			inKakijun.setClassName(getPackageName(), getPackageName() + ".KakijunActivity");
			// For lessons below 25 the index is (lessonNo-1)*5 plus the button position, so lesson
			// 3, first button gives "10"; lessons 25 and up use fixed indices 119 to 123.
			if (lessonNo < 25)
			{
				inKakijun.putExtra("KanjiName", String.valueOf((lessonNo-1)*5));
			}
			else
			{
				inKakijun.putExtra("KanjiName", String.valueOf(119));

			}
			startActivity(inKakijun);
			break;
		}	

		case R.id.bt_kanjiimg2:
		{
			Intent inKakijun = new Intent();
			inKakijun.setClassName(getPackageName(), getPackageName() + ".KakijunActivity");
			if (lessonNo < 25)
			{
				// Same rule with offset 1; for example, lesson 24 gives 116.
				inKakijun.putExtra("KanjiName", String.valueOf((lessonNo-1)*5 + 1));
			}
			else
			{
				inKakijun.putExtra("KanjiName", String.valueOf(120));

			}
			startActivity(inKakijun);
			break;
		}	
		case R.id.bt_kanjiimg3:
		{
			Intent inKakijun = new Intent();
			inKakijun.setClassName(getPackageName(), getPackageName() + ".KakijunActivity");
			if (lessonNo < 25)
			{
				// Offset 2 from the lesson's first index; lessons 25 and up send 121.
				inKakijun.putExtra("KanjiName", String.valueOf((lessonNo-1)*5 + 2));
			}
			else
			{
				inKakijun.putExtra("KanjiName", String.valueOf(121));

			}
			startActivity(inKakijun);
			break;
		}	
		case R.id.bt_kanjiimg4:
		{
			Intent inKakijun = new Intent();
			inKakijun.setClassName(getPackageName(), getPackageName() + ".KakijunActivity");
			if (lessonNo < 25)
			{
				// Offset 3; lesson 24 gives 118, which matches that row's image index in onCreate.
				inKakijun.putExtra("KanjiName", String.valueOf((lessonNo-1)*5 + 3));
			}
			else
			{
				inKakijun.putExtra("KanjiName", String.valueOf(122));

			}
			startActivity(inKakijun);
			break;
		}
		case R.id.bt_kanjiimg5:
		{
			Intent inKakijun = new Intent();
			inKakijun.setClassName(getPackageName(), getPackageName() + ".KakijunActivity");
			if (lessonNo < 25)
			{
				// Offset 4; for lessons 24 and up this button's row is hidden, so the branch is
				// only reachable for lessons below 24.
				inKakijun.putExtra("KanjiName", String.valueOf((lessonNo-1)*5 + 4));
			}
			else
			{
				inKakijun.putExtra("KanjiName", String.valueOf(123));

			}
			startActivity(inKakijun);
			break;
		}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson);

        // Settings are read first, because both the ad decision and the asset choice in loadLesson
        // depend on them.
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        removeAds = settings.getBoolean("removeAds", false);
        
        languages = settings.getString("languages", "EN");

		// Find the ad banner.
	    adView = (AdView) this.findViewById(R.id.adView_lesson);

	    
		// An ad is requested only when removal is off; otherwise GONE hides the banner and frees
		// its space in the layout.
		if (removeAds == false)
		{
			AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
		}
		else
		{
			adView.setVisibility(View.GONE);
		}
		
		// Integer.parseInt below throws if this extra is missing or non-numeric.
		lessonId = getIntent().getStringExtra("lesson");
		
		starView = (ImageView) this.findViewById(R.id.iv_kanjistar);
		scoreText = (TextView) this.findViewById(R.id.tv_kanjiscore);
		ankiButton = (Button) this.findViewById(R.id.bt_anki);
        checkButton = (Button) this.findViewById(R.id.bt_check);
        
        ankiButton.setOnClickListener(this);
        checkButton.setOnClickListener(this);
        
		// The increment turns the zero-based extra into the one-based number that the XML L values
		// and the image indices are compared against.
		lessonNo = Integer.parseInt(lessonId);
		lessonNo++;
		loadLesson(lessonNo);
		

        meaningViews[0] = (TextView) this.findViewById(R.id.tv_mean1);
        meaningViews[1] = (TextView) this.findViewById(R.id.tv_mean2);
        meaningViews[2] = (TextView) this.findViewById(R.id.tv_mean3);
        meaningViews[3] = (TextView) this.findViewById(R.id.tv_mean4);
        meaningViews[4] = (TextView) this.findViewById(R.id.tv_mean5);
        kanji1Views[0] = (TextView) this.findViewById(R.id.tv_kanji1_1);
        kanji1Views[1] = (TextView) this.findViewById(R.id.tv_kanji2_1);
        kanji1Views[2] = (TextView) this.findViewById(R.id.tv_kanji3_1);
        kanji1Views[3] = (TextView) this.findViewById(R.id.tv_kanji4_1);
        kanji1Views[4] = (TextView) this.findViewById(R.id.tv_kanji5_1);
        yomi1Views[0] = (TextView) this.findViewById(R.id.tv_yomi1_1);
        yomi1Views[1] = (TextView) this.findViewById(R.id.tv_yomi2_1);
        yomi1Views[2] = (TextView) this.findViewById(R.id.tv_yomi3_1);
        yomi1Views[3] = (TextView) this.findViewById(R.id.tv_yomi4_1);
        yomi1Views[4] = (TextView) this.findViewById(R.id.tv_yomi5_1);
        imi1Views[0] = (TextView) this.findViewById(R.id.tv_imi1_1);
        imi1Views[1] = (TextView) this.findViewById(R.id.tv_imi2_1);
        imi1Views[2] = (TextView) this.findViewById(R.id.tv_imi3_1);
        imi1Views[3] = (TextView) this.findViewById(R.id.tv_imi4_1);
        imi1Views[4] = (TextView) this.findViewById(R.id.tv_imi5_1);
        kanji2Views[0] = (TextView) this.findViewById(R.id.tv_kanji1_2);
        kanji2Views[1] = (TextView) this.findViewById(R.id.tv_kanji2_2);
        kanji2Views[2] = (TextView) this.findViewById(R.id.tv_kanji3_2);
        kanji2Views[3] = (TextView) this.findViewById(R.id.tv_kanji4_2);
        kanji2Views[4] = (TextView) this.findViewById(R.id.tv_kanji5_2);
        yomi2Views[0] = (TextView) this.findViewById(R.id.tv_yomi1_2);
        yomi2Views[1] = (TextView) this.findViewById(R.id.tv_yomi2_2);
        yomi2Views[2] = (TextView) this.findViewById(R.id.tv_yomi3_2);
        yomi2Views[3] = (TextView) this.findViewById(R.id.tv_yomi4_2);
        yomi2Views[4] = (TextView) this.findViewById(R.id.tv_yomi5_2);
        imi2Views[0] = (TextView) this.findViewById(R.id.tv_imi1_2);
        imi2Views[1] = (TextView) this.findViewById(R.id.tv_imi2_2);
        imi2Views[2] = (TextView) this.findViewById(R.id.tv_imi3_2);
        imi2Views[3] = (TextView) this.findViewById(R.id.tv_imi4_2);
        imi2Views[4] = (TextView) this.findViewById(R.id.tv_imi5_2);
        kanji3Views[0] = (TextView) this.findViewById(R.id.tv_kanji1_3);
        kanji3Views[1] = (TextView) this.findViewById(R.id.tv_kanji2_3);
        kanji3Views[2] = (TextView) this.findViewById(R.id.tv_kanji3_3);
        kanji3Views[3] = (TextView) this.findViewById(R.id.tv_kanji4_3);
        kanji3Views[4] = (TextView) this.findViewById(R.id.tv_kanji5_3);
        yomi3Views[0] = (TextView) this.findViewById(R.id.tv_yomi1_3);
        yomi3Views[1] = (TextView) this.findViewById(R.id.tv_yomi2_3);
        yomi3Views[2] = (TextView) this.findViewById(R.id.tv_yomi3_3);
        yomi3Views[3] = (TextView) this.findViewById(R.id.tv_yomi4_3);
        yomi3Views[4] = (TextView) this.findViewById(R.id.tv_yomi5_3);
        imi3Views[0] = (TextView) this.findViewById(R.id.tv_imi1_3);
        imi3Views[1] = (TextView) this.findViewById(R.id.tv_imi2_3);
        imi3Views[2] = (TextView) this.findViewById(R.id.tv_imi3_3);
        imi3Views[3] = (TextView) this.findViewById(R.id.tv_imi4_3);
        imi3Views[4] = (TextView) this.findViewById(R.id.tv_imi5_3);
        kanji4Views[0] = (TextView) this.findViewById(R.id.tv_kanji1_4);
        kanji4Views[1] = (TextView) this.findViewById(R.id.tv_kanji2_4);
        kanji4Views[2] = (TextView) this.findViewById(R.id.tv_kanji3_4);
        kanji4Views[3] = (TextView) this.findViewById(R.id.tv_kanji4_4);
        kanji4Views[4] = (TextView) this.findViewById(R.id.tv_kanji5_4);
        yomi4Views[0] = (TextView) this.findViewById(R.id.tv_yomi1_4);
        yomi4Views[1] = (TextView) this.findViewById(R.id.tv_yomi2_4);
        yomi4Views[2] = (TextView) this.findViewById(R.id.tv_yomi3_4);
        yomi4Views[3] = (TextView) this.findViewById(R.id.tv_yomi4_4);
        yomi4Views[4] = (TextView) this.findViewById(R.id.tv_yomi5_4);
        imi4Views[0] = (TextView) this.findViewById(R.id.tv_imi1_4);
        imi4Views[1] = (TextView) this.findViewById(R.id.tv_imi2_4);
        imi4Views[2] = (TextView) this.findViewById(R.id.tv_imi3_4);
        imi4Views[3] = (TextView) this.findViewById(R.id.tv_imi4_4);
        imi4Views[4] = (TextView) this.findViewById(R.id.tv_imi5_4);
        kanjiImageButtons[0] = (Button) this.findViewById(R.id.bt_kanjiimg1);
        kanjiImageButtons[1] = (Button) this.findViewById(R.id.bt_kanjiimg2);
        kanjiImageButtons[2] = (Button) this.findViewById(R.id.bt_kanjiimg3);
        kanjiImageButtons[3] = (Button) this.findViewById(R.id.bt_kanjiimg4);
        kanjiImageButtons[4] = (Button) this.findViewById(R.id.bt_kanjiimg5);
        
        // All five buttons get the listener even when the fifth row is later hidden.
        for (int i=0; i<5; i++)
        {
        	kanjiImageButtons[i].setOnClickListener(this);
        }
		
		// Lessons 1 to 23 fill all five rows; image index (lessonNo-1)*5+i gives 5 to 9 for lesson
		// 2.
		if (lessonNo < 24)
		{
	        for (int i=0; i<5; i++)
	        {
		        meaningViews[i].setText(kanjiEntries.get(i).getMeaning());
		        meaningViews[i].setTypeface(Typeface.SANS_SERIF);
		        kanji1Views[i].setText(kanjiEntries.get(i).getKanji1());
		        yomi1Views[i].setText(kanjiEntries.get(i).getYomi1());
		        imi1Views[i].setText(kanjiEntries.get(i).getImi1());
		        imi1Views[i].setTypeface(Typeface.SANS_SERIF);
		        kanji2Views[i].setText(kanjiEntries.get(i).getKanji2());
		        yomi2Views[i].setText(kanjiEntries.get(i).getYomi2());
		        imi2Views[i].setText(kanjiEntries.get(i).getImi2());
		        imi2Views[i].setTypeface(Typeface.SANS_SERIF);
		        kanji3Views[i].setText(kanjiEntries.get(i).getKanji3());
		        yomi3Views[i].setText(kanjiEntries.get(i).getYomi3());
		        imi3Views[i].setText(kanjiEntries.get(i).getImi3());
		        imi3Views[i].setTypeface(Typeface.SANS_SERIF);
		        kanji4Views[i].setText(kanjiEntries.get(i).getKanji4());
		        yomi4Views[i].setText(kanjiEntries.get(i).getYomi4());
		        imi4Views[i].setText(kanjiEntries.get(i).getImi4());
		        imi4Views[i].setTypeface(Typeface.SANS_SERIF);
		        // set kanji images
				kanjiImageButtons[i].setBackgroundResource(imageSource.imageId((lessonNo-1)*5 + i));
	        }
		}
		else
		{

			// Lesson 24 fills four rows with images 115 to 118 and hides the fifth row's layout;
			// the hide call repeats on each pass with the same effect.
			if (lessonNo == 24)
			{
		        for (int i=0; i<4; i++)
		        {
			        meaningViews[i].setText(kanjiEntries.get(i).getMeaning());
			        meaningViews[i].setTypeface(Typeface.SANS_SERIF);
			        kanji1Views[i].setText(kanjiEntries.get(i).getKanji1());
			        yomi1Views[i].setText(kanjiEntries.get(i).getYomi1());
			        imi1Views[i].setText(kanjiEntries.get(i).getImi1());
			        imi1Views[i].setTypeface(Typeface.SANS_SERIF);
			        kanji2Views[i].setText(kanjiEntries.get(i).getKanji2());
			        yomi2Views[i].setText(kanjiEntries.get(i).getYomi2());
			        imi2Views[i].setText(kanjiEntries.get(i).getImi2());
			        imi2Views[i].setTypeface(Typeface.SANS_SERIF);
			        kanji3Views[i].setText(kanjiEntries.get(i).getKanji3());
			        yomi3Views[i].setText(kanjiEntries.get(i).getYomi3());
			        imi3Views[i].setText(kanjiEntries.get(i).getImi3());
			        imi3Views[i].setTypeface(Typeface.SANS_SERIF);
			        kanji4Views[i].setText(kanjiEntries.get(i).getKanji4());
			        yomi4Views[i].setText(kanjiEntries.get(i).getYomi4());
			        imi4Views[i].setText(kanjiEntries.get(i).getImi4());
			        imi4Views[i].setTypeface(Typeface.SANS_SERIF);
			        // set kanji images
					kanjiImageButtons[i].setBackgroundResource(imageSource.imageId((lessonNo-1)*5 + i));
					// The hidden layout is assumed to contain the fifth row's views and button.
					LinearLayout llo = (LinearLayout) this.findViewById(R.id.ll_kanji5);
					llo.setVisibility(View.GONE);
		        }
			}
			else
			{
		        // Lessons above 24 fill four rows and use fixed image indices 119 to 122 whatever
		        // the lesson number.
		        for (int i=0; i<4; i++)
		        {
			        meaningViews[i].setText(kanjiEntries.get(i).getMeaning());
			        meaningViews[i].setTypeface(Typeface.SANS_SERIF);
			        kanji1Views[i].setText(kanjiEntries.get(i).getKanji1());
			        yomi1Views[i].setText(kanjiEntries.get(i).getYomi1());
			        imi1Views[i].setText(kanjiEntries.get(i).getImi1());
			        imi1Views[i].setTypeface(Typeface.SANS_SERIF);
			        kanji2Views[i].setText(kanjiEntries.get(i).getKanji2());
			        yomi2Views[i].setText(kanjiEntries.get(i).getYomi2());
			        imi2Views[i].setText(kanjiEntries.get(i).getImi2());
			        imi2Views[i].setTypeface(Typeface.SANS_SERIF);
			        kanji3Views[i].setText(kanjiEntries.get(i).getKanji3());
			        yomi3Views[i].setText(kanjiEntries.get(i).getYomi3());
			        imi3Views[i].setText(kanjiEntries.get(i).getImi3());
			        imi3Views[i].setTypeface(Typeface.SANS_SERIF);
			        kanji4Views[i].setText(kanjiEntries.get(i).getKanji4());
			        yomi4Views[i].setText(kanjiEntries.get(i).getYomi4());
			        imi4Views[i].setText(kanjiEntries.get(i).getImi4());
			        imi4Views[i].setTypeface(Typeface.SANS_SERIF);
			        // set kanji images
					kanjiImageButtons[i].setBackgroundResource(imageSource.imageId(119+i));
					LinearLayout llo = (LinearLayout) this.findViewById(R.id.ll_kanji5);
					llo.setVisibility(View.GONE);
		        }
			}
		}

		// Set the text in the text view.
		TextView tv = (TextView) this.findViewById(R.id.tv_lessonNo);
		// The title shows the one-based number, so extra "0" reads "Lesson 1".
		tv.setText("Lesson " + String.valueOf(lessonNo));
		
		

	}

	@Override
	 protected void onDestroy() 
	 {
		 // The AdView is destroyed even when ads were removed and no request was made; clearing
		 // the field drops the activity's reference to it.
		 super.onDestroy();
		 // Destroy the AdView.
		 adView.destroy();
		 adView = null;
	
	 }
	
	@Override
	 protected void onResume() 
	 {
		// The score is read on every resume rather than in onCreate, so a value stored while
		// another activity was in front shows up on return.
		super.onResume();
		// Read from sharedpref and check score

        gradePrefs = getSharedPreferences("grade", MODE_PRIVATE);
        // Keyed by the zero-based lessonId string, not lessonNo; an absent key reads as 0.
        score = gradePrefs.getInt(lessonId, 0);
        scoreText.setText(String.valueOf(score) + " %");

    	// 85 and above shows three stars, 60 to 84 two, 1 to 59 one, and 0 or less none; for
    	// example, 72 gives two stars.
    	if (score >= 85)
    	{
    		starView.setImageResource(R.drawable.scoresheet_star_3);
    	}
    	else
    	{
    		if (score >= 60 && score < 85)
    		{
        		starView.setImageResource(R.drawable.scoresheet_star_2);
    		}
    		else
    		{
    			if(score > 0 && score < 60)
    			{
    	    		starView.setImageResource(R.drawable.scoresheet_star_1);
    			}
    			else
    			{
    	    		starView.setImageResource(R.drawable.scoresheet_star_0);
    			}
    		}
    	}

		 

	 }   
}
