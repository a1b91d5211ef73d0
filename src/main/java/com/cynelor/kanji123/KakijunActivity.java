/*
 * Shows the stroke-order images for one kanji, chosen by the index in the "KanjiName" Intent
 * extra, six images per page with Next and Back paging. Below them, a DrawSurfaceView lets the
 * user practise writing, with clear and undo buttons. A switch chooses whether the writing area's
 * background shows a large image of the kanji or a plain background. The choice is saved under the
 * "guide" key of the "settings" preferences and read back on the next visit. The screen finishes
 * whenever it is paused.
 */
package com.cynelor.kanji123;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import java.util.ArrayList;

public class KakijunActivity extends FragmentActivity implements View.OnClickListener {

    Button nextButton, backButton, clearButton, undoButton;
    Switch guideSwitch;
    LinearLayout guideBackLayout;

    //Writing View sub
    ImageView titleImage, strokeView1, strokeView2, strokeView3, strokeView4, strokeView5, strokeView6;
    ImageView[] strokeViews;
    /**
     * Drawable ids of the current kanji's stroke-order images, in order.
     */
    Integer[] currentStrokes;
    /**
     * Zero-based page of six images. Page p shows entries p*6 to p*6+5.
     */
    int pageIndex = 0;
    String kanjiIndex;
    /**
     * Background used while the guide is on, looked up once from the kanji index.
     */
    int guideBackgroundRes;

    //Writing View main
    DrawSurfaceView drawView;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Boolean guideOn = true;

    //Writing Stroke Order Lookup
    ArrayList<Integer[]> strokeSets;
    ImageLookup imageLookup = new ImageLookup();
    KanjiImageGroups strokeOrderData = new KanjiImageGroups();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kakijun);

        nextButton = (Button) findViewById(R.id.bt_kakiNext);
        backButton = (Button) findViewById(R.id.bt_kakiBack);

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        //for kakijun display First page
        strokeView1 = (ImageView) findViewById(R.id.iv_kakijun1);
        strokeView2 = (ImageView) findViewById(R.id.iv_kakijun2);
        strokeView3 = (ImageView) findViewById(R.id.iv_kakijun3);
        strokeView4 = (ImageView) findViewById(R.id.iv_kakijun4);
        strokeView5 = (ImageView) findViewById(R.id.iv_kakijun5);
        strokeView6 = (ImageView) findViewById(R.id.iv_kakijun6);
        strokeViews = new ImageView[]{strokeView1,strokeView2,strokeView3,strokeView4,strokeView5,strokeView6};

        //set KanjiImage
        Intent i = getIntent();
        kanjiIndex = i.getStringExtra("KanjiName");
        strokeSets = strokeOrderData.loadImageGroups();
        // The kanji index from the Intent selects this kanji's image list. A missing or
        // non-numeric extra makes parseInt throw here.
        currentStrokes = strokeSets.get(Integer.parseInt(kanjiIndex));
        backButton.setVisibility(View.INVISIBLE);
        // Six images or fewer fit on the first page, so Next is hidden.
        if(currentStrokes.length < 7 ) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        // Fills the first page. Slots beyond the list length are hidden, so a kanji with four
        // images leaves the last two slots invisible.
        for (int j=0; j<6; j++){
            if(currentStrokes.length > j) {
                strokeViews[j].setImageResource(currentStrokes[j]);
            }else{
                strokeViews[j].setVisibility(View.INVISIBLE);
            }
        }

        //image Title
        int imageTitle = imageLookup.imageId(Integer.parseInt(kanjiIndex));
        titleImage = (ImageView) findViewById(R.id.iv_kakititle);
        titleImage.setImageResource(imageTitle);

        //Writing Main
        drawView = (DrawSurfaceView) findViewById(R.id.canvasView);
        clearButton = (Button) findViewById(R.id.bt_clear);
        undoButton = (Button) findViewById(R.id.bt_undo);

        //Set listeners
        clearButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);

        //On/OFF Switch
        guideSwitch = (Switch) findViewById(R.id.sw_guide);
        prefs = getSharedPreferences("settings", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        //guide and background switch
        guideOn = prefs.getBoolean("guide", true);
        guideBackLayout = (LinearLayout) findViewById(R.id.ll_kakiBack);
        guideBackgroundRes = imageLookup.bigImageId(Integer.parseInt(kanjiIndex));

        if (guideOn) {
            guideBackLayout.setBackgroundResource(guideBackgroundRes);
            guideSwitch.setChecked(true);
        } else {
            guideBackLayout.setBackgroundResource(R.drawable.tegakiback);
            guideSwitch.setChecked(false);
        }

        guideSwitch = (Switch) findViewById(R.id.sw_guide);
        // Saves each toggle at once and swaps the background, so the setting survives leaving the
        // screen.
        guideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                guideOn = isChecked;
                guideSwitch.setChecked(guideOn);
                prefsEditor.putBoolean("guide", guideOn);
                // commit writes the preference synchronously before continuing.
                prefsEditor.commit();
                if (guideOn) {
                    guideBackLayout.setBackgroundResource(guideBackgroundRes);
                } else {
                    guideBackLayout.setBackgroundResource(R.drawable.tegakiback);
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends it, so coming back starts from the first page with an empty
        // drawing surface.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Moves one page forward and hides Next once the list ends on or before this page. For
            // example, with 14 images: the first tap shows 6–11 and keeps Next; the second tap
            // shows 12 and 13, hides the other four slots and hides Next.
            case R.id.bt_kakiNext: pageIndex++;
                                   backButton.setVisibility(View.VISIBLE);
                                   if(currentStrokes.length <= pageIndex*6 + 6) {
                                       nextButton.setVisibility(View.INVISIBLE);
                                   }
                                   for (int i=0; i<6; i++){
                                       if(currentStrokes.length > pageIndex*6 + i ) {
                                        strokeViews[i].setImageResource(currentStrokes[pageIndex * 6 + i]);
                                       }else{
                                           strokeViews[i].setVisibility(View.INVISIBLE);
                                       }
                                   }
                                   break;
            case R.id.bt_kakiBack: pageIndex--;
                                   nextButton.setVisibility(View.VISIBLE);
                                   // Every page before the last is full, so going back can show
                                   // all six slots again. In the 14-image example, going back from
                                   // the last page shows images 6–11.
                                   for (int i=0; i<6; i++){
                                           strokeViews[i].setVisibility(View.VISIBLE);
                                           strokeViews[i].setImageResource(currentStrokes[pageIndex*6 + i]);
                                   }
                                   // Back is hidden on the first page so pageIndex cannot go below
                                   // zero.
                                   if(pageIndex==0){ backButton.setVisibility(View.INVISIBLE);}
                                   break;
            // Clearing and undoing affect only the drawing surface, and leave the stroke-order
            // pages and the guide unchanged.
            case R.id.bt_clear:  drawView.clearCanvas();
                                 break;
            case R.id.bt_undo:   drawView.undo();
                                 break;
        }

    }
}
