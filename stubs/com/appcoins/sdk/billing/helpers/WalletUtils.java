// Stand-in for the AppCoins wallet helper: accepts the call and does nothing.
package com.appcoins.sdk.billing.helpers;

import android.content.Context;

public class WalletUtils {
	public static void setContext(Context context) {
	}
}
