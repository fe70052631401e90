/*
 * Shows the player's coin balance and offers three ways to get more: two buttons that both play
 * the same rewarded ad, and one that opens the coin purchase screen. The rewarded ad is loaded
 * when the screen is created, so it can be ready by the time a button is tapped. The ad helper is
 * released when the screen is destroyed.
 */
package com.LanveVo.WordDetective;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.LanveVo.Utility.AdDisplay;
import com.LanveVo.Utility.AppConfigManager;
import com.LanveVo.Utility.BuyCoins;

public class EarnCoins extends Activity {
	
	private AdDisplay adDisplay;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.earn_coins);
				
		//load the rewarded ad
		adDisplay=new AdDisplay(this);
		adDisplay.LoadAdMobRewardedAd();
		
		// The balance shown below is read once during creation and is not refreshed while this
		// screen stays open.
		AppConfigManager appConfigManager = new AppConfigManager(this);
		
		//show coins
		((TextView)findViewById(R.id.tvUserCoins)).setText("Available Coins = "+ appConfigManager.GetCoins());
		
		//see ad button
		Button btnSeeAd = (Button) findViewById(R.id.btnSeeAd);
		btnSeeAd.setText(getResources().getString(R.string.SeeAd)+" (50 coins)");
		
		//watch video button
		Button btnWatchVideo = (Button) findViewById(R.id.btnWatchVideo);
		btnWatchVideo.setText(getResources().getString(R.string.WatchVideo)+" (50 coins)");
		btnWatchVideo.setOnClickListener (new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				adDisplay.ShowAdMobRewardedAd();
			}
		});
		
		//see ad button click event
		btnSeeAd.setOnClickListener (new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				adDisplay.ShowAdMobRewardedAd();
			}
		});
		
		//buy coins button
		findViewById(R.id.btnBuyCoins).setOnClickListener (new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(EarnCoins.this,BuyCoins.class);
					startActivity(intent);					
				}
		});
		
	}
	
	@Override
	protected void onDestroy(){
		
		// The ad helper's objects are released before the superclass teardown runs.
		adDisplay.DestroyObjects();
		
		super.onDestroy();
	}

}
