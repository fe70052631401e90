// Stand-in for the AppCoins migration setup: accepts the call and does nothing.
package com.appcoins.migrator;

import android.app.Application;
import android.content.Context;

public class InitialSetup {
	public static void startPOA(Application application, Context context) {
	}
}
