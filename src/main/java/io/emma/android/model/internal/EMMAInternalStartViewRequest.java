/*
 * Builds an immediate webview check request from the user, the device and optional in-app options.
 * Type and action come from this class's own getters, which the constructor calls while building.
 * The options, and each of their label, listener and custom id, may be null, and any null part is
 * simply left unset.
 */
package io.emma.android.model.internal;

import androidx.annotation.Nullable;

import io.emma.android.controllers.EMMAKeysController;
import io.emma.android.model.EMMAInAppRequest;

public class EMMAInternalStartViewRequest extends EMMAObservableTransmitObject {


	public EMMAInternalStartViewRequest(EMMAUser user, EMMADevice device, @Nullable EMMAInAppRequest options) {
		setUser(user);
		setDevice(device);
		setType(getType());
		setAction(getAction());

		if (options != null && options.getLabel() != null) {
			// The label is sent under the webview label key only when one is given, so options
			// without a label add no value at all.
			setValue(EMMAKeysController.ServerKey.WEBVIEW_LABEL, options.getLabel());
		}

		if (options != null && options.getRequestListener() != null) {
			setRequestListener(options.getRequestListener());
		}

		if (options != null && options.getCustomId() != null) {
			setCustomId(options.getCustomId());
		}
	}

	@Override
	public String getType() {
		return "webview";
	}

	@Override
	public String getAction() {
		return "check";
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
