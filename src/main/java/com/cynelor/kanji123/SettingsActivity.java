/*
 * Settings screen with three collapsible sections (language, about, other apps), buttons that open
 * store pages, a share sheet and a web page, and a hidden debug field. The chosen language is
 * saved at once under "languages" in the "settings" preferences. Enough taps on the about entry or
 * the icon reveal the debug field. Codes typed there set "removeAds" in "settings" and "unlock" in
 * "grade"; SelectActivity reads both values when it builds its screen.
 */
package com.cynelor.kanji123;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Uses itself as the click listener for every button and label and as the key listener for the
 * debug field.
 */
public class SettingsActivity extends Activity implements View.OnClickListener, View.OnKeyListener {

	// close button
	Button batsuButton;

	// language selection
	/*
	* DE = German
	* EN = English
	* FR = French
	* IN = Indonesian
	* KO = Korean
	* SP = Spanish
	* TH = Thai
	* VI = Vietnamese
	* RU = Russian
	* */

	Button languageButton;
	Button aboutUsButton;
	Button otherAppsButton;

	TextView languageLabel;
	TextView aboutUsLabel;
	TextView otherAppsLabel;

	// posting comment
	Button reviewButton;
	// share
	Button shareButton;
	// like FB page
	Button facebookButton;

	// other apps
	Button minnaButton;
	Button kanakanaButton;

	// debug
	int tapCount = 0;

	/**
	 * Tapping the icon also counts toward revealing the debug field.
	 */
	ImageView kanjiIcon;

	ScrollView languageScroll;
	LinearLayout aboutUsLayout;
	LinearLayout otherAppsLayout;

	RadioGroup languageGroup;

	RadioButton radioIn;
	RadioButton radioDe;
	RadioButton radioEn;
	RadioButton radioSp;
	RadioButton radioFr;
	RadioButton radioPo;
	RadioButton radioVi;
	RadioButton radioRu;
	RadioButton radioTh;
	RadioButton radioKo;
	RadioButton radioZk;
	RadioButton radioZh;

	SharedPreferences settingsPrefs;
	SharedPreferences.Editor settingsEditor;

	SharedPreferences gradePrefs;
	SharedPreferences.Editor gradeEditor;

	String language;

	EditText debugInput;
	InputMethodManager imm;

	/**
	 * Each flag mirrors whether its section is shown; all start false, so the first tap on a
	 * section opens it.
	 */
	Boolean languageOpen = false;
	Boolean aboutUsOpen = false;
	Boolean otherAppsOpen = false;

	TextView privacyText;

