/*
 * Builds an immediate coupon cancel request for an in-app message id and a customer id. Unlike the
 * coupon check request, the options are read without a null check, so they must be present.
 * removeOnError returns false here, where the check request returns true.
 */
package io.emma.android.model.internal;

import androidx.annotation.NonNull;

import io.emma.android.controllers.EMMAKeysController;
import io.emma.android.model.EMMAInAppRequest;

public class EMMAInternalCancelCouponRequest extends EMMAObservableTransmitObject {

	public EMMAInternalCancelCouponRequest(EMMAUser user, EMMADevice device, String customerId, @NonNull EMMAInAppRequest options) {
		setUser(user);
		setDevice(device);
		setType(getType());
		setAction(getAction());

		// The coupon id and the customer id are each added only when non-null, so a request may
		// carry either one, both or neither.
		if (options.getInAppMessageId() != null) {
			setValue(EMMAKeysController.ServerKey.COUPON_ID, options.getInAppMessageId());
		}

		if (customerId != null) {
			setValue(EMMAKeysController.ServerKey.CUSTOMER_ID, customerId);
		}

		if (options.getRequestListener() != null) {
			setRequestListener(options.getRequestListener());
		}

		if (options.getCustomId() != null) {
			setCustomId(options.getCustomId());
		}
	}

	@Override
	public String getType() {
		return "coupon";
	}

	@Override
	public String getAction() {
		return "cancel";
	}

	@Override
	public boolean isImmediateOperation() {
		return true;
	}

	@Override
	public boolean removeOnError() {
		return false;
	}
}
