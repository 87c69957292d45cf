// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model;

/**
 * The attribution provider of an install campaign (read by Gson).
 */
public class EMMAInstallAttributionProvider {
    public String id;
    public String name;
}
