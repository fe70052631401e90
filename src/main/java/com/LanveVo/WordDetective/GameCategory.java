/*
 * Lists the word categories stored in the database as one button each, and starts a classic game
 * in the chosen category. Creation sets the layout and the banner ad, then an AsyncTask reads the
 * categories off the main thread into the shared alCategory list. Only after that does
 * onPostExecute build the buttons on the main thread, so the list must be filled before
 * ShowCategory runs.
 */
package com.LanveVo.WordDetective;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.LanveVo.Utility.AdDisplay;
import com.LanveVo.Utility.DBAdapter;

import java.util.ArrayList;

public class GameCategory extends Activity {

	private ArrayList<String> alCategory;

	private AdDisplay adDisplay;

	private DBAdapter dbWords;
	private Cursor curWords;

	// display category
	private void ShowCategory() {

		final LinearLayout AddCategoryLyt = (LinearLayout) findViewById(R.id.LinearLayoutCategory);

		// With no categories the loop adds nothing and the layout stays empty. Each button keeps
		// its category text as its tag, which the click handler reads back.
		for (int i = 0; i < alCategory.size(); i++) {

			Button NewCategory = new Button(GameCategory.this);
			NewCategory.setText(alCategory.get(i));
			NewCategory.setTag(alCategory.get(i));

			LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			btnLayoutParams.setMargins(5, 5, 5, 5);
			NewCategory.setLayoutParams(btnLayoutParams);
			NewCategory.setGravity(Gravity.CENTER_HORIZONTAL);

			NewCategory.setTypeface(Typeface.SERIF, Typeface.ITALIC);
			NewCategory.setTextSize(20);
			NewCategory.setTextColor(getResources().getColor(
					R.color.gameTextColor));
			NewCategory.setBackgroundResource(R.drawable.button);

			// button click
			NewCategory.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent i = new Intent(GameCategory.this, GameView.class);
					i.putExtra("GAME_CATEGORY", (CharSequence) v.getTag());
					startActivity(i);
					// Finishing removes this screen, so leaving the game does not return to the
					// category list.
					finish();
				}
			});

			AddCategoryLyt.addView(NewCategory);
		}
	}

	public void ShowAds() {
		adDisplay = new AdDisplay(this);
		adDisplay.ShowBannerAd(AdDisplay.BannerAdLayoutType.Linear,
				R.id.LinearLayoutTop, 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.game_category);
		ShowAds();

		// Load category
		new GetCategorys().execute();
	}

	// Load categories
	public class GetCategorys extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {
			// Nothing to do here
		}

		// load category
		private void LoadCategory() {

			// A fresh list is made on every load, so a repeated run never keeps earlier entries.
			alCategory = new ArrayList<String>();
			alCategory.clear();

			// open database
			dbWords = new DBAdapter(GameCategory.this);
			dbWords.open();

			// get category
			curWords = dbWords.GetCategory();
			// moveToFirst together with the count check handles an empty result. The loop then
			// reads column 0 of every row until the cursor passes the last one, so three rows give
			// three list entries.
			curWords.moveToFirst();

			if (curWords.getCount() > 0) {
				while (curWords.isAfterLast() == false) {

					// get category
					alCategory.add(curWords.getString(0));

					curWords.moveToNext();
				}
			}

			// close cursor and database, which only this loader uses
			curWords.close();
			dbWords.close();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Nothing to do here
		}

		@Override
		protected Void doInBackground(Void... params) {
			// load categories
			LoadCategory();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// show categories
			ShowCategory();
		}
	}
}
