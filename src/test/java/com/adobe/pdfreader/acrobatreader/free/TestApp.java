/*
 * Helpers the Robolectric tests share for driving the app from the test thread. Main-looper time
 * moves only when idle or waitFor advances it. waitFor also sleeps in real time, so that work on
 * background threads can finish and post back. waitForList and startMain build on waitFor to hold
 * until a RecyclerView has laid out every row. writePdf makes input files with PDFBox, while menu
 * and showing read Robolectric's shadows for the latest popup menu and the dialogs shown so far.
 */
package com.adobe.pdfreader.acrobatreader.free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: the main looper, background work, files. */
public final class TestApp {
    private TestApp() {
    }

    /** Runs the main looper's tasks that are due within the given time. */
    public static void idle(Duration duration) {
        // idleFor moves the paused looper's clock forward and runs what falls due; idle then runs
        // whatever is due at the new time, so a zero duration just drains tasks already posted.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, letting background threads post to it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass sleeps 10 ms of real time and advances the looper 20 ms, so delayed posts fire
        // too: after 50 passes, at least 0.5 s real and 1 s looper time have gone by.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle(Duration.ofMillis(20));
        }
    }

    /** Waits for the list with that id to show its rows. */
    public static RecyclerView waitForList(Activity activity, int id) throws InterruptedException {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            // Holds only when every row fits on screen; an empty adapter passes at once, 0 rows
            // against 0 items.
            return list != null && list.getAdapter() != null
                    && list.getChildCount() == list.getAdapter().getItemCount();
        });
        return activity.findViewById(id);
    }

    /** Writes a PDF of blank pages. */
    public static File writePdf(File file, int pages) throws Exception {
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            document.save(file);
        }
        return file;
    }

    /** MainActivity as SplashActivity opens it, storage permission granted, its PDF list loaded. */
    public static MainActivity startMain() throws InterruptedException {
        // Granted before the activity is built, so the permission holds when it loads its list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForList(main, R.id.rcv_fragment_file_list);
        return main;
    }

    /** Picks an item of a list row's menu. */
    public static void menu(View row, int item) {
        row.findViewById(R.id.imv_item_item_file__more__choose).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly; an id not in the menu passes a null item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle(Duration.ZERO);
    }

    /** The newest dialog of that type still showing, or null. */
    public static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest back and skips dismissed dialogs, which the shown list keeps.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }
}
