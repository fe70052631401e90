/*
 * Shows the coin shop: the current balance, and six buttons each labelled with its pack name and
 * the price cached by AppConfigManager. A click starts a GPBilling purchase for that pack's
 * product id and records a Click event through AdDisplay. onDestroy hands cleanup to
 * AdDisplay.DestroyObjects before the activity is torn down.
 */
package com.LanveVo.Utility;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.LanveVo.WordDetective.R;

public class BuyCoins extends Activity {

	private AdDisplay adDisplay;

	private GPBilling gpBilling;

	/**
	 * Hands the product id straight to GPBilling; this class does nothing with the purchase
	 * result.
	 */
	private void ShopItem(AppConfigManager.InAppProductIds ids) {
		gpBilling.StartPurchase(ids);
	}

	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buy_coins);
		// Building AdDisplay also sends a screen-view hit for this screen; the field is then used
		// for click tracking and cleanup.
		adDisplay = new AdDisplay(BuyCoins.this);
		gpBilling = new GPBilling(BuyCoins.this, false);

		// The balance label is set once here from the stored coins.
		AppConfigManager appConfigManager = new AppConfigManager(
				BuyCoins.this);
		((TextView) findViewById(R.id.tvUserCoins))
				.setText("Available Coins = "
						+ appConfigManager.GetCoins());
		Button btnBuyCoins100 = ((Button) findViewById(R.id.btnBuyCoins100));
		// Each label comes from GetDisplayString: for example, the buy_100_coins text followed by
		// the cached coin_100 price in parentheses, or "(0)" before any price has been stored.
		btnBuyCoins100.setText(appConfigManager.GetDisplayString(
				getResources().getString(R.string.buy_100_coins),
				AppConfigManager.InAppProductIds.coin_100.toString()));

		Button btnBuyCoins250 = ((Button) findViewById(R.id.btnBuyCoins250));
		btnBuyCoins250.setText(appConfigManager.GetDisplayString(
				getResources().getString(R.string.buy_250_coins),
				AppConfigManager.InAppProductIds.coin_250.toString()));

		Button btnBuyCoins500 = ((Button) findViewById(R.id.btnBuyCoins500));
		btnBuyCoins500.setText(appConfigManager.GetDisplayString(
				getResources().getString(R.string.buy_500_coins),
				AppConfigManager.InAppProductIds.coin_500.toString()));

		Button btnBuyCoins1000 = ((Button) findViewById(R.id.btnBuyCoins1000));
		btnBuyCoins1000.setText(appConfigManager.GetDisplayString(
				getResources().getString(R.string.buy_1000_coins),
				AppConfigManager.InAppProductIds.coin_1000.toString()));

		Button btnBuyCoins2500 = ((Button) findViewById(R.id.btnBuyCoins2500));
		btnBuyCoins2500.setText(appConfigManager.GetDisplayString(
				getResources().getString(R.string.buy_2500_coins),
				AppConfigManager.InAppProductIds.coin_2500.toString()));

		Button btnBuyCoins5000 = ((Button) findViewById(R.id.btnBuyCoins5000));
		btnBuyCoins5000.setText(appConfigManager.GetDisplayString(
				getResources().getString(R.string.buy_5000_coins),
				AppConfigManager.InAppProductIds.coin_5000.toString()));

		// The purchase is started before the click is tracked; the six handlers differ only in the
		// product id and the event action.
		btnBuyCoins100.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopItem(AppConfigManager.InAppProductIds.coin_100);
				adDisplay.TrackEvent("Click", "COIN_100");
			}
		});

		btnBuyCoins250.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopItem(AppConfigManager.InAppProductIds.coin_250);
				adDisplay.TrackEvent("Click", "COIN_250");
			}
		});

		btnBuyCoins500.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopItem(AppConfigManager.InAppProductIds.coin_500);
				adDisplay.TrackEvent("Click", "COIN_500");
			}
		});

		btnBuyCoins1000.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopItem(AppConfigManager.InAppProductIds.coin_1000);
				adDisplay.TrackEvent("Click", "COIN_1000");
			}
		});

		btnBuyCoins2500.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopItem(AppConfigManager.InAppProductIds.coin_2500);
				adDisplay.TrackEvent("Click", "COIN_2500");
			}
		});

		btnBuyCoins5000.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopItem(AppConfigManager.InAppProductIds.coin_5000);
				adDisplay.TrackEvent("Click", "COIN_5000");
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Releases any banner AdView the AdDisplay created; DestroyObjects does nothing when none
		// was shown.
		adDisplay.DestroyObjects();
		super.onDestroy();
	}

}
