// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

import android.content.Context;

import io.emma.android.interfaces.InstallReferrerClientWrapperFacade;
import io.emma.android.interfaces.InstallReferrerStateListenerWrapper;

/**
 * Huawei's install-referrer service is not on this device: the connection reports the service as
 * unavailable and there is no referrer.
 */
public class HuaweiInstallReferrerClientWrapper implements InstallReferrerClientWrapperFacade {

    public HuaweiInstallReferrerClientWrapper(Context context) {
    }

    @Override
    public void startConnection(InstallReferrerStateListenerWrapper listener) {
        listener.onInstallReferrerSetupFinished(GoogleInstallReferrerClientWrapper.SERVICE_UNAVAILABLE);
    }

    @Override
    public int getSuccessCode() {
        return GoogleInstallReferrerClientWrapper.OK;
    }

    @Override
    public int getDisconnectedCode() {
        return GoogleInstallReferrerClientWrapper.SERVICE_DISCONNECTED;
    }

    @Override
    public void endConnection() {
    }

    @Override
    public ReferrerDetailsWrapper getInstallReferrer() {
        return null;
    }
}
