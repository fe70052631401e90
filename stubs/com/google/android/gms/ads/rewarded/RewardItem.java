// Stand-in for Google's AdMob RewardItem: the app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
