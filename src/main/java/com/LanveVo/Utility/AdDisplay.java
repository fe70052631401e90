/*
 * Manages ads and analytics for one host activity. The constructor reads the remove_ads purchase
 * status once, sends a Google Analytics screen view and gets the Firebase instance. The wrappers
 * ShowBannerAd, ShowConfirmAd, ShowExitAd, ShowFullScreenAd and ShowExitOptions show ads only
 * while that status is Locked. Interstitials need LoadAdMobFullscreenAd before ShowFullScreenAd,
 * and both paths end by finishing the activity: at once when no ad is ready, or when the shown ad
 * closes. Rewarded ads need LoadAdMobRewardedAd before ShowAdMobRewardedAd, and an earned reward
 * adds coins through AppConfigManager.
 */
package com.LanveVo.Utility;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.LanveVo.WordDetective.LoadApp;
import com.LanveVo.WordDetective.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AdDisplay {

	/* Constants --- Start */
	public enum BannerAdLayoutType {
		/**
		 * Chooses whether the container found by adLayout is cast to LinearLayout or
		 * RelativeLayout. The container must really be that type, or the cast throws and the catch
		 * leaves the screen without a banner.
		 */
		Linear, Relative
	}

	public enum OpenMarketType {
		Rate, More
	}

	/* Constants --- End */

	/* AdDisplay Variables --- Start */
	private AdView adView;
	private final Activity activity;
	private final AppConfigManager appConfigManager;
	/**
	 * Becomes true only when the interstitial listener reports a loaded ad, and false on a failed
	 * load; ShowAdMobFullscreenAd shows the ad only while it is true.
	 */
	private boolean AdMobFullscreenAdCached = false;
	private InterstitialAd AdMobFullscreenAd;
	/**
	 * Assigned by LoadAdMobRewardedAd and replaced after each close; ShowAdMobRewardedAd reads it
	 * without a null check, so a load call must come first.
	 */
	RewardedAd rewardedAd;
	/**
	 * Read once in the constructor, so a purchase made later only changes ad behaviour for an
	 * AdDisplay built afterwards.
	 */
	private final String strShowAds;
	private FirebaseAnalytics mFirebaseAnalytics;

	/* AdDisplay Variables --- End */
	public AdDisplay(Activity activity) {
		this.activity = activity;
		appConfigManager = new AppConfigManager(activity);
		strShowAds = appConfigManager
				.GetPurchaseStatus(AppConfigManager.InAppProductIds.remove_ads);
		// Runs on every construction, so each AdDisplay sends one screen-view hit, plus an
		// InstalledFrom event when the host is Main.
		StartAnalytics();
		FirebaseAnalytics();

	}

	private void FirebaseAnalytics() {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
	}

	/**
	 * Builds an adaptive banner and inserts it as child number intAdLocation of the adLayout
	 * container, then sizes it and requests an ad. Any exception is swallowed, which leaves no
	 * banner.
	 */
	private void ShowAdMobBannerAd(BannerAdLayoutType eLayoutType, int adLayout,
			int intAdLocation) {
		if (strShowAds.equals(AppConfigManager.InAppPurchaseStatus.Locked
				.toString())) {
			try {
				MobileAds.initialize(activity,
						new OnInitializationCompleteListener() {
							@Override
							public void onInitializationComplete(
									InitializationStatus initializationStatus) {
							}
						});

				adView = new AdView(activity);
				adView.setAdUnitId(activity.getResources().getString(
						R.string.AdMobBannerId));
				if (eLayoutType == BannerAdLayoutType.Linear) {
					((LinearLayout) activity.findViewById(adLayout)).addView(
							adView, intAdLocation);
				} else {
					((RelativeLayout) activity.findViewById(adLayout))
							.addView(adView, intAdLocation);
				}
				AdSize adSize = getAdSize();
				adView.setAdSize(adSize);

				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Converts the screen width from pixels to dp for the adaptive size: 1080 pixels at density
	 * 2.625 gives 411.4, which the cast truncates to 411 dp.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad
		// width.
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
				activity, adWidth);

	}

	/**
	 * Destroys only the banner held in adView, which is the one created by the most recent show
	 * call on this object.
	 */
	public void DestroyObjects() {
		if (adView != null) {
			adView.destroy();
		}
	}

	public void FirebaseProperty(String key, String value) {
		mFirebaseAnalytics.setUserProperty(key, value);
	}

	/**
	 * Loads an interstitial only while ads are Locked. The listener set here records whether the
	 * ad is ready and finishes the host activity when the shown ad is closed.
	 */
	public void LoadAdMobFullscreenAd() {
		if (strShowAds.equals(AppConfigManager.InAppPurchaseStatus.Locked
				.toString())) {
			try {
				AdMobFullscreenAd = new InterstitialAd(activity);
				AdMobFullscreenAd.setAdUnitId(activity.getResources()
						.getString(R.string.AdMobFullscreenId));
				AdRequest request = new AdRequest.Builder().build();
				AdMobFullscreenAd.loadAd(request);
				AdMobFullscreenAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						if (AdMobFullscreenAd.isLoaded()) {
							setAdMobFullscreenAdCached(true);
						}
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						setAdMobFullscreenAdCached(false);
					}

					@Override
					public void onAdClosed() {
						activity.finish();
					}
				});
			} catch (Exception ex) {
			}
		}
	}

	public boolean isAdMobFullscreenAdCached() {
		return AdMobFullscreenAdCached;
	}

	public void setAdMobFullscreenAdCached(boolean adMobFullscreenAdCached) {
		AdMobFullscreenAdCached = adMobFullscreenAdCached;
	}

	/**
	 * Creates a new rewarded ad, starts loading it and returns it. The load callbacks do nothing,
	 * so readiness is checked later through isLoaded.
	 */
	public RewardedAd LoadAdMobRewardedAd() {
		rewardedAd = new RewardedAd(activity, activity.getResources()
				.getString(R.string.AdMobRewardedAd));
		RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				// Ad successfully loaded.
			}

			@Override
			public void onRewardedAdFailedToLoad(int errorCode) {
				// Ad failed to load.
			}
		};
		rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
		return rewardedAd;
	}

	/**
	 * Unlike ShowAdMobBannerAd, this does not check the purchase status and uses the fixed 320 by
	 * 50 dp BANNER size; ShowConfirmAd adds the Locked check.
	 */
	public void ShowAdMobBannerConfirmAd(BannerAdLayoutType eLayoutType,
			int adLayout, int intAdLocation) {
		try {

			adView = new AdView(activity);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(activity.getResources().getString(
					R.string.AdMobConfirmBannerId));
			if (eLayoutType == BannerAdLayoutType.Linear) {
				((LinearLayout) activity.findViewById(adLayout)).addView(
						adView, intAdLocation);
			} else {
				((RelativeLayout) activity.findViewById(adLayout)).addView(
						adView, intAdLocation);
			}

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception ex) {
		}
	}

	public void ShowAdMobBannerExitAd(BannerAdLayoutType eLayoutType,
			int adLayout, int intAdLocation) {
		try {

			adView = new AdView(activity);
			adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			adView.setAdUnitId(activity.getResources().getString(
					R.string.AdMobConfirmBannerId));
			if (eLayoutType == BannerAdLayoutType.Linear) {
				((LinearLayout) activity.findViewById(adLayout)).addView(
						adView, intAdLocation);
			} else {
				((RelativeLayout) activity.findViewById(adLayout)).addView(
						adView, intAdLocation);
			}

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception ex) {
		}
	}

	/**
	 * Either shows a ready interstitial, whose close then finishes the activity through the
	 * listener, or finishes the activity at once. An exception from show is swallowed.
	 */
	public void ShowAdMobFullscreenAd() {
		try {
			if (isAdMobFullscreenAdCached() == true) {
				if (AdMobFullscreenAd != null) {
					AdMobFullscreenAd.show();
				} else {
					activity.finish();
				}
			} else {
				activity.finish();
			}
		} catch (Exception ex) {
		}
	}

	public void ShowAdMobRewardedAd() {
		if (rewardedAd.isLoaded()) {
			RewardedAdCallback adCallback = new RewardedAdCallback() {
				@Override
				public void onRewardedAdOpened() {
					// Ad opened.
				}

				@Override
				public void onRewardedAdClosed() {
					// A shown rewarded ad cannot be shown again, so a new one is loaded for the
					// next call.
					rewardedAd = LoadAdMobRewardedAd();
				}

				@Override
				public void onUserEarnedReward(RewardItem reward) {
					// Adds intCoinsRewardedToSeeAd, 50 coins, to the stored balance and shows the
					// success toast.
					appConfigManager.UpdateCoins(
							AppConfigManager.intCoinsRewardedToSeeAd,
							"Success, "
									+ AppConfigManager.intCoinsRewardedToSeeAd
									+ " coins have been added");
				}

				@Override
				public void onRewardedAdFailedToShow(int errorCode) {
					// Ad failed to display.
				}
			};
			rewardedAd.show(activity, adCallback);
		} else {
			// When the ad is still loading or failed to load, nothing is shown and no coins are
			// added; the user is asked to retry.
			Toast.makeText(activity,
					"The rewarded ad wasn't loaded yet. Try again",
					Toast.LENGTH_LONG).show();
		}
	}

	public void ShowBannerAd(BannerAdLayoutType eLayoutType, int adLayout,
			int intAdLocation) {
		if (strShowAds.equals(AppConfigManager.InAppPurchaseStatus.Locked
				.toString())) {
			ShowAdMobBannerAd(eLayoutType, adLayout, intAdLocation);
		}
	}

	public void ShowConfirmAd(BannerAdLayoutType eLayoutType, int adLayout,
			int intAdLocation) {
		if (strShowAds.equals(AppConfigManager.InAppPurchaseStatus.Locked
				.toString())) {
			ShowAdMobBannerConfirmAd(eLayoutType, adLayout, intAdLocation);
		}
	}

	public void ShowExitAd(BannerAdLayoutType eLayoutType, int adLayout,
			int intAdLocation) {
		if (strShowAds.equals(AppConfigManager.InAppPurchaseStatus.Locked
				.toString())) {
			ShowAdMobBannerExitAd(eLayoutType, adLayout, intAdLocation);
		}
	}

	/**
	 * Opens ExitOptions only while ads are Locked, and finishes the host activity in both cases.
	 */
	public void ShowExitOptions() {
		if (strShowAds.equals(AppConfigManager.InAppPurchaseStatus.Locked
				.toString())) {
			Intent objExit = new Intent(activity, ExitOptions.class);
			activity.startActivity(objExit);
		}
		activity.finish();
	}

	public void ShowFullScreenAd() {
		if (strShowAds.equals(AppConfigManager.InAppPurchaseStatus.Locked
				.toString())) {
			ShowAdMobFullscreenAd();
		} else {
			activity.finish();
		}
	}

	public void ShowSplashScreenAd() {
		Intent objLoad = new Intent(activity, LoadApp.class);
		// The LoadApp result returns to the host activity's onActivityResult under request code
		// 99.
		activity.startActivityForResult(objLoad, 99);
	}

	public void StartAnalytics() {
		// getInstallerPackageName returns null when the installer is unknown, and that null then
		// appears as text in the screen name.
		String strInstalledFrom = activity.getPackageManager()
				.getInstallerPackageName(activity.getPackageName());
		// The InstalledFrom event is sent only when the host activity is Main, not on every
		// screen.
		if (activity.getLocalClassName().equals("Main")) {
			TrackEvent("InstalledFrom", strInstalledFrom);
		}
		Tracker trackerInstance = ((GoogleAnalytics) activity.getApplication())
				.getTracker(GoogleAnalytics.TrackerName.APP_TRACKER);
		// getLocalClassName drops the package prefix only for classes inside the app package. For
		// example, com.LanveVo.Utility.About keeps its full name, while Main gets the package
		// added here.
		if (activity.getLocalClassName().contains(".")) {
			trackerInstance.setScreenName(strInstalledFrom + " - "
					+ activity.getLocalClassName());
		} else {
			trackerInstance.setScreenName(strInstalledFrom + " - "
					+ activity.getPackageName() + "."
					+ activity.getLocalClassName());
		}
		// Sends one app-view hit under the screen name set above, for example the installer name,
		// " - ", then com.LanveVo.Utility.About.
		trackerInstance.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Sends one event hit through the same app tracker as StartAnalytics; BuyCoins uses it to
	 * record clicks on the purchase buttons.
	 */
	public void TrackEvent(String strCategory, String strAction) {
		((GoogleAnalytics) activity.getApplication())
				.getTracker(GoogleAnalytics.TrackerName.APP_TRACKER)
				.send(new HitBuilders.EventBuilder()
						.setCategory(strCategory)
						.setAction(strAction)
						.build());
	}

}
