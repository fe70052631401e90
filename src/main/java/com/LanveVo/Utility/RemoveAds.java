/*
 * Shows a title-less confirmation screen with an ad and a message from the RemoveAdsMessage string
 * rendered as HTML. Its Yes and No buttons finish the activity with RESULT_OK and a RESULT extra
 * of "Yes" or "No".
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

public class RemoveAds extends Activity {
	private AdDisplay adDisplay;

	/**
	 * Puts the choice under the RESULT key so that the caller's onActivityResult can tell Yes from
	 * No.
	 */
	private void ReturnResult(String result) {
		Intent data = new Intent();
		data.putExtra("RESULT", result);
		setResult(Activity.RESULT_OK, data);
		finish();
	}
	public void ShowAds() {
        adDisplay = new AdDisplay(RemoveAds.this);
        // Loads the confirmation ad into the LinearLayoutAd container, so it must run after
        // setContentView, when that view exists.
        adDisplay.ShowConfirmAd(AdDisplay.BannerAdLayoutType.Linear, R.id.LinearLayoutAd, 0);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_exit);
		ShowAds();
		TextView tv = (TextView) findViewById(R.id.tvScore);
		tv.setText(Html.fromHtml(this.getResources().getString(
                R.string.RemoveAdsMessage)));
		findViewById(R.id.btnYes).setOnClickListener(
			new View.OnClickListener() {
					public void onClick(View v) {
						ReturnResult("Yes");
					}
				});
			
		findViewById(R.id.btnNo).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						ReturnResult("No");
					}
				});
	}
	
	@Override
	protected void onDestroy() {
		// Lets the ad helper built in ShowAds clean up before the activity goes away.
		adDisplay.DestroyObjects();
		super.onDestroy();

	}

}
