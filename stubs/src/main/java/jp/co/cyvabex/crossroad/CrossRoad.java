/*
 * Stand-in for the CrossRoad cross-promotion SDK: the conversion is only logged, and the wall of
 * other apps is a plain dialog.
 */
package jp.co.cyvabex.crossroad;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class CrossRoad {
	private final String id;

	public CrossRoad(Activity activity, String id) {
		this.id = id;
	}

	public void sendConversion(Activity activity) {
		Log.d("CrossRoad", "conversion " + id);
	}

	public void showWall(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("CrossRoad").setMessage(id)
				.setPositiveButton("OK", null).show();
	}
}
