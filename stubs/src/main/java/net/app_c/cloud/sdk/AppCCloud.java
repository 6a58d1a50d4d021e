/*
 * Stand-in for the appC cloud ad SDK: its Ad.callWebActivity() shows a plain dialog in place of the
 * SDK's list of recommended apps.
 */
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class AppCCloud {
	public final Ad Ad;

	public AppCCloud(Activity activity) {
		Ad = new Ad(activity);
	}

	public AppCCloud start() {
		return this;
	}

	public static class Ad {
		private final Activity activity;

		Ad(Activity activity) {
			this.activity = activity;
		}

		public void callWebActivity() {
			new AlertDialog.Builder(activity).setTitle("appC").setPositiveButton("OK", null).show();
		}
	}
}
