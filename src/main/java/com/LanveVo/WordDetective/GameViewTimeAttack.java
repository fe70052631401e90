package com.LanveVo.WordDetective;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.LanveVo.Utility.AdDisplay;
import com.LanveVo.Utility.ConfirmExit;
import com.LanveVo.Utility.DBAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Time-attack round: words are shown one at a time as blank tiles, and the player reveals them
 * with letter buttons before a two-minute clock runs out.
 */
public class GameViewTimeAttack extends Activity implements View.OnClickListener 
{
	private ArrayList<Word> alWords;
	private ArrayList<String> alScrambledWord;
	private ArrayList<String> alOriginalWord;
	private Cursor curWords;
	private DBAdapter dbWords;
	
	private AdDisplay adDisplay;
	
	private TextView tvCategory;
	private TextView tvWordScore;
	private TextView tvMisses;
	private TextView tvMsg;
	private TextView tvTime;
	
	private TextView tvTotalScore;
	
	private Button btnSkip;
	private Button btnClear;
	private Button btnHintStartWith;
	private Button btnHintEndsWith;
	private Button btnHintBetween;
	private Button btnHintShuffle;
	
	
	
	private String strOriginalWord;
	private String strSelectedCharacter;
	private String strCategory;
	private String strGameType;
	private String strWordCase;
	private String strGameCategory;
	
	private int intWordCount;
	private int intMissesCount;
	private int intCurrentWordCount;
	private int intRows;
	private int intColumns;
	private int intTotalWordCount;
	private int intTimeMinCount;
	private int intTimeSecCount;
	
	Timer t = new Timer();
	TimerTask mTimerTask;
	
	private boolean IsPaused=false;
	
	private int intButtonWordId;
	
	private int intButtonLetterId;
	
	
	/* Score Related */
	public static final int WORD_SCORE=500;
	/**
	 * Points the current word is worth. It starts at WORD_SCORE and drops 10 per miss, so 500
	 * after three misses is 470. It is reset when a word is solved.
	 */
	private int intWordScore;	
	private int intScore;
	
	/**
	 * This is the high score read when the game started. SaveScore compares against it, not
	 * against scores saved during this game.
	 */
	private int intPreviousScore;
	
