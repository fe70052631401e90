package com.LanveVo.Utility;

import android.os.Bundle;
import android.widget.TextView;

import com.LanveVo.WordDetective.R;

/**
 * Asks whether to leave a game. It is the RemoveAds screen with its own question, and it returns
 * RESULT "Yes" or "No" the same way.
 */
public class ConfirmExit extends RemoveAds {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tvScore)).setText(R.string.ExitMessage);
	}
}
