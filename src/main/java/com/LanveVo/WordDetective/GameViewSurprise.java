/*
 * Runs an untimed, one-word guessing round in which the player reveals a hidden word of 7 to 25
 * letters by tapping letter buttons. onCreate hides the score and timer rows and calls StartGame,
 * which resets state, reads settings, loads and shuffles words from DBAdapter and builds a grid of
 * hidden cells. Letter taps go through onClick to LetterClicked. Revealing the whole word wins the
 * round, and a seventh miss loses it. Both outcomes call GameOver, which saves a new best score
 * and opens the GameOver activity.
 */
package com.LanveVo.WordDetective;

import android.app.Activity;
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

import com.LanveVo.Utility.AdDisplay;
import com.LanveVo.Utility.ConfirmExit;
import com.LanveVo.Utility.DBAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class GameViewSurprise extends Activity implements View.OnClickListener {
	
	/**
	 * Column positions read from the cursor rows in LoadWords; COL_LENGTH is not read in this
	 * class.
	 */
	public static final int COL_ROWID=0, COL_WORD=1, COL_CATEGORY=2, COL_LENGTH=3, COL_STATUS=4;
	/**
	 * Starting value of the word score, which loses 10 per miss, so winning after 4 misses scores
	 * 460.
	 */
	public static final int WORD_SCORE=500;
	
	private int intRows, intColumns, intWordCount, intWordScore, intMissesCount, intTotalWordCount,
	intTimeMinCount, intTimeSecCount, intScore, intPreviousScore, intButtonWordId, intButtonLetterId, intCurrentWordCount;
	
	private String strOriginalWord, strCategory, strGameCategory, strGameType, strSelectedCharacter, strWordCase;
	
	private Button btnClear, btnSkip, btnHintShuffle, btnHintStartWith, 
				   btnHintEndsWith, btnHintBetween;
	
	private DBAdapter dbWords;
	
	private Cursor curWords;
	
	private TextView tvCategory, tvWordScore, tvTotalScore, tvMisses, tvMsg, tvTime;
	
	private ArrayList<Word> alWords;
	
	private ArrayList<String> alOriginalWord, alScrambledWord;
	
	private boolean blnCreateGameLayout;
	
	private AdDisplay adDisplay;
	
	/**
	 * No task is scheduled on this timer here. It is only cancelled in onDestroy, which ends its
	 * thread.
	 */
	Timer t = new Timer();
	
	TimerTask mTimerTask;
	
	private boolean IsPaused = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.game_view_surprise);

		tvCategory=(TextView) findViewById(R.id.tvCategory);
	    tvWordScore=(TextView) findViewById(R.id.tvWordScore);
	    tvTotalScore=(TextView) findViewById(R.id.tvTotalScore);
	    tvMisses=(TextView) findViewById(R.id.tvMisses);
	    tvMsg=(TextView) findViewById(R.id.tvScore);
		tvTime=(TextView) findViewById(R.id.tvTime);
		
		tvTotalScore.setVisibility(TextView.GONE);
		findViewById(R.id.tvTotalScoreLabel).setVisibility(TextView.GONE);
		tvTime.setVisibility(TextView.GONE);
		findViewById(R.id.tvTimeLabel).setVisibility(TextView.GONE);
		
		ShowAds();
		StartGame();
	    
	}

	/**
	 * Only buttons with the hint "L" are letter keys. Each key is hidden and disabled after a tap,
	 * so a letter is guessed at most once.
	 */
	public void onClick(View v) {
		if (v instanceof Button) {
			Button btnTemp = (Button) v;
			String strHint = btnTemp.getHint().toString();
			if (strHint.equals("L")) {
				btnTemp.setVisibility(Button.INVISIBLE);
				btnTemp.setEnabled(false);
				LetterClicked(btnTemp.getText().toString());
			}
		}
	}
	
	/**
	 * Resets the counters for a single round. The time fields are set here but are never shown in
	 * this class.
	 */
	private void GameInitialization(){
		intTimeMinCount=0;
		intTimeSecCount=60;
		intWordCount=0;
		intMissesCount=0;
		intCurrentWordCount=0;
		intRows=1;
		intScore=0;
		intWordScore=WORD_SCORE;
		tvWordScore.setText("0");
		tvTotalScore.setText("0");
		blnCreateGameLayout=true;
		intButtonWordId=R.drawable.button_word;
		intButtonLetterId=R.drawable.button_letter;
	}
	
	/**
	 * The best score is read from "Score_SURPRISE". Any WordCase value other than "UPPER" turns
	 * the word and the letter keys to lower case.
	 */
	private void GetSettings(){
		strGameType="SURPRISE";
		SharedPreferences sharedPrefs = getSharedPreferences("GameSettings", MODE_PRIVATE);
		intPreviousScore=sharedPrefs.getInt("Score_"+strGameType.toUpperCase(), 0);
		strWordCase=sharedPrefs.getString("WordCase", "UPPER");
	}
	
	/**
	 * A tap reveals every cell whose tag holds that letter. For the word "MYSTERY", tapping "Y"
	 * fills cells 2 and 7 at once.
	 */
	private void LetterClicked(String strSelectedCharacter) {
		Button btnTemp;
		Boolean blnFound = false;
		String strCurrentWord="";
			for (int intCount = 1; intCount <= intColumns; intCount++) {
			btnTemp = (Button) findViewById(intCount + 1000);
			if (btnTemp.getTag().toString().equals(strSelectedCharacter)) {
				btnTemp.setText(strSelectedCharacter);
				blnFound = true;
			}
			strCurrentWord+=btnTemp.getText().toString();
		}
		// Hidden cells add empty text, so the string equals the word only once every letter has
		// been revealed.
		if(strCurrentWord.equals(strOriginalWord)){
			intScore=intWordScore;
			GameOver("Well Done, You won!");
		}else{
		for (int intCount = 1; intCount <= intColumns; intCount++) {
			btnTemp = (Button) findViewById(intCount + 1000);
			if (btnTemp.getTag().toString().equals(strSelectedCharacter)) {
				btnTemp.setText(strSelectedCharacter);
			}
			strCurrentWord+=btnTemp.getText().toString();
		}
		}
		if (!blnFound) {
			intWordScore -= 10;
			intMissesCount++;
			tvMisses.setText(intMissesCount + "");
			tvWordScore.setText(intWordScore + "");
			// After seven misses the word score shows 430, but intScore is still 0, so the round
			// ends with a score of "0".
			if (intMissesCount >= 7) {
				GameOver("Sorry, You missed 7 times, You lost!");
			}
		}
	}
	
	/**
	 * The DBAdapter opened here stays open until onDestroy. With no rows, GameOver ends the round
	 * and blnCreateGameLayout blocks GameLayout.
	 */
	private void LoadWords() {
		alWords = new ArrayList<Word>();
		alWords.clear();
		dbWords = new DBAdapter(this);
		dbWords.open();
		curWords = dbWords.GetAllRecords("length between 7 and 25");
		curWords.moveToFirst();
		if(curWords.getCount()>0)
		{
		do {
			Word w = new Word();
			w.setRowId(curWords.getLong(COL_ROWID));
			w.setWord(curWords.getString(COL_WORD));
			w.setCategory(curWords.getString(COL_CATEGORY));
			w.setStatus(curWords.getString(COL_STATUS));
			alWords.add(w);
		} while (curWords.moveToNext()); 
		}else{
			GameOver("No words to play");
			blnCreateGameLayout=false;
		}
		curWords.close();
		// The shuffle makes the word at index 0, which GameLayout takes, a random one.
		Collections.shuffle(alWords);
	}

	/**
	 * The score is written only when it beats the best score that GetSettings read. The word count
	 * is saved with it under the "SURPRISE" keys.
	 */
	private void SaveScore(int intWordCount, int intScore) {
		try {
			if (intScore > intPreviousScore) {
				SharedPreferences sharedPrefs = getSharedPreferences("GameSettings", MODE_PRIVATE);
				SharedPreferences.Editor sharePrefsEditor = sharedPrefs.edit();
				sharePrefsEditor.putInt("WordCount_" + strGameType.toUpperCase(),intWordCount);
				sharePrefsEditor.putInt("Score_" + strGameType.toUpperCase(),intScore);
				sharePrefsEditor.apply();
			}
		} catch (Exception ex) {
		}
	}
	
	/**
	 * GameLayout relies on strWordCase from GetSettings and on alWords from LoadWords, so it must
	 * come last.
	 */
	private void StartGame(){
		GameInitialization();
		GetSettings();
		LoadWords();
		if(blnCreateGameLayout)
		GameLayout();
	}
	
	/**
	 * Adds one blank cell per letter, with the letter kept in its tag and ids from 1001 on, so
	 * that LetterClicked can reach cells 1 to intColumns.
	 */
	public void CreateGameOriginalWordLayout() {
		Button btnTemp;
		TableLayout tblLayout = (TableLayout) findViewById(R.id.WordLayout);
		tblLayout.removeAllViews();
		int intCount = 0;
		for (int intRow = 0; intRow < intRows; intRow++) {
			TableRow tblRow = new TableRow(this);
			tblRow.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			tblLayout.addView(tblRow, new TableLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			for (int intCol = 0; intCol < intColumns; intCol++) {
				btnTemp = new Button(this);
				btnTemp.setPadding(2, 2, 2, 2);
				intCount++;
				btnTemp.setText("");
				btnTemp.setTag(alOriginalWord.get(intCol));
				btnTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTemp.getTextSize()+5);
				btnTemp.setBackgroundResource(intButtonWordId);
				// letter cells get ids from 1001 on; LetterClicked looks them up by these ids
				btnTemp.setId(intCount + 1000);
				btnTemp.setTextColor(getResources().getColor(R.color.gameGridTextColor));
				btnTemp.setTypeface(null, Typeface.BOLD);
				tblRow.addView(btnTemp);
			}
		}
	}

	/**
	 * Picks the next shuffled word and applies the chosen case before the characters are split
	 * into cell tags.
	 */
	public void GameLayout() {
		
		Word w = alWords.get(intCurrentWordCount);
		intCurrentWordCount++ ;
	
		if(strWordCase.equals("UPPER")){
		strOriginalWord =w.getWord().toUpperCase();
		}else{
		strOriginalWord =w.getWord().toLowerCase();
		}
		strCategory=w.getCategory();
		tvCategory.setText(strCategory);
		
		intColumns = strOriginalWord.length();
		
		alOriginalWord = new ArrayList<String>();
		for (int intCount = 0; intCount < intRows * intColumns; intCount++) {
			String strAlphabet = strOriginalWord.charAt(intCount)+"";
			alOriginalWord.add(strAlphabet);
		}
	
		CreateGameOriginalWordLayout();
		ResetLetterButtons();
		tvMsg.setText("Find this "+intColumns +" letter word. Hint - "+ strCategory);
		tvWordScore.setText(intWordScore + "");
	}

	/**
	 * No timer is stopped here, because none was scheduled. finish() closes the round after the
	 * result screen starts.
	 */
	public void GameOver(String Message){
		tvMsg.setText(Message);
		SaveScore(intWordCount, intScore);
		Intent i = new Intent(this, GameOver.class);
		i.putExtra("GAME_TYPE", "SURPRISE");
		i.putExtra("GAME_MSG", Message);
		i.putExtra("GAME_SCORE", intScore+"");
		startActivity(i);
		finish();
	}
	
	public void ResetLetterButtons() {
		Button btnTemp;
		LinearLayout LetterRow1 = (LinearLayout)findViewById(R.id.LetterRow1Layout);
	    // The final index equals the child count; getChildAt returns null there, so the instanceof
	    // test skips it.
	    for(int loop=0;loop<=LetterRow1.getChildCount();loop++){
	    	if(LetterRow1.getChildAt(loop) instanceof Button){
	    	btnTemp=(Button) LetterRow1.getChildAt(loop);
	    	btnTemp.setEnabled(true);
	    	btnTemp.setVisibility(Button.VISIBLE);
	    	btnTemp.setTypeface(null, Typeface.BOLD);
	    	btnTemp.setBackgroundResource(intButtonLetterId);
	    	btnTemp.setTextColor(getResources().getColor(R.color.gameButtonTextColor));
	    	// Lowercasing the keys keeps their text equal to the lowercased cell tags.
	    	if(!strWordCase.equals("UPPER")) btnTemp.setText(btnTemp.getText().toString().toLowerCase());
	    	}
	    }
	    LinearLayout LetterRow2 = (LinearLayout)findViewById(R.id.LetterRow2Layout);
	    for(int loop=0;loop<=LetterRow2.getChildCount();loop++){
	    	if(LetterRow2.getChildAt(loop) instanceof Button){
	    	btnTemp=(Button) LetterRow2.getChildAt(loop);
	    	btnTemp.setEnabled(true);
	    	btnTemp.setVisibility(Button.VISIBLE);
	    	btnTemp.setTypeface(null, Typeface.BOLD);
	    	btnTemp.setBackgroundResource(intButtonLetterId);
	    	btnTemp.setTextColor(getResources().getColor(R.color.gameButtonTextColor));
	    	if(!strWordCase.equals("UPPER")) btnTemp.setText(btnTemp.getText().toString().toLowerCase());
	    	}
	    }
	}
	
	public void ShowAds(){
		adDisplay = new AdDisplay(this);
		adDisplay.ShowBannerAd(AdDisplay.BannerAdLayoutType.Linear, R.id.AdLayout, 0);
		adDisplay.LoadAdMobFullscreenAd();
	}
	
	/**
	 * Request code 1 matches the ConfirmExit launch in onBackPressed. A "Yes" result shows the
	 * full-screen ad.
	 */
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK && requestCode == 1) {
			String strResult = data.getStringExtra("RESULT");
			if (strResult.equals("Yes")) {
				adDisplay.ShowFullScreenAd();
			}
		}
	}

	@Override
	public void onBackPressed() {
		Intent i= new Intent(this, ConfirmExit.class);
		startActivityForResult(i,1);
	}
	
	@Override
	protected void onDestroy() {
		// The database opened in LoadWords stays open until here; the timer's thread ends here.
		dbWords.close();
		t.cancel();
		adDisplay.DestroyObjects();
		super.onDestroy();
	}

}
