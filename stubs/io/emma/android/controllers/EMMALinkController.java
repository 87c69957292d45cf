// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.controllers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUrlUtils;

/**
 * Opens what a campaign or a push links to: web addresses in the browser, any other link (the
 * app's own deep links) as a view intent inside the app.
 */
public class EMMALinkController {

    private final Context context;

    public EMMALinkController(Context context) {
        this.context = context;
    }

    public void execute(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (EMMAUrlUtils.isWebAddress(url)) {
            openUrlInBrowser(url);
        } else {
            processDeeplink(Uri.parse(url));
        }
    }

    public void openUrlInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(intent);
    }

    /**
     * The deep link goes to the app's own activity that handles it.
     */
    public void processDeeplink(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(intent);
    }

    private void start(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            EMMALog.w("No activity for " + intent.getData());
        }
    }
}
