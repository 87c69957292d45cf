/*
 * Builds an immediate native_ad check request from the user, the device and optional native ad
 * options, through a private init that the constructor calls once. The template id, label and
 * batch flag are each sent under their own key only when present. The listener and custom id are
 * attached the same way. With null options, only the user, device, type and action are set.
 */
package io.emma.android.model.internal;

import androidx.annotation.Nullable;

import io.emma.android.controllers.EMMAKeysController;
import io.emma.android.model.EMMANativeAdRequest;

public class EMMAInternalNativeAdRequest extends EMMAObservableTransmitObject {

	public EMMAInternalNativeAdRequest(EMMAUser user, EMMADevice device, @Nullable EMMANativeAdRequest options) {
		init(user, device, options);
	}

	private void init(EMMAUser user, EMMADevice device, @Nullable EMMANativeAdRequest options) {
		setUser(user);
		setDevice(device);
		setType(getType());
		setAction(getAction());

		if (options != null && options.getTemplateId() != null) {
			setValue(EMMAKeysController.ServerKey.NATIVEAD_TEMPLATE_ID, options.getTemplateId());
		}

		if (options != null && options.getLabel() != null) {
			setValue(EMMAKeysController.ServerKey.NATIVEAD_LABEL, options.getLabel());
		}

		// Batch is sent as boolean true only when it is requested; a false batch flag adds no
		// value rather than sending false.
		if (options != null && options.isBatch()) {
			setValue(EMMAKeysController.ServerKey.NATIVEAD_BATCH, true);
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
		return "native_ad";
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
