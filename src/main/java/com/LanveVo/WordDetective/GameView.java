/*
 * Runs a word-guessing game for one category. It loads the category's unfinished words from the
 * database and shows each word as a row of blank buttons whose tags hold its letters. Letters are
 * revealed as the player taps letter keys. StartGame runs GameInitialization, GetSettings,
 * LoadWords and GameLayout in that order. Each solved word is marked done in the database, its
 * score is added and saved in shared preferences, and the next word is shown. Hints and letter
 * removal return through onActivityResult and spend coins through AppConfigManager, which ShowAds
 * must create before the game starts.
 */
package com.LanveVo.WordDetective;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.LanveVo.Utility.AdDisplay;
import com.LanveVo.Utility.AppConfigManager;
import com.LanveVo.Utility.ConfirmExit;
import com.LanveVo.Utility.DBAdapter;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class GameView extends Activity implements View.OnClickListener
{
	private DBAdapter dbWords;
	/**
	 * Unfinished words of the category in ascending length order; intCurrentWordCount indexes into
	 * it.
	 */
	private ArrayList<Word> alWords;
	/**
	 * One single-character string per letter of the current word, used as the tags of the word
	 * buttons.
	 */
	private ArrayList<String> alOriginalWord;
	private Cursor curWords;
	private int intColumns;
	private int intRows;
	private int intButtonWordId;
	private int intButtonLetterId;
	private int intScore;
	/**
	 * Points the current word is worth: it starts at WORD_SCORE and drops by 10 for each miss.
	 */
	private int intWordScore;
	private int intMissesCount;
	private boolean blnCreateGameLayout;
	private String strOriginalWord;
	private String strGameCategory;
	/**
	 * Letters already tapped or removed for the current word, so RemoveLetter never picks them
	 * again.
	 */
	private String strClickedLetters;
	/**
	 * Counts every word of the category, including completed ones, while intWordCount counts the
	 * completed words restored from preferences.
	 */
	private int intTotalWordCount;
	private int intCurrentWordCount;
	private int intWordCount;
	private long lngRowId;
	private String strWordCase;
	private AdDisplay adDisplay;
	private AppConfigManager appConfigManager;
	/**
	 * Each of these flags allows one first-letter or last-letter hint per word; ResetLetterButtons
	 * clears them for each new word.
	 */
	private boolean blnIsFirstLetterHintUsed=false;
	private boolean blnIsLastLetterHintUsed=false;

	public static	final	int WORD_SCORE=500;
	private			TextView tvWordScore;
	private			TextView tvMisses;
	private			TextView tvMsg;
	private			TextView tvTotalScore;
	private			TextView tvWordCount;
	private			TextView tvCategory;
	private			TextView tvTotalCoins;
	private			Button btnHints;

	/**
	 * Cursor column positions used when LoadWords reads rows into Word objects.
	 */
	public static final int COL_ROWID=0;
	public static final int COL_WORD=1;
	public static final int COL_CATEGORY=2;
	public static final int COL_LENGTH=3;
	public static final int COL_STATUS=4;

	Timer t=new Timer();

	public	enum	ShowLetterAtLocation
	{
		First,
		Last,
		Between,
		Remove
	}

	private	void	GameInitialization()
	{
		// Sets the counters to zero. GetSettings runs next and overwrites intScore and
		// intWordCount with the saved values, so the call order in StartGame matters.
		this.intWordCount=0;
		this.intMissesCount=0;
		this.intCurrentWordCount=0;
		this.intRows=1;
		this.intScore=0;
		this.intWordScore=WORD_SCORE;
		tvWordScore.setText("0");
		tvTotalScore.setText("0");
		tvWordCount.setText("0");
		this.blnCreateGameLayout=true;
		this.strClickedLetters="";
		// Needs appConfigManager, so ShowAds must have run before this method.
		tvTotalCoins.setText(appConfigManager.GetCoins() + "");

		this.intButtonWordId=R.drawable.button_word;
		this.intButtonLetterId=R.drawable.button_letter;
	}

	private	void	GetSettings()
	{
		Bundle extras=getIntent().getExtras();
		strGameCategory= extras.getString("GAME_CATEGORY");

		tvCategory.setText(strGameCategory);

		SharedPreferences pref=getSharedPreferences("GameSettings",Context.MODE_PRIVATE);

		// Score and word count are stored per category under keys suffixed with the upper-cased
		// category name, and both default to 0 on a first game.
		intScore=pref.getInt("Score_" + strGameCategory.toUpperCase(), 0);
		intWordCount=pref.getInt("WordCount_" + strGameCategory.toUpperCase(), 0);
		strWordCase=pref.getString("WordCase", "UPPER");

		tvTotalScore.setText(intScore+"");
		tvWordCount.setText(intWordCount+"");
	}

	private	void		LoadWords()
	{
		Word	wWord=null;
		this.alWords=new ArrayList<Word>();

		this.alWords.clear();

		this.dbWords=new DBAdapter(this);
		this.dbWords.open();

		//Escape quotes so the category can't break out of the SQL literal
		String strCategory=strGameCategory.toLowerCase().replace("'", "''");

		this.curWords=this.dbWords.GetAllRecords("lower(category) = '" + strCategory + "' order by length asc");
		// This first query only counts all the category's words for the "n/total" display; the
		// second query loads just the rows with status 'N'.
		this.intTotalWordCount=this.curWords.getCount();
		this.curWords.close();

		this.curWords=this.dbWords.GetAllRecords("lower(category) = '" + strCategory + "' and status = 'N' order by length asc");
		this.curWords.moveToFirst();

		if(this.curWords.getCount()>0)
		{
			while(this.curWords.isAfterLast()==false)
			{				
				wWord=new Word();

				wWord.setRowId(this.curWords.getLong(COL_ROWID));
				wWord.setWord(this.curWords.getString(COL_WORD));
				wWord.setCategory(this.curWords.getString(COL_CATEGORY));
				wWord.setStatus(this.curWords.getString(COL_STATUS));

				this.alWords.add(wWord);
				this.curWords.moveToNext();
			}
		}
		else
		{
			// GameOver finishes the activity, but this method still returns normally, so the flag
			// below stops StartGame from building a layout.
			this.GameOver("You have already completed " + this.strGameCategory + " game.");
			this.blnCreateGameLayout=false;
		}

		this.curWords.close();
	}

	/**
	 * Builds one button per letter, with ids starting at 1001. For "CAT" the buttons are 1001,
	 * 1002 and 1003, tagged "C", "A" and "T" and showing no text.
	 */
	public	void	CreateGameOriginalWordLayout()
	{
		LinearLayout.LayoutParams lpButton;
		TableRow tbl;
		Button gameButton;
		int intCount=0;
		
		TableLayout tlWordLayout=(TableLayout)findViewById(R.id.WordLayout);	
		// Clears the previous word's buttons so the ids 1001 and up belong only to the current
		// word.
		tlWordLayout.removeAllViews();

		ViewGroup.LayoutParams cParent;
		
		for(int intRow=0;intRow<this.intRows;intRow++)
		{
			tbl=new TableRow(this);
			cParent=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			tbl.setLayoutParams(cParent);

			lpButton = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			tlWordLayout.addView(tbl,lpButton);
				
			for(int intCol=0;intCol<this.intColumns;intCol++)
			{
				gameButton=new Button(this);
				gameButton.setPadding(2, 2, 2, 2);
				
				intCount++;
				gameButton.setText("");
				gameButton.setTag(this.alOriginalWord.get(intCol));
				gameButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameButton.getTextSize() + 5);
				gameButton.setBackgroundResource(this.intButtonWordId);
				gameButton.setId(intCount + 1000);
				gameButton.setTextColor(getResources().getColor(R.color.gameGridTextColor));
				gameButton.setTypeface(null, Typeface.BOLD);

				tbl.addView(gameButton);
			}
		}
	}

	public	void		GameLayout()
	{
		String	strWord="";

		Word	wWord;

		// Progress is checked against the saved completed count rather than against alWords. For
		// example, with 3 of 10 words done, the display shows "4/10" and alWords holds the 7
		// remaining words.
		if(this.intWordCount < this.intTotalWordCount)
		{
			wWord=this.alWords.get(this.intCurrentWordCount);
			this.intCurrentWordCount++;
			
			this.lngRowId=wWord.getRowId();
			strWord=wWord.getWord();

			// The stored word is converted to the case setting so that it matches the letter-key
			// text that ResetLetterButtons sets.
			if(strWordCase.equals("UPPER"))
				this.strOriginalWord=strWord.toUpperCase();
			else
				this.strOriginalWord=strWord.toLowerCase();

			this.tvWordCount.setText((this.intWordCount+1) + "/" + this.intTotalWordCount);			

			this.intColumns=this.strOriginalWord.length();
			this.alOriginalWord=new ArrayList<String>();
			
			// intRows is 1, so this loop copies each character of the word once.
			for(int intWordCount=0;intWordCount<(this.intRows*this.intColumns);intWordCount++)
			{
				String strCh="" + this.strOriginalWord.charAt(intWordCount);
				this.alOriginalWord.add(strCh);
			}

			CreateGameOriginalWordLayout();			

			ResetLetterButtons();
		}
		else
			GameOver("Congratulations! <br><br> You have completed " + strGameCategory + " game!");
	}

	private	void		LetterClicked(String strLetter)
	{
		Button gameButton;
		String strWord="";
		Boolean	blnLetterExists=	false;

		// Reveals every position holding the tapped letter, so both E's of "TREE" appear together.
		// The concatenated button text equals the word only once all positions are filled.
		for(int intWordCount=1;intWordCount<=intColumns;intWordCount++)
		{
			gameButton=(Button)findViewById(intWordCount+1000);

			if(gameButton.getTag().toString().equals(strLetter))
			{
				gameButton.setText(strLetter);
				blnLetterExists=true;
			}
			strWord=strWord + gameButton.getText().toString();
		}

		if(strWord.equals(this.strOriginalWord))
		{
			// Solving a word updates progress in this order: it marks the row 'O' so the word is
			// not reloaded, banks intWordScore (for example 500 minus 3 misses × 10 = 470), resets
			// the word score, saves, and grants coins.
			this.intWordCount++;
			Intent i = new Intent(this, GameResult.class);
			i.putExtra("GAME_RESULT",  this.strOriginalWord + " is correct, Well Done!");
			startActivity(i);
			
			UpdateWordStatus(this.lngRowId,"O");

			this.intScore+=this.intWordScore;
			this.intWordScore=WORD_SCORE;
			tvTotalScore.setText(this.intScore+"");
			SaveScore(this.intWordCount,this.intScore);

			appConfigManager.UpdateCoins(AppConfigManager.intCoinsRewardedForCompletingWord, "");
			tvTotalCoins.setText(appConfigManager.GetCoins() + "");

			strClickedLetters="";

			// Loads the next word, or calls GameOver if none remain; the message and counters
			// below then describe the new word.
			GameLayout();

			tvMsg.setText("Find this " + this.strOriginalWord.length() + " letter word");

			intMissesCount=0;
			tvMisses.setText(intMissesCount+"");
			tvWordScore.setText(this.intWordScore+"");
		}
		else
		{
			for(int intWordCount=1;intWordCount<=this.intColumns;intWordCount++)
			{
				gameButton=(Button)findViewById(intWordCount+1000);

				if(gameButton.getTag().toString().equals(strLetter))
				{
					gameButton.setText(strLetter);
				}
				strWord=strWord + gameButton.getText().toString();

			}

			// Records the letter so that RemoveLetter excludes it later.
			this.strClickedLetters=strClickedLetters + strLetter;
		}

		// A letter absent from the word costs 10 points, and the tenth miss on a word ends the
		// game. At that point the word would be worth 400.
		if(blnLetterExists==false)
		{
			this.intWordScore=this.intWordScore-10;
			this.intMissesCount++;
			tvMisses.setText(this.intMissesCount+"");
			tvWordScore.setText(this.intWordScore+"");

			if(this.intMissesCount>=10)
				GameOver("Sorry, You missed 10 times!");
		}
	}

	private	void		SaveScore(int intWordCount,int intScore)
	{
		try
		{
			SharedPreferences pref = getSharedPreferences("GameSettings",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor=pref.edit();
			editor.putInt("WordCount_" + strGameCategory.toUpperCase(),intWordCount);
			editor.putInt("Score_" + strGameCategory.toUpperCase(),intScore);
			// apply writes the preferences in the background without blocking the UI thread.
			editor.apply();
		}
		catch(Exception ex) {}
	}

	/**
	 * Saves progress first, then opens the result screen with the category, message and total
	 * score, and closes this activity.
	 */
	public		void		GameOver(String strMsg)
	{
		this.tvMsg.setText(strMsg);
		SaveScore(this.intWordCount,this.intScore);

		Intent i = new Intent(this, GameOver.class);
		i.putExtra("GAME_TYPE", "CLASSIC");
		i.putExtra("GAME_CATEGORY",  this.strGameCategory);
		i.putExtra("GAME_MSG",  strMsg);
		i.putExtra("GAME_SCORE",  this.intScore + "");
		startActivity(i);
		finish();
	}

	public void ResetLetterButtons()
	{
		LinearLayout llLayout;
		Button gameButton;

		llLayout=(LinearLayout)findViewById(R.id.LetterRow1Layout);

		// getChildAt returns null past the last child, so the instanceof check skips that final
		// index.
		for(int intCount=0;intCount<=llLayout.getChildCount();intCount++)
		{
			if(llLayout.getChildAt(intCount) instanceof Button)
			{
				gameButton=(Button)llLayout.getChildAt(intCount);
				gameButton.setEnabled(true);
				gameButton.setVisibility(View.VISIBLE);
				gameButton.setTypeface(null,Typeface.BOLD);
				gameButton.setBackgroundResource(this.intButtonLetterId);
				gameButton.setTextColor(getResources().getColor(R.color.gameButtonTextColor));
				// Key labels are lowercased when the case setting is not UPPER, so that they match
				// the lowercased word tags in exact comparisons.
				if(!strWordCase.equals("UPPER")) gameButton.setText(gameButton.getText().toString().toLowerCase());
			}
		}

		llLayout=(LinearLayout)findViewById(R.id.LetterRow2Layout);

		for(int intCount=0;intCount<=llLayout.getChildCount();intCount++)
		{
			if(llLayout.getChildAt(intCount) instanceof Button)
			{
				gameButton=(Button)llLayout.getChildAt(intCount);
				gameButton.setEnabled(true);
				gameButton.setVisibility(View.VISIBLE);
				gameButton.setTypeface(null,Typeface.BOLD);
				gameButton.setBackgroundResource(this.intButtonLetterId);
				gameButton.setTextColor(getResources().getColor(R.color.gameButtonTextColor));
				if(!strWordCase.equals("UPPER")) gameButton.setText(gameButton.getText().toString().toLowerCase());
			}
		}

		this.blnIsFirstLetterHintUsed=false;
		this.blnIsLastLetterHintUsed=false;
	}

	@Override
	public void onClick(View v)
	{
		Button gameButton=null;
		
		if(v instanceof Button)
		{
			gameButton=(Button)v;

			// Only buttons with the hint "L" count as letter keys. Each key is hidden and disabled
			// once tapped, so it is used at most once per word until ResetLetterButtons shows it
			// again.
			if(gameButton.getHint().toString().equals("L"))
			{
				gameButton.setVisibility(View.INVISIBLE);
				gameButton.setEnabled(false);				

				LetterClicked(gameButton.getText().toString());
			}
		}
	}

	private void UpdateWordStatus(long lngRowId, String strStatus)
	{
		this.dbWords.UpdateStatus(lngRowId, strStatus);
	}

	/**
	 * Runs the setup steps in the order their dependencies need; the layout is skipped when
	 * LoadWords found no words left and ended the game.
	 */
	private void StartGame()
	{
		GameInitialization();
		GetSettings();
		LoadWords();

		if(this.blnCreateGameLayout==true)
			GameLayout();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_view);

		// The views are looked up before StartGame because every setup step writes to them.
		this.tvCategory=(TextView)findViewById(R.id.tvCategory);
		this.tvWordScore=(TextView)findViewById(R.id.tvWordScore);
		this.tvTotalScore=(TextView)findViewById(R.id.tvTotalScore);
		this.tvMisses=(TextView)findViewById(R.id.tvMisses);
		this.tvMsg=(TextView)findViewById(R.id.tvScore);
		this.tvWordCount=(TextView)findViewById(R.id.tvWordCount);
		this.tvTotalCoins=(TextView)findViewById(R.id.tvTotalCoins);
		this.btnHints=(Button)findViewById(R.id.btnHints);

		// Must run before StartGame because it creates appConfigManager.
		this.ShowAds();

		StartGame();

		btnHints.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(GameView.this, HintOptions.class);

				//Words of 2 letters or fewer don't get the SHOW_ANY_BUTTON option
				if(strOriginalWord.length()<=2)
				{
					// With two letters or fewer, every button is either the first or the last one,
					// so a Between hint would find no candidate.
					i.putExtra("SHOW_ANY_BUTTON",false);
				}
				else
				{
					i.putExtra("SHOW_ANY_BUTTON",true);
				}
				// Request code 2 sends the chosen hint back to onActivityResult.
				startActivityForResult(i, 2);				
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// This closes the database opened in LoadWords and ends the timer's thread.
		this.dbWords.close();
		t.cancel();
		this.adDisplay.DestroyObjects();
		super.onDestroy();
	}

	/**
	 * Coins are charged only when a letter is actually chosen. A repeated first-letter or
	 * last-letter hint, or a Between hint with no blank interior button, leaves
	 * intLetterButtonPosition at 0 and does nothing.
	 */
	private	void		ShowLetter(ShowLetterAtLocation shlLetterLocation,int intCoinUsage)
	{
		if(appConfigManager.HasEnoughCoins(intCoinUsage))
		{
			Random rand = new Random();
			int intLetterButtonPosition=0;
	
			ArrayList<Integer> alButtonIds = new ArrayList<Integer>();
			alButtonIds.clear();
			
			String strLetter="";
			Button gameButton;
			Button	blankButton;
			
			int FirstLetterButtonPosition=1001;
			// Word buttons are numbered from 1001, so for a 5-letter word the last one is 1005.
			int LastLetterButtonPosition=this.strOriginalWord.length() + 1000;
					
			if(shlLetterLocation== ShowLetterAtLocation.First)
			{
				if(this.blnIsFirstLetterHintUsed==false)
				{
					intLetterButtonPosition=FirstLetterButtonPosition;
					
					this.blnIsFirstLetterHintUsed=true;
					
					appConfigManager.UpdateCoins(intCoinUsage * -1,"");
					tvTotalCoins.setText(appConfigManager.GetCoins() + "");
				}
			}
			else if(shlLetterLocation== ShowLetterAtLocation.Last)
			{
				//As last letter position is same as word length + 1000
				if(this.blnIsLastLetterHintUsed==false)
				{
					intLetterButtonPosition=LastLetterButtonPosition;	
					this.blnIsLastLetterHintUsed=true;
	
					appConfigManager.UpdateCoins(intCoinUsage * -1,"");
					tvTotalCoins.setText(appConfigManager.GetCoins() + "");
				}
			}
			else if(shlLetterLocation== ShowLetterAtLocation.Between)
			{
				// Collects blank interior buttons. For "HOUSE" with "O" already shown, the
				// candidates are 1003 and 1004.
				for(int intButton = 1; intButton<=this.intColumns; intButton++)
				{
					blankButton = (Button)findViewById(intButton + 1000);
	
					if((blankButton.getText().toString().equals("")))
					{
						//Skip the first and last letter buttons
						if(blankButton.getId() != FirstLetterButtonPosition && blankButton.getId() != LastLetterButtonPosition)
							alButtonIds.add(blankButton.getId());
					}
				}
	
				if(alButtonIds.size()>0)
				{
					intLetterButtonPosition=alButtonIds.get(rand.nextInt(alButtonIds.size()));	
					
					appConfigManager.UpdateCoins(intCoinUsage * -1,"");
					tvTotalCoins.setText(appConfigManager.GetCoins() + "");
				}
			}
	
			if(intLetterButtonPosition>0)
			{
				gameButton=(Button)findViewById(intLetterButtonPosition);
				strLetter=gameButton.getTag().toString();
				
				gameButton.setText(strLetter);
				if(shlLetterLocation== ShowLetterAtLocation.First)
					this.tvMsg.setText("First letter is " + strLetter);
				else if(shlLetterLocation== ShowLetterAtLocation.Last)
					this.tvMsg.setText("Last Letter is " + strLetter);
				
				// Hides the matching letter key and then runs the normal tap path. This reveals
				// any other positions with the same letter and may complete the word; since the
				// letter is in the word, it never counts as a miss.
				RemoveButton(strLetter);
				
				LetterClicked(strLetter);
			}
		}
		else
			NotEnoughCoins();
	}

	private	String	ReplaceCharacters(String strText,String strRemove)
	{			
		// Builds a regex character class from strRemove. For example, "ABCDE" with "CAT" becomes
		// "BDE".
		return(strText.replaceAll("[" + strRemove + "]", ""));
	}

	private	void		NotEnoughCoins()
	{
		int intCount=appConfigManager.GetCoins();

		// Shows the current balance and then opens the screen for earning coins.
		Toast toast = Toast.makeText(GameView.this,getResources().getString(R.string.Not_Engough_Coins) + ", Available Coins = " + intCount + "",Toast.LENGTH_LONG);
		toast.show();

		Intent i = new Intent(GameView.this, EarnCoins.class);
		startActivity(i);
	}

	private	void		RemoveLetter(int intCoinUsage)
	{
		if(appConfigManager.HasEnoughCoins(intCoinUsage)==false)
		{
			NotEnoughCoins();
		}
		else
		{
			Random rand = new Random();

			// The candidates are the letters of the alphabet that are not in the word and have not
			// been tapped or removed. For "CAT" with "X" tried, 22 letters remain.
			String strAllLetters=strWordCase.equals("UPPER") ? "ABCDEFGHIJKLMNOPQRSTUVWXYZ" : "abcdefghijklmnopqrstuvwxyz";

			strAllLetters=ReplaceCharacters(strAllLetters,strOriginalWord);

			// Skipped when empty because "[]" is not a valid character class.
			if(strClickedLetters.length()>0)
				strAllLetters=ReplaceCharacters(strAllLetters,strClickedLetters);

			// Coins are charged only when a letter is actually removed.
			if(strAllLetters.length()>0)
			{
				String strRemovedLetter=strAllLetters.charAt(rand.nextInt(strAllLetters.length())) +"";

				tvMsg.setText("Letter Removed is " + strRemovedLetter);

				RemoveButton(strRemovedLetter);

				appConfigManager.UpdateCoins(intCoinUsage * -1,"");
				tvTotalCoins.setText(appConfigManager.GetCoins() + "");
			}
			else
				tvMsg.setText("Cannot remove anymore letters");
		}
	}

	/**
	 * Hides at most one matching key in each of the two key rows, then records the letter as used.
	 */
	private	void		RemoveButton(String strLetter)
	{
		Button gameButton;
		LinearLayout llLayout;

		llLayout=(LinearLayout)findViewById(R.id.LetterRow1Layout);

		for(int intCount=0;intCount<=llLayout.getChildCount();intCount++)
		{
			if(llLayout.getChildAt(intCount) instanceof Button)
			{
				gameButton=(Button)llLayout.getChildAt(intCount);

				if(gameButton.getText().toString().equals(strLetter))
				{
					gameButton.setEnabled(false);
					gameButton.setVisibility(View.INVISIBLE);
					break;
				}
			}
		}

		llLayout=(LinearLayout)findViewById(R.id.LetterRow2Layout);

		for(int intCount=0;intCount<=llLayout.getChildCount();intCount++)
		{
			if(llLayout.getChildAt(intCount) instanceof Button)
			{
				gameButton=(Button)llLayout.getChildAt(intCount);

				if(gameButton.getText().toString().equals(strLetter))
				{
					gameButton.setEnabled(false);
					gameButton.setVisibility(View.INVISIBLE);
					break;
				}
			}
		}

		this.strClickedLetters=this.strClickedLetters + strLetter;
	}

	@Override
    public void onBackPressed() 
	{
		// Request code 1 returns the player's exit choice to onActivityResult.
		startActivityForResult(new Intent(this, ConfirmExit.class), 1);
	}

	@Override
	protected void onResume()
	{
		// The balance is read again on every resume, so the display reflects coins changed while
		// another activity was in front.
		tvTotalCoins.setText(appConfigManager.GetCoins() + "");
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		String strResult;

		if (resultCode == Activity.RESULT_OK) 
		{
			if(requestCode==1)
			{
				// The exit dialog returns "Yes" to trigger the full-screen ad.
				strResult=data.getStringExtra("RESULT");

				if(strResult.equals("Yes"))
				{
					adDisplay.ShowFullScreenAd();
				}
			}
			else if(requestCode==2)
			{
				strResult=data.getStringExtra("RESULT");

				// The hint screen returns an enum constant name, which chooses the hint and its
				// coin cost.
				if(strResult.equals(ShowLetterAtLocation.First.toString()))
				{
					ShowLetter(ShowLetterAtLocation.First,AppConfigManager.intCoinsRequiredForFirstLetter);
				}
				else if(strResult.equals(ShowLetterAtLocation.Last.toString()))
				{
					ShowLetter(ShowLetterAtLocation.Last,AppConfigManager.intCoinsRequiredForLastLetter);
				}
				else if(strResult.equals(ShowLetterAtLocation.Between.toString()))
				{
					ShowLetter(ShowLetterAtLocation.Between,AppConfigManager.intCoinsRequiredForBetweenLetter);
				}
				else if(strResult.equals(ShowLetterAtLocation.Remove.toString()))
				{
					RemoveLetter(AppConfigManager.intCoinsRequiredForRemoveLetter);
				}
			}
		}
	}

	public void ShowAds()
	{
		// Sets up the banner and preloads the full-screen ad that is shown after exit is
		// confirmed.
		this.adDisplay=new AdDisplay(this);
		adDisplay.ShowBannerAd(AdDisplay.BannerAdLayoutType.Linear, R.id.AdLayout, 0);
		
		appConfigManager=new AppConfigManager(this);
		adDisplay.LoadAdMobFullscreenAd();
	}
}
