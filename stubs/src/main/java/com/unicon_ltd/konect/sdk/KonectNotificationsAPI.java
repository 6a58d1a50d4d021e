/*
 * Stand-in for the Konect push SDK: keeps the callback; no push service is reached, so no
 * notification ever arrives.
 */
package com.unicon_ltd.konect.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class KonectNotificationsAPI {
	private static IKonectNotificationsCallback callback;

	public static void initialize(Activity activity, IKonectNotificationsCallback cb) {
		callback = cb;
	}

	public static void setupNotifications() {
		Log.d("Konect", "notifications set up for " + callback);
	}

	public static void processIntent(Intent intent) {
		Log.d("Konect", "intent " + intent);
	}
}
