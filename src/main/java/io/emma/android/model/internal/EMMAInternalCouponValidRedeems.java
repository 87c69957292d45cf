/*
 * Builds an immediate coupon validredeems request for one coupon and an optional customer id. The
 * options must be present, since the constructor reads them without a check.
 */
package io.emma.android.model.internal;

import androidx.annotation.NonNull;

import io.emma.android.controllers.EMMAKeysController;
import io.emma.android.model.EMMAInAppRequest;

public class EMMAInternalCouponValidRedeems extends EMMAObservableTransmitObject {

	public EMMAInternalCouponValidRedeems(EMMAUser user, EMMADevice device, String customerId, @NonNull EMMAInAppRequest options) {
		setUser(user);
		setDevice(device);
		setType(getType());
		setAction(getAction());

		if (customerId != null) {
			setValue(EMMAKeysController.ServerKey.CUSTOMER_ID, customerId);
		}

		// Unlike the customer id, the coupon id is set with no null check, so a null message id is
		// handed to setValue as it is.
		setValue(EMMAKeysController.ServerKey.COUPON_ID, options.getInAppMessageId());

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
		return "validredeems";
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
