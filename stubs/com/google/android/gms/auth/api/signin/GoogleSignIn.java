// Stand-in for Google Sign-In of Google Play services (play-services-auth, out of the pom.xml lock), written for
// this build: signing in needs Play services and a Google account on a device. Only the members the app calls;
// GoogleSignInOptions and GoogleSignInAccount are the real ones of play-services-base.
// A plain stand-in: the device has no Google account, so a silent sign-in asks for an interactive one
// (SIGN_IN_REQUIRED), and the interactive one, which no screen here answers, still finds none.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
