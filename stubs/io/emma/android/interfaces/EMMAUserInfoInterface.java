// Stand-in for an EMMA SDK interface (the SDK is not served by any registry; the first commit holds only
// part of it), with the members the first commit's files call.
package io.emma.android.interfaces;

import org.json.JSONObject;

public interface EMMAUserInfoInterface {
    void OnGetUserInfo(JSONObject userInfo);

    void OnGetUserID(int id);
}
