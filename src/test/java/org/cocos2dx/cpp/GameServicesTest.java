/*
 * Drives GameServices against a fresh AppActivity under Robolectric and checks logs, not real Play
 * Games. Shadows turn the native callbacks into lines logged under GameCore.TAG, and reports
 * logged under the tag GooglePlayServices are read as well. signInAnswering plays the user's part:
 * it asks for sign-in, checks the screen that was started and feeds an answer back to the
 * activity.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

// Google Play Games sign-in, achievements and leaderboards.
@RunWith(RobolectricTestRunner.class)
public class GameServicesTest
{
    private AppActivity activity;

    @Before
    public void setUp()
    {
        // GameServices is used only through static calls, so without this a sign-in left by an
        // earlier test could still hold.
        GameServices.signOut();
        // setup() takes the activity through create, start and resume, so it can start the sign-in
        // screen for a result.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    // Asks for sign-in and answers the sign-in screen as the user would
    private void signInAnswering(int resultCode, Intent answer)
    {
        // Passing true allows the sign-in screen; with false, while signed out, no screen is
        // started, as the first test shows.
        GameServices.signIn(true);
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityRequestCodes.GAMESERVICES_SIGNIN, screen.requestCode);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, screen.intent.getAction());
        // Delivers the answer as the result of that very request, so the sign-in code sees
        // GAMESERVICES_SIGNIN with the given result code.
        shadowOf(activity).receiveResult(screen.intent, resultCode, answer);
    }

    @Test
    public void signInThroughTheSignInScreen()
    {
        GameServices.signIn(false);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        signInAnswering(Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, "player@example.com"));
        assertTrue(GameServices.isSignedIn());
        // Once signed in, a silent sign-in succeeds without a screen and reports
        // native_signin_callback again, which is why two callbacks are expected.
        GameServices.signIn(false);
        assertEquals(Arrays.asList("native_signin_callback", "native_signin_callback"), GameCore.messages(GameCore.TAG));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        GameServices.signOut();
        assertFalse(GameServices.isSignedIn());
    }

    @Test
    public void cancelledSignInShowsTheDialog()
    {
        signInAnswering(Activity.RESULT_CANCELED, null);
        assertEquals("SignIn failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(Collections.emptyList(), GameCore.messages(GameCore.TAG));
        assertFalse(GameServices.isSignedIn());
    }

    @Test
    public void achievementsAndLeaderboards()
    {
        signInAnswering(Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, "player@example.com"));
        GameServices.reportAchievement("first_drive", 1);
        GameServices.reportAchievement("distance", 40);
        GameServices.loadAchievements();
        // Achievements come back as id=progress in the order they were reported, e.g.
        // first_drive=1 then distance=40.
        assertEquals(Arrays.asList("native_signin_callback", "native_load_callback first_drive=1 distance=40"), GameCore.messages(GameCore.TAG));
        assertTrue(GameCore.messages("GooglePlayServices").contains("release 2 achievements"));
        GameServices.reportScore("best_distance", 1200);
        assertTrue(GameCore.messages("GooglePlayServices").contains("submitScore best_distance 1200"));

        GameServices.displayAchievementsGui();
        assertEquals(ActivityRequestCodes.GAMESERVICES_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        GameServices.displayLeaderboardsGui("best_distance");
        assertEquals(ActivityRequestCodes.GAMESERVICES_LEADERBOARDS, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        GameServices.signOut();
        GameServices.displayAchievementsGui();
        // Once signed out, asking for the achievements screen starts the sign-in screen instead.
        assertEquals(ActivityRequestCodes.GAMESERVICES_SIGNIN, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
