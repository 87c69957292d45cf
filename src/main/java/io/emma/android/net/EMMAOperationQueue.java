/*
 * Batches tracking objects and sends them to the API on a fixed schedule, or at once for immediate
 * objects. Objects wait in a shared id-keyed table until the server settles them, or in a cache
 * while they lack a valid device or API credentials; flushOperationsCache moves cached ones back
 * through addObjectToQueue. sendOperations snapshots the table into one EMMAOperation and passes
 * it to the operation controller. From the per-object statuses returned, it removes settled
 * objects, notifies request listeners and routes payloads to the campaign, event, attribution,
 * referrer and link controllers. Queue state, storage and executor are static, so all instances
 * share them.
 */
package io.emma.android.net;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.emma.android.controllers.EMMAConfig;
import io.emma.android.controllers.EMMAController;
import io.emma.android.controllers.EMMALinkController;
import io.emma.android.controllers.EMMAOperationController;
import io.emma.android.interfaces.EMMAOperationStatusInterface;
import io.emma.android.interfaces.EMMARuleHandler;
import io.emma.android.model.EMMAResponse;
import io.emma.android.model.internal.EMMADevice;
import io.emma.android.model.internal.EMMAInAppResponse;
import io.emma.android.model.internal.EMMANativeAdResponse;
import io.emma.android.model.internal.EMMAObservableTransmitObject;
import io.emma.android.model.internal.EMMAOperation;
import io.emma.android.model.internal.EMMAOperationStatusResponse;
import io.emma.android.model.internal.EMMAOperationsResponse;
import io.emma.android.model.internal.EMMARule;
import io.emma.android.model.internal.EMMARuleResponse;
import io.emma.android.model.internal.EMMATransmitObject;
import io.emma.android.utils.EMMALog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

public class EMMAOperationQueue {

    /**
     * WAITING and ERROR both allow a new send; SENDING blocks one until the current request
     * reports back.
     */
    public enum QueueState {
        WAITING,
        SENDING,
        ERROR
    }

    /**
     * Objects held back until a device is set; static like the fields below, so every queue
     * instance shares one set.
     */
    private static List<EMMATransmitObject> operationsCache;
    /**
     * Objects ready to send, keyed by id so re-adding an id replaces the earlier object; entries
     * leave only through setObjectTransmitted.
     */
    private static Map<String, EMMATransmitObject> operationsTable;
    private static EMMAOperationController operationController;
    private static ScheduledExecutorService scheduledExecutor;
    /**
     * Kept so a new executor never runs alongside a task still scheduled on an old one.
     */
    private static ScheduledFuture currentOperationTask;

    /**
     * Null until the first send starts, which canExecuteQueue treats like WAITING.
     */
    private static QueueState currentState;

    private EMMARuleHandler ruleHandler;
    private EMMAController emmaController;

    public EMMAOperationQueue(EMMAController emmaController) {
        this.emmaController = emmaController;

        // Each static is created only by the first instance and reused afterwards, so the
        // operation controller keeps the first EMMAController.
        if (operationController == null) {
            operationController = new EMMAOperationController(emmaController);
        }

        if (operationsCache == null) {
            operationsCache = new CopyOnWriteArrayList<>();
        }

        if (operationsTable == null) {
            operationsTable = Collections.synchronizedMap(new HashMap<String, EMMATransmitObject>());
        }

        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

            // Cancel a task left over from a previous executor
            if (currentOperationTask != null) {
                currentOperationTask.cancel(false);
                currentOperationTask = null;
            }
        }

