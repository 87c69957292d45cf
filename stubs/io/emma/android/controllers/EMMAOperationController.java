// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.controllers;

import android.os.Handler;
import android.os.Looper;

import io.emma.android.interfaces.EMMAOperationStatusInterface;
import io.emma.android.model.internal.EMMAOperation;
import io.emma.android.model.internal.EMMAOperationsResponse;
import io.emma.android.net.EMMAApiClient;

/**
 * Sends the queue's batches through one API client and hands the outcome to the queue on the main
 * thread, where the campaigns it brings are shown.
 */
public class EMMAOperationController extends EMMABaseController {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private EMMAApiClient apiClient;

    public EMMAOperationController(EMMAController mainController) {
        super(mainController);
    }

    public void execute(EMMAOperation operation, EMMAOperationStatusInterface handler) {
        if (apiClient == null) {
            apiClient = new EMMAApiClient(getMainController().getApplicationContext());
        }
        apiClient.sendOperation(operation, new EMMAOperationStatusInterface() {
            @Override
            public void onObjectsSent(EMMAOperation sent, EMMAOperationsResponse response) {
                mainThread.post(() -> handler.onObjectsSent(sent, response));
            }

            @Override
            public void onObjectsFailed(EMMAOperation failed, Throwable error) {
                mainThread.post(() -> handler.onObjectsFailed(failed, error));
            }
        });
    }
}
