/*
 * Drives the classic one-category game, GameView, through Robolectric with the Screens helpers:
 * keys are pressed as a player would, each started screen is opened with its intent, and results
 * from screens started for a result are handed back with answer. Every test begins from the words
 * that LoadApp has stored, and its expectations rest on the Animal words coming as CAT, then LION,
 * out of seven. Score, word count and coins are read back from the GameSettings and WDData
 * preferences, which the game writes as it goes.
 */
package com.LanveVo.WordDetective;

import static com.LanveVo.WordDetective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.LanveVo.Utility.ConfirmExit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassicGameTest {
	@Before
	public void loadWords() throws Exception {
		// An empty intent is enough to import the words without going through Main; GameView reads
		// its first word from the database, so the database must be filled first.
		runLoadApp(new Intent());
	}

	/** The classic game of a category, as GameCategory opens it. */
	private GameView animal() {
		return Robolectric.buildActivity(GameView.class,
				new Intent().putExtra("GAME_CATEGORY", "Animal")).setup().get();
	}

	/**
	 * HintOptions is started for a result, so the chosen option only reaches the game once answer
	 * hands HintOptions' result back.
	 */
	private void hint(GameView game, int option) throws Exception {
		HintOptions hints = click(game, R.id.btnHints);
		hints.findViewById(option).performClick();
		answer(game, hints);
	}

	@Test
	public void aSolvedWordIsMarkedScoredPaidAndTheGameMovesOn() throws Exception {
		GameView game = animal();
		assertEquals("CAT", word(game));
		// X is not in CAT, so it counts as a miss and the word score drops from 500 to 490, ten
		// points per miss.
		press(game, "X");
		assertEquals("1", text(game, R.id.tvMisses));
		assertEquals("490", text(game, R.id.tvWordScore));

		press(game, "CAT");
		GameResult result = open(game);
		assertEquals("CAT is correct, Well Done!", text(result, R.id.tvMsg));
		// GameResult finishes itself 1500 ms after it opens; each idle moves the looper on by one
		// second, so two are needed to pass 1.5 s.
		idle();
		idle();
		assertTrue(result.isFinishing());
		assertEquals("O", status("Cat", "Animal"));
		// The category's best score is the word score at the moment of solving, 490 here.
		assertEquals(490, prefs("GameSettings").getInt("Score_ANIMAL", 0));
		assertEquals(110, prefs("WDData").getInt("COINS", 0));
		assertEquals("LION", word(game));
		// The count moves from 1/7 to 2/7, and the new word's score starts again at 500.
		assertEquals("2/7", text(game, R.id.tvWordCount));
		assertEquals("Find this 4 letter word", text(game, R.id.tvScore));
		assertEquals("500", text(game, R.id.tvWordScore));

		// The next start of the category goes on from the word after the solved one
		GameView again = animal();
		assertEquals("LION", word(again));
		assertEquals("490", text(again, R.id.tvTotalScore));
	}

	@Test
	public void theTenthMissEndsTheGame() throws Exception {
		GameView game = animal();
		// misses gives the first letters from A on that CAT lacks, B D E F G H I J K for nine; the
		// game must still be running after all of them.
		press(game, misses("CAT", 9));
		assertFalse(game.isFinishing());
		// misses("CAT", 10) adds L, and substring(9) presses only that tenth letter.
		press(game, misses("CAT", 10).substring(9));
		GameOver over = open(game);
		assertEquals("Sorry, You missed 10 times!", text(over, R.id.tvMsg));
		assertTrue(game.isFinishing());
	}

	@Test
	public void theLastWordAndAFinishedCategoryEndTheGame() throws Exception {
		// A category marked O counts as completed, so opening its game goes straight to GameOver.
		db().UpdateStatusOfGameType("Animal", "O");
		GameOver over = open(animal());
		assertEquals("You have already completed Animal game.", text(over, R.id.tvMsg));

		db().UpdateStatusOfGameType("Animal", "N");
		// A stored word count of 6 starts the game on the last of the seven Animal words, and
		// solving it ends the category.
		prefs("GameSettings").edit().putInt("WordCount_ANIMAL", 6).apply();
		GameView game = animal();
		press(game, word(game));
		over = open(game);
		assertTrue(text(over, R.id.tvMsg).endsWith("You have completed Animal game!"));
	}

	@Test
	public void hintsRevealALetterForTheirCost() throws Exception {
		GameView game = animal();
		hint(game, R.id.btnFirstLetter);
		// Tiles take ids from 1001 for the first letter of the word, the same numbering that
		// word() reads.
		assertEquals("C", text(game, 1001));
		assertEquals("First letter is C", text(game, R.id.tvScore));
		assertEquals("80", text(game, R.id.tvTotalCoins));
		// A repeated first-letter hint costs nothing
		hint(game, R.id.btnFirstLetter);
		assertEquals("80", text(game, R.id.tvTotalCoins));

		// The any-letter hint shows a letter from between the first and the last; for CAT that is
		// A on tile 1002.
		hint(game, R.id.btnAnyLetter);
		assertEquals("A", text(game, 1002));
		assertEquals("70", text(game, R.id.tvTotalCoins));
		// Revealing T fills the last gap in CAT, so the word counts as solved and the game has
		// moved on to LION.
		hint(game, R.id.btnLastLetter);
		assertEquals("LION", word(game));
		assertEquals("60", text(game, R.id.tvTotalCoins));

		hint(game, R.id.btnRemoveLetter);
		assertEquals("50", text(game, R.id.tvTotalCoins));
		String removed = text(game, R.id.tvScore).replace("Letter Removed is ", "");
		// The remove-letter hint only takes a key that the current word does not need.
		assertFalse("LION".contains(removed));
	}

	@Test
	public void tooFewCoinsOpenEarnCoins() throws Exception {
		// Fifteen coins are fewer than the first-letter hint costs, so the hint shows a toast,
		// opens EarnCoins and leaves the tile empty.
		prefs("WDData").edit().putInt("COINS", 15).apply();
		GameView game = animal();
		hint(game, R.id.btnFirstLetter);
		assertEquals("You don't have enough coins, Available Coins = 15", ShadowToast.getTextOfLatestToast());
		assertEquals(EarnCoins.class.getName(), started(game));
		assertEquals("", text(game, 1001));
	}

	@Test
	public void theBetweenHintIsHiddenForWordsOfTwoLetters() throws Exception {
		// A word of two letters has nothing between its first and last letters, and the test
		// expects the any-letter option hidden once such a word is stored for Animal.
		Word ox = new Word();
		ox.setWord("Ox");
		ox.setCategory("Animal");
		ox.setLength(2);
		db().InsertRecord(ox);
		HintOptions hints = click(animal(), R.id.btnHints);
		assertEquals(View.GONE, hints.findViewById(R.id.btnAnyLetter).getVisibility());
	}

	@Test
	public void lowerCaseWordsAreSolvedWithLowerCaseKeys() throws Exception {
		prefs("GameSettings").edit().putString("WordCase", "LOWER").apply();
		// At ten coins per removal, the 1000 coins cover the 24 tries below.
		prefs("WDData").edit().putInt("COINS", 1000).apply();
		GameView game = animal();
		ViewGroup keys = game.findViewById(R.id.LetterRow1Layout);
		assertEquals("a", ((Button) keys.getChildAt(0)).getText().toString());
		// Removing letters never takes a key that the word needs
		for (int i = 0; i <= 23; i++)
			hint(game, R.id.btnRemoveLetter);
		// Twenty-four tries are enough to use up every key outside c, a and t, and the message
		// shows that the limit was reached.
		assertEquals("Cannot remove anymore letters", text(game, R.id.tvScore));
		press(game, "c");
		Button tile = game.findViewById(1001);
		TransformationMethod drawn = tile.getTransformationMethod();
		// The tile can draw its text through a transformation method; the check compares what is
		// drawn, and falls back to the raw text when no transformation is set.
		assertEquals("c", drawn == null ? tile.getText().toString() : drawn.getTransformation(tile.getText(), tile).toString());
		// press only clicks keys that are still enabled, so c, already used, is not clicked again.
		press(game, "cat");
		GameResult result = open(game);
		assertEquals("cat is correct, Well Done!", text(result, R.id.tvMsg));
	}

	@Test
	public void backAsksBeforeLeavingTheGame() throws Exception {
		GameView game = animal();
		game.onBackPressed();
		ConfirmExit confirm = open(game);
		// No returns to the game without finishing it; Yes, below, finishes the game.
		confirm.findViewById(R.id.btnNo).performClick();
		answer(game, confirm);
		assertFalse(game.isFinishing());

		game.onBackPressed();
		confirm = open(game);
		confirm.findViewById(R.id.btnYes).performClick();
		answer(game, confirm);
		assertTrue(game.isFinishing());
	}
}
