/*
 * Static helpers that native game code calls to reach Android services: notifications, runtime
 * permissions, device and package details, storage paths, email, social sharing and EGL buffer
 * swapping. Each call resolves the current Cocos2dxActivity context at the moment it runs, so none
 * of them keeps state between calls. Permission checks answer through
 * native_permission_checked_callback, either at once or later from PermissionsActivity.
 * Notifications scheduled here are delivered as broadcasts to ScheduledNotification, and
 * clearNotifications removes whatever is showing.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AndroidUtils
{
    public static void clearNotifications()
    {
        // Cancels every notification this app has posted, including ones raised by
        // ScheduledNotification.
        NotificationManager manager = (NotificationManager)Cocos2dxActivity.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * The answer always arrives through native_permission_checked_callback: synchronously when
     * already granted or on old platforms, asynchronously from PermissionsActivity after the user
     * responds on API 23 and later.
     */
    public static void ensurePermission(final String permission)
    {
        Context context = Cocos2dxActivity.getContext();
        // checking at runtime
        if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED)
        {
            native_permission_checked_callback(true);
        }
        // requesting permission at runtime
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Intent intent = new Intent(Cocos2dxActivity.getContext(), PermissionsActivity.class);
            intent.putExtra("permission", permission);
            Cocos2dxActivity.getContext().startActivity(intent);
        }
        else
        {
            // this should never happen
            native_permission_checked_callback(false);
        }
    }

    public static String getAndroidID()
    {
        Context context = Cocos2dxActivity.getContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppPublicKey() throws PackageManager.NameNotFoundException, NoSuchAlgorithmException, CertificateException
    {
        Context context = Cocos2dxActivity.getContext();
        // GET_SIGNATURES makes the signing certificates available in packageInfo.signatures.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        // Only the first signing certificate is used; any further certificates are ignored.
        Signature cert = packageInfo.signatures[0];
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate x509cert = (X509Certificate)cf.generateCertificate(new ByteArrayInputStream(cert.toByteArray()));
        // NO_WRAP keeps the Base64 key on a single line with no trailing newline.
        return Base64.encodeToString(x509cert.getPublicKey().getEncoded(), Base64.NO_WRAP);
    }

    public static String getDeviceModel()
    {
        return android.os.Build.MODEL;
    }

    public static String getExternalFilesDir()
    {
        Context context = Cocos2dxActivity.getContext();
        File path = context.getExternalFilesDir(null);
        // mkdirs creates the app-specific external directory if it does not exist yet, so the
        // returned path can be written to at once.
        path.mkdirs();
        return path.getAbsolutePath();
    }

    public static String getInstallerPackage()
    {
        Context context = Cocos2dxActivity.getContext();
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public static String getOSVersionString()
    {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getPackageCodePath()
    {
        return Cocos2dxActivity.getContext().getPackageCodePath();
    }

    public static String getSDCardPath()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static native void native_permission_checked_callback(boolean granted);

    public static void scheduleNotification(int id, String title, String text, int seconds)
    {
        // The broadcast is received by ScheduledNotification, which reads these three extras back.
        Intent notificationIntent = new Intent(Cocos2dxActivity.getContext(), ScheduledNotification.class);
        notificationIntent.putExtra(ScheduledNotification.ID, id);
        notificationIntent.putExtra(ScheduledNotification.TITLE, title);
        notificationIntent.putExtra(ScheduledNotification.TEXT, text);

        // The id doubles as the PendingIntent request code, so each id gets its own alarm, and
        // FLAG_CANCEL_CURRENT replaces an earlier alarm scheduled with the same id.
        PendingIntent broadcast = PendingIntent.getBroadcast(Cocos2dxActivity.getContext(), id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Widening to long before multiplying avoids int overflow for more than 2,147,483 seconds;
        // for example 3600 seconds adds 3,600,000 ms to the time since boot.
        long futureInMillis = SystemClock.elapsedRealtime() + (long)seconds * 1000;
        AlarmManager alarmManager = (AlarmManager)Cocos2dxActivity.getContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts time since boot, deep sleep included, and wakes the
        // device, so wall-clock changes do not move the alarm.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, broadcast);
    }

    public static void sendEMail(String address, String subject, String text)
    {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        Cocos2dxActivity.getContext().startActivity(Intent.createChooser(intent, "Chooser Title"));
    }

    /**
     * Work is posted to the UI thread because it builds intents and starts a chooser activity.
     */
    public static void shareSocial(final String screenshotPath, final String shareText)
    {
        ((Activity)Cocos2dxActivity.getContext()).runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Only apps whose package name appears in this list are offered as share targets.
                List<String> targetedShareApps = Arrays.asList("com.facebook.katana", "com.google.android.apps.plus", "com.twitter.android", "com.google.android.gm");

                List<Intent> targetedShareIntents = new ArrayList<Intent>();

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

                shareIntent.setType("text/plain");

                // Apps that accept plain-text sends are used only to discover which listed
                // packages are installed; the intents actually sent carry a PNG.
                List<ResolveInfo> resInfos = Cocos2dxActivity.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
                if (!resInfos.isEmpty())
                {
                    for (ResolveInfo resInfo : resInfos)
                    {
                        String packageName = resInfo.activityInfo.packageName;
                        if (!targetedShareApps.contains(packageName))
                            continue;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/png");
                        // The authority has to match the FileProvider declared for the app, and
                        // the screenshot must lie under one of its configured paths or
                        // getUriForFile throws.
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Cocos2dxActivity.getContext(), "com.zenvito.earntodie3.provider", new File(screenshotPath)));
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Earn to Die 3");
                        intent.setPackage(packageName);
                        // Lets the chosen app read the content URI without holding storage
                        // permission.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        targetedShareIntents.add(intent);
                    }
                    // then, display the list of intents to allow the user to choose
                    if (targetedShareIntents.size() > 0)
                    {
                        // The last intent becomes the chooser's main target and the rest are added
                        // as initial intents, so none is listed twice; with three matching apps,
                        // one is the target and two are extras.
                        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), "TODO Title");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                        Cocos2dxActivity.getContext().startActivity(chooserIntent);
                    }
                }
            }
        });
    }

    /**
     * Presents the current EGL draw surface on the current display, so it only has an effect on a
     * thread with a current GL context.
     */
    public static void swapBuffers()
    {
        EGL10 egl = (EGL10)EGLContext.getEGL();
        egl.eglSwapBuffers(egl.eglGetCurrentDisplay(), egl.eglGetCurrentSurface(EGL10.EGL_DRAW));
    }
}
