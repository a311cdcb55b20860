/*
 * Robolectric tests drive the real activities through the ad flow, the remove-ads purchase, the
 * remote-config promotion, ad slot loading and network watching. Much of the code under test keeps
 * static state, so resetStatics clears it by reflection both before and after each test. Timed
 * steps go through TestApp.idle with a Duration. waitForNoLoading instead waits in real time,
 * which lets a test tell a prompt dismissal apart from a timeout. startFromSplash follows the
 * launcher path, so the startup ad request happens during the splash.
 */
package com.adobe.pdfreader.acrobatreader.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import a.a.a.AdCenter;

import com.adobe.pdfreader.acrobatreader.free.ads.RemoveAdsController;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.PDFViewActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.SplashActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.LoadingStartDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.MoreFragment;
import com.adobe.pdfreader.acrobatreader.free.utils.ma.MoreAppDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.AdsUtil;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.flurry.android.FlurryConfig;
import com.google.firebase.iid.FirebaseInstanceId;
import com.veyo.autorefreshnetworkconnection.listener.OnNetworkConnectionChangeListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.time.Duration;
import java.util.Base64;
import java.util.Properties;

/** Jobs 15, 16, 27, 28 and 29: the ads icon, remove ads, remote config, ad slots, network watch. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The ad classes and the promoted app keep static state, and the class loader is reused. */
    @Before
    @After
    public void resetStatics() {
        // Fields are reset by name through reflection, so renaming one in AdCenter or AdsUtil
        // makes this method throw.
        ReflectionHelpers.setStaticField(AdCenter.class, "lifecycleRegistered", false);
        ReflectionHelpers.setStaticField(AdCenter.class, "loaded", false);
        ReflectionHelpers.setStaticField(AdCenter.class, "adsDisabled", false);
        ReflectionHelpers.setStaticField(AdCenter.class, "requestListener", null);
        AdCenter.setAdListener(null);
        // These fields hold StringBuilders, which are emptied in place rather than replaced.
        for (String name : new String[]{"adsLoaded", "adsError", "adsLoading", "adsShowed", "runAds", "loadandrunads"}) {
            ReflectionHelpers.<StringBuilder>getStaticField(AdsUtil.class, name).setLength(0);
        }
        for (String name : new String[]{"listParamAds", "mCurrentActivity", "mDialog", "param_startapp"}) {
            ReflectionHelpers.setStaticField(AdsUtil.class, name, null);
        }
        // isShowads goes back to true, unlike the other fields here, which return to null or
        // false.
        ReflectionHelpers.setStaticField(AdsUtil.class, "isShowads", true);
        ReflectionHelpers.setStaticField(MoreFragment.class, "mMoreAppObject", null);
        ReflectionHelpers.setStaticField(MoreAppDialog.class, "moreAppObject", null);
        ReflectionHelpers.setStaticField(FlurryConfig.class, "sInstance", null);
        ReflectionHelpers.setStaticField(RemoveAdsController.class, "instance", null);
        // Removes any source file path a test set, so the next test starts without one.
        System.clearProperty(FlurryConfig.SOURCE_PROPERTY);
    }

    @Test
    public void adsIconShowsLoadingUntilFailureOrTimeout() throws Exception {
        MainActivity main = startFromSplash();
        // 5 s after AdsUtil.start, AdCenter's ReadyRunnable installs AdsUtil's AdsListener and
        // ends the startup ad's dialog.
        TestApp.idle(Duration.ofSeconds(5));
        // The loading dialog must close by itself before the menu icon is read.
        waitForNoLoading();
        View icon = menu(main).findItem(R.id.main_action_mobistar).getActionView();
        // A running animation on the icon's background is what this test checks as the loading
        // state.
        assertTrue(((AnimationDrawable) icon.getBackground()).isRunning());

        // Without an ad config the request fails at once.
        icon.performClick();
        // The tap shows the loading dialog at once, even though the request then fails.
        assertNotNull(TestApp.showing(LoadingStartDialog.class));
        waitForNoLoading();

        // A request whose answer never reaches AdsUtil ends at the timeout.
        AdCenter.setAdListener(null);
        icon.performClick();
        // At 9.9 s the dialog is still up, and the next 0.1 s closes it, which pins the timeout to
        // 10 s.
        TestApp.idle(Duration.ofMillis(9900));
        assertNotNull(TestApp.showing(LoadingStartDialog.class));
        TestApp.idle(Duration.ofMillis(100));
        waitForNoLoading();

        // With no active network, a tap gives a toast and opens no dialog.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        icon.performClick();
        assertEquals("Please turn on internet!", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.showing(LoadingStartDialog.class));
    }

    @Test
    public void removeAdsIsUnpaidUntilTestPurchase() throws Exception {
        // The permission is granted so the file list can load, which waitForList waits on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestApp.waitForList(main, R.id.rcv_fragment_file_list);
        Menu menu = menu(main);
        View nativeSlot = main.findViewById(R.id.ln_native);

        // Before any purchase, this action changes nothing visible: no toast appears, the item
        // stays and the native slot stays visible.
        menu.performIdentifierAction(R.id.main_action_no_ad, 0);
        TestApp.idle(Duration.ZERO);
        assertNull(ShadowToast.getLatestToast());
        assertTrue(menu.findItem(R.id.main_action_no_ad).isVisible());
        assertEquals(View.VISIBLE, nativeSlot.getVisibility());
        // isBuy with the argument "a" reads false before the purchase and true after it.
        assertFalse(AdsUtil.isBuy(main, "a"));

        // The activity's own BillingProcessor, reached by reflection, completes a purchase of
        // "remove_ads".
        ReflectionHelpers.<BillingProcessor>getField(main, "mBillingProcessor").completePurchaseForTest("remove_ads");
        // One purchase must reach every ad surface: the toast, native slot, banner, menu item,
        // isBuy and AdCenter's adsDisabled flag.
        assertEquals(main.getString(R.string.remove_ads_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, nativeSlot.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rll_main_activity_banner).getVisibility());
        assertFalse(menu.findItem(R.id.main_action_no_ad).isVisible());
        assertTrue(AdsUtil.isBuy(main, "a"));
        assertTrue(ReflectionHelpers.<Boolean>getStaticField(AdCenter.class, "adsDisabled"));

        // Destroyed fragments have left RemoveAdsController and hear no more.
        controller.destroy();
        RemoveAdsController.getInstance().updateAdsStatus(false);
        // The slot staying GONE shows that nothing from the destroyed screen reacted to the
        // update.
        assertEquals(View.GONE, nativeSlot.getVisibility());
    }

    @Test
    public void remoteConfigPromotesAnApp() throws Exception {
        // Every field is a string, including priority and numberRate; the test later reads back
        // title, des, numberRate and totalDownload.
        JSONObject app = new JSONObject().put("pkm", "org.example.promo").put("icon", "").put("des", "Reads comics")
                .put("cover", "").put("title", "Promo Reader").put("priority", "1").put("numberRate", "4.5")
                .put("totalDownload", "1M+");
        Properties values = new Properties();
        // The value under "ma" is the Base64 of the JSON text {"apps":[app]} in UTF-8, which is
        // the encoding SecurityUtils.decode reverses.
        values.setProperty("ma", Base64.getEncoder().encodeToString(
                new JSONObject().put("apps", new JSONArray().put(app)).toString().getBytes("UTF-8")));
        // The properties go to a temporary file whose path is given through
        // FlurryConfig.SOURCE_PROPERTY, and deleteOnExit removes it when the JVM ends.
        File source = File.createTempFile("flurry", ".properties");
        source.deleteOnExit();
        try (Writer writer = new FileWriter(source)) {
            values.store(writer, null);
        }
        System.setProperty(FlurryConfig.SOURCE_PROPERTY, source.getPath());

        MainActivity main = startFromSplash();
        // The more-app section of the main screen and the dialog must both show the same promoted
        // app.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lnl_fragment_more_more_app).getVisibility());
        assertEquals("Promo Reader", text(main.findViewById(R.id.txv_more_app__name)));
        assertEquals("4.5", text(main.findViewById(R.id.txv_more_app__rate)));
        assertEquals("1M+", text(main.findViewById(R.id.txv_more_app__downloaded)));
        MoreAppDialog dialog = new MoreAppDialog(main);
        dialog.show();
        assertEquals("Promo Reader", text(dialog.findViewById(R.id.txt_title_app)));
        assertEquals("Reads comics", text(dialog.findViewById(R.id.txt_shortdes_app)));
    }

    @Test
    public void adSlotsOpenEmptyWithoutConfig() throws Exception {
        MainActivity main = startFromSplash();
        // With no ad config, both slots stay without children.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ln_banner)).getChildCount());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ln_native)).getChildCount());
        // The startup ad is asked for once, with its dialog over the splash; no MainActivity's
        // screen change asks for it again.
        assertEquals(1, loadingDialogsShown());
        // Ten seconds let the startup request end before a fresh MainActivity is built.
        TestApp.idle(Duration.ofSeconds(10));
        waitForNoLoading();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, loadingDialogsShown());

        // The viewer's screen change asks for "edit_screen"; with no ad config it fails at once.
        File pdf = TestApp.writePdf(new File(Environment.getExternalStorageDirectory(), "slot.pdf"), 1);
        Activity viewer = Robolectric.buildActivity(PDFViewActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))).setup().get();
        assertEquals(0, ((ViewGroup) viewer.findViewById(R.id.ln_banner)).getChildCount());
        // The count going from 1 to 2 means the viewer made exactly one request.
        assertEquals(2, loadingDialogsShown());
        waitForNoLoading();
    }

    @Test
    public void mainActivityWatchesTheNetwork() throws Exception {
        MainActivity main = TestApp.startMain();
        Application app = RuntimeEnvironment.getApplication();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The first receiver for CONNECTIVITY_ACTION is taken as the network watch; its listener,
        // read by reflection as val$listener, must belong to this MainActivity.
        BroadcastReceiver watch = shadowOf(app).getReceiversForIntent(change).get(0);
        assertSame(main, ReflectionHelpers.<OnNetworkConnectionChangeListener>getField(watch, "val$listener").getContext());
        // With the active network removed, the broadcast reports that the connection is gone.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(change);
        TestApp.idle(Duration.ZERO); // the receiver runs MainActivity's listener with no network
        assertFalse(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken().isEmpty()); // the token MainActivity asked for
    }

    /** MainActivity as the launcher reaches it: the splash's 3 s delay runs VictoryAction.start. */
    private static MainActivity startFromSplash() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idle(Duration.ofSeconds(3));
        // The intent the splash fired is replayed into a new MainActivity, because Robolectric
        // does not start activities by itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        TestApp.waitForList(main, R.id.rcv_fragment_file_list);
        return main;
    }

    private static Menu menu(MainActivity main) {
        // Idles 100 ms first, so pending main-looper work runs before the toolbar menu is read.
        TestApp.idle(Duration.ofMillis(100));
        return ((Toolbar) main.findViewById(R.id.toolbar_act_main)).getMenu();
    }

    /** Waits for AdsUtil's DismissTask without moving the clock, so no timeout can stand in for it. */
    private static void waitForNoLoading() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s of real time; each round runs only the tasks
        // already due on the paused main looper.
        for (int i = 0; i < 500 && TestApp.showing(LoadingStartDialog.class) != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(TestApp.showing(LoadingStartDialog.class));
    }

    private static long loadingDialogsShown() {
        // ShadowDialog keeps every dialog shown during the test, so this counts shows, not dialogs
        // currently open.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof LoadingStartDialog).count();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
