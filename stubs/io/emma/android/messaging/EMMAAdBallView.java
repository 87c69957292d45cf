// Stand-in for the EMMA SDK's ad-ball view (the SDK is not served by any registry; the first commit
// holds only part of it): the campaign's image in a small round button over the current screen, at the
// campaign's corner; a tap opens the campaign's link and reports the click.
package io.emma.android.messaging;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.emma.android.controllers.EMMAAdBallController;
import io.emma.android.controllers.EMMAController;
import io.emma.android.controllers.EMMAImageController;
import io.emma.android.controllers.EMMALinkController;
import io.emma.android.model.EMMAAdBallCampaign;

public class EMMAAdBallView extends ImageView {

    // as the banner (5) and strip (6) views name theirs
    private static final int COMMUNICATION_ID = 4;

    private final EMMAController emmaController;
    private final EMMAAdBallCampaign campaign;

    public EMMAAdBallView(EMMAController emmaController, EMMAAdBallCampaign campaign) {
        super(emmaController.getCurrentActivity());
        this.emmaController = emmaController;
        this.campaign = campaign;
        GradientDrawable ball = new GradientDrawable();
        ball.setShape(GradientDrawable.OVAL);
        ball.setColor(0xFF1C69D4);
        setBackground(ball);
        setScaleType(ScaleType.CENTER_CROP);
        setClipToOutline(true);
        setOnClickListener(v -> {
            emmaController.getCampaignController().sendClick(COMMUNICATION_ID, campaign);
            new EMMALinkController(emmaController.getApplicationContext()).execute(campaign.getCampaignUrl());
            close();
        });
    }

    public void show() {
        Activity activity = emmaController.getCurrentActivity();
        ViewGroup root = activity.findViewById(android.R.id.content);
        int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
        int horizontal = campaign.getHorizontalLocation() == EMMAAdBallController.SCREEN_LOCATION_LEFT
                ? Gravity.START : Gravity.END;
        int vertical = campaign.getVerticalLocation() == EMMAAdBallController.SCREEN_LOCATION_TOP ? Gravity.TOP
                : campaign.getVerticalLocation() == EMMAAdBallController.SCREEN_LOCATION_CENTER
                ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM;
        root.addView(this, new FrameLayout.LayoutParams(size, size, horizontal | vertical));
        EMMAImageController.loadImage(activity.getApplicationContext(), campaign.getImageURL(), this);
        emmaController.getCampaignController().sendImpression(COMMUNICATION_ID, campaign);
    }

    public void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
