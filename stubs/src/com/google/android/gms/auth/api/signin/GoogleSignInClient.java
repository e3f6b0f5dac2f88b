// Stand-in for Google Play services' sign-in client.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Sign-in state is a static field here, so silentSignIn and signOut finish at once, where Play
 * services answers asynchronously.
 */
public class GoogleSignInClient
{
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent()
    {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<GoogleSignInAccount> silentSignIn()
    {
        if (GoogleSignIn.sAccount == null)
            return new Task<GoogleSignInAccount>(null, new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_REQUIRED, "Sign in required")));
        return new Task<GoogleSignInAccount>(GoogleSignIn.sAccount, null);
    }

    public Task<Void> signOut()
    {
        Log.i("GooglePlayServices", "signed out");
        GoogleSignIn.sAccount = null;
        return new Task<Void>(null, null);
    }
}
