/*
 * Checks the screens that the menus lead to: GameType's mode buttons and its locked Surprise mode,
 * GameCategory's button list, GameOver's buttons, the Score table, and Settings' word case and
 * category reset. Words are stored by LoadApp before each test. Screens' helpers open each started
 * screen and read texts and preferences, and buy pays for a product so that an unlock can be
 * tested.
 */
package com.LanveVo.WordDetective;

import static com.LanveVo.WordDetective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.LanveVo.Utility.BuyCoins;
import com.LanveVo.Utility.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	@Before
	public void loadWords() throws Exception {
		runLoadApp(new Intent());
	}

	@Test
	public void gameTypeOpensEachModeAndSurpriseOnlyOnceUnlocked() {
		int[] buttons = { R.id.btnClassic, R.id.btnTimeAttack, R.id.btnChallenge, R.id.btnSurprise };
		Class<?>[] screens = { GameCategory.class, GameViewTimeAttack.class, GameViewChallenge.class, Shop.class };
		for (int i = 0; i < buttons.length; i++) {
			GameType type = Robolectric.buildActivity(GameType.class).setup().get();
			type.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(type));
			assertTrue(type.isFinishing());
		}
		// buy makes the next billing flow succeed, so unlock_surprise is stored as owned and the
		// same button now opens GameViewSurprise.
		buy(R.id.btnUnlockSurprise);
		GameType type = Robolectric.buildActivity(GameType.class).setup().get();
		type.findViewById(R.id.btnSurprise).performClick();
		assertEquals(GameViewSurprise.class.getName(), started(type));
	}

	@Test
	public void gameCategoryHasAButtonPerCategoryThatOpensItsGame() throws Exception {
		GameCategory categories = Robolectric.buildActivity(GameCategory.class).setup().get();
		// The categories are read in the background, and the list only holds its buttons after
		// idle.
		idle();
		LinearLayout list = categories.findViewById(R.id.LinearLayoutCategory);
		// There is one button per stored category, 17 in all, and Body Part is the second.
		assertEquals(17, list.getChildCount());
		Button bodyPart = (Button) list.getChildAt(1);
		assertEquals("Body Part", bodyPart.getText().toString());
		bodyPart.performClick();
		GameView game = open(categories);
		assertEquals("Body Part", text(game, R.id.tvCategory));
		assertEquals("ARM", word(game));

		// A screen closed before its loader has read the categories
		PausedExecutorService loader = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(loader);
		Robolectric.buildActivity(GameCategory.class).setup().destroy();
		loader.runAll();
		idle();
	}

	@Test
	public void gameOverShowsTheResultAndItsButtonsLeadOn() throws Exception {
		GameView game = Robolectric.buildActivity(GameView.class, new Intent().putExtra("GAME_CATEGORY", "Fruit")).setup().get();
		// Ten misses lose the Fruit game before any word is solved, so GameOver shows a score of
		// 0.
		press(game, misses(word(game), 10));
		GameOver over = open(game);
		assertEquals("Score : 0", text(over, R.id.tvScore));

		// These buttons start their screens without finishing GameOver, so one GameOver serves all
		// three clicks.
		int[] buttons = { R.id.btnEarnCoins, R.id.btnBuyCoins, R.id.btnRemoveAds };
		Class<?>[] screens = { EarnCoins.class, BuyCoins.class, Shop.class };
		for (int i = 0; i < buttons.length; i++) {
			over.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(over));
		}
		over.findViewById(R.id.btnRateIt).performClick();
		assertEquals("Rate", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(over.isFinishing());

		// Play Again starts a new game of the same category and finishes GameOver, so Main Menu is
		// tried on a fresh GameOver built from the same intent.
		GameView again = click(over, R.id.btnPlayAgain);
		assertEquals("Fruit", text(again, R.id.tvCategory));
		assertTrue(over.isFinishing());
		over = Robolectric.buildActivity(GameOver.class, over.getIntent()).setup().get();
		over.findViewById(R.id.btnMainMenu).performClick();
		assertTrue(over.isFinishing());
	}

	@Test
	public void scoreShowsTheBestOfEachCategoryAndTimeAttack() throws Exception {
		// Score keys are "Score_" followed by the upper-cased category name, space kept, plus one
		// key for Time Attack.
		prefs("GameSettings").edit().putInt("Score_BODY PART", 470).putInt("Score_TIME_ATTACK", 900).apply();
		Score score = Robolectric.buildActivity(Score.class).setup().get();
		idle();
		TableLayout table = score.findViewById(R.id.TableLayoutScore);
		// Seventeen category rows sit at indexes 1 to 17 after row 0, and the Time Attack row is
		// the last.
		assertEquals(18, table.getChildCount());
		assertEquals("Body Part 470", row(table, 1));
		// A category with no stored score shows 0.
		assertEquals("Brand 0", row(table, 2));
		assertEquals("Time Attack 900", row(table, 17));
	}

	private String row(TableLayout table, int i) {
		TableRow row = (TableRow) table.getChildAt(i);
		return ((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText();
	}

	@Test
	public void settingsChooseTheCaseAndResetACategoryAfterAsking() throws Exception {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		RadioButton upper = settings.findViewById(R.id.rdoUpper);
		assertTrue(upper.isChecked());
		settings.findViewById(R.id.rdoLower).performClick();
		assertFalse(upper.isChecked());
		assertEquals("LOWER", prefs("GameSettings").getString("WordCase", null));

		// Marking the category O also marks its words, so Lion reads O.
		db().UpdateStatusOfGameType("Animal", "O");
		prefs("GameSettings").edit().putInt("Score_ANIMAL", 900).putInt("WordCount_ANIMAL", 7).apply();
		settings.findViewById(R.id.btnClearAnimal).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button dismisses the question and the status stays O.
		confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals("O", status("Lion", "Animal"));

		settings.findViewById(R.id.btnClearAnimal).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("N", status("Lion", "Animal"));
		// A default of -1 shows that both keys were written back as 0, not removed.
		assertEquals(0, prefs("GameSettings").getInt("Score_ANIMAL", -1));
		assertEquals(0, prefs("GameSettings").getInt("WordCount_ANIMAL", -1));
	}
}
