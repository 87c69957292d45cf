/*
 * Keeps the callbacks registered for coupon results and forwards each server response to every
 * non-null callback, in registration order. A callback added twice is notified twice.
 */
package io.emma.android.controllers;

import io.emma.android.interfaces.EMMACouponsInterface;
import io.emma.android.model.internal.EMMAInAppResponse;

import java.util.ArrayList;
import java.util.List;

public class EMMACouponsController extends EMMABaseController {
    private List<EMMACouponsInterface> couponsInterfaces = new ArrayList<>();

    public EMMACouponsController(EMMAController controller) {
        super(controller);
    }

    /**
     * Null is accepted here and skipped when notifying.
     */
    public void addCouponsCallback(EMMACouponsInterface interface_) {
        couponsInterfaces.add(interface_);
    }

    public void treatCouponsResponse(EMMAInAppResponse response) {
        for (EMMACouponsInterface callback : couponsInterfaces) {
            if (callback != null) {
                callback.onCouponsReceived(response.coupons);
            }
        }
    }

    /**
     * Redemption is reported as successful only when code is exactly "211". The code must be
     * non-null.
     */
    public void treatRedeemResponse(EMMAInAppResponse response, String code) {
        for (EMMACouponsInterface callback : couponsInterfaces) {
            if (callback != null) {
                callback.onCouponRedemption(code.equals("211"));
            }
        }
    }

    /**
     * Success means the code parses to a number from 200 to 299 inclusive: "204" gives true and
     * "404" gives false. A non-numeric code throws NumberFormatException when the first non-null
     * callback is reached.
     */
    public void treatCancelCouponResponse(EMMAInAppResponse response, String code) {
        for (EMMACouponsInterface callback : couponsInterfaces) {
            if (callback != null) {
                callback.onCouponCancelled(Integer.valueOf(code) >= 200 && Integer.valueOf(code) < 300);
            }
        }
    }

    public void treatValidRedeemsResponse(EMMAInAppResponse response, String code) {
        for (EMMACouponsInterface callback : couponsInterfaces) {
            if (callback != null) {
                callback.onCouponValidRedeemsReceived(response.validRedeems);
            }
        }
    }
}