        // Only one periodic task exists at a time, built from this instance's runnable. It first
        // runs at once, then every getQueueTime seconds: with a queue time of 10 it fires at 0, 10
        // and 20 seconds.
        if (currentOperationTask == null) {
            currentOperationTask = scheduledExecutor.scheduleAtFixedRate(processOperationQueue(), 0,
                    EMMAConfig.getInstance(emmaController.getApplicationContext()).getQueueTime(), TimeUnit.SECONDS);
        }
    }

    private synchronized Runnable processOperationQueue() {
        return new Runnable() {
            @Override
            public void run() {
                sendOperations();
            }
        };
    }

    private synchronized void sendOperations() {
        // The batch is a snapshot taken before the checks, so objects added afterwards wait for
        // the next run.
        final EMMAOperation op = getOperation();

        // Skips the run while a send is in flight, when the table is empty, or when credentials
        // are missing. Any object without a valid device also holds back the whole batch.
        if (!canExecuteQueue(op)) {
            return;
        }

        EMMALog.i("Sending operations");

        // Listeners hear onStarted for each observable object before the state changes.
        onStartedRequests(op);

        changeQueueState(QueueState.SENDING);

        // Immediate objects flagged removeOnError leave the table before sending, so a failed send
        // does not retry them, though they are still in this batch.
        removeImmediateOperations(op);

        // Both callbacks end SENDING. Success returns to WAITING, which may start another send at
        // once; failure sets ERROR before listeners are told.
        operationController.execute(op, new EMMAOperationStatusInterface() {
            @Override
            public void onObjectsSent(EMMAOperation operation, EMMAOperationsResponse operationResponse) {
                processSuccessResponse(operation, operationResponse);

                changeQueueState(QueueState.WAITING);
            }

            @Override
            public void onObjectsFailed(EMMAOperation operation, Throwable error) {
                EMMALog.w("Failed to send operation");

                changeQueueState(QueueState.ERROR);

                processErrorResponse(operation, error);
            }
        });
    }

    private void changeQueueState(QueueState state) {
        currentState = state;

        // Returning to WAITING while immediate objects remain sends again right away instead of
        // waiting for the next tick. This covers objects added during a send, which sendOperations
        // refused while SENDING.
        if (state == QueueState.WAITING && isImmediateObjects()) {
            sendOperations();
        }
    }

    private boolean hasOperationValidDevices(EMMAOperation op) {
        for (EMMATransmitObject req : op.operations) {
            // One object without a valid device fails the whole operation; an empty list passes.
            if (!req.hasValidDevice()) {
                return false;
            }
        }

        return true;
    }

    public synchronized void addObjectToQueue(EMMATransmitObject object) {
        // With tracking disabled the object is dropped entirely, neither cached nor sent.
        if (EMMAConfig.getInstance(emmaController.getApplicationContext()).isUserTrackingDisabled()) {
            EMMALog.d("Discarded object because user opted out tracking");
            return;
        }

        // Every id, whether sent or cached, is recorded in the campaign controller's requested
        // in-app messages, mapped to itself.
        emmaController.getCampaignController().getRequestedInAppMessages().put(object.getId(), object.getId());

        // Objects only enter the send table when they have a device and both API credentials are
        // set; otherwise they wait in the cache.
        if (object.hasValidDevice() &&
                EMMAConfig.getInstance(emmaController.getApplicationContext()).getApiUser() != null &&
                EMMAConfig.getInstance(emmaController.getApplicationContext()).getApiKey() != null) {
            operationsTable.put(object.getId(), object);
        } else {
            operationsCache.add(object);
        }

        // An immediate object triggers a send now, but canExecuteQueue can still skip it, for
        // instance while another send is in flight.
        if (object.isImmediateOperation()) {
            sendOperations();
        }
    }

    private synchronized void processErrorResponse(EMMAOperation errorOp, Throwable error) {
        // A TLS handshake failure removes every object of the batch from the table so none is
        // resent; after any other error they stay and go out on the next run.
        if (error != null && (error instanceof SSLHandshakeException) && errorOp != null) {
            for (EMMATransmitObject object : errorOp.operations) {
                setObjectTransmitted(object.getId());
            }
        }

        onFailedRequests(errorOp);
    }

    private synchronized void processSuccessResponse(EMMAOperation sentOp, EMMAOperationsResponse response) {
        // A missing body or status list leaves every object in the table, so the whole batch is
        // retried.
        if (response == null || response.operations == null) {
            return;
        }

        for (EMMAOperationStatusResponse object : response.operations) {

            // Null when the server reports an id that is not in the batch; the listener helpers
            // then do nothing, because null fails instanceof.
            final EMMATransmitObject transmitOperation = sentOp.getResquestById(object.id);

            // Only an OK or a server-error status removes the object; any other status keeps it
            // for the next run.
            if (object.isTransmittedOk()) {
                setObjectTransmitted(object.id);

                if (object.response != null) {
                    notifyResponse(transmitOperation, object);
                } else {
                    onSuccessRequest(transmitOperation, false);
                }

            } else if (object.isServerError()) {
                // Server errors are not retried: the listener hears onFailed and the object is
                // removed.
                onFailedRequest(transmitOperation);

                setObjectTransmitted(object.id);
            }
        }
    }

    private EMMAOperation getOperation() {
        // Always returns an operation, possibly with an empty list, which canExecuteQueue rejects.
        EMMAOperation op = new EMMAOperation();
        op.setOperations(getAllObjects());
        return op;
    }

    private EMMATransmitObject[] getObjectsToSend() {
        // The array is sized from the current count; toArray returns a fresh larger array if
        // entries were added in between.
        EMMATransmitObject[] arr = new EMMATransmitObject[operationsTable.values().size()];

        return operationsTable.values().toArray(arr);
    }

    private List<EMMATransmitObject> getAllObjects() {
        return Arrays.asList(getObjectsToSend());
    }

    private boolean isImmediateObjects() {
        List<EMMATransmitObject> operations = getAllObjects();

        for (EMMATransmitObject operation : operations) {
            if (operation.isImmediateOperation()) {
                return true;
            }
        }

        return false;
    }

    private void setObjectTransmitted(String transmitId) {

        if (operationsTable.containsKey(transmitId)) {
            operationsTable.remove(transmitId);

            EMMALog.d("Transmitted object with id: " + transmitId);
        }
    }

    private boolean canExecuteQueue(EMMAOperation op) {
        if (currentState == QueueState.SENDING) return false;

        if (op.operations.isEmpty()) {
            EMMALog.d("Empty operations");

            return false;
        }

        return hasOperationValidDevices(op) &&
                EMMAConfig.getInstance(emmaController.getApplicationContext()).getApiUser() != null &&
                EMMAConfig.getInstance(emmaController.getApplicationContext()).getApiKey() != null;
    }

    private void notifyResponse(@NonNull EMMATransmitObject requestedOp, @NonNull EMMAOperationStatusResponse status) {
        EMMAResponse response = status.response;
        String transmitId = status.id;

        // Checks run in this order, so a response with both a typed rule and in-app data is
        // handled only as a rule. Of these branches, only the rule, in-app and final ones notify
        // the request listener.
        if (isRuleResponse(response)) {
            notifyRuleResponse(requestedOp, response.rule);
        } else if (isInAppResponse(response)) {
            notifyInAppResponse(transmitId, requestedOp, response);
        } else if (response.config != null) {
            parseConfig(response);
        } else if (isInstallAttributionResponse(status)) {
            notifyInstallAttributionResponse();
        } else if (response.data != null) {
            notifyDataResponse(response.data, status.type, status.action);
        } else {
            onSuccessRequest(requestedOp, false);
        }
    }

    private boolean isInAppResponse(@NonNull EMMAResponse response) {
        EMMAInAppResponse inAppResponse = response.inAppResponse;
        EMMANativeAdResponse nativeAdResponse = response.nativeAdResponse;
        List<EMMANativeAdResponse> nativeAdsResponse = response.nativeAdsResponse;

        // A response counts as in-app if it has a typed in-app response, a native ad with a
        // campaign id, or a non-empty native ad list.
        return (inAppResponse != null && inAppResponse.type != null) ||
                (nativeAdResponse != null && nativeAdResponse.getCampaignId() != null) ||
                (nativeAdsResponse != null && !nativeAdsResponse.isEmpty());
    }

    private boolean isRuleResponse(@NonNull EMMAResponse response) {
        EMMARuleResponse rule = response.rule;
        return rule != null && rule.type != null;
    }

    private void notifyRuleResponse(EMMATransmitObject operation, EMMARuleResponse ruleResponse) {
        // The listener hears success with hasResponse true even when no handler is set or no rule
        // can be built.
        onSuccessRequest(operation, true);

        if (ruleHandler != null) {
            EMMARule rule = EMMARule.createFromResponse(ruleResponse);

            if (rule != null) {
                ruleHandler.onRuleReceived(rule);
            }
        }
    }

    private void notifyInAppResponse(String idJob, EMMATransmitObject operation, EMMAResponse response) {
        onSuccessRequest(operation, true);

        // The status id is passed on as the job id.
        emmaController.getCampaignController().treatInAppResponse(response, idJob);
    }

    private void notifyDataResponse(JsonElement data, String type, String action) {
        // Only two type/action pairs are handled; any other pair, or data that is not a JSON
        // object, is ignored. For user/attribution_info the nested attributionInfo object goes to
        // the attribution controller, and for stu/resolve the url string is opened as a deeplink.
        if (type.equals("user") && action.equals("attribution_info")) {
            if (data.isJsonObject()) {
                JsonObject attributionJsonObject = data.getAsJsonObject().getAsJsonObject("attributionInfo");
                if (attributionJsonObject != null) {
                    emmaController.getInstallAttributionController().parseInstallAttributionInfo(attributionJsonObject);
                }
            }
        } else if (type.equals("stu") && action.equals("resolve")) {
            if (data.isJsonObject()) {
                JsonElement urlElement = data.getAsJsonObject().get("url");
                if (urlElement != null) {
                    String urlString = urlElement.getAsString();
                    EMMALinkController linkController = new EMMALinkController(emmaController.getApplicationContext());
                    linkController.processDeeplink(Uri.parse(urlString));
                }
            }
        }
    }

    private void parseConfig(EMMAResponse response) {
        emmaController.getEventController().parseScreenEvents(response.config.events);
    }

    private boolean isInstallAttributionResponse(@NonNull EMMAOperationStatusResponse status) {
        return status.type.equals("attribution") && status.action.equals("add");
    }

    private void notifyInstallAttributionResponse() {
        emmaController.getReferrerController().applyInstallAttributionAsSent();
    }

    public void setRuleHandler(EMMARuleHandler ruleHandler) {
        this.ruleHandler = ruleHandler;
    }

    public void flushOperationsCache(EMMADevice device) {
        // CopyOnWriteArrayList iterates a snapshot, so removing inside the loop is allowed and
        // each cached object is visited once. An object re-added while credentials are still
        // missing goes back into the cache.
        for (EMMATransmitObject transmitObject : operationsCache) {
            transmitObject.setDevice(device);

            operationsCache.remove(transmitObject);
            addObjectToQueue(transmitObject);
        }
    }

    private synchronized void removeImmediateOperations(EMMAOperation operation) {
        for (EMMATransmitObject transmitObject : operation.operations) {
            if (transmitObject.isImmediateOperation() &&  transmitObject.removeOnError()) {
                setObjectTransmitted(transmitObject.getId());
            }
        }
    }

    /**
     * Runs a send on the caller's thread, subject to the same checks as a scheduled run.
     */
    public void flush() {
        sendOperations();
    }

    public void reset() {
        // Sends what is pending, then stops the shared executor and drops the task. The next
        // constructed queue creates a new executor and schedule; until then nothing is sent
        // periodically.
        flush();

        if (scheduledExecutor != null) {
            scheduledExecutor.shutdown();
            scheduledExecutor = null;
        }

        currentOperationTask = null;
    }

    private void onStartedRequests(EMMAOperation operation) {
        try {
            if (operation != null) {
                for (EMMATransmitObject requestedOp : operation.operations) {
                    if (requestedOp instanceof EMMAObservableTransmitObject) {
                        EMMAObservableTransmitObject observableTransmitObject = (EMMAObservableTransmitObject) requestedOp;
                        if (observableTransmitObject.getRequestListener() != null) {
                            String customId = observableTransmitObject.getCustomId();
                            // Listeners get the custom id when one is set, otherwise the object's
                            // own id.
                            customId = customId != null? customId : observableTransmitObject.getId();
                            observableTransmitObject.getRequestListener().onStarted(customId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Listener exceptions are logged and swallowed so they cannot abort a send or the
            // handling of its result.
            EMMALog.e(e);
        }
    }

    private void onSuccessRequest(EMMATransmitObject op, boolean hasResponse) {
        try {
            if (op instanceof EMMAObservableTransmitObject) {
                EMMAObservableTransmitObject observableTransmitObject = (EMMAObservableTransmitObject) op;
                if (observableTransmitObject.getRequestListener() != null) {
                    String customId = observableTransmitObject.getCustomId();
                    customId = customId != null ? customId : observableTransmitObject.getId();
                    observableTransmitObject.getRequestListener().onSuccess(customId, hasResponse);
                }
            }
        } catch (Exception e) {
            EMMALog.e(e);
        }
    }

    private void onFailedRequest(EMMATransmitObject op) {
        try {
            if (op instanceof EMMAObservableTransmitObject) {
                EMMAObservableTransmitObject observableTransmitObject = (EMMAObservableTransmitObject) op;
                if (observableTransmitObject.getRequestListener() != null) {
                    String customId = observableTransmitObject.getCustomId();
                    customId = customId != null ? customId : observableTransmitObject.getId();
                    observableTransmitObject.getRequestListener().onFailed(customId);
                }
            }
        } catch (Exception e) {
            EMMALog.e(e);
        }
    }

    /**
     * Every observable object in the batch hears onFailed, including those already removed as
     * immediate or after a handshake failure.
     */
    private void onFailedRequests(EMMAOperation operation) {
        try {
            if (operation != null) {
                for (EMMATransmitObject requestedOp : operation.operations) {
                    if (requestedOp instanceof EMMAObservableTransmitObject) {
                        EMMAObservableTransmitObject observableTransmitObject = (EMMAObservableTransmitObject) requestedOp;
                        if (observableTransmitObject.getRequestListener() != null) {
                            String customId = observableTransmitObject.getCustomId();
                            customId = customId != null ? customId : observableTransmitObject.getId();
                            observableTransmitObject.getRequestListener().onFailed(customId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            EMMALog.e(e);
        }
    }
}
