/*
 * Shows campaign strips over the current activity and keeps at most one strip open. showStrip
 * closes any existing strip before creating a new EMMAStripView, and both methods are synchronized
 * on the controller, so a replacement cannot interleave with a close. treatStripResponse hands the
 * campaign to the main controller's showCampaign instead of showing it directly.
 */
package io.emma.android.controllers;

import io.emma.android.messaging.EMMAStripView;
import io.emma.android.model.EMMAStripCampaign;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUtils;

public class EMMAStripController extends EMMABaseController {
  private EMMAStripView stripView;

  public EMMAStripController(EMMAController controller) {
    super(controller);
  }

  public void treatStripResponse(EMMAStripCampaign stripCampaign) {
    getMainController().showCampaign(stripCampaign);
  }

  public synchronized void showStrip(EMMAStripCampaign stripCampaign) {
    closeStrip();

    // The old strip is already closed before this check, so an invalid activity leaves no strip on
    // screen.
    if(!EMMAUtils.isValidActivityAtRuntime(getMainController().getCurrentActivity())) {
      EMMALog.d("The strip will not be shown in a null context or in activity finished or destroyed");
      return;
    }
    //Strip is created and shown
    stripView = new EMMAStripView(getMainController(), getMainController().getCurrentActivity(), stripCampaign);
    stripView.show();
  }

  public synchronized void closeStrip() {
    if (stripView != null) {
      stripView.closeStrip();
      stripView = null;
    }
  }
}
