// Stand-in for the EMMA SDK batch native-ad listener, written for this build: receives the native
// ads of a batch request.
package io.emma.android.interfaces;

import io.emma.android.model.EMMANativeAd;

import java.util.List;

public interface EMMABatchNativeAdInterface extends EMMAInAppMessageInterface {
    void onBatchReceived(List<EMMANativeAd> nativeAds);
}
