/*
 * Shows a title-less exit screen that builds the ad and utility helpers on start and lets the user
 * open a store page to rate the app or see more games. On Quit it finishes with RESULT_OK and a
 * RESULT extra of "Yes", which the launching activity reads.
 */
package com.LanveVo.Utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.LanveVo.WordDetective.R;

public class ExitOptions extends Activity {
	private AdDisplay adDisplay;
	private Util util;

	/**
	 * Puts the answer under the RESULT key, sets RESULT_OK and closes this activity so that the
	 * caller's onActivityResult receives it.
	 */
	private void ReturnResult(String result) {
		Intent data = new Intent();
		data.putExtra("RESULT", result);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	/**
	 * Creates the helpers before any button listener can run, since the rate and more-games
	 * handlers call util.
	 */
	private void ShowAds() {
		adDisplay = new AdDisplay(ExitOptions.this);
		util=new Util(ExitOptions.this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the framework throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exit_options);
		ShowAds();
		findViewById(R.id.btnRateMe).setOnClickListener(
				new View.OnClickListener() {
					
					public void onClick(View v) {
						util.OpenMarketLink( AdDisplay.OpenMarketType.Rate);
					}
				});
		findViewById(R.id.btnMoreGames).setOnClickListener(
				new View.OnClickListener() {
					
					public void onClick(View v) {
						util.OpenMarketLink( AdDisplay.OpenMarketType.More);
					}
				});
		findViewById(R.id.btnWatchVideo).setOnClickListener(
				new View.OnClickListener() {
					
					public void onClick(View v) {

					}
				});
		findViewById(R.id.btnTryNewGame).setOnClickListener(
				new View.OnClickListener() {
					
					public void onClick(View v) {

					}
				});
		
		findViewById(R.id.btnQuit).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						ReturnResult("Yes");
					}
				});
		

	}

	@Override
	protected void onDestroy() {
		// adDisplay is set in onCreate through ShowAds, so it is non-null by the time the activity
		// is destroyed.
		adDisplay.DestroyObjects();
		super.onDestroy();
	}
}
