/*
 * Stand-in for the GameFeat SDK: show() opens a plain dialog in place of the SDK's game list.
 */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.app.AlertDialog;

public class GameFeatAppController {

	public void activateGF(Activity activity, boolean a, boolean b, boolean c) {
	}

	public void show(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("GameFeat").setPositiveButton("OK", null).show();
	}
}
