// Stand-in for the EMMA SDK event request, written for this build: an event token and its
// attributes, with an optional listener and custom id for the request.
package io.emma.android.model;

import io.emma.android.interfaces.EMMARequestListener;

import java.util.Map;

public class EMMAEventRequest {

    private final String token;
    private Map<String, Object> attributes;
    private EMMARequestListener requestListener;
    private String customId;

    public EMMAEventRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public EMMARequestListener getRequestListener() {
        return requestListener;
    }

    public String getCustomId() {
        return customId;
    }
}
