// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

import java.util.List;

/**
 * The answer to a batch (read by Gson): its status and one answer per object.
 */
public class EMMAOperationsResponse {
    public int status;
    public List<EMMAOperationStatusResponse> operations;
}
