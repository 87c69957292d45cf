// Stand-in for the EMMA SDK in-app listener, written for this build: told when a campaign is
// shown, hidden or closed.
package io.emma.android.interfaces;

import io.emma.android.model.EMMACampaign;

public interface EMMAInAppMessageInterface {
    void onShown(EMMACampaign campaign);

    void onHide(EMMACampaign campaign);

    void onClose(EMMACampaign campaign);
}
