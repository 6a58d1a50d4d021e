/*
 * Stand-in for the AMoAd SDK's wall of free apps: a screen that says what it stands for.
 */
package com.amoad.amoadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AMoAdSdkWallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("AMoAd");
		setContentView(text);
	}
}
