/*
 * Builds an immediate user request with action attribution_info, carrying only the user and device
 * and no extra values.
 */
package io.emma.android.model.internal;

public class EMMAInternalAttrInfoRequest extends EMMATransmitObject {

	public EMMAInternalAttrInfoRequest(EMMAUser user, EMMADevice device) {
		setUser(user);
		setDevice(device);
		setType(getType());
		setAction(getAction());
	}

	@Override
	public String getType() {
		return "user";
	}

	@Override
	public String getAction() {
		return "attribution_info";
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
