/*
 * Shows a settings screen where the player picks upper or lower case for words and can reset the
 * progress of any of the listed game types. The chosen case is stored under "WordCase" in the
 * "GameSettings" preferences. A reset first goes through a confirmation dialog. It then runs a
 * background task that calls the database adapter with status "N" for that game type and zeroes
 * its word count and score preferences. Each reset button passes the game type name as displayed
 * text, and that one string is used for the dialog message, the database call and the preference
 * keys.
 */
package com.LanveVo.WordDetective;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.Toast;

import com.LanveVo.Utility.DBAdapter;

public class Settings extends Activity {

	
	/**
	 * Background task that takes one game type name as its first parameter. The pre, post and
	 * progress hooks are empty, so nothing on the UI thread reacts when it finishes.
	 */
	public class ResetGameTypeClass extends AsyncTask<String, Integer, Void>
	{
		String strGameType = null;
		
		/**
		 * Keys are built from the upper-cased name, so "Body Part" writes 0 to "WordCount_BODY
		 * PART" and to "Score_BODY PART". apply() updates the in-memory preferences at once and
		 * writes to disk asynchronously. A null name throws inside the try, so nothing is written.
		 */
		private void ResetScore(String strGameType)
		{
			try {
				SharedPreferences gameSettings = getSharedPreferences("GameSettings", MODE_PRIVATE);
				SharedPreferences.Editor gameSettingsEditor = gameSettings.edit();
				gameSettingsEditor.putInt("WordCount_" + strGameType.toUpperCase(), 0);
				gameSettingsEditor.putInt("Score_" + strGameType.toUpperCase(), 0);
				gameSettingsEditor.apply();
			} catch (Exception e) {
			}
		}
		
		
		/**
		 * The adapter is closed in finally, so it is released whether open or the update throws.
		 */
		public void ClearGameType(String strGameType)
		{
			DBAdapter database = new DBAdapter(Settings.this);
			try {
				database.open();
				database.UpdateStatusOfGameType(strGameType, "N" );
				
			} catch (Exception e) {
			}
			finally
			{
				database.close();
			}
		}
		
		
		
		@Override
		protected Void doInBackground(String... params) {
			// Only the first parameter is used. The database status is changed before the
			// preference counters are cleared.
			strGameType = params[0];
			
			ClearGameType(strGameType);
			
			ResetScore(strGameType);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
		}

		@Override
		protected void onPreExecute() {
			

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			

		}
		
	}
	
	
	

	/**
	 * Returns as soon as the task is queued, and the database and preference work happen off the
	 * UI thread.
	 */
	public void ResetGameType(String strGameType) {
		new ResetGameTypeClass().execute(strGameType);
	}
	
	
	
	/**
	 * Because the dialog is not cancelable, back or an outside touch does not dismiss it, so the
	 * user must pick Yes or No. Only Yes starts the reset.
	 */
	public void ConfirmationAndReset(final String strGameType)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setMessage("Are you sure you want to reset " +  strGameType + " game?").setTitle("Confirm Reset")
				.setIcon(R.drawable.icon).setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
						ResetGameType(strGameType);
						
						// The toast appears right after the task is started, without waiting for
						// it to finish.
						Toast.makeText(Settings.this,
								strGameType + " game has been reset", Toast.LENGTH_LONG).show();
					}
				}).setNeutralButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	

	/**
	 * Stores the case string that onCreate reads back. The only values passed here are "LOWER" and
	 * "UPPER".
	 */
	public void SaveWordCaseSettings(String strWordCase) {
		try {
			SharedPreferences gameSettings = getSharedPreferences(
					"GameSettings", MODE_PRIVATE);
			SharedPreferences.Editor gameSettingsEditor = gameSettings.edit();
			gameSettingsEditor.putString("WordCase", strWordCase);
			gameSettingsEditor.apply();
		} catch (Exception e) {
		}
	}
	
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds the content, or Android
		// throws.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);

		final RadioButton rdoLower = (RadioButton) findViewById(R.id.rdoLower);
		final RadioButton rdoUpper = (RadioButton) findViewById(R.id.rdoUpper);

		// Each radio listener unchecks the other button itself and saves its own case, which keeps
		// a single choice checked and stored.
		rdoLower.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rdoUpper.setChecked(false);
				SaveWordCaseSettings("LOWER");

			}
		});

		rdoUpper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rdoLower.setChecked(false);
				SaveWordCaseSettings("UPPER");

			}
		});

		// With no saved value the default is "UPPER", and any other stored value checks the
		// lower-case button. setChecked does not fire the click listeners, so restoring the state
		// writes nothing back.
		SharedPreferences gameSettings = getSharedPreferences("GameSettings",
				MODE_PRIVATE);
		String strWordCase = gameSettings.getString("WordCase", "UPPER");
		if (strWordCase.equals("UPPER")) {
			rdoUpper.setChecked(true);
		} else
			rdoLower.setChecked(true);

		// Each reset button passes its game type name to the confirmation dialog. Names with
		// spaces keep those spaces in the preference keys.
		findViewById(R.id.btnClearAnimal).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Animal");
						
					}
				});

		findViewById(R.id.btnClearBrand).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Brand");
					}
				});

		findViewById(R.id.btnClearCountry).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Country");
					}
				});

		findViewById(R.id.btnClearFilm).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Film");
					}
				});

		findViewById(R.id.btnClearFruit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Fruit");
					}
				});

		findViewById(R.id.btnClearSport).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Sport");
					}
				});
		
		
		findViewById(R.id.btnClearBodyPart).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Body Part");
					}
				});

		findViewById(R.id.btnClearCalendar)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Calendar");
					}
				});

		findViewById(R.id.btnClearCapitalCity).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Capital City");
					}
				});

		findViewById(R.id.btnClearColor).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Color");
					}
				});

		findViewById(R.id.btnClearCommonWords).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Common Words");
					}
				});

		findViewById(R.id.btnClearFamily).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Family");
					}
				});

		findViewById(R.id.btnClearFootballClub).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Football Club");
					}
				});

		findViewById(R.id.btnClearHealth).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Health");
					}
				});

		findViewById(R.id.btnClearMoney).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Money");
					}
				});

		findViewById(R.id.btnClearRelationships).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("Relationships");
					}
				});

		findViewById(R.id.btnClearUSState).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConfirmationAndReset("US State");
					}
				});

	}

}
