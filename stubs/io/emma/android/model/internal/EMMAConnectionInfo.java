// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

public class EMMAConnectionInfo {

    private final String carrier;
    private final String connectionType;

    public EMMAConnectionInfo(String carrier, String connectionType) {
        this.carrier = carrier;
        this.connectionType = connectionType;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getConnectionType() {
        return connectionType;
    }
}
