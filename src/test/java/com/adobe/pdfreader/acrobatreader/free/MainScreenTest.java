/*
 * Drives MainActivity under Robolectric against PDF files written into the emulated external
 * storage, then reads back what its lists, pager, tabs and dialogs show. Each test writes its
 * files before TestApp.startMain so the first load of the lists can see them. The helpers names,
 * row and text turn a list id into its visible titles and rows. opened takes the viewer start that
 * a row click queued, so every click that opens a file is followed by opened before the next start
 * is checked. drag feeds touch events to the pager and reads how far it was pulled.
 */
package com.adobe.pdfreader.acrobatreader.free;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.adobe.pdfreader.acrobatreader.free.adapter.ListPagerAdapter;
import com.adobe.pdfreader.acrobatreader.free.model.DialogConfigs;
import com.adobe.pdfreader.acrobatreader.free.model.DialogProperties;
import com.adobe.pdfreader.acrobatreader.free.model.FileListItem;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.PDFViewActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.DeleteDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.RenameFilesDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.AllPdfFragment;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.FavoriteFragment;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.MoreFragment;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.RecentFragment;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.FileUtility;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.StorageUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

/** Jobs 3 to 7, 12 and 32: the main screen's tabs, lists, search, and the file models. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Each tab's own RecyclerView id, as passed to names and row.
     */
    private static final int ALL = R.id.rcv_fragment_file_list;
    private static final int RECENT = R.id.rcv_fragment_recent__list;
    private static final int FAVORITE = R.id.rcv_fragment_favorite__list;

    /**
     * Robolectric's emulated external storage root. Test files are written under it, and
     * DialogProperties is expected to default its root to it.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void emptyListsShowTheNoFileView() throws Exception {
        MainActivity main = TestApp.startMain();
        // With no files written, each of the three tabs shows its no-file view.
        for (int id : new int[]{R.id.rll_fragment_file__no_file, R.id.rll_rcv_fragment_recent__no_file,
                R.id.rll_rcv_fragment_favorite__no_file}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }

    /** Job 3, and FileUtility's scan: nested PDFs found, other files left out, mPdfFiles kept. */
    @Test
    public void allPdfTabListsEveryPdfUnderFiles() throws Exception {
        // Two PDFs, one nested two folders deep, and a text file next to the nested one that the
        // scan must leave out.
        File top = TestApp.writePdf(new File(root, "top.pdf"), 1);
        File deep = TestApp.writePdf(new File(root, "a/b/deep.pdf"), 2);
        Files.write(new File(root, "a/notes.txt").toPath(), new byte[10]);
        // GregorianCalendar months start at 0, so month 2 is March and the row's date reads
        // 05/03/2021, day first.
        top.setLastModified(new GregorianCalendar(2021, 2, 5, 12, 0).getTimeInMillis());
        MainActivity main = TestApp.startMain();

        RecyclerView list = main.findViewById(ALL);
        // The All PDF list is a two-column grid.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(new HashSet<>(asList("top.pdf", "deep.pdf")), new HashSet<>(names(main, ALL)));
        // The static mPdfFiles must hold exactly the found files; both sides are compared as sets,
        // so the order the scan visits folders in does not matter.
        assertEquals(new HashSet<>(asList(top, deep)), new HashSet<>(FileUtility.mPdfFiles));
        View row = row(main, ALL, "top.pdf");
        assertEquals("05/03/2021", text(row, R.id.txt_item_item_file___date));
        // The detail text is convertFileSize applied to the file's length in bytes.
        assertEquals(FileUtility.convertFileSize(top.length()), text(row, R.id.txv_item_item_file__detail));
        assertEquals(View.GONE, main.findViewById(R.id.rll_fragment_file__no_file).getVisibility());
    }

    /** Job 4: the pages, their live fragments, tabs and pager in step, and the over-scroll ends. */
    @Test
    public void tabsAndPagesTurnTogether() throws Exception {
        MainActivity main = TestApp.startMain();
        // getInstance returns the activity that was just started.
        assertSame(main, MainActivity.getInstance());
        ViewPager pager = main.findViewById(R.id.vpg_main_activity__offline);
        ListPagerAdapter pages = (ListPagerAdapter) pager.getAdapter();
        // The tab view's first child holds one TextView per tab, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_main_activity__offline)).getChildAt(0);
        List<Class<?>> types = asList(AllPdfFragment.class, RecentFragment.class, FavoriteFragment.class, MoreFragment.class);
        List<String> titles = asList("All PDF", "Recent", "Favorite", "More");
        assertEquals(4, pages.getCount());
        assertEquals(4, tabs.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles.get(i), ((TextView) tabs.getChildAt(i)).getText().toString());
            // getItem returns a fragment of the expected class at each position.
            assertSame(types.get(i), pages.getItem(i).getClass());
            // getItem hands back the page the pager shows, which MainActivity calls into.
            assertSame(pager, pages.getItem(i).getView().getParent());
        }

        // Tapping the third tab moves the pager to page 2.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The page is changed here without a tap, so the check below shows that the white
        // highlight follows the pager: only tab 1 is white.
        pager.setCurrentItem(1, false);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 1, ((TextView) tabs.getChildAt(i)).getCurrentTextColor() == Color.WHITE);
        }

        // A drag past an end pulls the pager; the decorator asks the edge tracker where the ends are.
        assertEquals(0f, drag(pager, 100), 0f);
        // On the first page a rightward drag goes past the start and pulls the pager right, while
        // a leftward one only pages.
        pager.setCurrentItem(0, false);
        assertTrue(drag(pager, 100) > 0);
        assertEquals(0f, drag(pager, -100), 0f);
        // On the last page the mirror case holds: a leftward drag pulls the pager to a negative
        // translation.
        pager.setCurrentItem(3, false);
        assertTrue(drag(pager, -100) < 0);
    }

    /**
     * Jobs 5 and 6: opening files, recents newest first, a folder in recents only toasts; after a
     * rename a file opened still heads the tab, and with every recent deleted the tab is empty.
     */
    @Test
    public void openedFilesGoToTheHeadOfRecents() throws Exception {
        // d.pdf is opened only after the rename, to show which entries Recent keeps.
        File a = TestApp.writePdf(new File(root, "a.pdf"), 1);
        TestApp.writePdf(new File(root, "b.pdf"), 1);
        TestApp.writePdf(new File(root, "d.pdf"), 1);
        // A path opened once that is now a folder.
        File folder = new File(root, "old.pdf");
        folder.mkdirs();
        // Recorded through StorageUtils before the activity starts, so the folder is already in
        // Recent when the tab first loads.
        new StorageUtils(app).addRecent(app, folder);
        MainActivity main = TestApp.startMain();

        // Opening a.pdf starts the viewer with the file's Uri and puts a.pdf ahead of the older
        // entry.
        row(main, ALL, "a.pdf").performClick();
        assertEquals(Uri.fromFile(a), opened(main).getData());
        assertEquals(asList("a.pdf", "old.pdf"), names(main, RECENT));
        row(main, ALL, "b.pdf").performClick();
        // Called only to take this start off the queue, so the next opened call reads the next
        // click.
        opened(main);
        assertEquals(asList("b.pdf", "a.pdf", "old.pdf"), names(main, RECENT));
        // Reopening a.pdf from Recent moves it to the front rather than adding it again: b, a, old
        // becomes a, b, old.
        row(main, RECENT, "a.pdf").performClick();
        assertEquals(Uri.fromFile(a), opened(main).getData());
        assertEquals(asList("a.pdf", "b.pdf", "old.pdf"), names(main, RECENT));

        // Starts still queued are cleared, so the null check below can only see a start caused by
        // the folder's click.
        shadowOf(main).clearNextStartedActivities();
        row(main, RECENT, "old.pdf").performClick();
        assertEquals(main.getString(R.string.not_support_file), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // a.pdf is renamed to c.pdf through its row menu and the rename dialog's OK.
        TestApp.menu(row(main, RECENT, "a.pdf"), R.id.mn_rename);
        RenameFilesDialog rename = TestApp.showing(RenameFilesDialog.class);
        ((EditText) rename.findViewById(R.id.edt_dialog_rename__name)).setText("c.pdf");
        rename.findViewById(R.id.tv_dialog_rename__okie).performClick();
        row(main, ALL, "d.pdf").performClick();
        opened(main);
        // Before the rename the order was a, b, old; after it and the opening of d.pdf it is d, b,
        // old, so the renamed file is listed under neither name.
        assertEquals(asList("d.pdf", "b.pdf", "old.pdf"), names(main, RECENT));
        // names runs again on each pass through row, so every row index is read from the list as
        // it stands after the last delete.
        for (String name : asList("d.pdf", "b.pdf", "old.pdf")) {
            TestApp.menu(row(main, RECENT, name), R.id.mn_delete);
            TestApp.showing(DeleteDialog.class).findViewById(R.id.tv_dialog_delete__okie).performClick();
        }
        assertEquals(Collections.emptyList(), names(main, RECENT));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rll_rcv_fragment_recent__no_file).getVisibility());
    }

    /**
     * Job 7: favourites bookmarked in the viewer show, newest first, once it returns OK by the
     * back key or the back arrow; removed, the tab is empty. Other results reload nothing.
     */
    @Test
    public void favoritesReloadWhenTheViewerReturnsOk() throws Exception {
        File a = TestApp.writePdf(new File(root, "a.pdf"), 1);
        TestApp.writePdf(new File(root, "b.pdf"), 1);
        MainActivity main = TestApp.startMain();
        View noFile = main.findViewById(R.id.rll_rcv_fragment_favorite__no_file);
        assertEquals(View.VISIBLE, noFile.getVisibility());

        // The viewer returns OK by the back key, and the favourite list reloads with a.pdf, hiding
        // the no-file view.
        bookmarkInViewer(main, "a.pdf", true);
        assertEquals(View.GONE, noFile.getVisibility());
        assertEquals(asList("a.pdf"), names(main, FAVORITE));
        bookmarkInViewer(main, "b.pdf", false);
        // b.pdf is bookmarked later, so it is listed first: newest first.
        assertEquals(asList("b.pdf", "a.pdf"), names(main, FAVORITE));
        // Tapping the bookmark again for each file removes it, so after both taps the list is
        // empty and the no-file view is back.
        bookmarkInViewer(main, "a.pdf", true);
        Intent viewer = bookmarkInViewer(main, "b.pdf", true);
        assertEquals(Collections.emptyList(), names(main, FAVORITE));
        assertEquals(View.VISIBLE, noFile.getVisibility());

        // A favourite added without the viewer, followed by a CANCELED result, leaves the list
        // empty: only an OK result makes the tab reload.
        new StorageUtils(app).addFavorite(app, a);
        shadowOf(main).receiveResult(viewer, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.emptyList(), names(main, FAVORITE));
    }

    /** Opens the row's file in the viewer, taps its bookmark, leaves, and hands back the result. */
    private static Intent bookmarkInViewer(MainActivity main, String name, boolean backKey) throws Exception {
        row(main, ALL, name).performClick();
        Intent intent = opened(main);
        // The viewer is built from the exact intent main started, so it opens the same file; setup
        // takes it through create, start and resume.
        PDFViewActivity viewer = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        viewer.findViewById(R.id.imv_activity_file_view__add_bookmark).performClick();
        if (backKey) {
            viewer.onBackPressed();
        } else {
            viewer.findViewById(R.id.img_pdf_view_activity__back).performClick();
        }
        // The two activities are built apart, so the viewer's result code and data are handed to
        // main by hand with receiveResult.
        shadowOf(main).receiveResult(intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        // The intent is returned so the caller can later deliver another result for the same
        // request.
        return intent;
    }

    /** Job 12, and FileUtility's search: nested matches, any case, PDFs only. */
    @Test
    public void searchListsMatchingPdfs() throws Exception {
        // Report.pdf and the nested annual report.pdf match the query; other.pdf matches only the
        // first query, and report.txt matches but is not a PDF.
        File report = TestApp.writePdf(new File(root, "Report.pdf"), 1);
        TestApp.writePdf(new File(root, "a/b/annual report.pdf"), 1);
        TestApp.writePdf(new File(root, "other.pdf"), 1);
        Files.write(new File(root, "report.txt").toPath(), new byte[10]);
        MainActivity main = TestApp.startMain();
        View search = main.findViewById(R.id.search_view);
        View results = main.findViewById(R.id.rll_main_activity__search);
        View noFile = main.findViewById(R.id.rll_main_activity_no_file);
        View pager = main.findViewById(R.id.vpg_main_activity__offline);

        ((Toolbar) main.findViewById(R.id.toolbar_act_main)).getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(View.VISIBLE, search.getVisibility());
        // The search view's first child is the text field the query is typed into.
        EditText field = (EditText) ((ViewGroup) search).getChildAt(0);
        // An older search that ends after a newer one shows nothing: typing dropped it.
        List<Runnable> searches = new ArrayList<>();
        // Every task sent to the io scheduler is stored in searches instead of being run, so the
        // two searches typed below can be finished in any order.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(searches::add));
        try {
            field.setText("other");
            field.setText("REPORT");
        } finally {
            // The handler is reset in finally so that later Rx work goes back to the usual io
            // scheduler even if typing throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The newer REPORT search finishes first, then the older other search; the list must still
        // show the REPORT matches.
        searches.get(1).run();
        searches.get(0).run();
        TestApp.waitFor(() -> ((RecyclerView) main.findViewById(R.id.rcv_main_activity_search)).getAdapter() != null);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        // REPORT matched in any case gives Report.pdf and annual report.pdf, leaves out
        // report.txt, and shows no other.pdf even though that search finished last.
        assertEquals(new HashSet<>(asList("Report.pdf", "annual report.pdf")),
                new HashSet<>(names(main, R.id.rcv_main_activity_search)));
        RecyclerView list = main.findViewById(R.id.rcv_main_activity_search);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        row(main, R.id.rcv_main_activity_search, "Report.pdf").performClick();
        assertEquals(Uri.fromFile(report), opened(main).getData());

        // A query that matches nothing brings up the no-file view.
        field.setText("zzz");
        TestApp.waitFor(() -> noFile.getVisibility() == View.VISIBLE);
        // "No file" covers the earlier results: opaque, drawn after their list, over all of it.
        assertTrue(((ViewGroup) results).indexOfChild(noFile) > ((ViewGroup) results).indexOfChild(list));
        // Alpha 255 is a fully opaque background, so nothing of the list shows through.
        assertEquals(255, Color.alpha(((ColorDrawable) noFile.getBackground()).getColor()));
        assertEquals(list.getHeight(), noFile.getHeight());
        // Clearing the field hides the results and shows the pager at once, with no wait.
        field.setText("");
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        // After the clear, the loading spinner ends up hidden.
        TestApp.waitFor(() -> main.findViewById(R.id.pgb_loading_search).getVisibility() == View.GONE);
    }

    /** Job 32: folders first, then names ignoring case; the dialog's defaults. */
    @Test
    public void fileModelsOrderAndDefaults() {
        List<FileListItem> items = new ArrayList<>();
        // A trailing slash marks a folder; it is stripped from the name that is stored.
        for (String name : asList("Beta.pdf", "Zed/", "alpha.pdf", "apps/")) {
            FileListItem item = new FileListItem();
            item.setDirectory(name.endsWith("/"));
            item.setFilename(name.replace("/", ""));
            items.add(item);
        }
        Collections.sort(items);
        List<String> sorted = new ArrayList<>();
        items.forEach(item -> sorted.add(item.getFilename()));
        // Folders come first, ignoring case, so apps comes before Zed; the files follow, alpha.pdf
        // before Beta.pdf.
        assertEquals(asList("apps", "Zed", "alpha.pdf", "Beta.pdf"), sorted);

        // A new DialogProperties defaults to selecting one file, with the storage root as its
        // root.
        DialogProperties properties = new DialogProperties();
        assertEquals(DialogConfigs.SINGLE_MODE, properties.selection_mode);
        assertEquals(DialogConfigs.FILE_SELECT, properties.selection_type);
        assertEquals(root, properties.root);
    }

    /** The viewer start that the last list click asked for. */
    private static Intent opened(MainActivity main) {
        // getNextStartedActivityForResult removes the start from the shadow's queue, so each
        // click's start is read once.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PDFViewActivity.class.getName(), started.intent.getComponent().getClassName());
        // The list clicks must start the viewer for a result with request code 115.
        assertEquals(115, started.requestCode);
        return started.intent;
    }

    /** A move of dx pixels across the view, and where it pulled the view to before it let go. */
    private static float drag(View view, float dx) {
        // Idling first lets earlier animations finish, so the translation read below comes only
        // from this drag.
        TestApp.idle(Duration.ZERO);
        // A single MOVE at x=100, with a batched sample at x=100+dx 10 ms later, moves the view by
        // dx pixels.
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0);
        move.addBatch(10, 100 + dx, 100, 1, 1, 0);
        view.dispatchTouchEvent(move);
        // The translation is read before the UP event because letting go can move the view back.
        float pulled = view.getTranslationX();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
        // A second of idle time lets any spring-back after release finish before the next drag.
        TestApp.idle(Duration.ofSeconds(1));
        return pulled;
    }

    private static List<String> names(Activity activity, int list) throws InterruptedException {
        // Idling 100 ms lets posted list updates run before the rows are read.
        TestApp.idle(Duration.ofMillis(100));
        RecyclerView view = TestApp.waitForList(activity, list);
        List<String> names = new ArrayList<>();
        // Only child views are read, so the result lists the rows laid out at the moment, in
        // on-screen order.
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(text(view.getChildAt(i), R.id.txv_item_item_file__title));
        }
        return names;
    }

    private static View row(Activity activity, int list, String name) throws InterruptedException {
        // A name that is not shown gives index -1, and getChildAt then returns null.
        int index = names(activity, list).indexOf(name);
        return ((RecyclerView) activity.findViewById(list)).getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
