/*
 * Presents the game mode menu and opens the screen for the chosen mode. Each button passes an enum
 * value to ShowGame, which maps it to an activity, checks the purchase status for Surprise, starts
 * that activity and then closes this menu. The Wordathon button in the layout is hidden at
 * creation.
 */
package com.LanveVo.WordDetective;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.LanveVo.Utility.AppConfigManager;
import com.LanveVo.Utility.DBAdapter;
import com.LanveVo.Utility.Shop;

import java.util.ArrayList;

public class GameType extends Activity {

	private ArrayList<String> alCategory;
	private DBAdapter dbWords;
	private Cursor curWords;
	private AppConfigManager appConfigManager;
	
	private enum ShowGameType{
		Classic,
		TimeAttack,
		Surprise,
		Challenge
	}
	
	/**
	 * Classic first goes through category selection, while the other modes open their game screens
	 * directly.
	 */
	private void ShowGame(ShowGameType gameType){
		
		Intent intent = null;
		
		switch (gameType) {
		case Classic:
			intent = new Intent(GameType.this, GameCategory.class);
			break;
			
		case TimeAttack:
			intent = new Intent(GameType.this, GameViewTimeAttack.class);
			break;
			
		// Surprise compares the stored purchase status with the Locked name as a string; while
		// they match, the shop opens in place of the game.
		case Surprise:
			
			// locked mode opens the shop instead
			if(appConfigManager.GetPurchaseStatus(AppConfigManager.InAppProductIds.unlock_surprise).equals(AppConfigManager.InAppPurchaseStatus.Locked.toString())){
				intent = new Intent(GameType.this, Shop.class);
			}
			else{
				intent = new Intent(GameType.this, GameViewSurprise.class);
			}
			break;
			
		case Challenge:
			intent = new Intent(GameType.this, GameViewChallenge.class);
			break;

		default:
			break;
		}
		
		startActivity(intent);
		// Finishing means Back from the started screen does not return to this menu.
		finish();
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_type);
		
		// The config manager is created here because ShowGame reads the purchase status from it on
		// a Surprise tap.
		appConfigManager=new AppConfigManager(this);

		//classic button
		findViewById(R.id.btnClassic).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ShowGame(ShowGameType.Classic);
					}
				});
		
		//time attack button
		findViewById(R.id.btnTimeAttack).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ShowGame(ShowGameType.TimeAttack);
					}
				});
		
		//surprise button
		findViewById(R.id.btnSurprise).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ShowGame(ShowGameType.Surprise);
					}
				});
		
		//challenge button
		findViewById(R.id.btnChallenge).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ShowGame(ShowGameType.Challenge);
					}
				});
		
		findViewById(R.id.btnWordathon).setVisibility(View.GONE);
		
	}

	@Override
	protected void onDestroy() {
	
		super.onDestroy();
	}

}
