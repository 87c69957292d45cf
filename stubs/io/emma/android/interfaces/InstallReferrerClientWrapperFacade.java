// Stand-in for an EMMA SDK interface (the SDK is not served by any registry; the first commit holds only
// part of it), with the members the first commit's files call.
package io.emma.android.interfaces;

import android.os.RemoteException;

import io.emma.android.model.internal.ReferrerDetailsWrapper;

import java.io.IOException;

public interface InstallReferrerClientWrapperFacade {
    void startConnection(InstallReferrerStateListenerWrapper listener);

    int getSuccessCode();

    int getDisconnectedCode();

    void endConnection();

    ReferrerDetailsWrapper getInstallReferrer() throws RemoteException, IOException;
}