	/**
	 * Copy of the stored "unlock" value; every Enter in the debug field writes it back, changed or
	 * not.
	 */
	int unlock = 0;
	Boolean debugEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);

		batsuButton = (Button) findViewById(R.id.bt_batsuL);
		languageButton = (Button) findViewById(R.id.bt_language);
		aboutUsButton = (Button) findViewById(R.id.bt_aboutus);
		otherAppsButton = (Button) findViewById(R.id.bt_otherapp);
		reviewButton = (Button) findViewById(R.id.bt_review);
		shareButton = (Button) findViewById(R.id.bt_share);
		facebookButton = (Button) findViewById(R.id.bt_facebook);
		minnaButton = (Button) findViewById(R.id.bt_minna);
		kanakanaButton = (Button) findViewById(R.id.bt_kanakana);

		languageLabel = (TextView) findViewById(R.id.tv_language);
		aboutUsLabel = (TextView) findViewById(R.id.tv_about);
		otherAppsLabel = (TextView) findViewById(R.id.tv_otherApps);

		kanjiIcon = (ImageView) findViewById(R.id.iv_kanjiicon);

		batsuButton.setOnClickListener(this);
		languageButton.setOnClickListener(this);
		aboutUsButton.setOnClickListener(this);
		otherAppsButton.setOnClickListener(this);
		reviewButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		minnaButton.setOnClickListener(this);
		kanakanaButton.setOnClickListener(this);

		languageLabel.setOnClickListener(this);
		aboutUsLabel.setOnClickListener(this);
		otherAppsLabel.setOnClickListener(this);

		kanjiIcon.setOnClickListener(this);

		languageScroll = (ScrollView) findViewById(R.id.sv_language);
		aboutUsLayout = (LinearLayout) findViewById(R.id.ll_aboutus);
		otherAppsLayout = (LinearLayout) findViewById(R.id.ll_otherapp);

		settingsPrefs = getSharedPreferences("settings", MODE_PRIVATE);
		gradePrefs = getSharedPreferences("grade", MODE_PRIVATE);

		unlock = gradePrefs.getInt("unlock", 0);

		settingsEditor = settingsPrefs.edit();
		gradeEditor = gradePrefs.edit();

		// Defaults to "EN" when no language has been saved yet.
		language = settingsPrefs.getString("languages", "EN");

		radioIn = (RadioButton) findViewById(R.id.rb_IN);
		radioDe = (RadioButton) findViewById(R.id.rb_DE);
		radioEn = (RadioButton) findViewById(R.id.rb_EN);
		radioSp = (RadioButton) findViewById(R.id.rb_SP);
		radioFr = (RadioButton) findViewById(R.id.rb_FR);
		radioPo = (RadioButton) findViewById(R.id.rb_PO);
		radioVi = (RadioButton) findViewById(R.id.rb_VI);
		radioRu = (RadioButton) findViewById(R.id.rb_RU);
		radioTh = (RadioButton) findViewById(R.id.rb_TH);
		radioKo = (RadioButton) findViewById(R.id.rb_KO);
		radioZk = (RadioButton) findViewById(R.id.rb_ZK);
		radioZh = (RadioButton) findViewById(R.id.rb_ZH);

		// The saved choice is checked before the group listener is attached below, so restoring it
		// does not write the value back.
		switch (language) {

			case "IN":
				radioIn.setChecked(true);
				break;
			case "DE":
				radioDe.setChecked(true);
				break;
			case "EN":
				radioEn.setChecked(true);
				break;
			case "SP":
				radioSp.setChecked(true);
				break;
			case "FR":
				radioFr.setChecked(true);
				break;
			case "PO":
				radioPo.setChecked(true);
				break;
			case "VI":
				radioVi.setChecked(true);
				break;
			case "RU":
				radioRu.setChecked(true);
				break;
			case "TH":
				radioTh.setChecked(true);
				break;
			case "KO":
				radioKo.setChecked(true);
				break;
			case "ZK":
				radioZk.setChecked(true);
				break;
			case "ZH":
				radioZh.setChecked(true);
				break;
		}

		languageGroup = (RadioGroup) findViewById(R.id.rg_lang);
		// Saves each new choice at once with commit, so other screens see it without this screen
		// having to be closed.
		languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId) {
					case R.id.rb_IN:
						settingsEditor.putString("languages", "IN");
						break;
					case R.id.rb_EN:
						settingsEditor.putString("languages", "EN");
						break;
					case R.id.rb_DE:
						settingsEditor.putString("languages", "DE");
						break;
					case R.id.rb_SP:
						settingsEditor.putString("languages", "SP");
						break;
					case R.id.rb_FR:
						settingsEditor.putString("languages", "FR");
						break;
					case R.id.rb_PO:
						settingsEditor.putString("languages", "PO");
						break;
					case R.id.rb_VI:
						settingsEditor.putString("languages", "VI");
						break;
					case R.id.rb_RU:
						settingsEditor.putString("languages", "RU");
						break;
					case R.id.rb_TH:
						settingsEditor.putString("languages", "TH");
						break;
					case R.id.rb_KO:
						settingsEditor.putString("languages", "KO");
						break;
					case R.id.rb_ZK:
						settingsEditor.putString("languages", "ZK");
						break;
					case R.id.rb_ZH:
						settingsEditor.putString("languages", "ZH");
						break;
				}
				settingsEditor.commit();
			}});

		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		debugInput = (EditText) findViewById(R.id.et_debug);
		// The key listener handles Enter in the debug field; the field stays hidden until enough
		// taps reveal it.
		debugInput.setOnKeyListener(this);

		privacyText = (TextView)findViewById(R.id.tv_privacy);

		privacyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClassName(getPackageName(), getPackageName() + ".PrivacyActivity");
				startActivity(intent);
			}
		});
	}


	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

			//close
			case R.id.bt_batsuL:
				finish();
				break;
			//language
			case R.id.bt_language:
			case R.id.tv_language:
				// The same toggle pattern is used for all three sections: flip the flag, show or
				// hide the section, and swap the arrow drawable on its button.
				if (languageOpen) {
					languageOpen = false;
					languageScroll.setVisibility(View.GONE);
					languageButton.setBackgroundResource(R.drawable.settingdown_button_set);
				} else {
					languageOpen = true;
					languageScroll.setVisibility(View.VISIBLE);
					languageButton.setBackgroundResource(R.drawable.settingup_button_set);
				}
				break;
			// about us
			case R.id.bt_aboutus:
			case R.id.tv_about:
				// tapCount is shared with the icon taps, so the two can combine. For example, 4
				// taps here and 3 on the icon give 7, which passes the icon's threshold of 6.
				tapCount++;
				if (tapCount > 10) {
					debugInput.setVisibility(View.VISIBLE);
				}
				if (aboutUsOpen) {
					aboutUsOpen = false;
					aboutUsLayout.setVisibility(View.GONE);
					aboutUsButton.setBackgroundResource(R.drawable.settingdown_button_set);
				} else {
					aboutUsOpen = true;
					aboutUsLayout.setVisibility(View.VISIBLE);
					aboutUsButton.setBackgroundResource(R.drawable.settingup_button_set);
				}
				break;
			// other apps
			case R.id.bt_otherapp:
			case R.id.tv_otherApps:
				if (otherAppsOpen) {
					otherAppsOpen = false;
					otherAppsLayout.setVisibility(View.GONE);
					otherAppsButton.setBackgroundResource(R.drawable.settingdown_button_set);
				} else {
					otherAppsOpen = true;
					otherAppsLayout.setVisibility(View.VISIBLE);
					otherAppsButton.setBackgroundResource(R.drawable.settingup_button_set);
				}
				break;
			case R.id.iv_kanjiicon:
				tapCount++;
				// Taps of the about entry also count here, and once the count passes the threshold
				// every further tap keeps the field visible.
				if (tapCount > 6) {
					debugInput.setVisibility(View.VISIBLE);
				}
				break;
			// post review
			case R.id.bt_review:
				Uri uri = Uri.parse("market://details?id=com.example.kanji123");
				intent = new Intent(Intent.ACTION_VIEW, uri);
				// The market: scheme needs an app that can handle it; when none exists the
				// exception is caught and the tap does nothing.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				break;
			//share
			case R.id.bt_share:
				Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain")
						.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.kanji123");
				// Shares the store link as plain text through the system chooser, which always has
				// a target for ACTION_SEND text.
				startActivity(shareIntent);
				break;
			case R.id.bt_facebook:
				Uri webpage = Uri.parse("https://www.facebook.com/SampleStudyPage/");
				intent = new Intent(Intent.ACTION_VIEW, webpage);
				startActivity(intent);
				break;
			// other apps
			case R.id.bt_minna:
				uri = Uri.parse("market://details?id=com.example.minnajisho");
				intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				break;
			case R.id.bt_kanakana:
				uri = Uri.parse("market://details?id=com.example.kanakana");
				intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				break;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down event is handled, so each Enter press is processed once, not again on
		// key-up.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_ENTER:
					imm.hideSoftInputFromWindow(debugInput.getWindowToken(), 0);
					// hidden debug codes for ads and trophy unlocks
					String inputString = debugInput.getText().toString();
					// An unrecognized code changes nothing, but the commits below still run and
					// rewrite the current values unchanged.
					switch(inputString) {
						case "<REMOVE_ADS_CODE>":
							settingsEditor.putBoolean("removeAds", true);
							break;
						case "adon":
							settingsEditor.putBoolean("removeAds", false);
							break;
						case "ul000":
							unlock = 0;
							break;
						case "ul111":
							unlock = 1;
							break;
						case "ul222":
							unlock = 2;
							break;
						case "ul333":
							unlock = 3;
							break;
						case "ul444":
							unlock = 4;
							break;
						case "ul555":
							unlock = 5;
							break;
					}
					settingsEditor.commit();
					// Writes unlock even when only an ad code was entered, using the value loaded
					// in onCreate or set by an earlier code.
					gradeEditor.putInt("unlock", unlock);
					gradeEditor.commit();

					// Consumes Enter so the single-line field does not receive it as well.
					return true;
				default:
					break;
			}
		}
		// Other keys return false so the EditText still handles normal typing.
		return false;
	}
}
