/*
 * Shows one level's lessons with their saved scores, the level's final-test score as a star
 * rating, and a trophy that appears once that level is unlocked. The "level" extra picks
 * everything: the lesson range, the final-test key and the trophy image. onResume rebuilds the
 * list from the "grade" preferences each time the screen returns, so scores earned in lessons or
 * the final test show up without restarting. Tapping a row opens LessonActivity with a lesson
 * number counted across all levels. The final-test button opens CheckActivity, and the trophy
 * button shows a dialog.
 */
package com.cynelor.kanji123;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Needs the "level" extra set to one of "Level 1" to "Level 5" before onCreate runs; any other
 * value leaves lessonNo null and the list empty.
 */
public class SelectActivity extends Activity implements View.OnClickListener{

	SharedPreferences prefs;

	AdView adView;
	/**
	 * Read once in onCreate from the "settings" preferences, so a change made in settings applies
	 * the next time this screen is created.
	 */
	Boolean adsRemoved = false;

	String level;
	/**
	 * Holds "101" to "105": the key of the level's final-test score in "grade" and the value
	 * passed to CheckActivity.
	 */
	String lessonNo;

	ImageView testStar;

	TextView testScore;
	Button finalTestButton;
	Button trophyButton;

	ListView scoreSheet;
	ScoreAdapter adapter;

	/**
	 * Backing list for the adapter, refilled on every onResume.
	 */
	ArrayList<ScoreItem> items = new ArrayList<ScoreItem>();

	/**
	 * After onResume this holds the final-test score, not a lesson score, because the last read
	 * overwrites the loop values.
	 */
	int score;

	LayoutInflater inflater;
	View dialogView;

	ImageView dialogImage;
	TextView dialogTitle;
	TextView dialogText;

	ImageLookup lessonNames = new ImageLookup();

	/**
	 * Highest level whose trophy is earned, read from "grade" under "unlock"; level N's trophy
	 * shows when this is at least N.
	 */
	int unlocked = 0;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the context so the Calligraphy library can apply its fonts to the views this
		// activity inflates.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select);

		prefs = getSharedPreferences("settings", MODE_PRIVATE);

		adsRemoved = prefs.getBoolean("removeAds", false);
		adView = (AdView) findViewById(R.id.adView_select);

