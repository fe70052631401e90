/*
 * Shows the in-app store: onCreate builds the ad, billing and config helpers, labels each purchase
 * button through GetDisplayString, shows the coin balance, and wires each button to a purchase
 * plus a click event. ShopItem hands the product id to gpBilling.StartPurchase, and onDestroy
 * releases the ad objects. The coin text is set once at creation and is not refreshed anywhere in
 * this class.
 */
package com.LanveVo.Utility;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.LanveVo.Utility.AppConfigManager.InAppProductIds;
import com.LanveVo.WordDetective.R;

public class Shop extends Activity {
	/**
	 * Set in onCreate before any listener exists, so every ShopItem call finds it assigned.
	 */
	private GPBilling gpBilling;
	private AdDisplay adDisplay;

	/**
	 * Passes the product id through unchanged; the purchase flow and its result are handled inside
	 * GPBilling.
	 */
	private void ShopItem(AppConfigManager.InAppProductIds productId) {
		gpBilling.StartPurchase(productId);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since window features can't be requested after content is
		// set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop);

		adDisplay = new AdDisplay(this);
		gpBilling = new GPBilling(this, false);
		AppConfigManager appConfigManager = new AppConfigManager(this);

		/*COINS*/
		Button btnBuyCoins100 = (Button) findViewById(R.id.btnBuyCoins100);
		// Each label combines a string resource with the product's enum constant as a string, so
		// the button text and the purchase target share the same InAppProductIds value.
		btnBuyCoins100.setText(appConfigManager.GetDisplayString(getResources().getString(R.string.buy_100_coins),
				InAppProductIds.coin_100.toString()));
		Button btnBuyCoins250 = (Button) findViewById(R.id.btnBuyCoins250);
		btnBuyCoins250.setText(appConfigManager.GetDisplayString(getResources().getString(R.string.buy_250_coins),
				InAppProductIds.coin_250.toString()));
		Button btnBuyCoins500 = (Button) findViewById(R.id.btnBuyCoins500);		
		btnBuyCoins500.setText(appConfigManager.GetDisplayString(getResources().getString(R.string.buy_500_coins),
				InAppProductIds.coin_500.toString()));
		Button btnBuyCoins1000 = (Button) findViewById(R.id.btnBuyCoins1000);		
		btnBuyCoins1000.setText(appConfigManager.GetDisplayString(getResources().getString(R.string.buy_1000_coins),
				InAppProductIds.coin_1000.toString()));
		
		Button btnBuyCoins2500 = (Button) findViewById(R.id.btnBuyCoins2500);		
		btnBuyCoins2500.setText(appConfigManager.GetDisplayString(getResources().getString(R.string.buy_2500_coins),
				InAppProductIds.coin_2500.toString()));
		
		Button btnBuyCoins5000 = (Button) findViewById(R.id.btnBuyCoins5000);		
		btnBuyCoins5000.setText(appConfigManager.GetDisplayString(getResources().getString(R.string.buy_5000_coins),
				InAppProductIds.coin_5000.toString()));
		
		Button btnBuyPremium = (Button) findViewById(R.id.btnPremium);		
		btnBuyPremium.setText(appConfigManager.GetDisplayString(getResources().getString(R.string.premium),
				InAppProductIds.premium.toString()));
		
		Button btnBuyRemoveAds = (Button) findViewById(R.id.btnRemoveAds);		
		btnBuyRemoveAds.setText(appConfigManager.GetDisplayString(getResources().getString(R.string.remove_ads),
				InAppProductIds.remove_ads.toString()));
		
		Button btnUnlockSurprise = (Button) findViewById(R.id.btnUnlockSurprise);
		btnUnlockSurprise.setText(appConfigManager.GetDisplayString(getResources().getString(R.string.unlock_surprise_me),
				InAppProductIds.unlock_surprise.toString()));
		
		
		
		// Each listener starts the purchase first and then logs a "Click" event with an upper-case
		// product tag; the event is sent whatever the purchase outcome.
		btnBuyPremium.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShopItem(InAppProductIds.premium);
				adDisplay.TrackEvent("Click", "PREMIUM");
			}
		});
		
		btnBuyRemoveAds.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShopItem(InAppProductIds.remove_ads);
				adDisplay.TrackEvent("Click", "REMOVE_ADS");
			}
		});
		
		btnUnlockSurprise.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShopItem(InAppProductIds.unlock_surprise);
				adDisplay.TrackEvent("Click", "UNLOCK_SURPRISE");
			}
		});
		
		
		// Balance is read once from AppConfigManager; a purchase finishing while this screen is
		// open does not update this text here.
		TextView tvUserCoins = (TextView) findViewById(R.id.tvUserCoins);
		tvUserCoins.setText("Available Coins = " + appConfigManager.GetCoins());
		
		
		btnBuyCoins100.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShopItem(InAppProductIds.coin_100);
				adDisplay.TrackEvent("Click", "COIN_100");
			}
		});
		
		btnBuyCoins250.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShopItem(InAppProductIds.coin_250);
				adDisplay.TrackEvent("Click", "COIN_250");
			}
		});	
		
		btnBuyCoins500.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShopItem(InAppProductIds.coin_500);
				adDisplay.TrackEvent("Click", "COIN_500");
			}
		});	
		
		btnBuyCoins1000.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShopItem(InAppProductIds.coin_1000);
				adDisplay.TrackEvent("Click", "COIN_1000");
			}
		});	
		
		btnBuyCoins2500.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShopItem(InAppProductIds.coin_2500);
				adDisplay.TrackEvent("Click", "COIN_2500");
			}
		});	
		
		btnBuyCoins5000.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShopItem(InAppProductIds.coin_5000);
				adDisplay.TrackEvent("Click", "COIN_5000");
			}
		});

	}

	protected void onDestroy() {
		// Ad objects are released before the superclass teardown runs.
		adDisplay.DestroyObjects();
        super.onDestroy();
	}

}
