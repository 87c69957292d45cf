// Stand-in for the EMMA SDK native-ad listener, written for this build: receives one native ad.
package io.emma.android.interfaces;

import io.emma.android.model.EMMANativeAd;

public interface EMMANativeAdInterface extends EMMAInAppMessageInterface {
    void onReceived(EMMANativeAd nativeAd);
}
