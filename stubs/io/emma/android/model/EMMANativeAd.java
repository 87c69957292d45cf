// Stand-in for the EMMA SDK native ad, written for this build: a native-ad campaign with its
// template id, tag, where it shows and its content fields by name.
package io.emma.android.model;

import java.util.HashMap;
import java.util.Map;

public class EMMANativeAd extends EMMACampaign {

    private String templateId;
    private String tag;
    private int showOn;
    private Map<String, EMMANativeAdField> nativeAdContent = new HashMap<>();

    public EMMANativeAd() {
        super(Type.NATIVEAD);
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getShowOn() {
        return showOn;
    }

    public void setShowOn(int showOn) {
        this.showOn = showOn;
    }

    /**
     * The link of the ad's call to action (its campaign URL).
     */
    public String getCta() {
        return getCampaignUrl();
    }

    /**
     * show_on 1 opens the call to action inside the app, 0 in the browser.
     */
    public boolean showOnWebView() {
        return showOn == 1;
    }

    public Map<String, EMMANativeAdField> getNativeAdContent() {
        return nativeAdContent;
    }

    public void setFields(Map<String, EMMANativeAdField> fields) {
        this.nativeAdContent = fields;
    }
}
