/*
 * Hides which store's install-referrer client is in use behind one object. The constructor picks a
 * Google or Huawei facade from the referrer type and every later call is passed to it. For any
 * other type, or null, no facade exists and each method falls back to a fixed value.
 */
package io.emma.android.model.internal;

import android.content.Context;
import android.os.RemoteException;

import io.emma.android.enums.EMMAReferrerType;
import io.emma.android.interfaces.InstallReferrerClientWrapperFacade;
import io.emma.android.interfaces.InstallReferrerStateListenerWrapper;

import java.io.IOException;

public class InstallReferrerClientWrapper {
    private InstallReferrerClientWrapperFacade clientWrapperFacade;

    public InstallReferrerClientWrapper(Context context, EMMAReferrerType type) {
        // The enum constant is on the left, so a null type is simply compared, matches neither
        // branch and leaves the facade null.
        if (EMMAReferrerType.GOOGLE == type) {
            clientWrapperFacade = new GoogleInstallReferrerClientWrapper(context);
        } else if (EMMAReferrerType.HUAWEI == type) {
            clientWrapperFacade = new HuaweiInstallReferrerClientWrapper(context);
        }
    }

    private boolean isValid() {
        return clientWrapperFacade != null;
    }

    public void startConnection(InstallReferrerStateListenerWrapper listenerWrapper) {
        if (isValid()) {
            // Without a facade the listener is never called, so callers must not wait on it.
            clientWrapperFacade.startConnection(listenerWrapper);
        }
    }

    public int getSuccessCode() {
        if (isValid()) {
            return clientWrapperFacade.getSuccessCode();
        }
        // These fallbacks, 0 for success and -1 for disconnected, are only used when there is no
        // facade. Callers should compare against these methods, not fixed numbers.
        return 0;
    }

    public int getDisconnectedCode() {
        if (isValid()) {
            return clientWrapperFacade.getDisconnectedCode();
        }
        return -1;
    }

    public void endConnection() {
        if (isValid()) {
            clientWrapperFacade.endConnection();
        }
    }

    public ReferrerDetailsWrapper getInstallReferrer() throws RemoteException, IOException {
        // Returns null instead of throwing when no facade exists, so callers must check for null.
        return isValid() ? clientWrapperFacade.getInstallReferrer() : null;
    }
}
