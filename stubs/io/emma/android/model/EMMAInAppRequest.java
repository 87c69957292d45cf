// Stand-in for the EMMA SDK in-app request, written for this build: asks for campaigns of one type.
package io.emma.android.model;

public class EMMAInAppRequest {

    private final EMMACampaign.Type type;

    public EMMAInAppRequest(EMMACampaign.Type type) {
        this.type = type;
    }
}
