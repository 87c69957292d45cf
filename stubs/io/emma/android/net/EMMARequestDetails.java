// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.net;

import java.util.Map;

/**
 * One form request of EMMAWebServiceController: its parameters, how to read the reply (0 JSON, 1
 * status), the call id, its number, and what the send and the retries found.
 */
public class EMMARequestDetails {
    public final Map<String, String> parameters;
    public final int responseType;
    public final int idws;
    public final int tag;
    public String response;
    public boolean needToRepeat;
    public int errorType;
    public int numError;

    public EMMARequestDetails(Map<String, String> parameters, int responseType, int idws, int tag) {
        this.parameters = parameters;
        this.responseType = responseType;
        this.idws = idws;
        this.tag = tag;
    }
}
