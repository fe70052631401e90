/*
 * Lets the player pick a hint type for the game screen and hands the choice back to the activity
 * that started it for a result. onCreate shows the coin count, wires each hint button to
 * ReturnResult with one GameView.ShowLetterAtLocation value, and hides the Between button unless
 * the caller asked for it. ReturnResult sets RESULT_OK and closes the screen, while the earn-coins
 * button opens EarnCoins on top and leaves this screen open.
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

public class HintOptions extends Activity{
    
	private Button btnFirstLetter;
	private Button btnLastLetter;
	private Button btnAnyLetter;
	private Button btnRemoveLetter;
	private Button btnEarnCoins;
	
	private AdDisplay adDisplay;
	private AppConfigManager appConfigManager;
	
	/**
	 * The chosen value travels as the text from its toString under the RESULT extra, paired with
	 * RESULT_OK, and finish closes the screen so the caller receives it.
	 */
	private void ReturnResult(GameView.ShowLetterAtLocation showLetterAtLocation)
	{
		Intent intent = new Intent();
		intent.putExtra("RESULT", showLetterAtLocation.toString());
		setResult(RESULT_OK, intent);
		finish();
	}//private void ReturnResult(GameView.ShowLetterAtLocation showLetterAtLocation)
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    // requestFeature has to come before setContentView, because Android throws once content
	    // has been added.
	    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.hint_options);
	    
	    adDisplay= new AdDisplay(this);
	    appConfigManager=new AppConfigManager(this);

	    btnFirstLetter=(Button)findViewById(R.id.btnFirstLetter);
	    btnLastLetter=(Button)findViewById(R.id.btnLastLetter);
	    btnAnyLetter=(Button)findViewById(R.id.btnAnyLetter);
	    btnRemoveLetter=(Button)findViewById(R.id.btnRemoveLetter);
	    btnEarnCoins=(Button)findViewById(R.id.btnBuyCoins);

	    TextView tvUserCoins=(TextView)findViewById(R.id.tvUserCoins);
	    
	    String strUserCoins=appConfigManager.GetCoins()+"";
	    tvUserCoins.setText("Available Coins = " + strUserCoins);
	    
	    //Get Intent Objects
	    Bundle extras = getIntent().getExtras();
	    // getBoolean gives false when the key is missing, so the Between button stays hidden
	    // unless the caller passes true. getExtras returns null for an intent with no extras, so
	    // this screen expects to be started with some.
	    boolean blnShowAnyButton = extras.getBoolean("SHOW_ANY_BUTTON");

	    btnFirstLetter.setOnClickListener(new View.OnClickListener() 
        {
        	@Override
        	public void onClick(View v) 
        	{
        		ReturnResult(GameView.ShowLetterAtLocation.First);
            }
        });

	    btnLastLetter.setOnClickListener(new View.OnClickListener() 
        {
        	@Override
        	public void onClick(View v) 
        	{
        		ReturnResult(GameView.ShowLetterAtLocation.Last);
            }
        });

	    btnAnyLetter.setOnClickListener(new View.OnClickListener() 
        {
        	@Override
        	public void onClick(View v) 
        	{
        		ReturnResult(GameView.ShowLetterAtLocation.Between);
            }
        });
	    
	    if (blnShowAnyButton==false)
	    	btnAnyLetter.setVisibility(View.GONE);
	    	        
	    btnRemoveLetter.setOnClickListener(new View.OnClickListener() 
        {
        	@Override
        	public void onClick(View v) 
        	{
        		ReturnResult(GameView.ShowLetterAtLocation.Remove);
            }
        });

	    btnEarnCoins.setOnClickListener(new View.OnClickListener() 
        {
        	@Override
        	public void onClick(View v) 
        	{
        		// finish is not called, so returning from EarnCoins lands back here, and the coin
        		// count above, read only in onCreate, shows its earlier value.
        		Intent intent = new Intent(HintOptions.this, EarnCoins.class);
                startActivity(intent);            
        	}
        });
	    
	}//public void onCreate(Bundle savedInstanceState) 


	@Override
	protected void onDestroy()
	{
		adDisplay.DestroyObjects();
		super.onDestroy();
	}
	   
}//public class HintOptions extends Activity
