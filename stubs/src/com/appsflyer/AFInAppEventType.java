// Stand-in for the AppsFlyer SDK's event names.
package com.appsflyer;

public class AFInAppEventType
{
    public static final String ACHIEVEMENT_UNLOCKED = "af_achievement_unlocked";
    public static final String LEVEL_ACHIEVED = "af_level_achieved";
    public static final String PURCHASE = "af_purchase";
    public static final String TUTORIAL_COMPLETION = "af_tutorial_completion";
}
