/*
 * Builds an immediate coupon check request from the user, the device, a customer id and optional
 * in-app options. The in-app message id becomes the coupon id. The options, and each of their
 * parts, may be null, and the customer id is added only when non-null.
 */
package io.emma.android.model.internal;

import androidx.annotation.Nullable;

import io.emma.android.controllers.EMMAKeysController;
import io.emma.android.model.EMMAInAppRequest;

public class EMMAInternalCouponRequest extends EMMAObservableTransmitObject {

	public EMMAInternalCouponRequest(EMMAUser user, EMMADevice device, String customerId, @Nullable EMMAInAppRequest options) {
		setUser(user);
		setDevice(device);
		setType(getType());
		setAction(getAction());

		// A null options object and a null message id both leave the coupon id out, so the request
		// is then sent without one.
		if (options != null && options.getInAppMessageId() != null) {
			setValue(EMMAKeysController.ServerKey.COUPON_ID, options.getInAppMessageId());
		}

		if (customerId != null) {
			setValue(EMMAKeysController.ServerKey.CUSTOMER_ID, customerId);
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
		return "coupon";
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
