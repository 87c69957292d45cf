/*
 * Holds one custom request's details, user info map and thread priority, exactly as passed to the
 * constructor.
 */
package io.emma.android.net;

import java.util.Map;

public class EMMACustomRequest {

    private final EMMARequestDetails details;
    private final Map<String, Object> userInfo;
    private final int priorityThread;

    public EMMACustomRequest(EMMARequestDetails details, Map<String, Object> userInfo, int priorityThread) {
        this.details = details;
        this.userInfo = userInfo;
        this.priorityThread = priorityThread;
    }

    public EMMARequestDetails getDetails() {
        return details;
    }

    public Map<String, Object> getUserInfo() {
        return userInfo;
    }

    public int getPriorityThread() {
        return priorityThread;
    }

    @Override
    public String toString() {
        // Log text built from the details' idws and tag; a null details makes this throw.
        return "Request (ID=" + details.idws + ") (TAG=" + details.tag + ")";
    }
}
