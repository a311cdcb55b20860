/*
 * Drives PDFViewActivity under Robolectric, opened the way a file view is launched. open sends an
 * ACTION_VIEW intent with a file URI and runs the activity up to resumed; pdf writes a two-page
 * blank PDF for it under the external storage root. The tests act only through views, touch and
 * key events and the back button. They check views' state, the page rectangles drawn, toasts,
 * started intents, the result code and the stored favourites.
 */
package com.adobe.pdfreader.acrobatreader.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.adobe.pdfreader.acrobatreader.free.screens.activities.PDFViewActivity;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 18 to 22: PDFViewActivity opened as MainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    private static ActivityController<PDFViewActivity> open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.fromFile(file));
        // setup runs create, start and resume and makes the window visible, so layout is done
        // before a test reads sizes.
        return Robolectric.buildActivity(PDFViewActivity.class, intent).setup();
    }

    private static File pdf(String name) throws Exception {
        // Always two pages, which the scroll test counts on; the file lies directly under the
        // external storage root, which decides the path in the shared content URI.
        return TestApp.writePdf(new File(Environment.getExternalStorageDirectory(), name), 2);
    }

    /** The page rectangles the viewer draws. */
    private static List<RectF> drawnPages(View viewer) {
        List<RectF> pages = new ArrayList<>();
        // Only the drawRect(RectF, Paint) overload is caught; every other drawing call goes to the
        // plain Canvas, so the list holds just those rectangles, in drawing order.
        viewer.draw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                // Copied because a view may reuse one RectF for every page.
                pages.add(new RectF(rect));
            }
        });
        return pages;
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void pagesLoadUnderEachOtherAndScroll() throws Exception {
        // The qualifiers fix the screen size, so the swipe and drag below act against known
        // bounds.
        PDFViewActivity activity = open(pdf("two.pdf")).get();
        ViewGroup viewer = activity.findViewById(R.id.pdfv_pdf_view_activity_view_vertical);
        // The viewer's first child is taken as the page handle, whose text is the current page
        // number counted from 1.
        TextView handle = (TextView) viewer.getChildAt(0);
        assertEquals("1", handle.getText().toString());
        // 5 dp in pixels; at a density of 2 that is 10 px, so the second page must start 10 px
        // below the first one's bottom.
        float gap = 5 * activity.getResources().getDisplayMetrics().density;
        List<RectF> pages = drawnPages(viewer);
        assertEquals(2, pages.size());
        assertEquals(0, pages.get(0).top, 0.01);
        assertEquals(viewer.getWidth(), pages.get(0).width(), 0.01);
        assertEquals(pages.get(0).bottom + gap, pages.get(1).top, 0.01);

        // The user swipes the pages up: the second page reaches the middle.
        long t = SystemClock.uptimeMillis();
        // A 300-pixel upward drag in 60 ms, from y 400 to y 100; it must make page 2 current and
        // move the handle down from the top.
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals("2", handle.getText().toString());
        assertTrue(handle.getTranslationY() > 0);
        // Dragging the handle to the end shows the last page at the bottom: the second of two.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // y 5000 lies far past any screen height, so the handle must stop at its lowest spot, its
        // own height above the viewer's bottom.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 5000, 0));
        assertEquals(viewer.getHeight() - handle.getHeight(), handle.getTranslationY(), 0.01);
        pages = drawnPages(viewer);
        // At the end, the last page's bottom meets the viewer's bottom, with no space left below
        // it.
        assertEquals(viewer.getHeight(), pages.get(pages.size() - 1).bottom, 0.01);
        assertEquals("2", handle.getText().toString());
    }

    @Test
    public void damagedFileReportsAndStays() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "broken.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a pdf".getBytes());
        }
        // stderr goes to a buffer so the error reported while loading can be checked; finally
        // restores it even if open throws.
        PrintStream err = System.err;
        ByteArrayOutputStream report = new ByteArrayOutputStream();
        System.setErr(new PrintStream(report, true));
        PDFViewActivity activity;
        try {
            activity = open(file).get();
        } finally {
            System.setErr(err);
        }
        assertTrue(report.toString(), report.toString().contains("IOException"));
        // A bad file keeps the screen open, with no children in the viewer, not even the handle,
        // and the file name still as title.
        assertFalse(activity.isFinishing());
        ViewGroup viewer = activity.findViewById(R.id.pdfv_pdf_view_activity_view_vertical);
        assertEquals(0, viewer.getChildCount());
        assertEquals("broken.pdf", ((TextView) activity.findViewById(R.id.tv_pdf_view_activity__title)).getText().toString());
    }

    @Test
    public void toolsTintThePagesAndSlideThePanels() throws Exception {
        PDFViewActivity activity = open(pdf("tools.pdf")).get();
        View filter = activity.findViewById(R.id.rlt_activity_pdf_view__filter);
        Switch night = activity.findViewById(R.id.sw_pdf_view_activity__on_of_night_mode);
        night.setChecked(true);
        // Black at alpha 0xCC, 204 of 255 or 80 %; turning night mode off removes the background
        // instead of clearing its colour.
        assertEquals(0xCC000000, ((GradientDrawable) filter.getBackground()).getColor().getDefaultColor());
        night.setChecked(false);
        assertNull(filter.getBackground());
        ((SeekBar) activity.findViewById(R.id.sb_pdf_view_activity__brightness)).setProgress(128);
        // Brightness draws on the same filter view as a ColorDrawable; the colour pins what
        // progress 128 must give.
        assertEquals(Color.argb(255, 128, 100, 100), ((ColorDrawable) filter.getBackground()).getColor());
        // Each pair holds a swatch's view id and the colour resource its click must put on the
        // filter; every click replaces the last colour.
        int[][] colours = {
                {R.id.img_pdf_view_activity__color_one, R.color.col_shape_one},
                {R.id.img_pdf_view_activity__color_two, R.color.col_shape_two},
                {R.id.img_pdf_view_activity__color_three, R.color.col_shape_three},
                {R.id.img_pdf_view_activity__color_four, R.color.col_shape_four},
                {R.id.img_pdf_view_activity__color_five, R.color.col_shape_five},
                {R.id.img_pdf_view_activity__color_six, R.color.col_shape_six},
                {R.id.img_pdf_view_activity__color_seven, R.color.col_shape_seven}};
        for (int[] colour : colours) {
            activity.findViewById(colour[0]).performClick();
            assertEquals(activity.getColor(colour[1]), ((ColorDrawable) filter.getBackground()).getColor());
        }

        // "More" slides its panel in and out; back closes an open panel before the screen.
        View more = activity.findViewById(R.id.lnl_pdf_view_activity__layout_more);
        View moreButton = activity.findViewById(R.id.img_pdf_view_activity__more);
        assertEquals(View.GONE, more.getVisibility());
        moreButton.performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        assertTrue(more.getAnimation() instanceof TranslateAnimation);
        moreButton.performClick();
        assertEquals(View.GONE, more.getVisibility());
        // Opened a third time so back has a panel to close: back must only hide it and keep the
        // activity.
        moreButton.performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, more.getVisibility());
        assertFalse(activity.isFinishing());

        // Search, in the "more" panel: Enter hides the keyboard and slides the list in; clear;
        // exit takes the field and the list away, and one back press then leaves.
        EditText text = activity.findViewById(R.id.edt_layout_search_in_pdf_view__search_text);
        View list = activity.findViewById(R.id.lnl_layout_list_search_from_text__list);
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        // The field lives in the more panel, which back just closed, so it shows again only once
        // the button reopens the panel.
        assertFalse(text.isShown());
        moreButton.performClick();
        assertTrue(text.isShown());
        text.setText("word");
        // Shown first, so its being hidden afterwards proves Enter hid it.
        keyboard.showSoftInput(text, 0);
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(list.isShown());
        assertTrue(list.getAnimation() instanceof TranslateAnimation);
        activity.findViewById(R.id.img_layout_search_in_pdf_view__clear).performClick();
        assertEquals("", text.getText().toString());
        // Exit hides field and list; with no panel left open, the next back press finishes the
        // activity.
        activity.findViewById(R.id.img_layout_search_in_pdf_view__exit).performClick();
        assertFalse(text.isShown());
        assertFalse(list.isShown());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bookmarkTogglesFavouriteAndSurvivesRestart() throws Exception {
        File file = pdf("mark.pdf");
        ActivityController<PDFViewActivity> controller = open(file);
        // Favourites are read back through StorageUtils, so the test checks what was stored, not
        // only the icon.
        StorageUtils storage = new StorageUtils(controller.get());
        ImageView mark = controller.get().findViewById(R.id.imv_activity_file_view__add_bookmark);
        mark.performClick();
        // Level 2 marks a favourite, level 1 a file that is not one.
        assertEquals(2, mark.getDrawable().getLevel());
        assertEquals(file.getAbsolutePath(), storage.getFavorite(controller.get()).get(0).getAbsolutePath());
        assertEquals(controller.get().getString(R.string.toast_added_favorite), ShadowToast.getTextOfLatestToast());

        // recreate builds a new activity from the same intent, so the icon must come from storage;
        // views are looked up again because the old ones belong to the destroyed instance.
        controller.recreate();
        mark = controller.get().findViewById(R.id.imv_activity_file_view__add_bookmark);
        assertEquals(2, mark.getDrawable().getLevel());
        mark.performClick();
        assertEquals(1, mark.getDrawable().getLevel());
        // Empty only because the test starts with no favourite stored.
        assertTrue(storage.getFavorite(controller.get()).isEmpty());
        assertEquals(controller.get().getString(R.string.toast_removed_favorite), ShadowToast.getTextOfLatestToast());
        controller.recreate();
        mark = controller.get().findViewById(R.id.imv_activity_file_view__add_bookmark);
        assertEquals(1, mark.getDrawable().getLevel());
    }

    @Test
    public void shareOpensChooserAfterDelayAndBackReturnsOk() throws Exception {
        PDFViewActivity activity = open(pdf("share.pdf")).get();
        View share = activity.findViewById(R.id.img_pdf_view_activity__share);
        // Disabled at once, the chooser starts only later: at 1499 ms of looper time nothing has
        // started, one more millisecond, 1500 in all, brings it and enables the button again.
        share.performClick();
        assertFalse(share.isEnabled());
        TestApp.idle(Duration.ofMillis(1499));
        // getNextStartedActivity removes what it returns, so null means nothing has started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(share.isEnabled());
        TestApp.idle(Duration.ofMillis(1));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent; its stream is a content URI under the app's
        // provider authority, the path relative to external storage put under external_files.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.adobe.pdfreader.acrobatreader.free.provider/external_files/share.pdf"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.isEnabled());

        // Job 22: the back button returns OK (MainActivity then reloads its favourites).
        activity.findViewById(R.id.img_pdf_view_activity__back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
