// Stand-in for Google's AdMob RewardedAd: it loads when asked, and showing it reports opened,
// earned reward and closed, in that order.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
	private boolean loaded = false;

	public RewardedAd(Context context, String adUnitId) {
	}

	public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
		loaded = true;
		callback.onRewardedAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show(Activity activity, RewardedAdCallback callback) {
		loaded = false;
		callback.onRewardedAdOpened();
		callback.onUserEarnedReward(new RewardItem() {
		});
		callback.onRewardedAdClosed();
	}
}