	private boolean blnCreateGameLayout;
	public static final int COL_ROWID = 0;
	public static final int COL_WORD = 1;
	public static final int COL_CATEGORY = 2;
	public static final int COL_LENGTH = 3;
	public static final int COL_STATUS=4;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.game_view_time_attack);
				
		tvCategory=(TextView) findViewById(R.id.tvCategory);
		tvWordScore=(TextView) findViewById(R.id.tvWordScore);
		tvTotalScore=(TextView) findViewById(R.id.tvTotalScore);
		tvMisses=(TextView) findViewById(R.id.tvMisses);
		tvMsg=(TextView)findViewById(R.id.tvScore);
		tvTime=(TextView)findViewById(R.id.tvTime);
		
		 //Create Ads object
        ShowAds();
        //Start The Game
        StartGame();
	    
	}

	/* CREATE GAME SETTINGS */
	private void GetSettings()
	{
		// Also the suffix of the preference keys Score_ and WordCount_. The score screen reads the
		// key back as Score_TIME_ATTACK.
		strGameType="TIME_ATTACK";
		// Named in the messages of a game that runs out of words.
		strGameCategory="Time Attack";
		
		SharedPreferences settings = this.getSharedPreferences("GameSettings", MODE_PRIVATE);
				
		//Find previous score for future use
		intPreviousScore=settings.getInt("Score_" + strGameType.toUpperCase() , 0);

		
			
		// Any value other than UPPER gives lower-case words. Tile letters are compared
		// case-sensitively, so letter button labels must use the same case.
		strWordCase=settings.getString("WordCase","UPPER");
		
	}//private void GetSettings()

	
	/* INITIALIZE GAME VARIABLES */ 
	private void GameInitialization()
	{
		// The clock starts as 1 minute plus 60 seconds, so the display counts from 01:59 down to
		// 00:00 over 120 ticks, matching the initial 02:00 text.
		intTimeMinCount = 1;
		intTimeSecCount = 60;
		intWordCount=0;		
		intMissesCount=0;
		intCurrentWordCount=0;
		intRows=1;
		
		intScore=0;
		intWordScore=WORD_SCORE;
		tvWordScore.setText("0");
		tvTotalScore.setText("0");
		tvTime.setText("02:00");		
		tvWordScore.setText("" + intWordScore);
		blnCreateGameLayout=true;
		
		//Get default drawables from resources	       
		intButtonWordId=R.drawable.button_word;
		intButtonLetterId=R.drawable.button_letter;
		
	}//private void GameInitialization()

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Request code 1 is the ConfirmExit prompt started from onBackPressed. Only a Yes reply
		// shows the full-screen ad.
		if (resultCode == Activity.RESULT_OK && requestCode==1) 
		{
			String strResult = data.getStringExtra("RESULT");
			if (strResult.equals("Yes"))
			{
				adDisplay.ShowFullScreenAd();
				
			}//if (strResult.equals("Yes"))
		}//if (resultCode == Activity.RESULT_OK && requestCode==1) 
	}//public void onActivityResult(int requestCode, int resultCode, Intent data)

	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(this, ConfirmExit.class);
		startActivityForResult(intent, 1); 
	}

	@Override
	protected void onDestroy()
	{
		// Cancels the clock task so it schedules no further ticks. dbWords was opened in
		// LoadWords.
		StopTimer();
		dbWords.close();
		adDisplay.DestroyObjects();
		super.onDestroy();
	}

	/**
	 * Reveals every tile whose letter equals tag, so a repeated letter fills all its positions at
	 * once. The word counts as solved only when the joined tile texts equal strOriginalWord
	 * exactly, case included.
	 */
	private void LetterClicked(String tag)
	{
		Boolean blnCharFound=false;
		String text="";
		int i;
		
		for(i=1;i<=intColumns;i++)
		{
			// Tile ids run from 1001 to 1000 + intColumns, as set in CreateGameOriginalWordLayout.
			Button b=(Button) findViewById(i + 1000);

			if (b.getTag().toString().equals(tag))
			{
				b.setText(tag);	
				blnCharFound=true;
			}
			
			text +=b.getText().toString();
		}
		
		
		if(text.equals(strOriginalWord))
		{
			intWordCount++;		
			tvMsg.setText(strOriginalWord + " is correct, Well Done!");

			intScore = intScore + intWordScore ;
			intWordScore=WORD_SCORE;
				
			tvTotalScore.setText("" + intScore);
			
			// Saved before GameLayout, which ends the game and finishes the activity once all
			// words are used.
			SaveScore(intWordCount,intScore);

			GameLayout();
			intMissesCount=0;
			tvMisses.setText("" + intMissesCount);
			tvWordScore.setText("" + intWordScore);
			
		}//if(text.equals(strOriginalWord))
		else
		{
			for(i=1;i<=intColumns;i++)
			{
				Button b=(Button) findViewById(i + 1000);

				if (b.getTag().toString().equals(tag))
				{
					b.setText(tag);	
				}
				
				text +=b.getText().toString();
			}
			
		}//else from if(text.equals(strOriginalWord))
		
		// A press that matched no tile is a miss. A matching press never costs points.
		if (blnCharFound==false)
		{
			//A letter that is not in the word costs 10 points of the word score
			intWordScore = intWordScore - 10 ;
			
			intMissesCount++;
			
			tvMisses.setText("" + intMissesCount);	
			tvWordScore.setText("" + intWordScore);
		

		}//if (blnCharFound==false)
		
	}//private void LetterClicked(String tag)

	private void LoadWords()
	{
	
		alWords= new ArrayList<Word>();
		alWords.clear();
		
		dbWords = new DBAdapter(this);
		dbWords.open();

		String strWordCriteria = "length between 3 and 5";


		// This first query only counts the rows. GameLayout stops after intTotalWordCount solved
		// words.
		curWords= dbWords.GetAllRecords(strWordCriteria);
		intTotalWordCount=curWords.getCount();
		curWords.close();
		
		curWords = dbWords.GetAllRecords(strWordCriteria);
		curWords.moveToFirst();

		if(curWords.getCount()>0)
		{
			while (curWords.isAfterLast()==false)
			{		
				Word w=new Word();
				
				w.setRowId(curWords.getLong(COL_ROWID));
				w.setWord(curWords.getString(COL_WORD));
				w.setCategory(curWords.getString(COL_CATEGORY));
				w.setStatus(curWords.getString(COL_STATUS));
				
				alWords.add(w);
				curWords.moveToNext();
			}//while(curWords.isAfterLast()==false)
		}//if(curWords.getCount()>0)
		else
		{
		
			GameOver("You have already completed "+ strGameCategory + " game.");
			// Keeps StartGame from building a layout from an empty list.
			blnCreateGameLayout=false;
			
		}//else from if(curWords.getCount()>0)
		
		curWords.close();

		// Gives a random order per game. GameLayout takes words in this order by
		// intCurrentWordCount.
		Collections.shuffle(alWords);
		
	}//private void LoadWords()
	
	/* SET HIGH SCORE */
	private void SaveScore(int wordcount , int score) 
	{
	
	try
	{	
		// Writes only when the score beats the high score read at start. intPreviousScore is never
		// raised, so in a record game every later solved word writes again.
		if (score > intPreviousScore)
		{
		    //Save the current score as new High Score
			SharedPreferences settings = getSharedPreferences("GameSettings", MODE_PRIVATE);
			
		    SharedPreferences.Editor editor = settings.edit();

		    editor.putInt("WordCount_" + strGameType.toUpperCase() ,wordcount);
		    editor.putInt("Score_" + strGameType.toUpperCase() ,score);
				    
		    // Commit the edits!
		    editor.apply();

		}//if (score > intPreviousScore)

	}//try
	catch(Exception ex)
	{
		
	}//catch(Exception ex)
	
	}//private void SaveScore(int wordcount , int score)
	
	/* STARTS NEW GAME */
	private void StartGame()
	{
		// Order matters here. Views are reset first, and GetSettings supplies the strWordCase that
		// GameLayout uses. LoadWords must fill alWords and intTotalWordCount before GameLayout
		// reads them.
		GameInitialization();
		GetSettings();
		LoadWords();
		if(blnCreateGameLayout)
			GameLayout();
		StartTimer();
	
	}//private void StartGame()
	

	/* CREATE ORIGINAL WORD LAYOUT */
		public void CreateGameOriginalWordLayout()
		{
			
			TableLayout tl = (TableLayout) findViewById(R.id.WordLayout);
			// Drops the previous word's tiles, which reuse ids from 1001, so findViewById finds
			// only the new ones.
			tl.removeAllViews();
			
			
			int i,x;
			x=0;
			
			for (i = 0; i < intRows; i++) 
			{
				TableRow tr = new TableRow(this);
				tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		      
		        tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		                  
		        for (int col = 0; col < intColumns; col++) 
		        {
		        	Button b = new Button(this);
		        	b.setPadding(2, 2,2 , 2);
		        	
		        	x=x+1;
		        	
		        	
		        	b.setText("");
		        	
		        	//tag with character from original word
		        	//Show matching letter from scrambled word when user will press the button
		        	b.setTag(alOriginalWord.get(col));
		        	
		        	//Increase text size of button
		        	b.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.getTextSize() + 5);
		        	
		        	//Background resource
		        	b.setBackgroundResource(intButtonWordId);
		        	
		        	// x counts from 1 across rows, so with one row a five-letter word gets ids
		        	// 1001 to 1005.
		        	b.setId(x + 1000);
		        	
		        	//Set Text Color
		        	b.setTextColor(getResources().getColor(R.color.gameGridTextColor));
		        	
		        	//Set Type Face
		        	b.setTypeface(null, Typeface.BOLD);
		        	
		        	tr.addView(b);
		        }//for (int col = 0; col < intColumns; col++)
		        
		       		        
		    }//for (i = 0; i < intRows; i++)
				
		}//public void CreateGameOriginalWordLayout()
	
		/* GAME LAYOUT */
		public void GameLayout()
		{			
		
			// intWordCount and intCurrentWordCount both rise by one per solved word, which also
			// keeps the index into alWords in range.
			if (intWordCount < intTotalWordCount )
			{			
				Word word = alWords.get(intCurrentWordCount);
				intCurrentWordCount++;
				
				if (strWordCase.equals("UPPER"))
				{
					strOriginalWord = word.getWord().toUpperCase();
				}
				else
				{
					strOriginalWord = word.getWord().toLowerCase();
				}
													
				strCategory=word.getCategory();
				
				//Show Category
				tvCategory.setText(strCategory);
				
				intColumns=strOriginalWord.length();
				
				//Set Original Word in ArrayList
				alOriginalWord=new ArrayList<String>();
				String r="";
				
				// With intRows at 1 this covers each character once. A larger intRows would index
				// past the end of the word.
				for (int x=0; x < intRows * intColumns ; x ++)
				{
					r = "" + strOriginalWord.charAt(x);
					alOriginalWord.add(r);
				}//for (int x=0; x < intRows * intColumns ; x ++)
			    
				//Display Original Word Layout
				CreateGameOriginalWordLayout();
				
				ResetLetterButtons();			

				tvMsg.setText("Find this " + intColumns + " letter word. Hint - " + strCategory);
				
			}//if (intWordCount < intTotalWordCount )
			else
			{
				GameOver("Congratulations! <br><br> You have completed " + strGameCategory + " game!");
			}//else from if (intWordCount < intTotalWordCount )

		}//public void GameLayout()

		/**
		 * Saves the score, opens the GameOver screen with type, message and score, then finishes
		 * this activity.
		 */
		public void GameOver(String strMessage)
		{
			tvMsg.setText(strMessage);
	
			StopTimer();
			SaveScore(intWordCount, intScore);
			
			Intent gameOver = new Intent(GameViewTimeAttack.this, GameOver.class);
			gameOver.putExtra("GAME_TYPE", "TIME_ATTACK");
			gameOver.putExtra("GAME_MSG", strMessage);
			gameOver.putExtra("GAME_SCORE", "" + intScore);
			startActivity(gameOver); 		
			finish();

			
		}//public void GameOver(String strMessage)

		
	public void ResetLetterButtons()
	{

		LinearLayout ll=(LinearLayout)findViewById(R.id.LetterRow1Layout);
		
		// Runs one past the last child. getChildAt returns null there, and the instanceof test
		// skips it.
		for(int x=0; x <= ll.getChildCount();x++)
		{
			View v=ll.getChildAt(x);
			
			if (v instanceof Button)
			{
				Button b=(Button)v;
				b.setEnabled(true);
				b.setVisibility(View.VISIBLE);
				b.setTypeface(null, Typeface.BOLD);
				b.setBackgroundResource(intButtonLetterId);
				b.setTextColor(getResources().getColor(R.color.gameButtonTextColor));
				if (!strWordCase.equals("UPPER")) b.setText(b.getText().toString().toLowerCase());
				
			}//if (v instanceof Button)
		}//for(int x=0; x <= ll.getChildCount();x++)
		
		ll=(LinearLayout)findViewById(R.id.LetterRow2Layout);
		
		for(int x=0; x <= ll.getChildCount();x++)
		{
			View v=ll.getChildAt(x);
			
			if (v instanceof Button)
			{
				Button b=(Button)v;
				b.setEnabled(true);
				b.setVisibility(View.VISIBLE);
				b.setTypeface(null, Typeface.BOLD);
				b.setBackgroundResource(intButtonLetterId);
				b.setTextColor(getResources().getColor(R.color.gameButtonTextColor));
				if (!strWordCase.equals("UPPER")) b.setText(b.getText().toString().toLowerCase());
				
			}//if (v instanceof Button)
		}//for(int x=0; x <= ll.getChildCount();x++)
		
	}//Reset all buttons


	/* CREATE ON CLICK EVENT FOR LETTER BUTTONS */
	@Override
	public void onClick(View v)
	{
		if (v instanceof Button)
		{
			Button b = (Button)v;
			
			// Letter buttons are marked by the hint L. Hiding and disabling a pressed button means
			// each one can be used only once per word, until ResetLetterButtons shows it again.
			if (b.getHint().toString().equals("L")==true)
			{
				b.setVisibility(View.INVISIBLE);
				b.setEnabled(false);

				LetterClicked(b.getText().toString());
				
			}//if (b.getHint().toString().equals("L")==true)
			
		}//if (v instanceof Button)
		
	}//public void onClick(View v)

	public void ShowAds()
	{
		adDisplay= new AdDisplay(this);
		adDisplay.ShowBannerAd(AdDisplay.BannerAdLayoutType.Linear,R.id.AdLayout,0);
		adDisplay.LoadAdMobFullscreenAd();

	}//public void ShowAds()
	
	public void StartTimer()
	{
		final NumberFormat df = new DecimalFormat("00");

	    // Created on the UI thread, so the posted runnables touch the views there rather than on
	    // the Timer thread.
	    final Handler mHandler = new Handler();

	    mTimerTask = new TimerTask(){

	        @Override
	        public void run() {
	            mHandler.post(new Runnable() {
	                @Override
	                public void run() {
	                	
	                	if (IsPaused==false)
	                	{
	                		intTimeSecCount=intTimeSecCount-1;
	                		
	                		// Reached on the 120th tick. StopTimer cancels any further ticks.
	                		if(intTimeMinCount==0 && intTimeSecCount ==0) 
	                		{
	        					StopTimer();
	                			GameOver("Time Over");
	                		
	        					
	                		}//if(intTimeMinCount==0 && intTimeSecCount ==0) 
	
	                		tvTime.setText(df.format(intTimeMinCount) + ":" + df.format(intTimeSecCount));
	                		
	                		//One minute completed
	                		if (intTimeSecCount==0)
	                		{
	                			//Change minutes 
	                			intTimeMinCount=intTimeMinCount-1;
	                			
	                			//Set sec to 60
	                			intTimeSecCount=60;
	                		}//if (intTimeSecCount==0)
	                		
	                	}//if (IsPaused==false)
	                	                	
	                }//public void run()
	            });//mHandler.post(new Runnable() {
	        }//public void run()
	    };//mTimerTask = new TimerTask()

	    // The first tick comes one second after start, then one every second.
	    t.schedule(mTimerTask, 1000, 1000);
	    
	}//public void StartTimer()

	public void StopTimer()
	{
		// Null when no clock has been started yet, and the timer is then kept for StartTimer.
		// Cancelling the timer ends its thread.
		if (mTimerTask != null)
		{
			mTimerTask.cancel();
			t.cancel();
		}//if (mTimerTask != null)

	}//public void StopTimer()
	
	
}//public class GameViewTimeAttack extends Activity implements View.OnClickListener
