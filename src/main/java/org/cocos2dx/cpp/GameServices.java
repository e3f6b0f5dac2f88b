/*
 * Connects native game code to Google Play Games sign-in, achievements and leaderboards. The last
 * signed-in account kept by GoogleSignIn is the only shared state: every call reads it, and
 * actions that need one either do nothing without it or start signIn(true). Sign-in tries a silent
 * attempt first and falls back to the interactive screen, whose result comes back through a
 * listener registered lazily with Cocos2dxHelper and matched by request code. Successful sign-in
 * attaches Games pop-ups to the GL surface view and calls native_signin_callback; loaded
 * achievements go to native_load_callback.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class GameServices
{
  /**
   * Flat record handed to native code; progress holds the achievement's current step count.
   */
  static class AchievementData
  {
    public String id;
    public int    progress;
  }

  static class ActivityResultListener implements PreferenceManager.OnActivityResultListener
  {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
      // Only the sign-in result is claimed; returning false leaves achievement and leaderboard
      // results to other listeners.
      if (requestCode == ActivityRequestCodes.GAMESERVICES_SIGNIN)
      {
        onInteractiveSigninFinished(resultCode, data);
        return true;
      }
      return false;
    }
  }

  /**
   * Static, so at most one listener is registered per process.
   */
  private static ActivityResultListener m_activityResultListner = null;

  private static void EnsureActivityResultListener()
  {
    // Registering once prevents each interactive sign-in from adding another listener that would
    // handle the same result again.
    if (m_activityResultListner==null)
    {
      m_activityResultListner = new ActivityResultListener();
      Cocos2dxHelper.addOnActivityResultListener(m_activityResultListner);
    }
  }

  /**
   * Without an account this only starts sign-in; the achievements screen is not opened afterwards,
   * so the caller has to ask again.
   */
  static public void displayAchievementsGui()
  {
    final Context context = Cocos2dxActivity.getContext();
    GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(context);
    if (googleAccount!=null)
    {
      final AchievementsClient client = Games.getAchievementsClient(context, googleAccount);
      client.getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>()
      {
        @Override
        public void onSuccess(Intent intent)
        {
          ((Activity) context).startActivityForResult(intent, ActivityRequestCodes.GAMESERVICES_ACHIEVEMENTS);
        }
      });
    } else {
      signIn(true);
    }
  }

  static public void displayLeaderboardsGui(String leaderboardId)
  {
    final Context context = Cocos2dxActivity.getContext();
    if (GoogleSignIn.getLastSignedInAccount(context)!=null)
    {
      // The cached account is looked up twice, once for the check and once to build the client.
      LeaderboardsClient client = Games.getLeaderboardsClient(context, GoogleSignIn.getLastSignedInAccount(context));
      client.getLeaderboardIntent(leaderboardId).addOnSuccessListener(new OnSuccessListener<Intent>()
      {
        @Override
        public void onSuccess(Intent intent)
        {
          ((Activity) context).startActivityForResult(intent, ActivityRequestCodes.GAMESERVICES_LEADERBOARDS);
        }
      });
    } else {
      signIn(true);
    }
  }

  static public void interactiveSignIn()
  {
    Context context = Cocos2dxActivity.getContext();
    GoogleSignInClient client = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    Intent intent = client.getSignInIntent();
    // The listener has to be in place before the sign-in screen starts, or its result never
    // reaches onInteractiveSigninFinished.
    EnsureActivityResultListener();
    ((Activity)context).startActivityForResult(intent, ActivityRequestCodes.GAMESERVICES_SIGNIN);
  }

  private static void onInteractiveSigninFinished(int resultCode, Intent intent)
  {
    // resultCode is not consulted; success or failure is taken from the status carried by the
    // returned intent.
    GoogleSignInResult result =  Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
    if (result.isSuccess())
    {
      onSignedIn();
    } else {
      Context context = Cocos2dxActivity.getContext();
      String message = result.getStatus().getStatusMessage();
      // Falls back to a generic text when the status carries no message, so the dialog is never
      // blank.
      if ((message == null) || message.isEmpty())
        message = "SignIn failed";
      new AlertDialog.Builder(context).setTitle("Google Play Services").setMessage(message).setNeutralButton(android.R.string.ok, null).show();
    }
  }

  private static void onSignedIn()
  {
    Context context = Cocos2dxActivity.getContext();
    // Achievement and sign-in pop-ups from Games are drawn over the GL surface view.
    Games.getGamesClient(context, GoogleSignIn.getLastSignedInAccount(context)).setViewForPopups(Cocos2dxGLSurfaceView.getInstance());
    native_signin_callback();
  }

  static public void reportAchievement(String achievementId, int progress)
  {
    Context context = Cocos2dxActivity.getContext();

    GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(context);
    if (googleAccount!=null)
    {
      final AchievementsClient client = Games.getAchievementsClient(context, googleAccount);
      // setSteps sets the absolute step count rather than adding to it; reporting 5 leaves the
      // achievement at 5 steps whatever it held before.
      client.setSteps(achievementId, progress);
    }
  }

  static public void reportScore(String leaderboardId, int score)
  {
    Context context = Cocos2dxActivity.getContext();

    GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(context);
    if (googleAccount!=null)
    {
      final LeaderboardsClient client = Games.getLeaderboardsClient(context, googleAccount);
      // The submission task is not observed, and when no one is signed in the score is dropped
      // without notice.
      client.submitScore(leaderboardId, score);
    }
  }

  public static void signIn(final boolean displaySigninWindow)
  {
    Context context = Cocos2dxActivity.getContext();

    // With a cached account the native callback fires at once and no network sign-in is attempted.
    if (isSignedIn())
    {
      Games.getGamesClient(context, GoogleSignIn.getLastSignedInAccount(context)).setViewForPopups(Cocos2dxGLSurfaceView.getInstance());
      native_signin_callback();
      return;
    }

    GoogleSignInClient client = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    // Binding the listener to the activity ties its delivery to that activity's lifecycle.
    client.silentSignIn().addOnCompleteListener(
          (Activity)context, new OnCompleteListener<GoogleSignInAccount>()
          {
            @Override
            public void onComplete(@NonNull Task<GoogleSignInAccount> task)
            {
              if (task.isSuccessful())
              {
                Context context = Cocos2dxActivity.getContext();
                Games.getGamesClient(context, GoogleSignIn.getLastSignedInAccount(context)).setViewForPopups(Cocos2dxGLSurfaceView.getInstance());
                onSignedIn();
              }
              else
              {
                // A failed silent sign-in is expected to carry an ApiException whose status code
                // picks the branch.
                ApiException e = (ApiException)task.getException();
                // Errors other than SIGN_IN_REQUIRED are shown and logged; SIGN_IN_REQUIRED either
                // opens the sign-in screen or, when displaySigninWindow is false, ends with no
                // callback at all.
                if (e.getStatusCode()!=GoogleSignInStatusCodes.SIGN_IN_REQUIRED)
                {
                  Context context = Cocos2dxActivity.getContext();
                  new AlertDialog.Builder(context).setTitle("Google Play Services").setMessage(e.getLocalizedMessage()).show();
                  Log.e("GameServices", e.getMessage());
                }
                else if (displaySigninWindow)
                  interactiveSignIn();
              }
            }
          });
  }

  static public boolean isSignedIn()
  {
    // Only the locally cached account is checked; no call to the server is made.
    return GoogleSignIn.getLastSignedInAccount(Cocos2dxActivity.getContext())!=null;
  }

  static public void loadAchievements()
  {
    Context context = Cocos2dxActivity.getContext();

    GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(context);
    if (googleAccount!=null)
    {
      // false asks for data without forcing a fresh server load.
      Games.getAchievementsClient(context, googleAccount).load(false).addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>()
      {
        @Override
        public void onSuccess(AnnotatedData<AchievementBuffer> annotatedData)
        {
          List<AchievementData> native_achievements = new ArrayList<AchievementData>();

          AchievementBuffer buffer = annotatedData.get();
          for (Achievement achievement : buffer)
          {
            GameServices.AchievementData data = new GameServices.AchievementData();
            data.id = achievement.getAchievementId();
            data.progress = achievement.getCurrentSteps();
            native_achievements.add(data);
          }
          // The buffer is released only after its ids and steps have been copied into plain
          // objects, so nothing refers to it afterwards.
          buffer.release();
          // Converted to an array for the native callback.
          GameServices.AchievementData[] achievements = new GameServices.AchievementData[native_achievements.size()];
          native_achievements.toArray(achievements);
          native_load_callback(achievements);
        }
      });
    }
  }

  public static native void native_load_callback(GameServices.AchievementData data[]);

  public static native void native_signin_callback();

  static public void signOut()
  {
    // Signing out clears the cached account, so isSignedIn and every other call see no account
    // afterwards; native code is not notified.
    if (!isSignedIn())
      return;
    GoogleSignInClient client = GoogleSignIn.getClient(Cocos2dxActivity.getContext(), GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    client.signOut();
  }
}
