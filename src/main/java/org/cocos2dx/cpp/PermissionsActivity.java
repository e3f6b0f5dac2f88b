/*
 * Activity that asks for one runtime permission named in its "permission" extra, forwards the
 * first grant result to native_permission_checked_callback, then closes itself.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class PermissionsActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Intent intent = getIntent();
            String permission = intent.getStringExtra("permission");
            // A single permission is requested, so only the first entry of the results is read.
            requestPermissions(new String[]{permission}, 1);
        }
        else
        {
            // Below API 23 nothing is requested and no callback is sent from here.
            Log.e("PermissionsActivity", "Couldn't request permission");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // an interrupted request delivers empty results
        AndroidUtils.native_permission_checked_callback(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        finish();
    }
}
