/*
 * Stand-in for the Google Analytics v2 tracker: logs each hit instead of sending it.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String screen) {
		Log.d("Tracker", trackingId + " view " + screen);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.d("Tracker", trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
