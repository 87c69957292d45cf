// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

/**
 * The session start, queued once per session with the user and device.
 */
public class EMMAStartSessionEvent extends EMMATransmitObject {

    public EMMAStartSessionEvent(EMMAUser user, EMMADevice device) {
        setUser(user);
        setDevice(device);
        setType(getType());
        setAction(getAction());
    }

    @Override
    public String getType() {
        return "session";
    }

    @Override
    public String getAction() {
        return "start";
    }

    @Override
    public boolean isImmediateOperation() {
        return false;
    }

    @Override
    public boolean removeOnError() {
        return false;
    }
}
