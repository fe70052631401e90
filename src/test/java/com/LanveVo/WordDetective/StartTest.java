/*
 * Starts the program through Main, as Screens.startMain does, then checks what the start stores:
 * the words, the categories and the owned-purchase state. It also checks the menu's buttons, the
 * Remove Ads question and Back, and the rule LoadApp follows when deciding whether to import.
 */
package com.LanveVo.WordDetective;

import static com.LanveVo.WordDetective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.LanveVo.Utility.About;
import com.LanveVo.Utility.DBAdapter;
import com.LanveVo.Utility.ExitOptions;
import com.LanveVo.Utility.RemoveAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startStoresTheWordsAndTheMenuOpensEachScreen() throws Exception {
		Main main = startMain();
		// A full import stores 119 words in 17 categories.
		assertEquals(119, words());
		assertEquals(17, categories());
		// GPBilling(this, true) has read the owned purchases
		assertEquals("Locked", prefs("WDData").getString("remove_ads", null));

		int[] buttons = { R.id.btnPlay, R.id.btnScore, R.id.btnSettings, R.id.btnAbout };
		Class<?>[] screens = { GameType.class, Score.class, Settings.class, About.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(main));
		}
	}

	@Test
	public void removeAdsYesStartsThePurchaseAndBackLeavesThroughTheExitScreen() throws Exception {
		Main main = startMain();
		RemoveAds removeAds = click(main, R.id.btnRemoveAds);
		// Yes comes back to Main under request code 1 and starts the remove_ads purchase; without
		// payNextFlow, the flow ends as cancelled.
		removeAds.findViewById(R.id.btnYes).performClick();
		answer(main, removeAds);
		assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());

		main.onBackPressed();
		// While ads are shown, Back opens ExitOptions and finishes Main.
		assertEquals(ExitOptions.class.getName(), started(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void loadAppSkipsStoredPairsAndImportsOnlyWhileTotalWordsIsAboveTheStoredRows() throws Exception {
		DBAdapter db = db();
		Word cat = new Word();
		cat.setWord("Cat");
		cat.setCategory("Animal");
		cat.setStatus("O");
		db.InsertRecord(cat);
		// A word already stored under the same category is skipped, so Cat keeps its O status and
		// the total is still 119.
		runLoadApp(new Intent());
		assertEquals(119, words());
		assertEquals("O", status("Cat", "Animal"));
		assertEquals(17, categories());

		// With as many rows stored as TotalWords, nothing is imported and categories stay
		db.DeleteAllRecords();
		db.DeleteAllCategory();
		// 119 stored rows are not above TotalWords, so LoadApp imports nothing: Lion stays absent
		// and the emptied category table stays empty.
		for (int i = 0; i < 119; i++)
			db.InsertRecord(cat);
		runLoadApp(new Intent());
		assertEquals(119, words());
		assertEquals(null, status("Lion", "Animal"));
		assertEquals(0, categories());
	}
}
