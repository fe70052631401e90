// Stand-in for Google's MobileAds InitializationStatus.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
