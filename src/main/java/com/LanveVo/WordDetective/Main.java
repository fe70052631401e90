package com.LanveVo.WordDetective;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.LanveVo.Utility.About;
import com.LanveVo.Utility.AdDisplay;
import com.LanveVo.Utility.AppConfigManager;
import com.LanveVo.Utility.GPBilling;
import com.LanveVo.Utility.RemoveAds;

/**
 * Main menu. Opening it imports new words through LoadApp and reads owned purchases and prices;
 * Back leaves through the exit screen.
 */
public class Main extends Activity {

	private AdDisplay adDisplay;
	private GPBilling gpBilling;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		adDisplay = new AdDisplay(this);
		// LoadApp comes back with request code 99 once the words are stored.
		adDisplay.ShowSplashScreenAd();
		gpBilling = new GPBilling(this, true);
	}

	/** Each menu button names this handler in the layout. */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPlay:
			startActivity(new Intent(this, GameType.class));
			break;
		case R.id.btnScore:
			startActivity(new Intent(this, Score.class));
			break;
		case R.id.btnSettings:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.btnAbout:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.btnRemoveAds:
			startActivityForResult(new Intent(this, RemoveAds.class), 1);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the RemoveAds question; its "Yes" starts the purchase.
		if (resultCode == RESULT_OK && requestCode == 1
				&& data.getStringExtra("RESULT").equals("Yes")) {
			gpBilling.StartPurchase(AppConfigManager.InAppProductIds.remove_ads);
		}
	}

	@Override
	public void onBackPressed() {
		adDisplay.ShowExitOptions();
	}

	@Override
	protected void onDestroy() {
		adDisplay.DestroyObjects();
		super.onDestroy();
	}
}
