/*
 * Home screen that sends button taps to the level selection, premium and settings screens, and
 * shows saved progress and purchase state. Progress comes from the "grade" preferences and is
 * applied in onResume, which enables level buttons up to the stored unlock count and hides the
 * premium button once "removeAds" is set. The "settings" preferences are written through one
 * shared editor created in onCreate. They hold the review-prompt counter, the intro flag, the
 * chosen language code and the ad flag. While the intro flag is set, onCreate stores a language
 * code, starts an asynchronous billing setup and shows the intro dialog; the inventory callback
 * then clears the flag and may set "removeAds".
 */
package com.cynelor.kanji123;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import billing.play.store.inapp.iab.helper.util.BillingHelper;
import billing.play.store.inapp.iab.helper.util.BillingResult;
import billing.play.store.inapp.iab.helper.util.Inventory;
import billing.play.store.inapp.iab.helper.util.Purchase;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the key "unlock", which is read only in onResume to decide how many level buttons to
     * enable.
     */
    SharedPreferences gradePrefs;        //アンロック用SharedPreferences
    /**
     * Holds the keys "review", "review_count", "shokai", "removeAds" and "languages";
     * PremiumActivity also reads "languages" and writes "removeAds" in this same file.
     */
    SharedPreferences settingsPrefs; //設定用SharedPreferences

    TextView unlockText;

    Button settingsButton; //settingボタン

    Button level1Button; //level1ボタン
    Button level2Button; //level2ボタン
    Button level3Button; //level3ボタン
    Button level4Button; //level4ボタン
    Button level5Button; //level5ボタン
    Button premiumButton; //プレミアムボタン



    // *プレミアム購入用*
    boolean premium_get; //プレミアムが買われたか否か
    /**
     * Copy of the stored unlock count; a value outside 0 to 5 matches no case in onResume and
     * leaves the buttons as they are.
     */
    int unlock_level = 0; //現在アンロックしている学年
    // The helper object
    BillingHelper billingHelper;


    //「初めてのお稽古」
    Boolean shokaiShow = true;
    /**
     * Gates level 3 in onClick and hides the premium button. It is re-read in onCreate and in
     * every onResume, so a purchase recorded while another screen was open takes effect when this
     * screen resumes.
     */
    Boolean removeAds = false;
    LayoutInflater inflater;
    View shokaiDialog;
    Button shokaioBt;
    /**
     * One editor is shared by onCreate, the dialog handlers and the inventory callback. Pending
     * puts accumulate on it, so whichever path commits first also writes what the others put
     * before it.
     */
    SharedPreferences.Editor prefsEditor;

    ImageView topMapImage; //mapを入れる

    // *IAP*===============================================
    //InventoryListener
    BillingHelper.InventoryListener purchase_listener = new BillingHelper.InventoryListener() {
        // Runs only after a successful billing setup, and that setup is started only from the
        // intro branch of onCreate.
        @Override
        public void onInventoryResult(BillingResult result, Inventory inv) {


            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                // A failed query returns before the intro flag is cleared, so the next launch
                // shows the intro again and retries the query.
                return;
            }

            // Premium counts as owned when the inventory holds any purchase for this product id;
            // no payload check is made here.
            Purchase premiumPurchase = inv.getPurchase("kanji123_premium");
            premium_get = (premiumPurchase != null);

            //SharedPreferences==========================================
            //書き込み専用に
            prefsEditor.putBoolean("shokai",false);

            // Only ever sets "removeAds" to true; an inventory without the purchase leaves an
            // earlier true value in place.
            if (premium_get) {
                prefsEditor.putBoolean("removeAds",true); //広告はずす
            }

            //とっととコミット
            prefsEditor.commit();
        }
    };
    //====================================================




    @Override
    public void onClick(View v) {
        // Each case fills this single Intent with a class name built from the package name, so the
        // target activities must sit directly in the app package.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.bt_lv1:
                intent.setClassName(getPackageName(), getPackageName() + ".SelectActivity"); //保存場所を親の名前付きで指定する
                // The level label travels as the "level" extra, for example "Level 1" for the
                // first button.
                intent.putExtra("level","Level 1");
                break;
            case R.id.bt_lv2:
                intent.setClassName(getPackageName(), getPackageName() + ".SelectActivity"); //保存場所を親の名前付きで指定する
                intent.putExtra("level", "Level 2");
                break;
            case R.id.bt_lv3:
                // Level 3 is the only level checked against the purchase here. Without "removeAds"
                // a toast appears and no screen opens, even if onResume enabled the button.
                if (removeAds) {
                    intent.setClassName(getPackageName(), getPackageName() + ".SelectActivity"); //保存場所を親の名前付きで指定する
                    intent.putExtra("level", "Level 3");
                } else{
                    Toast.makeText(this, "This level is for \"Premium user\".", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.bt_lv4:
                intent.setClassName(getPackageName(), getPackageName() + ".SelectActivity"); //保存場所を親の名前付きで指定する
                intent.putExtra("level", "Level 4");
                break;
            case R.id.bt_lv5:
                intent.setClassName(getPackageName(), getPackageName() + ".SelectActivity"); //保存場所を親の名前付きで指定する
                intent.putExtra("level", "Level 5");
                break;
            case R.id.bt_getpremium:
                intent.setClassName(getPackageName(), getPackageName() + ".PremiumActivity"); //保存場所を親の名前付きで指定する
                break;
            case R.id.bt_settings:
                intent.setClassName(getPackageName(), getPackageName() + ".SettingsActivity"); //保存場所を親の名前付きで指定する
                break;
            default:
                // Unknown view ids return here, so startActivity is only reached with a component
                // set.
                return;
        }

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_main);

        //Item
        unlockText = (TextView) findViewById(R.id.tv_main_unlock);
        settingsButton = (Button) findViewById(R.id.bt_settings);

        level1Button = (Button) findViewById(R.id.bt_lv1);
        level2Button = (Button) findViewById(R.id.bt_lv2);
        level3Button = (Button) findViewById(R.id.bt_lv3);
        level4Button = (Button) findViewById(R.id.bt_lv4);
        level5Button = (Button) findViewById(R.id.bt_lv5);
        premiumButton = (Button) findViewById(R.id.bt_getpremium);

        //OnClickListener
        settingsButton.setOnClickListener(this);
        // All seven buttons share this activity's onClick, which tells them apart by view id.
        level1Button.setOnClickListener(this);
        level2Button.setOnClickListener(this);
        level3Button.setOnClickListener(this);
        level4Button.setOnClickListener(this);
        level5Button.setOnClickListener(this);
        premiumButton.setOnClickListener(this);


        //SharedPreferences
        settingsPrefs = getSharedPreferences("settings",MODE_PRIVATE); //設定用SharedPreferences
        gradePrefs = getSharedPreferences("grade",MODE_PRIVATE); //アンロック用SharedPreferences


        // The editor is created before the review block, the language switch or billing setup, all
        // of which write through it.
        prefsEditor = settingsPrefs.edit();  //SharedPreferences編集専用

        //map Image
        topMapImage = (ImageView) findViewById(R.id.iv_topmap);


        //Review===========================================
        Boolean reviewed = settingsPrefs.getBoolean("review", false);
        // Once "review" is true, from either "Sure" or "No", this counting stops for good.
        if(!reviewed) {
            int ReviewCount = settingsPrefs.getInt("review_count", 0);
            // Counts launches from 0 up to 10. Starting from 0, the first ten launches store 1
            // through 10; the eleventh reads 10, resets the count to 0 and shows the prompt.
            if(ReviewCount < 10) {
                prefsEditor.putInt("review_count",++ReviewCount);
            } else {
                prefsEditor.putInt("review_count",0);
                //ここにレビュータイム
                //make review dialog
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle(this.getString(R.string.review_title))
                        .setMessage(R.string.review_message)
                        .setPositiveButton("Sure", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Marks the prompt as answered before opening the store page, so
                                // the prompt does not return even if the page fails to open.
                                prefsEditor.putBoolean("review", true);
                                prefsEditor.commit();
                                // レビューページに飛ぶ
                                Uri uri = Uri.parse("market://details?id=com.sampledev.kanji123");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // If no app handles the market URI, the exception is swallowed and
                                // nothing happens.
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                            }
                        })
                        .setNeutralButton("later", new DialogInterface.OnClickListener() {
                            // "later" leaves "review" false; the counter was already reset, so the
                            // prompt returns after another eleven launches.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining is stored the same way as accepting, which ends future
                                // prompts.
                                prefsEditor.putBoolean("review", true);
                                prefsEditor.commit();
                            }
                        });
                builder.show();
            }
            // Commits the counter while the dialog is still open; the button handlers commit their
            // own change later.
            prefsEditor.commit();
        }

        // Defaults to true, so a fresh install enters the intro branch below.
        shokaiShow = settingsPrefs.getBoolean("shokai",true);
        removeAds = settingsPrefs.getBoolean("removeAds",false);

        // The intro, the language choice and the billing check all run only while this flag is
        // set. Once the inventory callback clears it, later launches skip billing, and "removeAds"
        // is no longer updated from this screen.
        if(shokaiShow) {

            Locale locale = Locale.getDefault();
            String country = locale.getCountry();
            String language = locale.getLanguage();

            // This is the default button text for languages that have no translation case in the
            // second switch.
            String shokaiText  = getString(R.string.shokai4);
            // Maps the device language to the code that PremiumActivity reads. For example, id or
            // ms gives IN, zh-CN gives ZK, zh-TW gives ZH, and any unlisted language such as ja
            // gives EN.
            switch (language) {
                case "id"  :
                case "ms"  :
                    prefsEditor.putString("languages", "IN");
                    break;
                case "es"  :
                    prefsEditor.putString("languages", "SP");
                    break;
                case "pt"  :
                    prefsEditor.putString("languages", "PO");
                    break;
                case "de"  :
                    prefsEditor.putString("languages", "DE");
                    break;
                case "fr"  :
                    prefsEditor.putString("languages", "FR");
                    break;
                case "th" :
                    prefsEditor.putString("languages", "TH");
                    break;
                case "ru"  :
                    prefsEditor.putString("languages", "RU");
                    break;
                case "zh"  :
                    // Chinese is split by region: TW and HK get ZH, and every other region gets
                    // ZK.
                    if(country.equals("TW") || country.equals("HK")) {
                        prefsEditor.putString("languages", "ZH");
                    } else {
                        prefsEditor.putString("languages", "ZK");
                    }
                    break;
                case "ko"  :
                    prefsEditor.putString("languages", "KO");
                    break;
                case "vi" :
                    prefsEditor.putString("languages", "VI");
                    break;
                default:
                    prefsEditor.putString("languages", "EN");
                    break;
            }
            // Commits the language code at once, so screens opened from here already see it.
            prefsEditor.commit();

            //======================================================================================
            // *IAP* Create the helper, passing it our context and the public key to verify signatures with
            String base64EncodedPublicKey = getResources().getString(R.string.licenseKey);
            // The helper is created only in this branch, so billingHelper stays null on launches
            // without the intro, and the callbacks' null checks then return early.
            billingHelper = new BillingHelper(this, base64EncodedPublicKey);
            billingHelper.enableDebugLogging(false);

            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            billingHelper.startSetup(new BillingHelper.SetupListener() {
                @Override
                public void onSetupResult(BillingResult result) {
                    // A failed setup returns silently; the intro flag stays set, so the next
                    // launch tries again.
                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        return;
                    }

                    // Have we been disposed of in the meantime? If so, quit.
                    if (billingHelper == null) return;

                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    billingHelper.queryInventoryAsync(purchase_listener);
                }
            });
            //======================================================================================

            //「初めてのお稽古」
            android.support.v7.app.AlertDialog.Builder builder2 = new android.support.v7.app.AlertDialog.Builder(this);

            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // The dialog_shokai layout supplies the three text views and the extra button looked
            // up below.
            shokaiDialog= inflater.inflate(R.layout.dialog_shokai,
                    (ViewGroup) findViewById(R.id.ll_dialogS));
            builder2.setView(shokaiDialog);

            //Text
            TextView tv_shokai1 = (TextView) shokaiDialog.findViewById(R.id.tv_shokai1);
            TextView tv_shokai2 = (TextView) shokaiDialog.findViewById(R.id.tv_shokai2);
            TextView tv_shokai3 = (TextView) shokaiDialog.findViewById(R.id.tv_shokai3);


            // Must list the same languages as the first switch. English and other unlisted
            // languages keep the layout's own text and the default button label.
            switch (language) {
                case "id"  :
                case "ms"  :
                    tv_shokai1.setText(R.string.in_shokai1);
                    tv_shokai2.setText(R.string.in_shokai2);
                    tv_shokai3.setText(R.string.in_shokai3);
                    shokaiText = getString(R.string.in_shokai4);
                    break;
                case "es"  :
                    tv_shokai1.setText(R.string.es_shokai1);
                    tv_shokai2.setText(R.string.es_shokai2);
                    tv_shokai3.setText(R.string.es_shokai3);
                    shokaiText = getString(R.string.es_shokai4);
                    break;
                case "pt"  :
                    tv_shokai1.setText(R.string.po_shokai1);
                    tv_shokai2.setText(R.string.po_shokai2);
                    tv_shokai3.setText(R.string.po_shokai3);
                    shokaiText = getString(R.string.po_shokai4);
                    break;
                case "de"  :
                    tv_shokai1.setText(R.string.de_shokai1);
                    tv_shokai2.setText(R.string.de_shokai2);
                    tv_shokai3.setText(R.string.de_shokai3);
                    shokaiText = getString(R.string.de_shokai4);
                    break;
                case "fr"  :
                    tv_shokai1.setText(R.string.fr_shokai1);
                    tv_shokai2.setText(R.string.fr_shokai2);
                    tv_shokai3.setText(R.string.fr_shokai3);
                    shokaiText = getString(R.string.fr_shokai4);
                    break;
                case "th" :
                    tv_shokai1.setText(R.string.th_shokai1);
                    tv_shokai2.setText(R.string.th_shokai2);
                    tv_shokai3.setText(R.string.th_shokai3);
                    shokaiText = getString(R.string.th_shokai4);
                    break;
                case "ru"  :
                    tv_shokai1.setText(R.string.ru_shokai1);
                    tv_shokai2.setText(R.string.ru_shokai2);
                    tv_shokai3.setText(R.string.ru_shokai3);
                    shokaiText = getString(R.string.ru_shokai4);
                    break;
                case "zh"  :
                    // Uses the same TW/HK rule as the stored code, so the dialog text matches the
                    // saved language.
                    if(country.equals("TW") || country.equals("HK")) {
                        tv_shokai1.setText(R.string.zh_shokai1);
                        tv_shokai2.setText(R.string.zh_shokai2);
                        tv_shokai3.setText(R.string.zh_shokai3);
                        shokaiText = getString(R.string.zh_shokai4);
                    } else {
                        tv_shokai1.setText(R.string.zk_shokai1);
                        tv_shokai2.setText(R.string.zk_shokai2);
                        tv_shokai3.setText(R.string.zk_shokai3);
                        shokaiText = getString(R.string.zk_shokai4);
                    }
                    break;
                case "ko"  :
                    tv_shokai1.setText(R.string.ko_shokai1);
                    tv_shokai2.setText(R.string.ko_shokai2);
                    tv_shokai3.setText(R.string.ko_shokai3);
                    shokaiText = getString(R.string.ko_shokai4);
                    break;
                case "vi" :
                    tv_shokai1.setText(R.string.vi_shokai1);
                    tv_shokai2.setText(R.string.vi_shokai2);
                    tv_shokai3.setText(R.string.vi_shokai3);
                    shokaiText = getString(R.string.vi_shokai4);
                    break;
            }


            // This button inside the dialog opens another store listing; if no app can handle it,
            // the failure is swallowed as above.
            shokaioBt = (Button) shokaiDialog.findViewById(R.id.bt_dialogS);
            shokaioBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=com.sampledev.kanakana");
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });

            // The empty handler means tapping the localized button only dismisses the dialog.
            builder2.setPositiveButton(shokaiText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            // The dialog is shown at once, without waiting for the billing setup or inventory
            // result.
            builder2.show();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume, so a purchase saved by PremiumActivity hides the premium button
        // after returning.
        removeAds = settingsPrefs.getBoolean("removeAds",false);

        unlock_level = gradePrefs.getInt("unlock", 0);

        // Each higher level enables every button up to the next level. For example, unlock 2 shows
        // topmap2 and enables levels 2 and 3. Levels 4 and 5 enable the same buttons and differ
        // only in the map image. Level 1 is never touched, and nothing here disables a button
        // again.
        switch (unlock_level) {
            case 0:
                break;
            case 1:
                // The unlock hint is hidden for every unlock count from 1 to 5.
                unlockText.setVisibility(View.INVISIBLE);
                topMapImage.setImageResource(R.drawable.topmap1);

                level2Button.setEnabled(true);
                level2Button.setBackgroundResource(R.drawable.level2_button_set);
                break;
            case 2:
                unlockText.setVisibility(View.INVISIBLE);
                topMapImage.setImageResource(R.drawable.topmap2);

                level2Button.setEnabled(true);
                level2Button.setBackgroundResource(R.drawable.level2_button_set);
                level3Button.setEnabled(true);
                level3Button.setBackgroundResource(R.drawable.level3_button_set);

                break;
            case 3:
                unlockText.setVisibility(View.INVISIBLE);
                topMapImage.setImageResource(R.drawable.topmap3);

                level2Button.setEnabled(true);
                level2Button.setBackgroundResource(R.drawable.level2_button_set);
                level3Button.setEnabled(true);
                level3Button.setBackgroundResource(R.drawable.level3_button_set);
                level4Button.setEnabled(true);
                level4Button.setBackgroundResource(R.drawable.level4_button_set);

                break;
            case 4:
                unlockText.setVisibility(View.INVISIBLE);
                topMapImage.setImageResource(R.drawable.topmap4);

                level2Button.setEnabled(true);
                level2Button.setBackgroundResource(R.drawable.level2_button_set);
                level3Button.setEnabled(true);
                level3Button.setBackgroundResource(R.drawable.level3_button_set);
                level4Button.setEnabled(true);
                level4Button.setBackgroundResource(R.drawable.level4_button_set);
                level5Button.setEnabled(true);
                level5Button.setBackgroundResource(R.drawable.level5_button_set);

                break;
            case 5:
                unlockText.setVisibility(View.INVISIBLE);
                topMapImage.setImageResource(R.drawable.topmap5);

                level2Button.setEnabled(true);
                level2Button.setBackgroundResource(R.drawable.level2_button_set);
                level3Button.setEnabled(true);
                level3Button.setBackgroundResource(R.drawable.level3_button_set);
                level4Button.setEnabled(true);
                level4Button.setBackgroundResource(R.drawable.level4_button_set);
                level5Button.setEnabled(true);
                level5Button.setBackgroundResource(R.drawable.level5_button_set);

                break;
        }

        // The button is hidden only; nothing in this activity makes it visible again.
        if (removeAds) {
                premiumButton.setVisibility(View.GONE);
        }

    }
}
