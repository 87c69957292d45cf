// Stand-in for an EMMA SDK interface (the SDK is not served by any registry; the first commit holds only
// part of it), with the members the first commit's files call.
package io.emma.android.interfaces;

import io.emma.android.model.EMMACoupon;

import java.util.List;

public interface EMMACouponsInterface {
    void onCouponsReceived(List<EMMACoupon> coupons);

    void onCouponRedemption(boolean success);

    void onCouponCancelled(boolean success);

    void onCouponValidRedeemsReceived(int validRedeems);
}
