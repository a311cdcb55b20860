/*
 * Pulls a remote configuration through Flurry, stores ad unit IDs in the app's preferences, and
 * hands promoted-app entries and update details to the screens that show them. queryFlurry starts
 * the agent, registers a listener and fetches. A successful fetch is activated, and its completion
 * callback runs initData once per query. initData parses the app list, then the native and banner
 * ad lists from AdCenter, then the "updatev" entry into an UpdatedModel. checkVersionUpdate shows
 * an update dialog when that model's version code is higher than the installed one and its status
 * is 1. The public getters read those stored values back, defaulting to "" for IDs and 1 for
 * counts.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.config;

import a.a.a.AdCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.NewUpdateDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.MoreFragment;
import com.adobe.pdfreader.acrobatreader.free.utils.ma.MoreAppDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.ma.MoreAppObject;
import com.adobe.pdfreader.acrobatreader.free.utils.update.UpdatedModel;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.SecurityUtils;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.Utility;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigFlurry {
    public static ArrayList<MoreAppObject> listMoreAppObject = new ArrayList<>();
    public static ArrayList<UpdatedModel> mListUpdateVersion = new ArrayList<>();
    /**
     * Set after initData runs and reset by every queryFlurry call, so a repeated activation
     * callback within one query cannot parse and store the config twice.
     */
    private static boolean isCheckQuery = false;
    /**
     * Set on the first fetch error since the last queryFlurry call; queryFlurry resets it to
     * false.
     */
    private static boolean isCheckChangeScreen = false;
    /**
     * Preference keys; values already saved stay under the old text if a key string is changed,
     * and the getters would then return their defaults.
     */
    private static final String ID_BANNER_FB = "ID_BANNER_FB";
    private static final String ID_BANNER_ADMOB = "ID_BANNER_ADMOB";
    private static final String ID_NATIVE_FB = "ID_NATIVE_FB";
    private static final String ID_NATIVE_BANNER_FB = "ID_NATIVE_BANNER_FB";
    private static final String ID_NATIVE_ADMOB = "ID_NATIVE_ADS";
    private static final String ID_NATIVE_BANNER_ADMOB = "ID_NATIVE_BANNER_ADMOB";
    private static final String CHECK_FB = "CHECK_FB";
    private static final String NUMBER_BACK_APP = "NUMBER_BACK_APP";
    private static final String NUMBER_BACK_FILE = "NUMBER_BACK_FILE";

    /**
     * Every getter and setter here uses the same private preferences file, named after the
     * package; within this class only initData writes the ad IDs, so each ID getter returns ""
     * until a config has been applied.
     */
    public static String getIdBannerFB(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString(ID_BANNER_FB, "");
    }

    /**
     * apply() makes the new value visible to the getters at once and writes it to disk in the
     * background.
     */
    private static void setIdBannerFacebook(Activity activity, String id) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_BANNER_FB, id);
        editor.apply();
    }

    public static String getIdBannerAdMob(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString(ID_BANNER_ADMOB, "");
    }

    private static void setIdBannerAdMob(Activity activity, String id) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_BANNER_ADMOB, id);
        editor.apply();
    }

    public static String getIdNativeFB(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString(ID_NATIVE_FB, "");
    }

    private static void setIdNativeFacebook(Activity activity, String id) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_NATIVE_FB, id);
        editor.apply();
    }

    public static String getIdNativeAdMob(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString(ID_NATIVE_ADMOB, "");
    }

    private static void setIdNativeAdMob(Activity activity, String id) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_NATIVE_ADMOB, id);
        editor.apply();
    }

    public static String getIdNativeBannerFB(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString(ID_NATIVE_BANNER_FB, "");
    }

    private static void setIdNativeBannerFacebook(Activity activity, String id) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_NATIVE_BANNER_FB, id);
        editor.apply();
    }

    public static String getIdNativeBannerAdMob(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString(ID_NATIVE_BANNER_ADMOB, "");
    }

    private static void setIdNativeBannerAdMob(Activity activity, String id) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_NATIVE_BANNER_ADMOB, id);
        editor.apply();
    }

    /**
     * Returns "" unless a value has been stored under CHECK_FB.
     */
    public static String getEnableFB(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString(CHECK_FB, "");
    }

    private static void setEnableFB(Activity activity, String check) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CHECK_FB, check);
        editor.apply();
    }

    /**
     * Returns 1 when no count has been stored yet.
     */
    public static int getNumberBackApp(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getInt(NUMBER_BACK_APP, 1);
    }

    public static void setNumberBackApp(Activity activity, int numberShowBack) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_BACK_APP, numberShowBack);
        editor.apply();
    }

    /**
     * Returns 1 when no count has been stored yet.
     */
    public static int getNumberBackFile(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getInt(NUMBER_BACK_FILE, 1);
    }

    public static void setNumberBackFile(Activity activity, int numberShowBack) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_BACK_FILE, numberShowBack);
        editor.apply();
    }

    public static String TAG = ConfigFlurry.class.getName();

    /**
     * Called from VictoryAction.start; any exception thrown while building the agent, registering
     * or fetching is printed and swallowed, so the caller never sees a failure.
     */
    static void queryFlurry(final Activity activity, String flurryKey) {
        try {
            isCheckQuery = false;
            isCheckChangeScreen = false;
            // The agent must be built with the key before FlurryConfig is used.
            new FlurryAgent.Builder().build(activity, flurryKey);
            final FlurryConfig flurryConfig = FlurryConfig.getInstance();
            // The listener is registered before fetchConfig so that no callback from this fetch is
            // missed.
            flurryConfig.registerListener(new FlurryConfigListener() {
                @Override
                public void onActivateComplete(boolean isCache) {
                    if (!isCheckQuery) {
                        initData(flurryConfig, activity);
                        isCheckQuery = true;
                    }
                    // The query is done, so the singleton lets go of this listener and activity.
                    flurryConfig.unregisterListener(this);
                }

                @Override
                public void onFetchError(boolean isRetrying) {
                    if (!isCheckChangeScreen) {
                        isCheckChangeScreen = true;
                    }
                    // While the SDK is still retrying, the listener stays registered so a later
                    // success can still reach activation; after the final failure it is removed
                    // and initData does not run for this query.
                    if (!isRetrying) {
                        flurryConfig.unregisterListener(this);
                    }
                }

                @Override
                public void onFetchSuccess() {
                    // Activation is what triggers onActivateComplete, where the values are
                    // actually read.
                    flurryConfig.activateConfig();
                }

                @Override
                public void onFetchNoChange() {
                }
            });
            // The fetch is asynchronous: this returns at once and the results arrive through the
            // listener above.
            flurryConfig.fetchConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A single try covers every step but the app list, which has its own: if it fails to parse,
     * for example because "priority" is not numeric, the ad IDs and update info still load.
     */
    private static void initData(FlurryConfig flurryConfig, Activity activity) {
        try {
            try {
                // "-1" is what getString returns when the "ma" key is absent.
                String items = SecurityUtils.decode(flurryConfig.getString("ma", "-1"));
                JSONObject mainObject = new JSONObject(items);
                JSONArray listObject = mainObject.getJSONArray("apps");
                int length = listObject.length();
                // Each entry needs all eight fields and a numeric "priority"; a missing field or a
                // failed parse throws and ends the loop, and entries already added to
                // MoreAppDialog and MoreFragment stay there.
                for (int i = 0; i < length; i++) {
                    JSONObject json = listObject.getJSONObject(i);
                    MoreAppObject moreApp = new MoreAppObject(json.getString("pkm"), json.getString("icon"),
                            json.getString("des"), json.getString("cover"), json.getString("title"), Integer.parseInt(json.getString("priority")), json.getString("numberRate"),
                            json.getString("totalDownload"));
                    MoreAppDialog.setMoreAppObject(moreApp);
                    MoreFragment.setMoreAppObject(activity, moreApp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Load Config Native
            String data = AdCenter.getID("Native", "run_app", activity);
            JSONObject nativeConfig = new JSONObject(data);
            JSONArray nativeAds = nativeConfig.getJSONArray("ads");
            // Only entries typed "fb" or "admob" are stored, and others are ignored; a later entry
            // of the same type overwrites an earlier one, so
            // [{"type":"admob","id":"A"},{"type":"admob","id":"B"}] leaves "B" stored.
            for (int i = 0; i < nativeAds.length(); i++) {
                JSONObject json = nativeAds.getJSONObject(i);

                if (json.getString("type").equals("fb")) {
                    setIdNativeFacebook(activity, json.getString("id"));
                } else if (json.getString("type").equals("admob")) {
                    setIdNativeAdMob(activity, json.getString("id"));
                }
            }

            //Load Config Banner
            String dataBanner = AdCenter.getID("Banner", "run_app", activity);
            JSONObject bannerConfig = new JSONObject(dataBanner);
            JSONArray bannerAds = bannerConfig.getJSONArray("ads");
            for (int i = 0; i < bannerAds.length(); i++) {
                JSONObject json = bannerAds.getJSONObject(i);
                if (json.getString("type").equals("fb")) {
                    setIdBannerFacebook(activity, json.getString("id"));
                } else if (json.getString("type").equals("admob")) {
                    setIdBannerAdMob(activity, json.getString("id"));
                }
            }

            // All six fields must be present with the right types; a missing one throws before the
            // model is stored, so no update dialog appears.
            String item = SecurityUtils.decode(flurryConfig.getString("updatev", "-1"));
            JSONObject json = new JSONObject(item);

            UpdatedModel updatedModel = new UpdatedModel();
            updatedModel.setTitle(json.getString("title"));
            updatedModel.setDes(json.getString("des"));
            updatedModel.setStatus(json.getInt("status"));
            updatedModel.setUrl(json.getString("url"));
            updatedModel.setForce(json.getBoolean("force"));
            updatedModel.setVersionCode(json.getInt("version_code"));

            // Stored statically so that the dialog and VictoryAction can read the same model
            // later.
            NewUpdateDialog.setmUpdatedModel(updatedModel);
            checkVersionUpdate(activity, updatedModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an installed versionCode of 12, a remote version_code of 13 and status 1, the dialog is
     * shown; with a remote code of 12 or a status of 0, nothing happens. If the package lookup
     * fails, the installed code counts as 0, so any positive remote code passes the comparison.
     */
    private static void checkVersionUpdate(Activity activity, UpdatedModel updatedModel) {
        PackageInfo pInfo = null;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int versionCode = pInfo != null ? pInfo.versionCode : 0;
        if (updatedModel != null)
            if (updatedModel.getVersionCode() > versionCode) {
                if (updatedModel.getStatus() == 1) {
                    Dialog dialog = new NewUpdateDialog(activity);
                    // A dialog shown on a finishing activity has no valid window, so showing it is
                    // skipped in that case.
                    if (!activity.isFinishing()) {
                        Utility.setUpDialog(dialog, activity);
                        dialog.show();
                    }
                }
            }

    }
}
