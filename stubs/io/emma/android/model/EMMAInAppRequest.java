// Stand-in for the EMMA SDK in-app request, written for this build: asks for campaigns of one type
// (optionally one campaign by id or label), with an optional listener and custom id.
package io.emma.android.model;

import io.emma.android.interfaces.EMMARequestListener;

public class EMMAInAppRequest {

    private final EMMACampaign.Type type;
    private String inAppMessageId;
    private String label;
    private EMMARequestListener requestListener;
    private String customId;

    public EMMAInAppRequest(EMMACampaign.Type type) {
        this.type = type;
    }

    public EMMACampaign.Type getType() {
        return type;
    }

    public String getInAppMessageId() {
        return inAppMessageId;
    }

    public String getLabel() {
        return label;
    }

    public EMMARequestListener getRequestListener() {
        return requestListener;
    }

    public String getCustomId() {
        return customId;
    }
}
