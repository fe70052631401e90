package com.LanveVo.WordDetective;

import static org.junit.Assert.assertNotNull;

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

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void everyScreenOpensWithItsLayout() {
		Class<?>[] screens = { Main.class, LoadApp.class, GameType.class, GameCategory.class,
				GameViewTimeAttack.class, GameViewChallenge.class, GameViewSurprise.class,
				Score.class, Settings.class, EarnCoins.class, About.class, BuyCoins.class,
				ConfirmExit.class, ExitOptions.class, RemoveAds.class, Share_List.class, Shop.class };
		for (Class<?> screen : screens) {
			Activity a = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
			assertNotNull(screen.getName(), a.getWindow().getDecorView());
		}
		Robolectric.buildActivity(GameView.class, new Intent().putExtra("GAME_CATEGORY", "Animal")).setup();
		Robolectric.buildActivity(GameResult.class, new Intent().putExtra("GAME_RESULT", "CAT is correct")).setup();
		Robolectric.buildActivity(HintOptions.class, new Intent().putExtra("SHOW_ANY_BUTTON", true)).setup();
		Robolectric.buildActivity(GameOver.class, new Intent().putExtra("GAME_TYPE", "CLASSIC")
				.putExtra("GAME_MSG", "m").putExtra("GAME_SCORE", "0")).setup();
	}
}
