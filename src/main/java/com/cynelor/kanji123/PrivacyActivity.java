/*
 * Shows the static privacy policy layout and does nothing beyond inflating it.
 */
package com.cynelor.kanji123;

import android.app.Activity;
import android.os.Bundle;

public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);
    }

}
