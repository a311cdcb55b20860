/*
 * Runs full-screen ads through AdCenter and shows a loading dialog while they load. start builds a
 * table that maps ad keys to screen class names, shows the dialog and initialises the network. The
 * network's screen callbacks then send each new activity through changeScreen to loadAndRunads.
 * Each key's progress is tracked in six static StringBuilders used as sets (loading, loaded,
 * error, showing, run requested, load-and-run): a key is appended when it enters a state and cut
 * out by clear. The listener installed after initialisation moves keys between these marks, and a
 * 10-second watchdog or dismissDialog closes the dialog when a request ends.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import a.a.a.AdCenter;
import a.a.a.AdsListener;
import a.a.a.RequestListener;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.compat.Config;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.adobe.pdfreader.acrobatreader.free.app.PDFOffice;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.PDFViewActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.LoadingStartDialog;
import com.facebook.ads.AdSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so one shared set of marks, one dialog and one current activity serve
 * the whole process; start sets the activity, route table and update callback that the callbacks
 * later read.
 */
public class AdsUtil {
    private static final String TAG = "AdsUtil";
    private static boolean isDataLoaded = false;

    /**
     * Holds the startup key while it waits for initialisation to finish; once non-null it also
     * stops changeScreen from starting the startup ad a second time.
     */
    private static   String param_startapp = null;
    /**
     * Looks up the class name of a newly created screen in listParamAds and starts that entry's
     * key. For example, a PDFViewActivity matches entry 2, so "edit_screen" is loaded and run on
     * mCurrentActivity, which the onScreenCreated callback sets just before calling here.
     */
    public static void changeScreen(Object obj) {
        try {
            if (obj instanceof Activity) {
                ((Activity) obj).overridePendingTransition(0, 0);
            }
            String className = obj.getClass().getName();
            if (listParamAds != null && isNetworkAvailable(mCurrentActivity)) {
                // Entries 2, 3 and 4 share the key "edit_screen". The first entry whose class name
                // matches ends the scan through the return, so at most one ad starts per screen.
                for (Map.Entry<Integer, String[]> entry : listParamAds.entrySet()) {
                    try {
                        if (className.equalsIgnoreCase(entry.getValue()[1])) {
                            // The startup entry runs only before initialisation has finished
                            // (isDataLoaded false) and only once. Its key is parked in
                            // param_startapp and also started at once.
                            if (entry.getKey() == 0) {
                                if (isDataLoaded || param_startapp != null)
                                    return;
                                if (param_startapp == null) {
                                    param_startapp = listParamAds.get(0)[0];
                                }
                            }
                            AdsUtil.loadAndRunads(mCurrentActivity, entry.getValue()[0]);
                            return;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single pending watchdog; a new request replaces it so only one 10-second timeout is
     * armed at a time.
     */
    private static Runnable mRunnable;

    /**
     * Arms a 10-second timeout for a request. If the key is still marked to run but has not loaded
     * by then, its marks are cleared and the dialog is closed, so a slow network cannot leave the
     * loading dialog up for good.
     */
    private static void checkTimeRunning(final String param) {
        try {
            if (handler != null && mRunnable != null) {
                handler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            mRunnable = new Runnable() {
                public void run() {
                    if (mCurrentActivity != null && isRunAds(param) && !isAdsLoaded(param)) {
                        clear(param);
                        dismissDialog();
                    }
                }
            };

            if (handler != null)
                handler.postDelayed(mRunnable, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isShowads = true;
    private static LoadingStartDialog mDialog;
    private static DismissTask mDismissTask;
    private static Activity mCurrentActivity;
    private static HashMap<Integer, String[]> listParamAds;
    private static onCheckUpdate mOnCheckUpdate;
    /**
     * Not read anywhere in this class; start receives the key it passes on as a parameter instead.
     */
    private static String descriptflury = "YOUR_FLURRY_API_KEY";
    private static String testDeviceHash = "YOUR_TEST_DEVICE_HASH";
    /**
     * Each builder below is a set of ad keys stored by concatenation, and membership is a
     * substring search with indexOf. Setters append a key only if it is absent, so each key
     * appears at most once.
     */
    private static StringBuilder adsLoaded = new StringBuilder();
    private static StringBuilder adsError = new StringBuilder();
    private static StringBuilder adsLoading = new StringBuilder();
    private static StringBuilder adsShowed = new StringBuilder();
    private static StringBuilder runAds = new StringBuilder();
    private static StringBuilder loadandrunads = new StringBuilder();
    /**
     * Created when the class is first initialised, so it posts to the looper of the thread that
     * first touches AdsUtil.
     */
    private static Handler handler = new Handler();

    /**
     * Ends a request for one key by removing it from all six marks. Afterwards a new loadAds or
     * loadAndRunads for the key can start again, because those calls skip keys still marked loaded
     * or loading.
     */
    private static void clear(String param) {
        deleteAdsLoaded(param);
        deleteAdsError(param);
        deleteAdsLoading(param);
        deleteAdsShowing(param);
        deleteRunAds(param);
        deleteLoadAndRunAds(param);
    }

    /**
     * Empties the loaded, error, loading and run marks for every key at once, as used by
     * setBilling when a purchase is recorded.
     */
    private static void clearAll() {
        try {
            if (adsLoaded != null) {
                adsLoaded.setLength(0);
            }
            if (adsError != null) {
                adsError.setLength(0);
            }
            if (adsLoading != null) {
                adsLoading.setLength(0);
            }
            if (runAds != null) {
                runAds.setLength(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts the first occurrence of the key out of the buffer, and does nothing when it is absent.
     * The other delete helpers follow the same pattern on their own buffers.
     */
    private static void deleteAdsError(String param) {
        try {
            int index = adsError.indexOf(param);
            if (index < 0) {
                return;
            }
            adsError.delete(index, index + param.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAdsLoaded(String param) {
        try {
            int index = adsLoaded.indexOf(param);
            if (index < 0) {
                return;
            }
            adsLoaded.delete(index, index + param.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAdsLoading(String param) {
        try {
            int index = adsLoading.indexOf(param);
            if (index < 0) {
                return;
            }
            adsLoading.delete(index, index + param.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAdsShowing(String param) {
        try {
            int index = adsShowed.indexOf(param);
            if (index < 0) {
                return;
            }
            adsShowed.delete(index, index + param.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteLoadAndRunAds(String param) {
        try {
            int index = loadandrunads.indexOf(param);
            if (index < 0) {
                return;
            }
            loadandrunads.delete(index, index + param.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void deleteRunAds(String param) {
        try {
            int index = runAds.indexOf(param);
            if (index < 0) {
                return;
            }
            runAds.delete(index, index + param.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog on the main thread through a DismissTask. Any earlier task is cancelled
     * first so at most one dismissal is pending, and nothing happens unless the dialog is showing.
     */
    private static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            if (mDismissTask != null) {
                if (!mDismissTask.isCancelled()) {
                    mDismissTask.cancel(true);

                }
                mDismissTask = null;

            }
            mDismissTask = new DismissTask();
            mDismissTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Starts AdCenter and wires its callbacks into this class. The screen callbacks keep
     * mCurrentActivity pointing at the newest activity, and onFinish installs the ad listener and
     * may launch the startup ad.
     */
    private static void initAdsNetwork(final Activity context, String appId) {
        try {
            AdCenter.init(context, appId, 5, new RequestListener() {
                @Override
                public void onUpdate(boolean isHaveUpdate) {
                }

                @Override
                public void onScreenCreated(Object obj) {
                    if (obj instanceof Activity) {
                        mCurrentActivity = (Activity) obj;
                    }

                    changeScreen(obj);
                }

                @Override
                public void onScreenStart(Object obj) {
                    if (obj instanceof Activity) {
                        mCurrentActivity = (Activity) obj;
                    }
                }

                @Override
                public void onFinish(int status, String errorMessage) {
                    AdCenter.setAdListener(new AdsListener() {
                        @Override
                        public void onLoaded(String key) {
                            setAdsLoaded(key);
                            deleteAdsLoading(key);
                            if (isRunAds(key) && isShowads && !isAdsLoadAndRun(key)) {
                                showAds(mCurrentActivity, key);
                            }
                        }

                        @Override
                        public void onStartLoad(String key) {

                        }

                        @Override
                        public void onAdOpened(String key) {

                        }

                        @Override
                        public void onDismissed(String key) {
                            dismissDialog();
                            clear(key);
                            if (key.equals("run_app")) {
                                mOnCheckUpdate.onCheck();
                            }

                        }

                        @Override
                        public void onError(String key, String message) {
                            setAdsError(key);
                            // A failure while showing, or while loading for a pending run, ends
                            // that request. A failure during a plain preload keeps the error mark,
                            // so a later runAds hits the isAdsError branch and clears it. Either
                            // way a failed startup key goes on to the update check below.
                            if (isAdsShowing(key)) {
                                clear(key);
                                dismissDialog();
                            } else if (isAdsLoading(key) && isRunAds(key)) {
                                clear(key);
                                dismissDialog();
                            } else if (isAdsLoading(key)) {
                                deleteAdsLoading(key);
                            }

                            if (key.equals("run_app")) {
                                mOnCheckUpdate.onCheck();
                            }
                        }
                    });
                    // Only status 1 with ads enabled goes on. Any other status just closes the
                    // dialog that start opened.
                    if (status == 1 && isShowads) {
                        // Marks initialisation as done, so changeScreen will no longer start the
                        // startup key.
                        isDataLoaded = true;
                        // The startup ad plays only if the current activity is the one registered
                        // in entry 0, MainActivity; on any other screen the dialog is simply
                        // closed.
                        boolean isSplash = listParamAds != null && listParamAds.get(0) != null && mCurrentActivity.getClass().getName().equalsIgnoreCase(listParamAds.get(0)[1]);
                        if (param_startapp != null && isSplash) {
                            // load and run the start-up ad
                            checkTimeRunning(param_startapp);
                            // Preloading first and then calling runAds puts runAds in its loading
                            // branch: it shows the dialog and waits, and onLoaded shows the ad
                            // because the key is marked to run but not load-and-run.
                            loadAds(context, param_startapp);
                            runAds(context, param_startapp);
                            // Cleared so the startup ad is launched only once per initialisation.
                            param_startapp = null;
                        } else {
                            dismissDialog();
                        }

                    } else {
                        dismissDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static boolean isAdsError(String param) {
        boolean exist = false;
        try {
            exist = (adsError.indexOf(param) != -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return exist;
    }

    private static boolean isAdsLoadAndRun(String param) {
        return (loadandrunads.indexOf(param) != -1);
    }

    private static boolean isAdsLoaded(String param) {
        return (adsLoaded.indexOf(param) != -1);
    }

    private static boolean isAdsLoading(String param) {
        return (adsLoading.indexOf(param) != -1);
    }

    private static boolean isAdsShowing(String param) {
        return (adsShowed.indexOf(param) != -1);
    }

    /**
     * Reads a purchase flag from the private "pref_a" preferences (mode 0); a missing key counts
     * as not bought.
     */
    public static boolean isBuy(Context context, String key) {
        return context.getSharedPreferences("pref_a", 0).getBoolean(key, false);
    }

    public static void isDebug() {
        Config.DEBUG = false;
    }

    /**
     * Returns true only when there is an active network that reports being connected; a missing
     * ConnectivityManager counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private static boolean isRunAds(String param) {
        return (runAds.indexOf(param) != -1);
    }

    /**
     * Preloads without showing. It is skipped when the key is already loaded or loading, when ads
     * are off, or when offline, so repeated calls make at most one request.
     */
    public static void loadAds(Activity activity, String key) {
        try {
            if (!isAdsLoaded(key) && !isAdsLoading(key) && isShowads && isNetworkAvailable(activity)) {
                setAdsLoading(key);
                AdCenter.loadAds(activity, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests an ad that should be shown as soon as it loads, with the dialog up and the watchdog
     * armed. If the key is already loading, nothing new happens, not even a new dialog or timeout.
     * Offline or with ads off, the key is cleared and the dialog closed.
     */
    public static void loadAndRunads(Activity context, String param) {

        mCurrentActivity = context;
        if (isShowads && isNetworkAvailable(context)) {
            if (!isAdsLoading(param)) {
                showDialog(context);
                setRunAds(param);
                setAdsLoadAndRun(param);
                loadAndShowAds(context, param);
                checkTimeRunning(param);
            }

        } else {
            clear(param);
            dismissDialog();

        }

    }

    /**
     * Unlike loadAds this does not check the network; loadAndRunads checks it before calling here.
     */
    private static void loadAndShowAds(Activity activity, String key) {
        try {
            if (!isAdsLoaded(key) && !isAdsLoading(key) && isShowads) {
                setAdsLoading(key);
                AdCenter.loadAndShow(activity, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows an ad for the key, choosing by its state. Loaded shows it now; an earlier error clears
     * the key; still loading waits with the dialog and a timeout; anything else, such as never
     * preloaded or offline, clears the key and closes the dialog.
     */
    public static void runAds(Activity activity, String key) {
        mCurrentActivity = activity;
        setRunAds(key);
        if (isAdsLoaded(key) && isShowads && isNetworkAvailable(activity)) {
            showAds(activity, key);
        } else if (isAdsError(key)) {
            clear(key);
            dismissDialog();
        } else if (isAdsLoading(key) && isNetworkAvailable(activity)) {
            checkTimeRunning(key);
            if (isNetworkAvailable(activity) && isShowads) {
                showDialog(activity);
            }

        } else {
            clear(key);
            dismissDialog();
        }
    }

    private static void setAdsError(String param) {
        try {
            boolean exist = (adsError.indexOf(param) != -1);
            if (!exist) {
                adsError.append(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoadAndRun(String key) {
        try {
            boolean exist = (loadandrunads.indexOf(key) != -1);
            if (!exist) {
                loadandrunads.append(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoaded(String param) {
        try {
            boolean exist = (adsLoaded.indexOf(param) != -1);
            if (!exist) {
                adsLoaded.append(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoading(String param) {
        boolean exist = (adsLoading.indexOf(param) != -1);
        if (!exist) {
            adsLoading.append(param);
        }
    }

    private static void setAdsShowing(String param) {
        try {
            boolean exist = (adsShowed.indexOf(param) != -1);
            if (!exist) {
                adsShowed.append(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a true value acts: it clears the marks, turns AdCenter ads off and stores the purchase
     * under "a". A false value changes nothing. isShowads itself is recomputed in start, while
     * showDialog rereads the flag each time.
     */
    public static void setBilling(Context context, boolean b) {
        if (b) {
            clearAll();
            AdCenter.setEnableAds(false);
            setBuy(context, "a", b);
        }
    }

    private static void setBuy(Context context, String key, boolean b) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pref_a", 0).edit();
        edit.putBoolean(key, b);
        edit.apply();

    }

    private static void setRunAds(String param) {
        try {
            boolean exist = (runAds.indexOf(param) != -1);
            if (!exist) {
                runAds.append(param);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is marked as showing after the call, so a second showAds for the same key goes to
     * the else branch, which clears it and closes the dialog.
     */
    private static void showAds(Activity activity, String key) {
        if (!isAdsShowing(key) && activity != null && !activity.isFinishing() && isShowads) {
            AdCenter.showAds(activity, key);
            setAdsShowing(key);
        } else {
            clear(key);
            dismissDialog();
        }

    }

    /**
     * Shows one shared loading dialog over the given activity, unless the activity is finishing or
     * the user has bought the ad-free option.
     */
    private static void showDialog(final Activity activity) {
        if (activity != null) {
            try {
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    if (isBuy(activity, "a")) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        // A dialog already showing for this activity is kept. One bound to any
                        // other activity is replaced, because a dialog is tied to the activity
                        // that created it.
                        if (activity.equals(mDialog.getOwnerActivity())) {
                            return;
                        }
                    }
                    mDialog.cancel();
                    mDialog.dismiss();
                    mDialog = null;
                }

                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                mDialog = new LoadingStartDialog(activity);
                Utility.setUpDialog(mDialog, activity);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(mDialog.getWindow().getAttributes());
                // The window is sized from the screen: on a 1080 by 2340 display it becomes 1047
                // by 2176, because 1047.6 and 2176.2 are truncated by the int casts.
                layoutParams.width = (int) (displayMetrics.widthPixels * 0.97);
                layoutParams.height = (int) (0.93 * (displayMetrics.heightPixels));
                mDialog.getWindow().setAttributes(layoutParams);
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mDialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.97), (int) (0.93 * (displayMetrics.heightPixels)));
                mDialog.setCanceledOnTouchOutside(false);
                // Only show is posted to the UI thread; the dialog is built and configured on the
                // calling thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDialog.show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point. It resets startup state, builds the route table, decides from the stored
     * purchase whether ads run, and opens the dialog before initialisation so the startup ad has
     * something to cover. When offline, neither the dialog nor AdCenter is started.
     */
    public static void start(Activity activity, String flurryKey, onCheckUpdate onCheckUpdate) {
        mCurrentActivity = activity;
        PDFOffice.init(mCurrentActivity,flurryKey);
        listParamAds = new HashMap<>();
        // Key 0 is the startup entry; no entry 1 is registered. Each value holds the ad key first
        // and the screen class name second.
        listParamAds.put(0, new String[]{"run_app", MainActivity.class.getName()});
        listParamAds.put(2, new String[]{"edit_screen", PDFViewActivity.class.getName()});
        listParamAds.put(3, new String[]{"edit_screen", "pack3.abc"});
        listParamAds.put(4, new String[]{"edit_screen", "pack4.abc"});
        mOnCheckUpdate = onCheckUpdate;
        isShowads = !isBuy(activity, "a");
        AdSettings.addTestDevice(testDeviceHash);
        // Reset so changeScreen and the onFinish callback treat the coming initialisation as the
        // first.
        isDataLoaded = false;
        if (isNetworkAvailable(mCurrentActivity)) {
            if (isShowads) {
                if (listParamAds.get(0) != null && param_startapp == null) {
                    param_startapp = listParamAds.get(0)[0];
                }
                if (param_startapp != null || listParamAds.get(0) != null) {
                    showDialog(mCurrentActivity);
                }
            }
            initAdsNetwork(activity, flurryKey);
        }
    }

    /**
     * Called after the startup ad ("run_app") is dismissed or fails to load or show.
     */
    public interface onCheckUpdate {
        void onCheck();

    }

    /**
     * The background step does nothing, so the task only serves to run onPostExecute, and with it
     * the dismissal, on the main thread.
     */
    private static class DismissTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
