/*
 * Shows a splash screen, installs a crash handler and, after 3 seconds, asks for
 * READ_EXTERNAL_STORAGE through Dexter. When the permission is granted it records that in
 * preferences, opens MainActivity and finishes. Otherwise it shows a dialog that can lead to this
 * app's system settings page. The delayed start is held by mHandler, and onDestroy removes it so
 * it cannot run after the splash is gone.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.a.a.h.Config;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.utils.config.VictoryAction;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.SharedPreferencesUtility;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private final Handler mHandler = new Handler();

    private void launchMain() {
        setupPermission();
    }

    // Configures the crash handler library to show CustomErrorActivity on crashes.
    private void loadCrash() {
        Config.Builder crashConfig = Config.Builder.create();
        crashConfig.setTrackActivities(true);
        crashConfig.setLogErrorOnRestart(false);
        crashConfig.setErrorDetailsFirst(false);
        // Crashes closer together than 2000 ms are treated as one, so a crash loop does not keep
        // reopening the error screen.
        crashConfig.setMinTimeBetweenCrashesMillis(2000);
        crashConfig.setErrorDrawable(R.drawable.ic_app);
        crashConfig.setErrorActivityClass(CustomErrorActivity.class);
        crashConfig.install();
    }

    private void openSettingsDevice() {
        // Opens this package's system app-details page. The splash finishes right after starting
        // it, so nothing here handles request code 101.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
        finish();
    }

    private void setupPermission() {
        VictoryAction.start(this);
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Continues straight to the system prompt without showing a custom rationale.
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    // The granted flag is saved before MainActivity starts, and the splash then
                    // finishes so Back does not return to it.
                    SharedPreferencesUtility.setCheckPermission(SplashActivity.this, true);
                    startActivity(intent);
                    finish();
                } else {
                    // Any denial, permanent or not, leads to the settings dialog.
                    showSettingsDialog();
                }
            }
        }).withErrorListener(dexterError -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show()).onSameThread().check();
    }

    /**
     * Cancel only dismisses the dialog and leaves the splash on screen with no further prompt. "Go
     * to settings" opens the settings page and closes the splash.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.permisson_need_permission));
        builder.setMessage(getResources().getString(R.string.permisson_need_permission_message));
        builder.setPositiveButton(getResources().getString(R.string.permisson_go_to_setting), (dialogInterface, i) -> {
            dialogInterface.cancel();
            openSettingsDevice();
        });
        builder.setNegativeButton(getResources().getString(R.string.permisson_cancel), (dialogInterface, i) -> dialogInterface.cancel());
        builder.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        loadCrash();
        // Posted on the main looper. It still runs if the user leaves the splash within the 3
        // seconds, but not once the splash is closed.
        mHandler.postDelayed(this::launchMain, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // launchMain.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
