package com.LanveVo.WordDetective;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

/**
 * Shows the GAME_RESULT text of a solved word for a moment, then closes.
 */
public class GameResult extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_result);

		((TextView) findViewById(R.id.tvMsg)).setText(getIntent().getStringExtra("GAME_RESULT"));

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 1500);
	}
}
