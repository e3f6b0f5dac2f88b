// Stand-in for Google Play Games' achievements: keeps each achievement's steps in memory.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * setSteps here overwrites, so a lower count replaces a higher one, while Play Games never lowers
 * steps; load lists only ids set so far.
 */
public class AchievementsClient
{
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    static final Map<String, Integer> sSteps = new LinkedHashMap<String, Integer>();

    public Task<Intent> getAchievementsIntent()
    {
        return new Task<Intent>(new Intent(ACTION_SHOW_ACHIEVEMENTS), null);
    }

    public void setSteps(String id, int numSteps)
    {
        Log.i("GooglePlayServices", "setSteps " + id + " " + numSteps);
        sSteps.put(id, numSteps);
    }

    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload)
    {
        List<Achievement> achievements = new ArrayList<Achievement>();
        for (Map.Entry<String, Integer> entry : sSteps.entrySet())
            achievements.add(new Achievement(entry.getKey(), entry.getValue()));
        return new Task<AnnotatedData<AchievementBuffer>>(new AnnotatedData<AchievementBuffer>(new AchievementBuffer(achievements)), null);
    }
}
