// Stand-in for the EMMA SDK's request listener (the SDK is not served by any registry; the first commit
// holds only part of it): told when a request given with it is sent, answered or fails.
package io.emma.android.interfaces;

public interface EMMARequestListener {
    void onStarted(String id);

    void onSuccess(String id, boolean hasResponse);

    void onFailed(String id);
}
