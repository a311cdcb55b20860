/*
 * Runs the whole start in one test: it copies any PDFs given, launches SplashActivity from the
 * package's launcher intent, allows the storage permission inside Dexter's activity, then builds
 * the MainActivity the splash started and prints its screen name, tab titles and shown PDF names.
 * Each activity is built by hand from the intent the one before it queued. So the order matters:
 * the splash must idle past its delay before Dexter's intent exists, and the permission must be
 * granted before the result is delivered.
 */
package com.adobe.pdfreader.acrobatreader.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.SplashActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Job 1, and the README's start command: starts the app as Android would, from the launcher
 * intent, answers the storage prompt with Allow, and prints what MainActivity shows. The system
 * property pdf.dir names a folder whose PDF files are first copied into the external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherEndsOnMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With pdf.dir unset, nothing is copied and the lists show only what is already in
        // storage.
        copyPdfs(System.getProperty("pdf.dir"), Environment.getExternalStorageDirectory());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", launch);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Three seconds of idle time let the splash's delayed step start Dexter's activity.
        TestApp.idle(Duration.ofSeconds(3));

        // The storage prompt: Dexter's activity asks, the user taps Allow.
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Granting in the shadow app as well as in the result means later permission checks also
        // find it granted.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestApp.idle(Duration.ZERO);

        // Once the grant is handled, the splash has queued MainActivity and is finishing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("MainActivity was not started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waits for the All PDF list before printing, since its rows are what is printed.
        RecyclerView list = TestApp.waitForList(main, R.id.rcv_fragment_file_list);

        System.out.println("Screen: " + main.getClass().getSimpleName());
        ViewPager pager = main.findViewById(R.id.vpg_main_activity__offline);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("Tab: " + pager.getAdapter().getPageTitle(i));
        }
        // Only the rows laid out at the moment are printed, not every file found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txv_item_item_file__title);
            System.out.println("PDF: " + name.getText());
        }
    }

    private static void copyPdfs(String from, File to) throws Exception {
        // listFiles returns null when the path is missing or not a folder; the filter keeps names
        // ending in lower-case .pdf.
        File[] files = from == null ? null : new File(from).listFiles((dir, name) -> name.endsWith(".pdf"));
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Files.copy without options fails if a file with that name is already in storage.
            Files.copy(file.toPath(), new File(to, file.getName()).toPath());
        }
    }
}
