/*
 * Ends a round by showing the score and an HTML-formatted message passed in by the game screen. It
 * also offers buttons to replay, return to the menu, earn or buy coins, open the shop or rate the
 * app. The incoming GAME_TYPE string decides which game screen Play Again starts, and for the
 * classic mode the stored GAME_CATEGORY is passed back so the same category is replayed. ShowAds
 * must run in onCreate before any button can be tapped, since it creates the ad and util helpers
 * that the handlers use.
 */
package com.LanveVo.WordDetective;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.LanveVo.Utility.AdDisplay;
import com.LanveVo.Utility.BuyCoins;
import com.LanveVo.Utility.Shop;
import com.LanveVo.Utility.Util;

public class GameOver extends Activity
{
	private String strScore, strGameType, strMsg, strGameCategory;
	private int intScore;
	private AdDisplay adDisplay;
	private Util util;
	
	//get score
	private void GetScore(){
		
		try{
			SharedPreferences getScorePrefs = getSharedPreferences("GameSettings", Context.MODE_PRIVATE);
			intScore = getScorePrefs.getInt("Score_"+ strGameType.toUpperCase(), 0); 
		}
		catch (Exception e) {
			
		}
	}
	
	//play again
	private void PlayAgain(){
		
		Intent intent;
		
		// Any type other than the three named strings goes to the classic game, which alone gets
		// the category extra.
		if (strGameType.equals("TIME_ATTACK"))
		{
			intent = new Intent(GameOver.this, GameViewTimeAttack.class);
		}
		else if (strGameType.equals("SURPRISE"))
		{
				intent = new Intent(GameOver.this, GameViewSurprise.class);
		}
		else if (strGameType.equals("CHALLENGE"))
		{
				intent = new Intent(GameOver.this, GameViewChallenge.class);
		}
		else
		{
			intent = new Intent(GameOver.this, GameView.class);
			intent.putExtra("GAME_CATEGORY", strGameCategory);
		}
		
        // The new game starts on top of this screen without finishing it, and the full-screen ad
        // loaded in ShowAds is shown right after.
        startActivity(intent);
        adDisplay.ShowFullScreenAd();
		
	}
		
    public void ShowAds(){
    	
        adDisplay = new AdDisplay(this);
        adDisplay.LoadAdMobFullscreenAd();
        adDisplay.ShowBannerAd(AdDisplay.BannerAdLayoutType.Linear, R.id.AdLayout, 0);
        
        util=new Util(this);
	}
	
    @Override
    public void onBackPressed() {
    	
        // Because the superclass is not called, Back only shows the full-screen ad and does not
        // close this screen itself.
        adDisplay.ShowFullScreenAd();
        
    }
    
    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_over);
        
        ShowAds();
        
        TextView tvMsg = (TextView) findViewById(R.id.tvMsg);
        TextView tvScore = (TextView) findViewById(R.id.tvScore);
        
        //main menu button
        findViewById(R.id.btnMainMenu).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is finished first, then the full-screen ad is shown.
                GameOver.this.finish();
                adDisplay.ShowFullScreenAd();
            }
        });
        
        //play again
        findViewById(R.id.btnPlayAgain).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	 PlayAgain();
            }
        });
        
        //Earn Coins
        findViewById(R.id.btnEarnCoins).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	final Intent intent = new Intent(GameOver.this,EarnCoins.class);
                GameOver.this.startActivity(intent);
            }
        });
        
        //buy coins
        findViewById(R.id.btnBuyCoins).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	final Intent intent = new Intent(GameOver.this,BuyCoins.class);
                GameOver.this.startActivity(intent);
            }
        });
        
        //remove ads
        findViewById(R.id.btnRemoveAds).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	final Intent intent = new Intent(GameOver.this,Shop.class);
                GameOver.this.startActivity(intent);
            }
        });
        
        //rate it
        findViewById(R.id.btnRateIt).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	util.OpenMarketLink(AdDisplay.OpenMarketType.Rate);
            }
        });
        
        // GAME_TYPE must be present, since its value is compared with equals right away. Every
        // branch reads the score the same way, and only the classic branch also keeps
        // GAME_CATEGORY for Play Again.
        Bundle bundle = this.getIntent().getExtras();

        strGameType = bundle.getString("GAME_TYPE");
        strMsg = bundle.getString("GAME_MSG");
       
        if (strGameType.equals("TIME_ATTACK"))
        {
        	strScore = bundle.getString("GAME_SCORE");
        	tvScore.setText("Score : " + strScore);
        }
        else if (strGameType.equals("SURPRISE"))
        {
        	strScore = bundle.getString("GAME_SCORE");
        	tvScore.setText("Score : " + strScore);
        }
        else if (strGameType.equals("CHALLENGE"))
        {
        	strScore = bundle.getString("GAME_SCORE");
        	tvScore.setText("Score : " + strScore);
        }
        else
        {
        	strScore = bundle.getString("GAME_SCORE");
        	tvScore.setText("Score : " + strScore);
        	
        	strGameCategory = bundle.getString("GAME_CATEGORY");
        }
        
        tvMsg.setText(Html.fromHtml(strMsg));
        
    } 
    
    @Override
    protected void onDestroy(){
    	
    	adDisplay.DestroyObjects();
    	
    	super.onDestroy();
    }
}
