/*
 * Covers the screens around the game: About's store links, Share_List's ways to share, the prices
 * and purchases in Shop and BuyCoins, EarnCoins' rewarded ads, and ExitOptions. Which link or
 * share path is taken depends on the packages installed in the shadow package manager and on the
 * network state. A purchase ends as cancelled unless BillingClient.payNextFlow has been called for
 * that screen, and it then pays only the next flow. Coins, prices and unlocks are read back from
 * the WDData preferences.
 */
package com.LanveVo.WordDetective;

import static com.LanveVo.WordDetective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.LanveVo.Utility.About;
import com.LanveVo.Utility.BuyCoins;
import com.LanveVo.Utility.ExitOptions;
import com.LanveVo.Utility.Share_List;
import com.LanveVo.Utility.Shop;
import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/**
	 * Registering the package lets a screen that looks for a store app or a share app find it.
	 */
	private void install(Activity screen, String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(screen.getPackageManager()).installPackage(info);
	}

	/** Clicks a store-link button, answers Ok and gives the link that was opened. */
	private String storeLink(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// The link goes out only after the dialog's Ok button is pressed and the main looper has
		// run the queued click.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent link = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		return link.getDataString();
	}

	@Test
	public void aboutShowsItsMessageAndStoreLinksFollowTheInstalledStore() throws Exception {
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertTrue(text(about, R.id.tvScore).startsWith("Word Detective"));
		// With no store app installed, the link is a web address.
		assertEquals("http://slideme.org/application/slider-0", storeLink(about, R.id.btnRateIt));
		install(about, "com.slideme.sam.manager");
		// With the alternative store's manager installed, More Games uses that store's own scheme.
		assertEquals("sam://search?q=pub:examplepublisher", storeLink(about, R.id.btnMoreGames));
		install(about, "com.android.vending");
		// Once the platform's market app is installed, Rate It opens the market details page for
		// the program's own package.
		assertEquals("market://details?id=com.LanveVo.WordDetective", storeLink(about, R.id.btnRateIt));
		about.findViewById(R.id.btnShare).performClick();
		assertEquals(Share_List.class.getName(), started(about));
	}

	@Test
	public void shareOpensTheAppOrAWebDialogOrSaysThereIsNoConnection() throws Exception {
		Share_List share = Robolectric.buildActivity(Share_List.class).setup().get();
		// With no app installed for the service, sharing falls back to a dialog holding a web
		// view.
		share.findViewById(R.id.btnTwitter).performClick();
		Dialog web = ShadowDialog.getLatestDialog();
		assertTrue(web.isShowing());
		assertNotNull(web.findViewById(R.id.share_webview));

		ConnectivityManager connectivity = (ConnectivityManager) share.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the button only shows a toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		share.findViewById(R.id.btnFacebook).performClick();
		assertEquals("No network connection", ShadowToast.getTextOfLatestToast());

		install(share, "com.twitter.android");
		share.findViewById(R.id.btnTwitter).performClick();
		// With the service's app installed, sharing starts that app's posting activity directly.
		assertEquals("com.twitter.android.PostActivity", started(share));
	}

	@Test
	public void shareByMailTextOrMore() {
		Share_List share = Robolectric.buildActivity(Share_List.class).setup().get();
		share.findViewById(R.id.btnEmail).performClick();
		// The mail intent is wrapped in a chooser, so its subject is read from EXTRA_INTENT.
		Intent mail = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Word Detective", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		share.findViewById(R.id.btnText).performClick();
		Intent text = shadowOf(share).getNextStartedActivity();
		assertEquals("smsto:", text.getDataString());
		assertTrue(text.getStringExtra("sms_body").startsWith("Try Word Detective"));
		share.findViewById(R.id.btnTryNewGame).performClick();
		Intent more = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, more.getAction());
		assertEquals("Share Word Detective", more.getStringExtra(Intent.EXTRA_TITLE));
	}

	@Test
	public void shopAndBuyCoinsShowStoredPricesAndAnUnpaidPurchaseSaysSo() {
		// The button labels show a price stored in WDData under InAppPrice_ plus the product id;
		// coins default to 100.
		prefs("WDData").edit().putString("InAppPrice_coin_100", "$0.99").apply();
		Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
		assertEquals("Available Coins = 100", text(shop, R.id.tvUserCoins));
		assertEquals("Buy 100 Coins ($0.99)", text(shop, R.id.btnBuyCoins100));
		assertEquals("Remove Ads (0)", text(shop, R.id.btnRemoveAds));
		// With no paid flow ordered, the premium purchase ends as cancelled and nothing is stored
		// under premium.
		shop.findViewById(R.id.btnPremium).performClick();
		assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
		assertNull(prefs("WDData").getString("premium", null));

		BuyCoins buyCoins = Robolectric.buildActivity(BuyCoins.class).setup().get();
		assertEquals("Buy 100 Coins ($0.99)", text(buyCoins, R.id.btnBuyCoins100));
		buyCoins.findViewById(R.id.btnBuyCoins5000).performClick();
		assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
		// The cancelled purchase leaves the coins at the default of 100.
		assertEquals(100, prefs("WDData").getInt("COINS", 100));
	}

	@Test
	public void earnCoinsAddsFiftyCoinsForEachRewardedAd() throws Exception {
		EarnCoins earn = Robolectric.buildActivity(EarnCoins.class).setup().get();
		// Each rewarded ad adds 50 coins, so two of them take 100 to 200.
		earn.findViewById(R.id.btnSeeAd).performClick();
		assertEquals("Success, 50 coins have been added", ShadowToast.getTextOfLatestToast());
		earn.findViewById(R.id.btnWatchVideo).performClick();
		assertEquals(200, prefs("WDData").getInt("COINS", 0));
		earn.findViewById(R.id.btnBuyCoins).performClick();
		assertEquals(BuyCoins.class.getName(), started(earn));
	}

	@Test
	public void paidCoinsAreAddedOnceAndPaidPremiumUnlocksEverything() throws Exception {
		Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
		// Only the next flow is paid: the first 500-coin purchase takes 100 to 600, and the second
		// click is not paid, so the total stays 600.
		BillingClient.payNextFlow(shop);
		shop.findViewById(R.id.btnBuyCoins500).performClick();
		assertEquals("Success, 500 coins have been added", ShadowToast.getTextOfLatestToast());
		shop.findViewById(R.id.btnBuyCoins500).performClick();
		assertEquals(600, prefs("WDData").getInt("COINS", 0));

		buy(R.id.btnPremium);
		assertEquals("Purchase Successful", ShadowToast.getTextOfLatestToast());
		// Premium marks all five products as Unlocked.
		for (String product : new String[] { "premium", "remove_ads", "unlock_challenge", "unlock_surprise", "unlock_timeattack" })
			assertEquals(product, "Unlocked", prefs("WDData").getString(product, null));

		// The next start reads the owned premium back, and so does the Shop after a new install
		Main main = startMain();
		GameType type = Robolectric.buildActivity(GameType.class).setup().get();
		type.findViewById(R.id.btnSurprise).performClick();
		assertEquals(GameViewSurprise.class.getName(), started(type));
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
		// Clearing WDData stands for a new install; the Shop learns that premium is owned and
		// restores unlock_surprise when its button is clicked.
		prefs("WDData").edit().clear().apply();
		shop.findViewById(R.id.btnUnlockSurprise).performClick();
		assertEquals("You have already purchased premium package, Purchase has been restored", ShadowToast.getTextOfLatestToast());
		assertEquals("Unlocked", prefs("WDData").getString("unlock_surprise", null));
	}

	@Test
	public void exitScreenRatesOrQuitsAndIsSkippedOnceAdsAreRemoved() throws Exception {
		Main main = startMain();
		main.onBackPressed();
		ExitOptions exit = open(main);
		exit.findViewById(R.id.btnRateMe).performClick();
		assertEquals("Rate", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		exit.findViewById(R.id.btnMoreGames).performClick();
		assertEquals("More", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Quit finishes ExitOptions with RESULT Yes.
		exit.findViewById(R.id.btnQuit).performClick();
		assertTrue(exit.isFinishing());
		assertEquals("Yes", shadowOf(exit).getResultIntent().getStringExtra("RESULT"));

		// After remove_ads is bought, the next start reads it back, and Back finishes Main without
		// opening ExitOptions.
		buy(R.id.btnRemoveAds);
		main = startMain();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
