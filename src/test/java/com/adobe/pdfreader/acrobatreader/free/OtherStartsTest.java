/*
 * Covers starts that don't come from the launcher: a VIEW intent for a PDF sent by another app,
 * which the manifest routes to HandleFileActivity, and the crash handler set up when
 * SplashActivity is created. FilesProvider answers queries the way another app's provider would,
 * so a content Uri can be mapped back to a file path. ShadowCrash replaces killCurrentProcess so
 * the test process lives through each crash and the calls can be counted. The view helper checks
 * how the intent resolves and then builds the handler activity.
 */
package com.adobe.pdfreader.acrobatreader.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.adobe.pdfreader.acrobatreader.free.screens.activities.CustomErrorActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.HandleFileActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.PDFViewActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.SplashActivity;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Job 23 (a file from another app, with PathUtil) and job 24 (the crash screen). */
@RunWith(RobolectricTestRunner.class)
public class OtherStartsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder FilesProvider's paths point into, so files written here are found through content
     * Uris.
     */
    private final File docs = new File(Environment.getExternalStorageDirectory(), "Download");

    /** Ends no process: counts the calls instead. */
    @Implements(className = "c.a.a.CustomActivityOnCrash", isInAndroidSdk = false)
    public static class ShadowCrash {
        /**
         * Static because the shadowed method is static; the crash test sets it to 0 before
         * counting.
         */
        static int sKills;

        @Implementation
        protected static void killCurrentProcess() {
            sKills++;
        }
    }

    /** A files app's provider: a document's _data column is its path under Download. */
    public static class FilesProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{Environment.getExternalStorageDirectory() + "/Download/" + uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports application/pdf, whatever it names.
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** HandleFileActivity as Android starts it for a VIEW intent; null when the intent does not reach it. */
    private HandleFileActivity view(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf");
        // Resolving the intent with both its data and its MIME type tests the manifest's intent
        // filters; null means no activity takes it.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
            return null;
        }
        // The activity that takes the intent must be HandleFileActivity.
        assertEquals(HandleFileActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(HandleFileActivity.class, intent).setup().get();
    }

    @Test
    public void pdfFromAnotherAppOpensInViewer() throws Exception {
        Robolectric.setupContentProvider(FilesProvider.class, "t3.files");
        File first = TestApp.writePdf(new File(docs, "first.pdf"), 1);
        File second = TestApp.writePdf(new File(docs, "second.pdf"), 1);
        // The first file is sent as a file Uri, the second as a content Uri that must be turned
        // into a path through _data.
        Uri[] uris = {Uri.fromFile(first), Uri.parse("content://t3.files/document/second.pdf")};
        File[] files = {first, second};
        for (int i = 0; i < 2; i++) {
            HandleFileActivity handler = view(uris[i]);
            ShadowActivity.IntentForResult viewer = shadowOf(handler).getNextStartedActivityForResult();
            assertEquals(PDFViewActivity.class.getName(), viewer.intent.getComponent().getClassName());
            assertEquals(Intent.ACTION_VIEW, viewer.intent.getAction());
            // Either way, the viewer gets a plain file Uri for the file on disk.
            assertEquals(Uri.fromFile(files[i]), viewer.intent.getData());
            // The opened file heads the recent list.
            assertEquals(files[i].getAbsolutePath(), new StorageUtils(app).getRecent(app).get(0).getAbsolutePath());
            // The handler stays open while the viewer runs and finishes only once the viewer's
            // result comes back.
            assertFalse(handler.isFinishing());
            shadowOf(handler).receiveResult(viewer.intent, Activity.RESULT_OK, new Intent());
            assertTrue(handler.isFinishing());
        }
    }

    @Test
    public void otherIntentsOpenNothing() throws Exception {
        File text = new File(docs, "notes.txt");
        // Written through writePdf but given a .txt name.
        TestApp.writePdf(text, 1);
        // A .txt file, a PDF path with no file behind it, and a content authority that no provider
        // serves.
        Uri[] uris = {Uri.fromFile(text), Uri.fromFile(new File(docs, "gone.pdf")),
                Uri.parse("content://t3.nobody/document/first.pdf")};
        for (Uri uri : uris) {
            // Each of these Uris still reaches the handler, but the handler starts nothing; the
            // Uri is the failure message.
            assertNull(uri.toString(), shadowOf(view(uri)).getNextStartedActivity());
        }
        // With no successful open, nothing is recorded, and getRecent returns null rather than an
        // empty list.
        assertNull(new StorageUtils(app).getRecent(app));
        // An http Uri resolves to no activity at all.
        assertNull(view(Uri.parse("http://example.com/first.pdf")));
    }

    @Test
    @Config(instrumentedPackages = "c.a.a", shadows = ShadowCrash.class)
    public void crashOpensErrorScreenThatRestartsAndDoesNotLoop() throws Exception {
        // Creating the splash sets the default handler that is read on the next line.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Throwable crash = new IllegalStateException("t3 crash");
        ShadowCrash.sKills = 0;
        // The first crash finishes the splash, ends the process once, and starts
        // CustomErrorActivity.
        handler.uncaughtException(Thread.currentThread(), crash);
        assertTrue(splash.isFinishing());
        assertEquals(1, ShadowCrash.sKills);
        assertEquals(CustomErrorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Crashing again within 2000 ms ends the process without a new error screen.
        TestApp.idle(Duration.ofMillis(1999));
        handler.uncaughtException(Thread.currentThread(), crash);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, ShadowCrash.sKills);
        // One more millisecond makes 2000 ms since the first crash, and a crash then shows the
        // error screen again.
        TestApp.idle(Duration.ofMillis(1));
        handler.uncaughtException(Thread.currentThread(), crash);
        Intent error = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomErrorActivity.class.getName(), error.getComponent().getClassName());

        CustomErrorActivity screen = Robolectric.buildActivity(CustomErrorActivity.class, error).setup().get();
        ImageView image = screen.findViewById(R.id.customactivityoncrash_error_activity_image);
        // The error screen shows the ic_app drawable.
        assertEquals(R.drawable.ic_app, shadowOf(image.getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.customactivityoncrash_error_activity_more_info_button).performClick();
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        // The details hold the exception's class and message and a stack frame from this test
        // class.
        assertTrue(message, message.contains("IllegalStateException: t3 crash"));
        assertTrue(message, message.contains("at " + getClass().getName()));
        // The neutral button copies the whole details text to the clipboard and confirms with a
        // toast.
        details.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestApp.idle(Duration.ZERO);
        assertEquals(message, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(screen.getString(R.string.customactivityoncrash_error_activity_error_details_copied), ShadowToast.getTextOfLatestToast());

        Button restart = screen.findViewById(R.id.customactivityoncrash_error_activity_restart_button);
        assertEquals(screen.getString(R.string.customactivityoncrash_error_activity_restart_app), restart.getText().toString());
        // Restart starts SplashActivity and finishes the error screen.
        restart.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Three crashes made 3 calls, and the restart ends the process once more, making 4.
        assertEquals(4, ShadowCrash.sKills);
    }
}
