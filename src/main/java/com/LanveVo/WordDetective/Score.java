package com.LanveVo.WordDetective;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.LanveVo.Utility.AdDisplay;
import com.LanveVo.Utility.DBAdapter;

import java.util.ArrayList;

/**
 * Lists the stored high score for each category and for Time Attack, one table row each.
 */
public class Score extends Activity 
{
	private Cursor curWords;
	private ArrayList<String> alCategory;
	private DBAdapter dbWords;
	private TableLayout tl;
	private String strCategory;
	
	private AdDisplay adDisplay;

	private SharedPreferences settings;
	
	  
		
	@Override
	 public void onCreate(Bundle savedInstanceState) 
     {
		super.onCreate(savedInstanceState);
		
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.score);
        
        //Create Ads object
        ShowAds();
        
        // Categories are read off the UI thread. The table is built afterwards in onPostExecute.
        GetCategorys getCategorys= new GetCategorys();
        getCategorys.execute();
		    
	}//public void onCreate(Bundle savedInstanceState) 

	
	public void ShowAds()
	{
		//Ads View
		adDisplay= new AdDisplay(this);
		adDisplay.ShowBannerAd(AdDisplay.BannerAdLayoutType.Linear,R.id.LinearLayoutTop,1);
		
		adDisplay.LoadAdMobFullscreenAd();
		
	}//public void ShowAds()

	@Override
	protected void onDestroy()
	{
		adDisplay.DestroyObjects();
		
		super.onDestroy();
	}
	
	private void SetCategoryStats(String category ,String prefix)
	{
		try
		{
		
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		tr.setPadding(5, 5,5 , 5);
		
		tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		
		//Show Category name
		TextView tvCategory= new TextView(this);
		tvCategory.setText(category);
		// The name goes on the left and the score on the right.
		tvCategory.setGravity(Gravity.LEFT);
		tvCategory.setPadding(5,5,5,5);
		tvCategory.setTextColor(getResources().getColor(R.color.gameScoreTextColor));
		
		tr.addView(tvCategory);
		
		//Show Score
		TextView tvScore= new TextView(this);
		tvScore.setPadding(5,5,5,5);
		tvScore.setGravity(Gravity.RIGHT);
		// The key must match what the game screens save, such as Score_TIME_ATTACK. A category
		// never played shows 0.
		tvScore.setText("" + settings.getInt("Score_" + prefix.toUpperCase() , 0));
		tvScore.setTextColor(getResources().getColor(R.color.gameScoreTextColor));
		tr.addView(tvScore);
		
		}//try
		catch (Exception e) 
		{
			//A row that fails is left out of the table
		}//catch (Exception e) 
		
	}//private void SetCategoryStats(String category ,String prefix)
	
	private void SetStats()
	{
		int n=alCategory.size();

		tl = (TableLayout) findViewById(R.id.TableLayoutScore);
		
		settings = this.getSharedPreferences("GameSettings", MODE_PRIVATE);
		
		for(int x=0;x <n ;x++)
		{	
			strCategory=alCategory.get(x);
			
			SetCategoryStats(strCategory,strCategory);	
						
		}//for(int x=0;x <n ;x++)
				
		// The Time Attack row always comes last, after every category.
		SetCategoryStats("Time Attack","TIME_ATTACK");
		
	}//private void SetStats()
	
	
	@Override
	public void onBackPressed()
	{
		//Show AD			
		adDisplay.ShowFullScreenAd();
		
		// super is not called, so Back only shows the ad and does not close this screen.
		return;
	}//public void onBackPressed()
	
	public class GetCategorys extends AsyncTask<Void, Integer, Void> 
	{
	
	//Load Category
	private void LoadCategory()
	{

			// Runs on the worker thread and touches no views. dbWords is closed once read.
			alCategory= new ArrayList<String>();
			alCategory.clear();
			
			dbWords = new DBAdapter(Score.this);
			dbWords.open();
			
			curWords= dbWords.GetCategory();
			curWords.moveToFirst();
			
			if(curWords.getCount()>0)
			{
				while (curWords.isAfterLast()==false)
				{		
					alCategory.add(curWords.getString(0));				
					curWords.moveToNext();
				}//while(curWords.isAfterLast()==false)
			}//if(curWords.getCount()>0)
			
			curWords.close();
			dbWords.close();

	
	}//private void LoadCategory()
	
	 @Override
	 protected void onPreExecute() {}
	
	 @Override
	 protected Void doInBackground(Void... params) 
	 {

	 		LoadCategory();    	
	    	return null;
	 }
	
	 @Override
	 protected void onProgressUpdate(Integer... progress) {}
	 
	 @Override
	 protected void onPostExecute(Void result) 
	 {

		 SetStats();

	 }//protected void onPostExecute(Void result) 
	
	  }//public class GetCategorys extends AsyncTask<Void, Integer, Void> 

}//public class Score extends Activity
