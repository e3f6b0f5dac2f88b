// Stand-in for Google Play Games' leaderboards: keeps each leaderboard's best score in memory.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * submitScore keeps the larger score, whereas Play Games follows each leaderboard's configured
 * order, which may favour lower scores.
 */
public class LeaderboardsClient
{
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    static final Map<String, Long> sScores = new HashMap<String, Long>();

    public Task<Intent> getLeaderboardIntent(String leaderboardId)
    {
        return new Task<Intent>(new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId), null);
    }

    public void submitScore(String leaderboardId, long score)
    {
        Log.i("GooglePlayServices", "submitScore " + leaderboardId + " " + score);
        Long best = sScores.get(leaderboardId);
        if (best == null || score > best)
            sScores.put(leaderboardId, score);
    }
}
