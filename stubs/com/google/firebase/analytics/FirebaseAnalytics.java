// Stand-in for Firebase Analytics: accepts the calls and does nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}

	public void setUserProperty(String name, String value) {
	}
}
