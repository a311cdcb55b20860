/*
 * Robolectric tests that drive the main screen's dialogs with real clicks and back presses, then
 * read the outcome from the dialogs now showing, the intents the app started and the latest toast.
 * promote writes a small PNG and hands one MoreAppObject to both the more-apps dialog and the more
 * tab. update builds an UpdatedModel whose version is counted from the installed versionCode.
 * started pops the next activity intent that the application shadow recorded, and text reads a
 * TextView from a dialog or an activity. Static models set on NewUpdateDialog, MoreAppDialog and
 * MoreFragment outlive a test, so resetStatics clears them on both sides of every test.
 */
package com.adobe.pdfreader.acrobatreader.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.DialogUpgradeApp;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.FeedbackDialog2;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.GotoPageFilesDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.NewUpdateDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.RateStarDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.MoreFragment;
import com.adobe.pdfreader.acrobatreader.free.utils.ma.MoreAppDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.ma.MoreAppObject;
import com.adobe.pdfreader.acrobatreader.free.utils.rating.BaseRatingBar;
import com.adobe.pdfreader.acrobatreader.free.utils.update.UpdateVersionDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.update.UpdatedModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 13, 14, 17, 25, 26, 30 and 31: the main screen's dialogs and the two nothing opens yet. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Prefix of every store-page intent the app starts, followed by a package name; tests compare
     * each started intent's getDataString against it.
     */
    private static final String STORE = "market://details?id=";

    /**
     * Runs before and after each test, so a model left by promote, by update or by a failed test
     * never reaches the next one.
     */
    @Before
    @After
    public void resetStatics() throws Exception {
        NewUpdateDialog.setmUpdatedModel(null);
        MoreAppDialog.setMoreAppObject(null);
        // The static mMoreAppObject is cleared through reflection, because the shown setter takes
        // an extra first argument besides the object.
        Field field = MoreFragment.class.getDeclaredField("mMoreAppObject");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void backRatesThenOffersMoreAppsThenExits() throws Exception {
        MainActivity main = TestApp.startMain();
        main.onBackPressed();
        main.onBackPressed();
        // After two presses a MoreAppDialog and a RateStarDialog are both shown; dismissing the
        // more-apps one leaves the rate dialog for the loop.
        TestApp.showing(MoreAppDialog.class).dismiss();
        // Tries every star count from 1 to 5 and reopens the rate dialog at the end of each pass,
        // so every pass starts from a fresh dialog.
        for (int stars = 1; stars <= 5; stars++) {
            RateStarDialog rate = TestApp.showing(RateStarDialog.class);
            BaseRatingBar bar = rate.findViewById(R.id.rtb_dialog_rate_star);
            // The starting state is checked once, on the first pass: five star views, rating
            // preset to 5 and the "love it" status text.
            if (stars == 1) {
                assertEquals(5, bar.getChildCount());
                assertEquals(5f, bar.getRating(), 0f);
                assertEquals(main.getString(R.string.rate_love_it), text(rate, R.id.txv_dialog_rate_status));
            }
            // Child stars-1 is the star with that count, e.g. stars=3 clicks child 2 and the
            // rating becomes 3; any click closes the dialog.
            bar.getChildAt(stars - 1).performClick();
            assertEquals(stars, bar.getRating(), 0f);
            assertFalse(rate.isShowing());
            FeedbackDialog2 feedback = TestApp.showing(FeedbackDialog2.class);
            Intent store = started();
            // Ratings 1 to 3 open FeedbackDialog2 and start nothing; ratings 4 and 5 skip feedback
            // and open the store page of the app's own package.
            if (stars <= 3) {
                assertNull(store);
                feedback.dismiss();
            } else {
                assertNull(feedback);
                assertEquals(STORE + main.getPackageName(), store.getDataString());
            }
            RateStarDialog.showDialog(main);
        }
        // MainActivity times the presses by the wall clock.
        Thread.sleep(3100);
        // With the pause over, this press finishes the activity instead of opening another dialog.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackNeedsTextThenMailsItWithTheVersion() throws Exception {
        MainActivity main = TestApp.startMain();
        // A single press is enough to show the rate dialog; clicking child 1 gives two stars,
        // which routes to feedback.
        main.onBackPressed();
        ((BaseRatingBar) TestApp.showing(RateStarDialog.class).findViewById(R.id.rtb_dialog_rate_star))
                .getChildAt(1).performClick();
        FeedbackDialog2 feedback = TestApp.showing(FeedbackDialog2.class);
        View send = feedback.findViewById(R.id.btn_dialog_feedback_send);
        // Sending with an empty title only raises the "Empty!" toast and keeps the dialog open.
        send.performClick();
        assertEquals("Empty!", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());

        ((EditText) feedback.findViewById(R.id.edt_dialog_rate_feedback_title)).setText("Nice");
        send.performClick();
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The mail body joins the typed text, the signature string and the installed versionCode,
        // e.g. "Nice" + signature + 1 when the versionCode is 1.
        assertEquals("Nice" + main.getString(R.string.rate_content_sign) + installed(), mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(main.getString(R.string.thank_share), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isShowing());
    }

    @Test
    public void updatePromptShowsOnlyForANewerLiveVersion() throws Exception {
        MainActivity main = null;
        // Each pair is {version offset, status}: {0,1} is the same version, live; {1,0} is newer
        // but status 0; only {1,1}, newer and live, shows the prompt.
        for (int[] newerStatus : new int[][]{{0, 1}, {1, 0}, {1, 1}}) {
            NewUpdateDialog.setmUpdatedModel(update(installed() + newerStatus[0], newerStatus[1], false));
            main = TestApp.startMain();
            // Right after start nothing is shown; the prompt can only appear after ten seconds of
            // idled looper time.
            assertNull(TestApp.showing(NewUpdateDialog.class));
            TestApp.idle(Duration.ofSeconds(10));
            assertEquals(newerStatus[0] + newerStatus[1] == 2, TestApp.showing(NewUpdateDialog.class) != null);
        }
        // main and this dialog come from the last pass, {1,1}, the one case that shows the prompt.
        NewUpdateDialog shown = TestApp.showing(NewUpdateDialog.class);
        assertEquals("Faster", text(shown, R.id.imv_dialog_update_version_mes));
        View close = shown.findViewById(R.id.imv_dialog_update_version_close);
        // The first close click leaves the dialog showing; only the second one dismisses it.
        close.performClick();
        assertTrue(shown.isShowing());
        close.performClick();
        assertFalse(shown.isShowing());

        // Dialogs built directly with force off and then on: force makes back do nothing, disables
        // close, and keeps the dialog open after OK opens the model's url.
        for (boolean force : new boolean[]{false, true}) {
            NewUpdateDialog.setmUpdatedModel(update(installed() + 1, 1, force));
            NewUpdateDialog dialog = new NewUpdateDialog(main);
            dialog.show();
            dialog.onBackPressed();
            assertEquals(force, dialog.isShowing());
            // Shown again because without force the back press dismissed it.
            dialog.show();
            assertEquals(!force, dialog.findViewById(R.id.imv_dialog_update_version_close).isEnabled());
            dialog.findViewById(R.id.btn_dialog_update_version_ok).performClick();
            assertEquals(STORE + "new.version", started().getDataString());
            assertEquals(force, dialog.isShowing());
        }
    }

    @Test
    public void moreTabShowsThePromotedAppAndInstallsIt() throws Exception {
        // Promoted before start, so the more tab finds the app when it is built.
        MoreAppObject app = promote();
        MainActivity main = TestApp.startMain();
        ((ViewPager) main.findViewById(R.id.vpg_main_activity__offline)).setCurrentItem(3);
        // Pager item 3 is where the promoted-app block is checked; idling lets the page settle
        // before reading its views.
        TestApp.idle(Duration.ZERO);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lnl_fragment_more_more_app).getVisibility());
        assertEquals("Promo", text(main, R.id.txv_more_app__name));
        assertEquals("4.8", text(main, R.id.txv_more_app__rate));
        assertEquals("1M+", text(main, R.id.txv_more_app__downloaded));
        ImageView cover = main.findViewById(R.id.imv_more_app__cover);
        ImageView icon = main.findViewById(R.id.imv_more_app__icon);
        // The cover and icon load from the local file asynchronously, so the test polls until both
        // hold BitmapDrawables.
        TestApp.waitFor(() -> cover.getDrawable() instanceof BitmapDrawable && icon.getDrawable() instanceof BitmapDrawable);

        View install = main.findViewById(R.id.btn_more_app__install);
        install.performClick();
        assertEquals(STORE + app.getPkm(), started().getDataString());
        // Once the package is registered with the shadow package manager, the install click starts
        // no activity.
        PackageInfo installed = new PackageInfo();
        installed.packageName = app.getPkm();
        shadowOf(main.getPackageManager()).installPackage(installed);
        install.performClick();
        assertNull(started());
    }

    @Test
    public void moreTabWithoutPromotionFallsToTheUpgradeDialog() throws Exception {
        MainActivity main = TestApp.startMain();
        // With no promotion the block stays hidden, yet its install button still works and opens
        // DialogUpgradeApp.
        assertEquals(View.GONE, main.findViewById(R.id.lnl_fragment_more_more_app).getVisibility());
        View install = main.findViewById(R.id.btn_more_app__install);
        // Both buttons dismiss the upgrade dialog; only the upgrade button starts an activity.
        for (int button : new int[]{R.id.btn_upgrade, R.id.btn_close}) {
            install.performClick();
            DialogUpgradeApp upgrade = TestApp.showing(DialogUpgradeApp.class);
            upgrade.findViewById(button).performClick();
            assertFalse(upgrade.isShowing());
        }
        // The one queued intent comes from the upgrade button, and the empty queue after it shows
        // close started nothing.
        assertTrue(started().getDataString().startsWith(STORE + "com.pdftech.pdfreader.page.pdfviewer"));
        assertNull(started());
    }

    @Test
    public void moreAppsDialogShowsThePromotedAppAndInstallsIt() throws Exception {
        MoreAppObject app = promote();
        MainActivity main = TestApp.startMain();
        // Three presses leave two MoreAppDialogs as the last two shown dialogs.
        for (int press = 0; press < 3; press++) {
            main.onBackPressed();
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int button : new int[]{R.id.btn_ad_call_to_action, R.id.btn_close_ads}) {
            // The call-to-action is clicked on the newest dialog and close on the one before it,
            // and each dialog's promoted-app text is checked first.
            Dialog dialog = dialogs.get(dialogs.size() - (button == R.id.btn_close_ads ? 2 : 1));
            assertTrue(dialog instanceof MoreAppDialog);
            assertEquals("Promo", text(dialog, R.id.txt_title_app));
            assertEquals("A promoted app", text(dialog, R.id.txt_shortdes_app));
            assertEquals("4.8", text(dialog, R.id.tv_number_rating));
            assertEquals("1M+", text(dialog, R.id.tv_install_app));
            assertEquals("Install Now", text(dialog, R.id.btn_ad_call_to_action));
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        // Only the call-to-action started the store page, so exactly one intent is queued.
        assertEquals(STORE + app.getPkm(), started().getDataString());
        assertNull(started());
    }

    @Test
    public void gotoPageNeedsANumberAndBothButtonsClose() {
        // A plain Activity hosts dialogs that MainActivity never opens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> pages = new ArrayList<>();
        // "" presses OK empty and gets a toast; "7" presses OK and reaches the callback; null
        // marks the cancel case, which types 3 first. Every case dismisses the dialog.
        for (String input : new String[]{"", "7", null}) {
            GotoPageFilesDialog dialog = new GotoPageFilesDialog(activity, null, pages::add);
            dialog.show();
            ((EditText) dialog.findViewById(R.id.edt_dialog_goto_page__name)).setText(input == null ? "3" : input);
            dialog.findViewById(input == null ? R.id.tv_dialog_goto_page__cancel : R.id.tv_dialog_goto_page__okie).performClick();
            assertFalse(dialog.isShowing());
            if (input != null && input.isEmpty()) {
                assertEquals("Please input page number!", ShadowToast.getTextOfLatestToast());
            }
        }
        // Only "7" reached the callback: an empty input and a cancel pass nothing.
        assertEquals(java.util.Collections.singletonList("7"), pages);
    }

    @Test
    public void updateVersionDialogReachesItsCallbacksAndOpensTheUri() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        UpdateVersionDialog dialog = new UpdateVersionDialog(activity, "Version 2 is out", STORE + "x", activity);
        dialog.setOnEventClick(new UpdateVersionDialog.onEventClick() {
            @Override
            public void onClickUpdate() {
                calls.add("update");
            }

            @Override
            public void onClickDismiss() {
                calls.add("dismiss");
            }
        });
        dialog.show();
        assertEquals("Version 2 is out", text(dialog, R.id.tv_content_update_version_dialog));
        dialog.findViewById(R.id.btn_oke_update_version_dialog).performClick();
        dialog.findViewById(R.id.btn_cancel_update_version_dialog).performClick();
        // OK reaches onClickUpdate and cancel reaches onClickDismiss, in that order.
        assertEquals(java.util.Arrays.asList("update", "dismiss"), calls);
        // showUpdateApp starts the given uri and dismisses the dialog.
        dialog.showUpdateApp(activity, STORE + "x");
        assertEquals(STORE + "x", started().getDataString());
        assertFalse(dialog.isShowing());
    }

    /** The promoted app as ConfigFlurry hands it to both screens, with images in local files. */
    private static MoreAppObject promote() throws Exception {
        // One 8x8 PNG in external storage serves as both the cover path and the icon path.
        File image = new File(Environment.getExternalStorageDirectory(), "promo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MoreAppObject app = new MoreAppObject("com.example.promo", image.getPath(), "A promoted app",
                image.getPath(), "Promo", 1, "4.8", "1M+");
        // Each screen reads its own static, so both are set.
        MoreAppDialog.setMoreAppObject(app);
        MoreFragment.setMoreAppObject(null, app);
        return app;
    }

    /**
     * versionCode is compared against the installed one, status and force decide showing and
     * dismissal, and the url is what OK opens.
     */
    private static UpdatedModel update(int versionCode, int status, boolean force) {
        UpdatedModel model = new UpdatedModel();
        model.setDes("Faster");
        model.setUrl(STORE + "new.version");
        model.setVersionCode(versionCode);
        model.setStatus(status);
        model.setForce(force);
        return model;
    }

    /**
     * Read from the package manager, so expectations follow whatever versionCode the test build
     * has.
     */
    private static int installed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    /**
     * Returns null once the queue is empty, which is how assertNull proves nothing more was
     * started.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * holder must be a Dialog or an Activity; anything else fails the cast.
     */
    private static String text(Object holder, int id) {
        View view = holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((Activity) holder).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