		// The AdView is looked up even when ads are removed, so onDestroy can destroy it in either
		// case.
		if (!adsRemoved) {
			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);
		}
		else {
			adView.setVisibility(View.GONE);
		}

		Intent intent = getIntent();
		level = intent.getStringExtra("level");

		// A missing "level" extra makes this String switch throw a NullPointerException, so
		// callers must always set it.
		switch (level) {
			case "Level 1": lessonNo = "101"; break;
			case "Level 2": lessonNo = "102"; break;
			case "Level 3": lessonNo = "103"; break;
			case "Level 4": lessonNo = "104"; break;
			case "Level 5": lessonNo = "105"; break;
		}

		testStar = (ImageView) findViewById(R.id.iv_testStar);

		testScore = (TextView) findViewById(R.id.tv_testScore);

		finalTestButton = (Button) findViewById(R.id.bt_finaltest);
		trophyButton = (Button) findViewById(R.id.bt_trophy);

		finalTestButton.setOnClickListener(this);
		trophyButton.setOnClickListener(this);

		((TextView)findViewById(R.id.tv_level)).setText(level);
		scoreSheet = (ListView) findViewById(R.id.lv_scoresheet);

		// Row positions run 0 to 4 within a level and get an offset of five per level. For
		// example, the third row of Level 3 is position 2 + 10 = lesson "12", which matches the
		// "grade" key that onResume reads for that row.
		scoreSheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// lessons are numbered across all levels, five per level
				switch(level) {
					case "Level 1":
						break;
					case "Level 2":
						position += 5;
						break;
					case "Level 3":
						position += 10;
						break;
					case "Level 4":
						position += 15;
						break;
					case "Level 5":
						position += 20;
						break;
				}
				Intent intent = new Intent();
				intent.setClassName(getPackageName(), getPackageName() + ".LessonActivity");
				intent.putExtra("lesson", String.valueOf(position));
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases the ad view's resources; the field is then nulled so the destroyed view is not
		// reused.
		adView.destroy();
		adView = null;
	}

	@Override
	protected void onResume () {
		// check score
		super.onResume();

		// Without this clear, each return to the screen would append five more rows.
		items.clear();

		SharedPreferences tempPrefs = getSharedPreferences("grade", MODE_PRIVATE);

		unlocked = tempPrefs.getInt("unlock",0);

			switch (level) {
				case "Level 1":
					// Lesson scores are stored under their global lesson number as a string key
					// ("0" to "24"); a lesson not yet taken reads as 0.
					for (int x = 0; x < 5; x++) {
						score = tempPrefs.getInt(String.valueOf(x), 0);
						items.add(new ScoreItem(x, getString(lessonNames.lessonTextId(x)), score));
					}
					// Overwrites the loop's last lesson score with the final-test score, which is
					// what the star and percentage below display.
					score = tempPrefs.getInt("101", 0);
					// The background is only ever set here, never reset, so lowering "unlock" in
					// settings takes effect only on a fresh activity.
					if (unlocked >= 1) {
						trophyButton.setBackgroundResource(R.drawable.tower);
					}
					break;
				case "Level 2":
					for (int x = 5; x < 10; x++) {
						score = tempPrefs.getInt(String.valueOf(x), 0);
						items.add(new ScoreItem(x, getString(lessonNames.lessonTextId(x)), score));
					}
					score = tempPrefs.getInt("102", 0);
					if (unlocked >= 2) {
						trophyButton.setBackgroundResource(R.drawable.takoyaki);
					}
					break;
				case "Level 3":
					for (int x = 10; x < 15; x++) {
						score = tempPrefs.getInt(String.valueOf(x), 0);
						items.add(new ScoreItem(x, getString(lessonNames.lessonTextId(x)), score));
					}
					score = tempPrefs.getInt("103", 0);
					if (unlocked >= 3) {
						trophyButton.setBackgroundResource(R.drawable.kinkakuji);
					}
					break;
				case "Level 4":
					for (int x = 15; x < 20; x++) {
						score = tempPrefs.getInt(String.valueOf(x), 0);
						items.add(new ScoreItem(x, getString(lessonNames.lessonTextId(x)), score));
					}
					score = tempPrefs.getInt("104", 0);
					if (unlocked >= 4) {
						trophyButton.setBackgroundResource(R.drawable.shiisaa);
					}
					break;
				case "Level 5":
					for (int x = 20; x < 25; x++) {
						score = tempPrefs.getInt(String.valueOf(x), 0);
						items.add(new ScoreItem(x, getString(lessonNames.lessonTextId(x)), score));
					}
					score = tempPrefs.getInt("105", 0);
					if (unlocked >= 5) {
						trophyButton.setBackgroundResource(R.drawable.ushi);
					}
					break;
			}

		// A new adapter is built on every resume instead of notifying the old one, because the
		// list contents have changed.
		adapter = new ScoreAdapter(this, items);
		scoreSheet.setAdapter(adapter);

		testScore.setText(score + "%");
		// Stars: 85 and up give three, 60 to 84 give two, 1 to 59 give one. For example, 72 gives
		// two stars. A score of 0 leaves the image as the layout set it.
		if (score >= 85) {
			testStar.setImageResource(R.drawable.scoresheet_star_3);
		}
		else if (score >= 60 && score < 85) {
			testStar.setImageResource(R.drawable.scoresheet_star_2);
		}
		else if (score > 0 && score < 60) {
			testStar.setImageResource(R.drawable.scoresheet_star_1);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_finaltest:
				// entry for the level's final test
				Intent intent = new Intent();
				intent.setClassName(getPackageName(), getPackageName() + ".CheckActivity");
				// Passes the level's final-test key, e.g. "103" for Level 3, so the test can store
				// its result where onResume reads it.
				intent.putExtra("LessonNo", lessonNo);
				startActivity(intent);
				break;
			case R.id.bt_trophy:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				inflater = (LayoutInflater) getSystemService(SelectActivity.LAYOUT_INFLATER_SERVICE);
				dialogView = inflater.inflate(R.layout.dialog_trophy, (ViewGroup) findViewById(R.id.ll_dialogT));
				builder.setView(dialogView);

				dialogImage = (ImageView) dialogView.findViewById(R.id.iv_dialogT);
				dialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialogT);
				dialogText = (TextView) dialogView.findViewById(R.id.tv_dialog2T);

				// When the level is not yet unlocked, none of these branches set anything, so the
				// dialog keeps the texts and image from its layout.
				switch (level) {
					case "Level 1":
						if (unlocked >= 1) {
							dialogImage.setImageResource(R.drawable.tower);
							dialogTitle.setText(R.string.trophy1);
							dialogText.setText(R.string.trophy1_1);
						}
						break;
					case "Level 2":
						if (unlocked >= 2) {
							dialogImage.setImageResource(R.drawable.takoyaki);
							dialogTitle.setText(R.string.trophy2);
							dialogText.setText(R.string.trophy2_1);
						}
						break;
					case "Level 3":
						if (unlocked >= 3) {
							dialogImage.setImageResource(R.drawable.kinkakuji);
							dialogTitle.setText(R.string.trophy3);
							dialogText.setText(R.string.trophy3_1);
						}
						break;
					case "Level 4":
						if (unlocked >= 4) {
							dialogImage.setImageResource(R.drawable.shiisaa);
							dialogTitle.setText(R.string.trophy4);
							dialogText.setText(R.string.trophy4_1);
						}
						break;
					case "Level 5":
						if (unlocked >= 5) {
							dialogImage.setImageResource(R.drawable.ushi);
							dialogTitle.setText(R.string.trophy5);
							dialogText.setText(R.string.trophy5_1);
						}
						break;
				}
			// The empty listener only gives the dialog a Close button; the dialog dismisses itself
			// when that button is pressed.
			builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
			break;

	}
}}
