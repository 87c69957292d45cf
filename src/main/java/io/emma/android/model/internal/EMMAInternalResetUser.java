/*
 * Builds an immediate user request with action reset, carrying only the user and device and no
 * extra values.
 */
package io.emma.android.model.internal;

public class EMMAInternalResetUser extends EMMATransmitObject {

	public EMMAInternalResetUser(EMMAUser user, EMMADevice device) {
		setUser(user);
		setType(getType());
		setAction(getAction());
		setDevice(device);
	}

	@Override
	public String getType() {
		return "user";
	}

	@Override
	public String getAction() {
		return "reset";
	}

	@Override
	public boolean isImmediateOperation() {
		return true;
	}

	@Override
	public boolean removeOnError() {
		return true;
	}
}
