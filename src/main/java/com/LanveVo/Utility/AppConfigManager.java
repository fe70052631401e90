/*
 * Stores the coin balance, cached in-app prices and per-product purchase status in the private
 * SharedPreferences file named by DATA_STORE, and holds the coin costs and rewards used elsewhere.
 * Each call reads or writes that file directly through the activity, so values stay in step across
 * screens, and writes use apply.
 */
package com.LanveVo.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class AppConfigManager {

	public enum InAppProductIds {
		premium, remove_ads, unlock_challenge, unlock_surprise, unlock_timeattack, coin_100, coin_250, coin_500, coin_1000, coin_2500, coin_5000
	}

	public enum InAppPurchaseStatus {
		Locked, Unlocked
	}

	public static final String DATA_STORE = "WDData";
	public static final String COINS_STORE = "COINS";
	/**
	 * Balance reported while COINS_STORE has never been written, so a new player starts with 100
	 * coins.
	 */
	public static final int COINS_FREE = 100;
	public static final int intCoinsRequiredForRemoveLetter = 10;
	public static final int intCoinsRequiredForFirstLetter = 20;
	public static final int intCoinsRequiredForBetweenLetter = 10;
	public static final int intCoinsRequiredForLastLetter = 20;
	public static final int intCoinsRewardedForCompletingWord = 10;
	public static final int intCoinsRewardedToSeeAd = 50;

	private final Activity activity;

	public AppConfigManager(Activity activity) {
		this.activity = activity;
	}

	public int GetCoins() {
		SharedPreferences prefs = activity.getSharedPreferences(DATA_STORE,
				Context.MODE_PRIVATE);
		return prefs.getInt(COINS_STORE, COINS_FREE);
	}

	/**
	 * Example: the name "Buy 100 coins" with a stored price of 1.99 for coin_100 gives "Buy 100
	 * coins (1.99)"; with no stored price it gives "Buy 100 coins (0)".
	 */
	public String GetDisplayString(String strName,String strProductId){
		String strDisplay = strName + " ("+ GetInAppPrice(strProductId) + ")";
		return strDisplay;
	}

	public String GetInAppPrice(String strProductId) {
		SharedPreferences prefs = activity.getSharedPreferences(DATA_STORE,
				Context.MODE_PRIVATE);
		String strResult = prefs.getString("InAppPrice_" + strProductId, "0");
		return strResult;
	}

	/**
	 * An unpurchased product reads as Locked by default. Only premium, remove_ads and the three
	 * unlock ids have a case, so a coin id returns null.
	 */
	public String GetPurchaseStatus(InAppProductIds strProductId) {
		String strResult = null;
		switch (strProductId) {
		case premium:
			strResult = activity.getSharedPreferences(DATA_STORE,Context.MODE_PRIVATE).getString(InAppProductIds.premium.toString(), InAppPurchaseStatus.Locked.toString());
			break;

		case remove_ads:
			strResult = activity.getApplicationContext().getSharedPreferences(DATA_STORE, Context.MODE_PRIVATE).getString(InAppProductIds.remove_ads.toString(), InAppPurchaseStatus.Locked.toString());
			break;
		case unlock_challenge:
			strResult = activity.getApplicationContext().getSharedPreferences(DATA_STORE, Context.MODE_PRIVATE).getString(InAppProductIds.unlock_challenge.toString(), InAppPurchaseStatus.Locked.toString());
			break;
		case unlock_surprise:
			strResult = activity.getApplicationContext().getSharedPreferences(DATA_STORE, Context.MODE_PRIVATE).getString(InAppProductIds.unlock_surprise.toString(), InAppPurchaseStatus.Locked.toString());
			break;
		case unlock_timeattack:
			strResult = activity.getApplicationContext().getSharedPreferences(DATA_STORE, Context.MODE_PRIVATE).getString(InAppProductIds.unlock_timeattack.toString(), InAppPurchaseStatus.Locked.toString());
			break;
		}
		return strResult;
	}

	/**
	 * The comparison is inclusive: a balance of 10 is enough for a cost of 10 coins.
	 */
	public boolean HasEnoughCoins(int intCoins) {
		return GetCoins() >= intCoins;
	}

	public void SetInAppPrice(String strProductId, String strPrice) {
		SharedPreferences.Editor InAppPref = activity.getSharedPreferences(DATA_STORE,
				Context.MODE_PRIVATE).edit();
		InAppPref.putString("InAppPrice_" + strProductId, strPrice);
		InAppPref.apply();
	}

	/**
	 * Adds intCoins to the current balance, so a negative amount spends coins; with no stored
	 * balance, adding 50 stores 150. apply updates the in-memory value at once, so a following
	 * GetCoins sees it. The toast shows only for a non-empty message.
	 */
	public void UpdateCoins(int intCoins, String strMessage) {
		SharedPreferences prefs = activity.getSharedPreferences(DATA_STORE,
				Context.MODE_PRIVATE);
		int intNoOfCoins = prefs.getInt(COINS_STORE, COINS_FREE);

		SharedPreferences.Editor InAppPref = activity.getSharedPreferences(DATA_STORE,
				Context.MODE_PRIVATE).edit();
		InAppPref.putInt(COINS_STORE, intNoOfCoins + intCoins);
		InAppPref.apply();
		if (strMessage.length() > 0) {
			Toast.makeText(activity, strMessage, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Writes the status under the product's enum name, the same key GetPurchaseStatus reads.
	 */
	public void UpdatePurchase(InAppProductIds strProductId, InAppPurchaseStatus strPurchaseStatus) {
		SharedPreferences.Editor InAppPref = activity.getSharedPreferences(DATA_STORE,Context.MODE_PRIVATE).edit();
		InAppPref.putString(strProductId.toString(),strPurchaseStatus.toString());
		InAppPref.apply();
	}

}
