// Stand-in for the EMMA SDK communication types, written for this build: only the native-ad
// channel is used; its id is this build's own value.
package io.emma.android.enums;

public enum CommunicationTypes {
    NATIVE_AD(1);

    private final int communicationId;

    CommunicationTypes(int communicationId) {
        this.communicationId = communicationId;
    }

    public int getCommunicationId() {
        return communicationId;
    }
}
