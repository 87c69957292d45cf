// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model;

/**
 * An opened push notification, handed to the app's EMMANotificationInterface.
 */
public class EMMAPushCampaign extends EMMACampaign {
    private String message;
    private String tag;
    private EMMAPushActionButton openedFromAction;

    public EMMAPushCampaign(int campaignId) {
        super(Type.PUSH);
        setCampaignID(campaignId);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public EMMAPushActionButton getOpenedFromAction() {
        return openedFromAction;
    }

    public void setOpenedFromAction(EMMAPushActionButton openedFromAction) {
        this.openedFromAction = openedFromAction;
    }
}
