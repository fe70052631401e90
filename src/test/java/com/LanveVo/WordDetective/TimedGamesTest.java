/*
 * Drives the timed game modes under Robolectric. Each test opens a mode through a fresh GameType
 * menu, plays by pressing letters, then checks the GameOver screen and the best score kept in the
 * GameSettings preferences. Where the clock matters, the test cancels the game's Timer t first.
 * After that, time moves only through tick, which runs mTimerTask by hand on the test thread and
 * then drains the main looper. The asserted scores fit 500 per solved word, less 10 for each miss
 * passed to misses.
 */
package com.LanveVo.WordDetective;

import static com.LanveVo.WordDetective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class TimedGamesTest {
	@Before
	public void loadWords() throws Exception {
		runLoadApp(new Intent());
	}

	/** The game that a GameType button opens. */
	private <T extends Activity> T game(int button) throws Exception {
		// Builds a new GameType menu on each call, so a second game in one test starts from its
		// own menu rather than from the first game's activity.
		return click(Robolectric.buildActivity(GameType.class).setup().get(), button);
	}

	/** Runs the game's clock for that many seconds; the test stopped its timer thread. */
	private void tick(TimerTask clock, int seconds) {
		for (int i = 0; i < seconds; i++)
			clock.run();
		// Any work the task posted to the main looper runs only here, so the time text and a
		// GameOver start show up after idle, not straight after run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * At xhdpi the density is 2, so an offset scaled by density would not match the plain +5
	 * checked below; at density 1 the two would look the same.
	 */
	@Test
	@Config(qualifiers = "xhdpi")
	public void timeAttackScoresShortWordsForTwoMinutes() throws Exception {
		GameViewTimeAttack game = game(R.id.btnTimeAttack);
		// Stops the real timer thread, so only tick moves the clock and no task runs alongside the
		// test.
		game.t.cancel();
		String word = word(game);
		assertTrue(word.length() >= 3 && word.length() <= 5);
		// Tiles are 5 pixels larger than a plain button, at any density
		Button tile = game.findViewById(1001);
		assertEquals(new Button(game).getTextSize() + 5, tile.getTextSize(), 0.01);
		// One miss, then the word: 500 − 10 = 490.
		press(game, misses(word, 1) + word);
		assertEquals("490", text(game, R.id.tvTotalScore));
		assertTrue(word(game).length() <= 5);

		// 119 ticks leave one second, so the clock starts at 120 seconds and drops one per run;
		// the 120th run ends the game.
		tick(game.mTimerTask, 119);
		assertEquals("00:01", text(game, R.id.tvTime));
		tick(game.mTimerTask, 1);
		GameOver over = open(game);
		assertEquals("Time Over", text(over, R.id.tvMsg));
		assertEquals("Score : 490", text(over, R.id.tvScore));
		assertEquals(490, prefs("GameSettings").getInt("Score_TIME_ATTACK", 0));
	}

	@Test
	public void theBestScoreIsWrittenOnlyWhenBeaten() throws Exception {
		// Seeds a best of 1200. Two words make 1000, which keeps it, and a third makes 1500, which
		// replaces it.
		prefs("GameSettings").edit().putInt("Score_TIME_ATTACK", 1200).apply();
		GameViewTimeAttack game = game(R.id.btnTimeAttack);
		game.t.cancel();
		press(game, word(game));
		press(game, word(game));
		assertEquals(1200, prefs("GameSettings").getInt("Score_TIME_ATTACK", 0));
		press(game, word(game));
		assertEquals(1500, prefs("GameSettings").getInt("Score_TIME_ATTACK", 0));
		// Runs the whole clock out so the game ends before the test does.
		tick(game.mTimerTask, 120);
	}

	@Test
	public void aWordSolvedInTimeAttackLeavesItsClassicCategoryWhole() throws Exception {
		GameViewTimeAttack attack = game(R.id.btnTimeAttack);
		attack.t.cancel();
		String category = text(attack, R.id.tvCategory);
		press(attack, word(attack));

		GameCategory categories = game(R.id.btnClassic);
		idle();
		LinearLayout list = categories.findViewById(R.id.LinearLayoutCategory);
		// Clicks the Classic button titled with the category that the Time Attack word came from.
		for (int i = 0; i < list.getChildCount(); i++)
			if (((Button) list.getChildAt(i)).getText().toString().equals(category))
				list.getChildAt(i).performClick();
		GameView classic = open(categories);
		// The loop ends only when Classic finishes the activity; its GameOver message must then
		// name that category as completed.
		while (!classic.isFinishing())
			press(classic, word(classic));
		assertTrue(text(open(classic), R.id.tvMsg).endsWith("You have completed " + category + " game!"));
	}

	@Test
	public void challengeIsOneLongWordInAMinute() throws Exception {
		GameViewChallenge game = game(R.id.btnChallenge);
		String word = word(game);
		assertTrue(word.length() >= 5);
		// Four misses, then the word: 500 − 40 = 460, kept as the challenge best.
		press(game, misses(word, 4) + word);
		GameOver over = open(game);
		assertEquals("Well Done, You won the challenge!", text(over, R.id.tvMsg));
		assertEquals(460, prefs("GameSettings").getInt("Score_CHALLENGE", 0));
	}

	@Test
	public void challengeIsLostByFiveMissesOrTheClock() throws Exception {
		GameViewChallenge game = game(R.id.btnChallenge);
		press(game, misses(word(game), 5));
		assertEquals("Sorry, You missed 5 times, You lost the challenge!", text(open(game), R.id.tvMsg));

		game = game(R.id.btnChallenge);
		game.t.cancel();
		// 60 ticks end the game, so the challenge clock is one minute.
		tick(game.mTimerTask, 60);
		assertEquals("Sorry, Time out, You lost the challenge!", text(open(game), R.id.tvMsg));
		// Neither lost game wrote a challenge score.
		assertEquals(0, prefs("GameSettings").getInt("Score_CHALLENGE", 0));
	}

	@Test
	public void surpriseIsOneWordOfSevenLettersOrMoreAndSevenMissesLose() throws Exception {
		buy(R.id.btnUnlockSurprise);
		GameViewSurprise game = game(R.id.btnSurprise);
		String word = word(game);
		assertTrue(word.length() >= 7);
		// Six misses, one fewer than the seven that lose below, then the word: 500 − 60 = 440.
		press(game, misses(word, 6) + word);
		assertEquals("Score : 440", text(open(game), R.id.tvScore));

		game = game(R.id.btnSurprise);
		press(game, misses(word(game), 7));
		assertEquals("Sorry, You missed 7 times, You lost!", text(open(game), R.id.tvMsg));
	}
}
