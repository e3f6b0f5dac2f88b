// Stand-in for Google Play Games: hands out the clients for the signed-in account.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games
{
    /**
     * Account ignored; all clients share static state.
     */
    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account)
    {
        return new AchievementsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account)
    {
        return new LeaderboardsClient();
    }

    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account)
    {
        return new GamesClient();
    }
}
