/*
 * Stand-in for the Adfurikun banner SDK: an empty banner view; no ad is fetched or rotated.
 */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.widget.LinearLayout;

public class AdfurikunLayout extends LinearLayout {

	public AdfurikunLayout(Context context) {
		super(context);
	}

	public void startRotateAd() {
	}

	public void onResume() {
	}
}
