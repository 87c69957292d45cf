// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it): a queued request whose listener hears how it went, under its custom id if it has one.
package io.emma.android.model.internal;

import io.emma.android.interfaces.EMMARequestListener;

public abstract class EMMAObservableTransmitObject extends EMMATransmitObject {

    private transient EMMARequestListener requestListener;
    private String customId;

    public EMMARequestListener getRequestListener() {
        return requestListener;
    }

    public void setRequestListener(EMMARequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
