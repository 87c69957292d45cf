/*
 * Builds an immediate coupon redeem request for one coupon and an optional customer id. The
 * options must be present, since the constructor reads them without a check. removeOnError returns
 * false, as it does for the cancel request.
 */
package io.emma.android.model.internal;

import androidx.annotation.NonNull;

import io.emma.android.controllers.EMMAKeysController;
import io.emma.android.model.EMMAInAppRequest;

public class EMMAInternalRedeemCouponRequest extends EMMAObservableTransmitObject {

	public EMMAInternalRedeemCouponRequest(EMMAUser user, EMMADevice device, String customerId, @NonNull EMMAInAppRequest options) {
		setUser(user);
		setDevice(device);
		setType(getType());
		setAction(getAction());
		// The coupon id is set with no null check, whereas the customer id is added only when
		// non-null.
		setValue(EMMAKeysController.ServerKey.COUPON_ID, options.getInAppMessageId());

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
		return "redeem";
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
