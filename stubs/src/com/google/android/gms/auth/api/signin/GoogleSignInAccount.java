// Stand-in for Google Play services' signed-in account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount
{
    final String email;

    GoogleSignInAccount(String email)
    {
        this.email = email;
    }
}
