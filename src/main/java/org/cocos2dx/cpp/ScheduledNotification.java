/*
 * Receives alarms set by AndroidUtils.scheduleNotification and posts a notification built from
 * their id, title and text extras, unless the app is in the foreground. Tapping the notification
 * opens AppActivity.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zenvito.earntodie3.R;

public class ScheduledNotification extends BroadcastReceiver
{
  public static String ID = "id";
  public static String TEXT = "text";
  /**
   * While true, incoming alarms are dropped, not deferred.
   */
  public static boolean ApplicationInForeground = false;
  public static String TITLE = "title";

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (ApplicationInForeground)
      return;
    // A missing id falls back to 0.
    int  notificationId = intent.getIntExtra(ID, 0);
    String notificationText = intent.getStringExtra(TEXT);
    String notificationTitle = intent.getStringExtra(TITLE);

    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
    mBuilder.setContentTitle(notificationTitle);
    mBuilder.setContentText(notificationText);
    mBuilder.setSmallIcon(R.mipmap.ic_launcher);

    mBuilder.setOnlyAlertOnce(true);
    // The notification stays in the shade after it is tapped.
    mBuilder.setAutoCancel(false);

    Intent resultIntent = new Intent(context, AppActivity.class);
    // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one PendingIntent.
    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    mBuilder.setContentIntent(resultPendingIntent);

    Notification notification = mBuilder.build();
    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Posting with an id already shown replaces that notification.
    notificationManager.notify(notificationId, notification);
  }
}
