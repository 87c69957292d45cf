// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model;

/**
 * Where the install came from, as the server attributes it (read by Gson).
 */
public class EMMAInstallAttribution {
    public String status;
    public EMMAInstallAttributionSource source;
}
