package com.LanveVo.WordDetective;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.LanveVo.Utility.DBAdapter;
import com.LanveVo.Utility.Shop;
import com.android.billingclient.api.BillingClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Test helpers: the program's screens as Main joins them. */
public class Screens {
	/** Opens Main and runs the LoadApp that it starts until LoadApp has returned its result. */
	public static Main startMain() throws InterruptedException {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ShadowActivity.IntentForResult load = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).getNextStartedActivity();
		answer(main, runLoadApp(load.intent));
		return main;
	}

	/** Runs LoadApp until it has finished. */
	public static LoadApp runLoadApp(Intent intent) throws InterruptedException {
		LoadApp loadApp = Robolectric.buildActivity(LoadApp.class, intent).setup().get();
		while (!loadApp.isFinishing())
			idle();
		return loadApp;
	}

	/** Lets background work finish and runs what the main thread has due within a second. */
	public static void idle() throws InterruptedException {
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Opens the screen that from started last, with the intent that from gave it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The class name of the screen that from started last. */
	public static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Clicks the view with this id, then opens what the click started. */
	public static <T extends Activity> T click(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return open(from);
	}

	/** Hands the result of screen, which from started for a result, back to from. */
	public static void answer(Activity from, Activity screen) {
		shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
	}

	/** Buys a product with the Shop's button; the paid flow is one that only a test can order. */
	public static Shop buy(int button) {
		Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
		BillingClient.payNextFlow(shop);
		shop.findViewById(button).performClick();
		return shop;
	}

	/** Presses the letter key of each letter once, as a player would; a repeated letter is skipped. */
	public static void press(Activity game, String letters) {
		for (int letter : letters.chars().distinct().toArray())
			for (int row : new int[] { R.id.LetterRow1Layout, R.id.LetterRow2Layout }) {
				ViewGroup keys = game.findViewById(row);
				for (int i = 0; i < keys.getChildCount(); i++) {
					Button key = (Button) keys.getChildAt(i);
					if (key.getText().toString().equalsIgnoreCase("" + (char) letter) && key.isEnabled())
						key.performClick();
				}
			}
	}

	/** The hidden word of a game, read from the tags of its tiles. */
	public static String word(Activity game) {
		String word = "";
		for (int id = 1001; game.findViewById(id) != null; id++)
			word += game.findViewById(id).getTag();
		return word;
	}

	/** Letters that the word doesn't hold. */
	public static String misses(String word, int count) {
		String misses = "";
		for (char letter = 'A'; misses.length() < count; letter++)
			if (word.toUpperCase().indexOf(letter) < 0)
				misses += letter;
		return misses;
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	public static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The program's database, opened. */
	public static DBAdapter db() {
		return new DBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	public static int words() {
		return count(db().GetAllRecords(null));
	}

	/** The stored status of a word of a category, or null when it isn't stored. */
	public static String status(String word, String category) {
		Cursor words = db().GetAllRecords(null);
		String status = null;
		while (words.moveToNext())
			if (words.getString(1).equals(word) && words.getString(2).equals(category))
				status = words.getString(4);
		words.close();
		return status;
	}

	public static int categories() {
		return count(db().GetCategory());
	}

	private static int count(Cursor rows) {
		int count = rows.getCount();
		rows.close();
		return count;
	}
}
