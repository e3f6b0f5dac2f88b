// Stand-in for Google Play Games' loaded achievements.
package com.google.android.gms.games.achievement;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

/**
 * Wraps a plain list; release empties it instead of freeing a data holder.
 */
public class AchievementBuffer implements Iterable<Achievement>
{
    private final List<Achievement> mAchievements;

    public AchievementBuffer(List<Achievement> achievements)
    {
        mAchievements = achievements;
    }

    @Override
    public Iterator<Achievement> iterator()
    {
        return mAchievements.iterator();
    }

    public void release()
    {
        Log.i("GooglePlayServices", "release " + mAchievements.size() + " achievements");
        mAchievements.clear();
    }
}
