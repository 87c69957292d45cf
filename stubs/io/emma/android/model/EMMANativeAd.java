// Stand-in for the EMMA SDK native ad, written for this build: a native-ad campaign with its
// template id, tag and content fields by name. The EMMA stand-in never receives one.
package io.emma.android.model;

import java.util.HashMap;
import java.util.Map;

public class EMMANativeAd extends EMMACampaign {

    private String templateId;
    private String tag;
    private Map<String, EMMANativeAdField> nativeAdContent = new HashMap<>();

    public EMMANativeAd() {
        super(Type.NATIVEAD);
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTag() {
        return tag;
    }

    public Map<String, EMMANativeAdField> getNativeAdContent() {
        return nativeAdContent;
    }
}
