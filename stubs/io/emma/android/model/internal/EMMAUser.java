// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

public class EMMAUser {

    private final int eid;
    private final String email;
    private final String customerId;

    public EMMAUser(int eid, String email, String customerId) {
        this.eid = eid;
        this.email = email;
        this.customerId = customerId;
    }

    public int getEid() {
        return eid;
    }

    public String getEmail() {
        return email;
    }

    public String getCustomerId() {
        return customerId;
    }
}
