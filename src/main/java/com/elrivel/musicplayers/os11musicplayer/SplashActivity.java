/*
 * Opens the app through a splash screen. On the first launch on Android 6.0 and later it asks for
 * storage read and write permissions and waits for onRequestPermissionsResult; older versions skip
 * the request. Later launches post LaunchMainRunnable after 2500 ms. Leaving for MainActivity
 * clears the first-launch flag.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    static int requestCode = 1;
    String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private FirstLaunchPrefs permissionHelper;

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result, the read permission, decides; an empty array, as from a cancelled
        // request, goes to the dialog.
        if((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)){
            // The flag is cleared only on grant, so a denied launch asks again next time.
            permissionHelper.setFirstTimeLaunching(false);
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            final AlertDialog alertDialog = new AlertDialog.Builder(SplashActivity.this)
                    .setTitle(getString(R.string.permission_required))
                    .setMessage(getString(R.string.read_write))
                    .setNegativeButton(getString(R.string.deny), new ExitDialogListener(this))
                    .setPositiveButton(getString(R.string.grant_permission), new PermissionRequestListener(this)).create();
            alertDialog.setOnShowListener(new DialogColorListener(this, alertDialog));
            alertDialog.show();
        } }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        permissionHelper = new FirstLaunchPrefs(this);

        if (permissionHelper.isFirstTimeLaunching()) {

            // Below API 23, storage permissions are granted at install time, so the app goes
            // straight to MainActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);

            } else {
                permissionHelper.setFirstTimeLaunching(false);
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

        } else {
            // Later launches skip the permission step and wait 2.5 seconds on the splash layout.
            new Handler().postDelayed(new LaunchMainRunnable(this), 2500);
        }
    }


}
