// Stand-in for Google Play Games' achievement: its id and current steps.
package com.google.android.gms.games.achievement;

public class Achievement
{
    private final String mId;
    private final int mSteps;

    public Achievement(String id, int steps)
    {
        mId = id;
        mSteps = steps;
    }

    public String getAchievementId()
    {
        return mId;
    }

    public int getCurrentSteps()
    {
        return mSteps;
    }
}
