// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

import io.emma.android.model.EMMAClickMode;
import io.emma.android.model.EMMACoupon;

import java.util.List;
import java.util.Map;

/**
 * One in-app campaign as the server sends it (read by Gson; the field names are the JSON names).
 */
public class EMMAInAppResponse {
    public String type;
    public String action;
    public String id;
    public String url;
    public Map<String, String> params;
    public int canClose;
    public int times;
    public EMMAClickMode clickMode;
    public String imageUrL;
    public int horizontalLocation;
    public int verticalLocation;
    public String bannerUrl;
    public Integer bannerTime;
    public Integer position;
    public Integer showOn;
    public Integer bannerMax;
    public String message;
    public String backgroundColor;
    public String textColor;
    public int shownTime;
    public List<EMMACoupon> coupons;
    public int validRedeems;
}
