// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

import java.util.List;

/**
 * One batch of queued objects, posted as JSON.
 */
public class EMMAOperation {
    public List<EMMATransmitObject> operations;

    public void setOperations(List<EMMATransmitObject> operations) {
        this.operations = operations;
    }

    public EMMATransmitObject getResquestById(String id) {
        for (EMMATransmitObject operation : operations) {
            if (operation.getId().equals(id)) {
                return operation;
            }
        }
        return null;
    }
}
