package com.LanveVo.Utility;

import android.app.Application;

import com.LanveVo.WordDetective.R;
import com.appcoins.migrator.InitialSetup;
import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoogleAnalytics extends Application {
	public enum TrackerName {
		APP_TRACKER, // Tracker used only in this app.
		GLOBAL_TRACKER, // Tracker used by all the apps from a company.
		E_COMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a
							// company.
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
			@SuppressWarnings("deprecation")
			Tracker t = analytics.newTracker(R.xml.app_tracker);
			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}
	// START MIGRATION


	public void launchPOA() {
		InitialSetup.startPOA(this,getApplicationContext());
	}

	@Override
	public void onCreate() {
		setApplicationContextSDK();
		super.onCreate();
		launchPOA();
		setApplicationContextSDK();
	}

	// END MIGRATION code



	public void setApplicationContextSDK() {
		WalletUtils.setContext(getApplicationContext());
	}
}
