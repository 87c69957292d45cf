// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

import android.content.Context;

import io.emma.android.interfaces.InstallReferrerClientWrapperFacade;
import io.emma.android.interfaces.InstallReferrerStateListenerWrapper;

/**
 * The Play store's install-referrer service is not on this device: the connection reports the
 * service as unavailable and there is no referrer.
 */
public class GoogleInstallReferrerClientWrapper implements InstallReferrerClientWrapperFacade {

    static final int OK = 0;
    static final int SERVICE_UNAVAILABLE = 1;
    static final int SERVICE_DISCONNECTED = -1;

    public GoogleInstallReferrerClientWrapper(Context context) {
    }

    @Override
    public void startConnection(InstallReferrerStateListenerWrapper listener) {
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    @Override
    public int getSuccessCode() {
        return OK;
    }

    @Override
    public int getDisconnectedCode() {
        return SERVICE_DISCONNECTED;
    }

    @Override
    public void endConnection() {
    }

    @Override
    public ReferrerDetailsWrapper getInstallReferrer() {
        return null;
    }
}
