/*
 * Robolectric tests of the popup menu on a row of the file list: details, rename, delete and
 * share, acting on a real two-page PDF under external storage. start writes the file, launches
 * MainActivity and checks that the file is the first row; openRow taps it so a recent entry
 * exists; menu opens a popup item through TestApp. Assertions check the disk, the recents stored
 * by StorageUtils and the adapters on screen, since each action must keep all three in step.
 */
package com.adobe.pdfreader.acrobatreader.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.DeleteDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.PropertiesDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.RenameFilesDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.FileUtility;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Jobs 8 to 11: the item menu of a row in the All PDF list, and rename and delete on disk. */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {
    /**
     * Every test writes and acts on this same path, which the details, share and rename checks
     * compare against.
     */
    private final File mFile = new File(Environment.getExternalStorageDirectory(), "docs/report.pdf");

    @Test
    public void detailsShowsTheFileAndEitherButtonCloses() throws Exception {
        MainActivity main = start();
        // The menu is reopened for each button, because both okie and cancel close the dialog.
        for (int button : new int[]{R.id.tv_dialog_properties__okie, R.id.tv_dialog_properties__cancel}) {
            menu(main, R.id.mn_detail);
            PropertiesDialog dialog = TestApp.showing(PropertiesDialog.class);
            assertFacts(dialog, "tv_dialog_properties__");
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void renameMovesTheFileAndDropsTheOldRecent() throws Exception {
        MainActivity main = start();
        // Opening first gives a recent entry, so the test can show that a rename drops it.
        openRow(main);
        menu(main, R.id.mn_rename);
        RenameFilesDialog dialog = TestApp.showing(RenameFilesDialog.class);
        EditText name = dialog.findViewById(R.id.edt_dialog_rename__name);
        assertEquals("report.pdf", name.getText().toString());
        // The selection covers the name without its extension: "report" out of "report.pdf".
        assertEquals("report", name.getText().subSequence(name.getSelectionStart(), name.getSelectionEnd()).toString());

        // A rename that fails, here to an empty name, keeps the file and its recent entry.
        name.setText("");
        dialog.findViewById(R.id.tv_dialog_rename__okie).performClick();
        assertTrue(mFile.exists());
        assertEquals(1, new StorageUtils(main).getRecent(main).size());
        // The dialog is looked up again before retyping.
        menu(main, R.id.mn_rename);
        dialog = TestApp.showing(RenameFilesDialog.class);
        name = dialog.findViewById(R.id.edt_dialog_rename__name);
        name.setText("notes.pdf");
        dialog.findViewById(R.id.tv_dialog_rename__okie).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(mFile.exists());
        assertTrue(new File(mFile.getParentFile(), "notes.pdf").isFile());
        // After the rename the recent entry is gone rather than pointing at notes.pdf.
        assertEquals(0, new StorageUtils(main).getRecent(main).size());
        // The list refreshes asynchronously, so the test polls until the first row shows the new
        // name.
        TestApp.waitFor(() -> "notes.pdf".equals(rowName(main)));
        assertEquals(0, recentList(main).getAdapter().getItemCount());
    }

    @Test
    public void deleteRemovesTheFileOnlyOnOk() throws Exception {
        MainActivity main = start();
        openRow(main);
        menu(main, R.id.mn_delete);
        DeleteDialog dialog = TestApp.showing(DeleteDialog.class);
        assertFacts(dialog, "tv_dialog_delete__");
        // Cancel only closes the dialog; the file stays on disk.
        dialog.findViewById(R.id.tv_dialog_delete__cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(mFile.exists());

        menu(main, R.id.mn_delete);
        TestApp.showing(DeleteDialog.class).findViewById(R.id.tv_dialog_delete__okie).performClick();
        // After OK no DeleteDialog is showing at all.
        assertNull(TestApp.showing(DeleteDialog.class));
        assertFalse(mFile.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new StorageUtils(main).getRecent(main).size());
        assertEquals(0, recentList(main).getAdapter().getItemCount());
        RecyclerView all = main.findViewById(R.id.rcv_fragment_file_list);
        // The All PDF list empties asynchronously, so its count is polled.
        TestApp.waitFor(() -> all.getAdapter().getItemCount() == 0);
    }

    @Test
    public void shareOffersTheFileThroughTheProvider() throws Exception {
        MainActivity main = start();
        menu(main, R.id.mn_share);
        // Share starts a chooser that wraps ACTION_SEND with a content URI from the app's provider
        // authority, and the URI path ends in the file's relative path.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.adobe.pdfreader.acrobatreader.free.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/docs/report.pdf"));
    }

    private MainActivity start() throws Exception {
        // The file is written with 2 pages before launch, so the first scan already lists it.
        TestApp.writePdf(mFile, 2);
        MainActivity main = TestApp.startMain();
        assertEquals("report.pdf", rowName(main));
        return main;
    }

    /** Taps the row, which puts the file into recents and opens the viewer. */
    private static void openRow(MainActivity main) throws Exception {
        row(main).performClick();
        // Waits until the recent list shows one entry, which the tap added.
        assertEquals(1, TestApp.waitForList(main, R.id.rcv_fragment_recent__list).getChildCount());
    }

    private static void menu(MainActivity main, int item) {
        TestApp.menu(row(main), item);
    }

    private static View row(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.rcv_fragment_file_list)).getChildAt(0);
    }

    private static String rowName(MainActivity main) {
        View row = row(main);
        // Null while no row is laid out, so waitFor can keep polling.
        return row == null ? null : ((TextView) row.findViewById(R.id.txv_item_item_file__title)).getText().toString();
    }

    private static RecyclerView recentList(MainActivity main) {
        return main.findViewById(R.id.rcv_fragment_recent__list);
    }

    /** The name, path, date and size lines of a file dialog whose ids start with prefix. */
    private void assertFacts(Dialog dialog, String prefix) {
        // Expected date uses dd/MM/yyyy in the default locale, and the size goes through
        // FileUtility.convertFileSize, so the text matches what the dialog shows.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(mFile.lastModified()));
        String[][] lines = {{"name", "Name: report.pdf"}, {"path", "Path: " + mFile.getPath()},
                {"date", "Modified: " + date}, {"size", "Size: " + FileUtility.convertFileSize(mFile.length())}};
        for (String[] line : lines) {
            // Ids are looked up by name, e.g. "tv_dialog_delete__" + "size", so one helper checks
            // both the properties and the delete dialog.
            int id = dialog.getContext().getResources().getIdentifier(prefix + line[0], "id", dialog.getContext().getPackageName());
            assertEquals(line[1], ((TextView) dialog.findViewById(id)).getText().toString());
        }
    }
}
