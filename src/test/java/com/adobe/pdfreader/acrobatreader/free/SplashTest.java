/*
 * Drives SplashActivity through Dexter's permission activity with the storage request denied, then
 * checks the settings dialog that follows; it also checks that leaving the splash before its delay
 * is over starts nothing. deny does the launch, the three-second wait that lets the splash start
 * Dexter's prompt, and the denial. Whether the denial is permanent or plain is chosen through the
 * rationale flag Dexter reads.
 */
package com.adobe.pdfreader.acrobatreader.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.adobe.pdfreader.acrobatreader.free.screens.activities.SplashActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Job 2: the storage permission denied for good; a plain denial; the splash closed early. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void deniedForGoodOffersTheSettings() {
        Activity splash = deny(true);
        AlertDialog dialog = TestApp.showing(AlertDialog.class);
        assertEquals(splash.getString(R.string.permisson_need_permission), text(dialog, R.id.alertTitle));
        assertEquals(splash.getString(R.string.permisson_need_permission_message), text(dialog, android.R.id.message));
        assertEquals(splash.getString(R.string.permisson_cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals(splash.getString(R.string.permisson_go_to_setting), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // Go to settings opens the details screen of this package, a package: Uri, then closes the
        // dialog and finishes the splash.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(Duration.ZERO);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());

        splash = deny(true);
        dialog = TestApp.showing(AlertDialog.class);
        // Starts already queued are cleared, so the null check below can only see a start caused
        // by Cancel.
        shadowOf(splash).clearNextStartedActivities();
        // Cancel only closes the dialog: nothing starts and the splash stays open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle(Duration.ZERO);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // A plain denial offers the settings too.
        deny(false);
        // The earlier splash supplies the string, which is the same resource for every instance.
        assertEquals(splash.getString(R.string.permisson_need_permission), text(TestApp.showing(AlertDialog.class), R.id.alertTitle));
    }

    @Test
    public void splashClosedWithinItsDelayAsksNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is left and destroyed before its delay is over.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // After 3 s, more than the delay, nothing has been started, so the delayed step dies with
        // the activity.
        TestApp.idle(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /** Starts from the launcher and answers the prompt with Deny, and "don't ask again" when forGood. */
    private static Activity deny(boolean forGood) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idling 3 s lets the splash's delayed step run, and that step starts Dexter's activity.
        TestApp.idle(Duration.ofSeconds(3));
        Intent ask = shadowOf(splash).getNextStartedActivity();
        // Dexter's activity is built by hand from the intent the splash queued, since Robolectric
        // does not launch it.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Dexter counts a denial as permanent when no rationale is to be shown any more.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[0], !forGood);
        // The flag is set before the result is delivered so Dexter reads it while handling the
        // denial; the idle that follows lets the splash show its dialog.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        TestApp.idle(Duration.ZERO);
        return splash;
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
