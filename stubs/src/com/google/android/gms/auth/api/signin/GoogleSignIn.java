// Stand-in for Google Play services' sign-in: keeps the signed-in account in memory. The sign-in screen answers
// with an Intent whose EXTRA_ACCOUNT names the account; with none, sign-in was cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public class GoogleSignIn
{
    public static final String EXTRA_ACCOUNT = "account";
    static GoogleSignInAccount sAccount;

    /**
     * Memory only; Play services keeps the last account across restarts.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context)
    {
        return sAccount;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options)
    {
        return new GoogleSignInClient();
    }

    public static GoogleSignInResult resultFromIntent(Intent data)
    {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (email == null)
            return new GoogleSignInResult(null, new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, null));
        sAccount = new GoogleSignInAccount(email);
        Log.i("GooglePlayServices", "signed in " + sAccount.email);
        return new GoogleSignInResult(sAccount, new Status(0, null));
    }
}
