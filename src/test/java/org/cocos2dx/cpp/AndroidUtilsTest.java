/*
 * Builds an AppActivity through Robolectric, then calls AndroidUtils' static methods without
 * passing any context. The tests cover scheduled notifications, whose posting depends on whether
 * the activity is paused. They also cover permission requests answered through
 * PermissionsActivity, device and package facts planted in Robolectric's shadows, and the share
 * and e-mail intents. Results are read from shadow system services, from started intents and from
 * the messages GameCore records.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;

// What the game asks of AndroidUtils, with AppActivity as the context.
@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest
{
    /**
     * Kept so a test can move the activity through its lifecycle, as the notification test does
     * with pause.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void setUp()
    {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Sends the PendingIntent of each scheduled alarm, then idles the main looper so the resulting
     * work is done before the assertions run.
     */
    private void fireAlarms() throws Exception
    {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager)activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scheduledNotificationsArePostedUnderTheirIds() throws Exception
    {
        AndroidUtils.scheduleNotification(1, "Fuel", "Your tank is full", 60);
        AndroidUtils.scheduleNotification(2, "Garage", "A new truck", 120);
        // Two ids give two alarms; the second schedule does not replace the first.
        assertEquals(2, shadowOf((AlarmManager)activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        NotificationManager manager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // While the activity is resumed, AppActivity has set the foreground flag, and the fired
        // alarms must post nothing.
        fireAlarms();
        assertEquals(0, shadowOf(manager).size());

        // After pause the same alarms fire again and must post one notification per id, with the
        // title and text given to scheduleNotification.
        controller.pause();
        fireAlarms();
        Notification first = shadowOf(manager).getNotification(1), second = shadowOf(manager).getNotification(2);
        assertEquals(Arrays.asList("Fuel", "Your tank is full", "Garage", "A new truck"), Arrays.asList(
                first.extras.getString(Notification.EXTRA_TITLE), first.extras.getString(Notification.EXTRA_TEXT),
                second.extras.getString(Notification.EXTRA_TITLE), second.extras.getString(Notification.EXTRA_TEXT)));
        AndroidUtils.clearNotifications();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void permissionIsGrantedOrRequested()
    {
        // A granted permission must be answered at once with a true callback.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
        AndroidUtils.ensurePermission("android.permission.CAMERA");
        assertEquals(Collections.singletonList("native_permission_checked_callback true"), GameCore.messages(GameCore.TAG));

        // A denial is tried two ways: an explicit PERMISSION_DENIED and an empty grant array. Each
        // must give a false callback and finish the permissions activity.
        for (int[] answer : new int[][]{{PackageManager.PERMISSION_DENIED}, {}})
        {
            AndroidUtils.ensurePermission("android.permission.RECORD_AUDIO");
            // A missing permission must start an activity whose Intent carries the name in the
            // "permission" extra. The test builds PermissionsActivity from that Intent and answers
            // the request itself.
            Intent request = shadowOf(activity).getNextStartedActivity();
            assertEquals("android.permission.RECORD_AUDIO", request.getStringExtra("permission"));
            PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
            permissions.onRequestPermissionsResult(1, new String[]{"android.permission.RECORD_AUDIO"}, answer);
            assertTrue(permissions.isFinishing());
        }
        assertEquals(Arrays.asList("native_permission_checked_callback true", "native_permission_checked_callback false",
                "native_permission_checked_callback false"), GameCore.messages(GameCore.TAG));
    }

    @Test
    public void deviceAndAppFacts() throws Exception
    {
        // Each fact is planted in the shadowed system first, so the assertion checks that
        // AndroidUtils returns it unchanged.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "8af3c2d1e4b5a697");
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setVersionRelease("15");
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.android.vending");
        // The package's signature is replaced with a fixed certificate, and getAppPublicKey must
        // return the fixed Base64 string asserted below.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[]{new Signature(Base64.decode(
                "MIIBczCCARmgAwIBAgIUVmlNgZ4jwxi2jCLF8/cVj63JRfYwCgYIKoZIzj0EAwIwDjEMMAoGA1UEAwwDYXBwMCAXDTI2MTIxMjEwMjMzN1oYDzIxMjYxMTE4MTAyMzM3WjAOMQwwCgYDVQQDDANhcHAwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASqQ16zApjALhZAERUuLRZkDEFnznHnClSeHBngpRM7jztoLlvyEYwBBlnwnqzi5SS8ANKweGsDfC7v4uembfF6o1MwUTAdBgNVHQ4EFgQUu2JD8X70gli2ZCb/oS+Sa7hQSaQwHwYDVR0jBBgwFoAUu2JD8X70gli2ZCb/oS+Sa7hQSaQwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNIADBFAiEAkI0bZVEG4trPWcms4fLZfwWV/gZMTLWuigqFhGjVX1sCIGlGhD4qcrBJOWyAuJ4gF7SPhteow15w1OqktpUVnHxL",
                Base64.DEFAULT))};

        assertEquals(Arrays.asList("8af3c2d1e4b5a697", "Pixel 9", "15", "com.android.vending", activity.getPackageCodePath(),
                "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEqkNeswKYwC4WQBEVLi0WZAxBZ85x5wpUnhwZ4KUTO487aC5b8hGMAQZZ8J6s4uUkvADSsHhrA3wu7+Lnpm3xeg=="),
                Arrays.asList(AndroidUtils.getAndroidID(), AndroidUtils.getDeviceModel(), AndroidUtils.getOSVersionString(),
                        AndroidUtils.getInstallerPackage(), AndroidUtils.getPackageCodePath(), AndroidUtils.getAppPublicKey()));
        // Only checks that the returned path names an existing directory.
        assertTrue(new File(AndroidUtils.getExternalFilesDir()).isDirectory());
    }

    /**
     * Minimal ResolveInfo for a share target, with an activity name of the package name plus
     * ".Share".
     */
    private static ResolveInfo app(String packageName)
    {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        return info;
    }

    @Test
    public void sharingAndEMail() throws Exception
    {
        // Three apps accept text/plain sends, but the assertions expect only the mail and Twitter
        // packages, so the notes app must be left out.
        for (String packageName : new String[]{"com.twitter.android", "org.example.notes", "com.google.android.gm"})
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app(packageName));
        File screenshot = new File(activity.getExternalFilesDir(null), "shot.png");
        assertTrue(screenshot.createNewFile());

        // The screenshot lies under the external files dir. Each target must receive it as a
        // content URI of the app's provider under screenshots/, with the text attached.
        AndroidUtils.shareSocial(screenshot.getPath(), "My best run");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's main Intent and its initial intents are collected together, so every
        // offered target is checked alike.
        List<Intent> shares = new ArrayList<Intent>(Collections.singletonList((Intent)chooser.getParcelableExtra(Intent.EXTRA_INTENT)));
        for (Object share : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))
            shares.add((Intent)share);
        List<String> packages = new ArrayList<String>();
        for (Intent share : shares)
        {
            packages.add(share.getPackage());
            assertEquals("content://com.zenvito.earntodie3.provider/screenshots/shot.png", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
            assertEquals("My best run", share.getStringExtra(Intent.EXTRA_TEXT));
        }
        // Sorted, because the order of the targets is not part of the contract.
        Collections.sort(packages);
        assertEquals(Arrays.asList("com.google.android.gm", "com.twitter.android"), packages);
        // A file in the cache dir, outside the shared directory, must be refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AndroidUtils.shareSocial(activity.getCacheDir() + "/shot.png", "My best run"));

        // The started activity carries the SENDTO mail Intent in EXTRA_INTENT: the address as a
        // mailto URI, and the subject and body as extras.
        AndroidUtils.sendEMail("support@example.com", "Bug", "It crashed");
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(Intent.ACTION_SENDTO, "mailto:support@example.com", "Bug", "It crashed"), Arrays.asList(mail.getAction(),
                mail.getDataString(), mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_TEXT)));
    }
}
