/*
 * Shows the outcome of a finished quiz. It reads the list passed in the launching intent (lesson
 * id, question count, then the ids of missed questions), computes a percentage score, sets up to
 * three stars and lists questions loaded from an XML asset. It keeps the best score per lesson in
 * the "grade" preferences. For ids 101 to 105 it raises the "unlock" level by one step, with a
 * dialog. An interstitial ad is loaded unless ads are removed, and a counter in "settings" decides
 * in onDestroy whether it is shown.
 */
package com.cynelor.kanji123;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ResultActivity extends Activity {
	Boolean removeAds = false;
	TextView lessonNoText;
	TextView scoreText;
	TextView missText;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	Button finishButton;
	LinearLayout resultList;
	ListView wrongList;
	
	int score;
	
	/**
	 * Replaced in onCreate by the intent's "Result" list: index 0 is the lesson id, index 1 the
	 * question count, and each later entry the N value of one missed question, so size minus 2 is
	 * the number of misses.
	 */
	ArrayList<String> resultData = new ArrayList<>();
	/**
	 * Filled by loadQuestions and handed to whichever result adapter onCreate builds.
	 */
	ArrayList<QuestionEntry> wrongEntries = new ArrayList<>();
	
	SharedPreferences gradePrefs;
	SharedPreferences.Editor gradeEditor;
	
	String lessonId;
	/**
	 * Key into the "grade" preferences: ids below 26 are shifted down by one, so lesson 1 is
	 * stored under "0" while id 101 is stored under "101".
	 */
	int lessonNumber;
	/**
	 * Read once in onCreate; the finish button compares each final test against it, so a final
	 * test can only raise the level from the one directly below it.
	 */
	int unlockLevel;
	int questionCount;
	
	SharedPreferences settings;
	SharedPreferences.Editor settingsEditor;
	/**
	 * Number of result screens opened since the last interstitial reset, kept in "settings"
	 * between visits.
	 */
	int adCount;
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	
	ExtendedResultAdapter extendedAdapter;
	BasicResultAdapter basicAdapter;
	
	LayoutInflater inflater;
	View dialogView;
	ImageView dialogIcon;
	ImageView dialogIcon2;
	TextView dialogTitle;
	TextView dialogMessage;
	
	/**
	 * Shows the ad only once it has finished loading; if it is still loading, nothing is shown and
	 * the chance is lost for this round.
	 */
	public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

	/**
	 * Walks testlist.xml with a pull parser, remembering the latest N, L, Q and AC text, and
	 * treats each closing W tag as one candidate question built from those values. Nothing is
	 * reset between W elements, so a W lacking one of these tags reuses the previous element's
	 * value. It reads resultData for higher ids, so it must run after onCreate has assigned that
	 * list.
	 */
	public void loadQuestions(int lessonID){
		AssetManager assets = getResources().getAssets();
		try (InputStream is = assets.open("testlist.xml")) {
			InputStreamReader isR = new InputStreamReader(is);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(isR);
			int eventType = parser.getEventType();
			
			String question = "";
			String answerC = "";
			String query = "";
			int lesson = 0;
			
			while(eventType!=XmlPullParser.END_DOCUMENT){
				switch(eventType){
				case(XmlPullParser.START_TAG):
					String tagName = parser.getName();
					if ("N".equals(tagName)) {
						query = parser.nextText();
					} else if ("L".equals(tagName)) {
						// The L text must be a decimal integer; any other text throws
						// NumberFormatException, which the catch below does not handle.
						lesson = Integer.parseInt(parser.nextText());
					} else if ("Q".equals(tagName)) {
						question = parser.nextText();
					} else if ("AC".equals(tagName)) {
						answerC = parser.nextText();
					}
					break;
				case(XmlPullParser.END_TAG):
					String endTagName = parser.getName();
					if("W".equals(endTagName)){
						// For ids 25 and below every question of that lesson is collected, whether
						// missed or not; above 25 only the missed ones are.
						if (lessonID <= 25) {
							if (lessonID == lesson) {
			        			wrongEntries.add(new QuestionEntry(query, lesson, question, answerC));
			        		}
						} else {
							// Starts at index 2 to skip the lesson id and the count; for example,
							// resultData ["30","10","k5","k9"] checks "k5" and "k9". An id listed
							// twice adds the entry twice.
							for (int i=0; i<(resultData.size()-2); i++) {
								if (query.equals(resultData.get(i+2))) {
									wrongEntries.add(new QuestionEntry(query, lesson, question, answerC));
								}
							}
						}
					}
					break;
				}
				eventType=parser.next();
			}
		} catch(IOException | XmlPullParserException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the context so the Calligraphy font settings apply to every view this activity
		// inflates.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    // The back key is consumed with a toast, so returning true keeps the default back handling
	    // from closing the screen; the finish button is the way out. Other keys pass through.
	    if (event.getAction() == KeyEvent.ACTION_DOWN) {
	        switch (event.getKeyCode()) {
	            case KeyEvent.KEYCODE_BACK:
	            	Toast toast = Toast.makeText(this, getString(R.string.result_backkey), Toast.LENGTH_SHORT);
	            	toast.show();
	                return true;
	        }
	    }    
	    return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		
		settings = getSharedPreferences("settings", MODE_PRIVATE);
		settingsEditor = settings.edit();
		removeAds = settings.getBoolean("removeAds", false);
		adCount = settings.getInt("adCount", 0);
		
		// The counter grows only while ads are on; onDestroy writes it back either way.
		if (removeAds == false) {
			adCount++;
			interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
			// Insert the Ad Unit ID
            interstitialAd.setAdUnitId(getString(R.string.test_ad));
            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder().build();
            // Load ads into Interstitial Ads
            interstitialAd.loadAd(adRequest);
		}

		wrongList = (ListView) findViewById(R.id.lv_tWrong);
		
		// The list must hold at least two entries, and both must parse as integers, or onCreate
		// throws below.
		resultData = getIntent().getStringArrayListExtra("Result");
		lessonId = resultData.get(0);
		questionCount = Integer.parseInt(resultData.get(1));
		
		lessonNoText = (TextView) findViewById(R.id.result_tv_lessonNo);
		scoreText = (TextView) findViewById(R.id.result_tv_score);
		missText = (TextView) findViewById(R.id.tv_checkMiss);
		star1 = (ImageView) findViewById(R.id.result_iv_star1);
		star2 = (ImageView) findViewById(R.id.result_iv_star2);
		star3 = (ImageView) findViewById(R.id.result_iv_star3);
		// Called before the adapters are built, since both take wrongEntries as it stands after
		// loading.
		loadQuestions(Integer.parseInt(lessonId));
		
		// Lessons 1 to 25 hide the miss label and hand the basic adapter all of the lesson's
		// questions plus resultData; higher ids list only misses and hide the whole list area when
		// there are none.
		if (Integer.parseInt(lessonId) <= 25) {
		    missText.setVisibility(View.INVISIBLE);
		    basicAdapter = new BasicResultAdapter(this, wrongEntries, resultData);
		    wrongList.setAdapter(basicAdapter);
		} else {
		    extendedAdapter = new ExtendedResultAdapter(this, wrongEntries, resultData);
		    wrongList.setAdapter(extendedAdapter);
		    
		    if (wrongEntries.size() == 0) {
		        missText.setVisibility(View.INVISIBLE);
		        resultList = (LinearLayout) findViewById(R.id.ll_resultList);
		        resultList.setVisibility(View.INVISIBLE);
		    }
		}
		
		// Score as a percentage of correctly answered questions
		score = (questionCount-(resultData.size()-2))*100/questionCount;
		
		// Integer division truncates: 10 questions with 3 misses give 700/10 = 70, while 7
		// questions with 1 miss give 600/7 = 85, which earns three stars.
		scoreText.setText(score+" %");
		// At 85 or more, three stars; 60 to 84, two; 1 to 59, one; a score of 0 changes no star
		// image.
		if (score >= 85) {
			star1.setImageResource(R.drawable.result_star_1);
			star2.setImageResource(R.drawable.result_star_1);
			star3.setImageResource(R.drawable.result_star_1);
		} else if (score >= 60 && score < 85) {
			star1.setImageResource(R.drawable.result_star_1);
			star2.setImageResource(R.drawable.result_star_1);
		} else if (score > 0 && score < 60) {
			star1.setImageResource(R.drawable.result_star_1);
		}

		gradePrefs = getSharedPreferences("grade", MODE_PRIVATE);
		gradeEditor = gradePrefs.edit();
		unlockLevel = gradePrefs.getInt("unlock", 0);
		lessonNumber = Integer.parseInt(lessonId);
		// Lesson n is saved under n minus 1, and the finish button later relies on this shift to
		// tell ordinary lessons from the rest.
		if (lessonNumber < 26) {
		    lessonNumber -= 1;
		}
		
		int savedScore = gradePrefs.getInt(String.valueOf(lessonNumber), 0);
		// Only a strictly higher score overwrites; a missing key reads as 0, so a first score of 0
		// writes nothing.
		if (score > savedScore) {
			gradeEditor.putInt(String.valueOf(lessonNumber), score);
			gradeEditor.commit();
		}
		
		// Ids 101 to 105 get their own title string; any other id is shown as "Lesson " followed
		// by the raw id.
		switch (lessonId) {
        case "101":
            lessonNoText.setText(getString(R.string.final1));
            break;
        case "102":
            lessonNoText.setText(getString(R.string.final2));
            break;
        case "103":
            lessonNoText.setText(getString(R.string.final3));
            break;
        case "104":
            lessonNoText.setText(getString(R.string.final4));
            break;
        case "105":
            lessonNoText.setText(getString(R.string.final5));
            break;
        default:
            lessonNoText.setText("Lesson "+lessonId);
		}

		finishButton = (Button) findViewById(R.id.result_bt_finish);
		finishButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			    // After the shift in onCreate, only ids above 25 reach this switch; lessons 1 to 25
			    // just close.
			    if (lessonNumber >= 25) {
    				// Each case commits the next unlock level and shows a dialog only when the
    				// score is at least 60 and the stored level equals the one just below;
    				// otherwise it finishes at once. For example, with unlock 1, a score of 75 on
    				// "102" stores 2, while retaking "101" just closes. Other ids above 25 match
    				// no case.
    				switch(lessonId) {
    				case "101":
    					if (score >= 60 && unlockLevel == 0) {
    						gradeEditor.putInt("unlock", 1);
    						gradeEditor.commit();
    					} else {
    						finish();
    						break;
    					}
    					AlertDialog.Builder builder1 = new AlertDialog.Builder(ResultActivity.this);
    					inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    					// The dialog layout is inflated fresh on each press, and the dialog's OK
    					// button is what finishes the activity in this path.
    					dialogView = inflater.inflate(R.layout.dialog_unlock, (ViewGroup) findViewById(R.id.ll_dialogU));
    					builder1.setView(dialogView);
    					dialogIcon = (ImageView) dialogView.findViewById(R.id.iv_dialogU);
    					dialogIcon2 = (ImageView) dialogView.findViewById(R.id.iv_dialogU2);
    					dialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialogU);
    					dialogMessage = (TextView) dialogView.findViewById(R.id.tv_dialog2U);
    					dialogIcon.setImageResource(R.drawable.tower);
    					dialogTitle.setText(R.string.trophy1);
    					dialogMessage.setText(R.string.trophy1_1);
    					
    					DialogInterface.OnClickListener dialogClickListener1 = new DialogInterface.OnClickListener() {
    						@Override
    						public void onClick(DialogInterface dialog, int which) {
    							ResultActivity.this.finish();
    						}
    					};
    					builder1.setPositiveButton("OK", dialogClickListener1);
    					builder1.show();
    					break;
    				case "102":
    					if (score >= 60 && unlockLevel == 1) {
    						gradeEditor.putInt("unlock", 2);
    						gradeEditor.commit();
    					} else {
    						finish();
    						break;
    					}
    					AlertDialog.Builder builder2 = new AlertDialog.Builder(ResultActivity.this);
    					inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    					dialogView = inflater.inflate(R.layout.dialog_unlock, (ViewGroup) findViewById(R.id.ll_dialogU));
    					builder2.setView(dialogView);
    					dialogIcon = (ImageView) dialogView.findViewById(R.id.iv_dialogU);
    					dialogIcon2 = (ImageView) dialogView.findViewById(R.id.iv_dialogU2);
    					dialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialogU);
    					dialogMessage = (TextView) dialogView.findViewById(R.id.tv_dialog2U);
    					dialogIcon.setImageResource(R.drawable.takoyaki);
    					dialogTitle.setText(R.string.trophy2);
    					dialogMessage.setText(R.string.trophy2_1);
    					
    					DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
    						@Override
    						public void onClick(DialogInterface dialog, int which) {
    							ResultActivity.this.finish();
    						}
    					};
    					builder2.setPositiveButton("OK", dialogClickListener2);
    					builder2.show();
    					break;
    				case "103":
    					if (score >= 60 && unlockLevel == 2) {
    						gradeEditor.putInt("unlock", 3);
    						gradeEditor.commit();
    					} else {
    						finish();
    						break;
    					}
    					AlertDialog.Builder builder3 = new AlertDialog.Builder(ResultActivity.this);
    					inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    					dialogView = inflater.inflate(R.layout.dialog_unlock, (ViewGroup) findViewById(R.id.ll_dialogU));
    					builder3.setView(dialogView);
    					dialogIcon = (ImageView) dialogView.findViewById(R.id.iv_dialogU);
    					dialogIcon2 = (ImageView) dialogView.findViewById(R.id.iv_dialogU2);
    					dialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialogU);
    					dialogMessage = (TextView) dialogView.findViewById(R.id.tv_dialog2U);
    					dialogIcon.setImageResource(R.drawable.kinkakuji);
    					dialogTitle.setText(R.string.trophy3);
    					dialogMessage.setText(R.string.trophy3_1);
    					
    					DialogInterface.OnClickListener dialogClickListener3 = new DialogInterface.OnClickListener() {
    						@Override
    						public void onClick(DialogInterface dialog, int which) {
    							ResultActivity.this.finish();
    						}
    					};
    					builder3.setPositiveButton("OK", dialogClickListener3);
    					builder3.show();
    					break;
    				case "104":
    					if (score >= 60 && unlockLevel == 3) {
    						gradeEditor.putInt("unlock", 4);
    						gradeEditor.commit();
    					} else {
    						finish();
    						break;
    					}
    					AlertDialog.Builder builder4 = new AlertDialog.Builder(ResultActivity.this);
    					inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    					dialogView = inflater.inflate(R.layout.dialog_unlock, (ViewGroup) findViewById(R.id.ll_dialogU));
    					builder4.setView(dialogView);
    					dialogIcon = (ImageView) dialogView.findViewById(R.id.iv_dialogU);
    					dialogIcon2 = (ImageView) dialogView.findViewById(R.id.iv_dialogU2);
    					dialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialogU);
    					dialogMessage = (TextView) dialogView.findViewById(R.id.tv_dialog2U);
    					dialogIcon.setImageResource(R.drawable.shiisaa);
    					dialogTitle.setText(R.string.trophy4);
    					dialogMessage.setText(R.string.trophy4_1);
    					
    					DialogInterface.OnClickListener dialogClickListener4 = new DialogInterface.OnClickListener() {
    						@Override
    						public void onClick(DialogInterface dialog, int which) {
    							ResultActivity.this.finish();
    						}
    					};
    					builder4.setPositiveButton("OK", dialogClickListener4);
    					builder4.show();
    					break;
    				case "105":
    					if (score >= 60 && unlockLevel == 4) {
    						gradeEditor.putInt("unlock", 5);
    						gradeEditor.commit();
    					} else {
    						finish();
    						break;
    					}
    					AlertDialog.Builder builder5 = new AlertDialog.Builder(ResultActivity.this);
    					inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    					dialogView = inflater.inflate(R.layout.dialog_unlock, (ViewGroup) findViewById(R.id.ll_dialogU));
    					builder5.setView(dialogView);
    					dialogIcon = (ImageView) dialogView.findViewById(R.id.iv_dialogU);
    					dialogIcon2 = (ImageView) dialogView.findViewById(R.id.iv_dialogU2);
    					dialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialogU);
    					dialogMessage = (TextView) dialogView.findViewById(R.id.tv_dialog2U);
    					dialogIcon.setImageResource(R.drawable.ushi);
    					// Only the fifth unlock sets the second icon as well.
    					dialogIcon2.setImageResource(R.drawable.lv5flag);
    					dialogTitle.setText(R.string.trophy5);
    					dialogMessage.setText(R.string.trophy5_1);
    					
    					DialogInterface.OnClickListener dialogClickListener5 = new DialogInterface.OnClickListener() {
    						@Override
    						public void onClick(DialogInterface dialog, int which) {
    							ResultActivity.this.finish();
    						}
    					};
    					builder5.setPositiveButton("OK", dialogClickListener5);
    					builder5.show();
    					break;
    				}
			    } else {
			        finish();
			    }
			}
		});
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Ads are shown on every fourth result screen. For example, a stored 3 becomes 4 in
        // onCreate, which passes the check, so the counter is reset to 0 and the ad is shown if it
        // has loaded. The count is committed in both branches so it carries over to the next
        // visit.
        if (removeAds == false && adCount > 3) {
            adCount=0;
            settingsEditor.putInt("adCount", adCount);
            settingsEditor.commit();
            showInterstitialAd();
        } else {
            settingsEditor.putInt("adCount", adCount);
            settingsEditor.commit();
        }
    }

}
