// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.enums;

/**
 * The push system a token belongs to; get() is the token type sent with it.
 */
public enum EMMAPushType {
    FCM("fcm"), HMS("hms");

    private final String type;

    EMMAPushType(String type) {
        this.type = type;
    }

    public String get() {
        return type;
    }
}
