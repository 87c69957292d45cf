// Stand-in for the EMMA SDK native-ad request, written for this build: a native-ad in-app request
// for one template, optionally as a batch.
package io.emma.android.model;

public class EMMANativeAdRequest extends EMMAInAppRequest {

    private String templateId;
    private boolean batch;

    public EMMANativeAdRequest() {
        super(EMMACampaign.Type.NATIVEAD);
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public boolean isBatch() {
        return batch;
    }

    public void setBatch(boolean batch) {
        this.batch = batch;
    }
}
