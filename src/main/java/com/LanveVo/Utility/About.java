/*
 * Shows the about screen. The about message is an HTML string resource rendered into a text view.
 * The Rate and More buttons open a market link through Util with the matching OpenMarketType, and
 * Share starts the Share_List activity.
 */
package com.LanveVo.Utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.LanveVo.WordDetective.R;

public class About extends Activity {

	/**
	 * Any tag other than "Rate", including "More", opens the More link.
	 */
	private void ShowMarket(String strType) {
		AdDisplay appAd = new AdDisplay(About.this);
		Util objUtil = new Util(About.this);
		if (strType.equals("Rate")) {
			objUtil.OpenMarketLink(AdDisplay.OpenMarketType.Rate);
		} else {
			objUtil.OpenMarketLink(AdDisplay.OpenMarketType.More);
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be removed before setContentView, because Android rejects
		// requestFeature once content has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		String info = getResources().getString(R.string.AboutMessage);
		((TextView) findViewById(R.id.tvScore)).setText(Html.fromHtml(info));
		findViewById(R.id.btnRateIt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowMarket("Rate");
			}
		});
		findViewById(R.id.btnMoreGames).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShowMarket("More");
					}
				});
		findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent objShare = new Intent(About.this, Share_List.class);
				startActivity(objShare);
			}
		});
	}
}
