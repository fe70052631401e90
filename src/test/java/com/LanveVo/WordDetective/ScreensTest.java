/*
 * Opens each of the twenty screens in turn with one intent that carries every extra any of them
 * reads, and checks that none finishes as soon as it is set up. Words are stored first, as the
 * game screens need them, and each screen is destroyed before the next is built.
 */
package com.LanveVo.WordDetective;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.LanveVo.Utility.About;
import com.LanveVo.Utility.BuyCoins;
import com.LanveVo.Utility.ConfirmExit;
import com.LanveVo.Utility.ExitOptions;
import com.LanveVo.Utility.RemoveAds;
import com.LanveVo.Utility.Share_List;
import com.LanveVo.Utility.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void everyScreenOpensWithItsLayout() throws Exception {
		Screens.runLoadApp(new Intent());
		Class<?>[] screens = { Main.class, GameType.class, GameCategory.class, GameView.class,
				GameViewTimeAttack.class, GameViewChallenge.class, GameViewSurprise.class, GameResult.class,
				GameOver.class, HintOptions.class, Score.class, Settings.class, EarnCoins.class, About.class,
				BuyCoins.class, ConfirmExit.class, ExitOptions.class, RemoveAds.class, Share_List.class, Shop.class };
		// A screen ignores extras it doesn't read, so one shared set serves all twenty screens.
		Intent extras = new Intent().putExtra("GAME_CATEGORY", "Animal").putExtra("GAME_RESULT", "CAT is correct")
				.putExtra("GAME_TYPE", "CLASSIC").putExtra("GAME_MSG", "").putExtra("GAME_SCORE", "0")
				.putExtra("SHOW_ANY_BUTTON", true);
		for (Class<?> screen : screens) {
			@SuppressWarnings("unchecked")
			ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screen,
					new Intent(extras).setClassName("com.LanveVo.WordDetective", screen.getName())).setup();
			assertFalse(screen.getName(), controller.get().isFinishing());
			// Idle before destroying, so work started in onCreate completes while the screen is
			// still alive.
			Screens.idle();
			controller.destroy();
		}
	}
}
