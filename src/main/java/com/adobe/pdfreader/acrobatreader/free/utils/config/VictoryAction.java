/*
 * Starts the remote config query and the ad SDK setup with one key, and shows banner or native ads
 * through AdCenter. start passes the same decoded key to ConfigFlurry.queryFlurry and to
 * AdsUtil.start. The ad helpers pass listeners that ignore the result, so callers learn nothing
 * about whether an ad loaded. checkVersionUpdate repeats ConfigFlurry's update check, but it reads
 * the model held by NewUpdateDialog.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.config;

import a.a.a.AdCenter;
import a.a.a.NTBNListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.LoadingStartDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.NewUpdateDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.AdsUtil;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.SecurityUtils;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.Utility;

public class VictoryAction {
    private static final String TAG = VictoryAction.class.getName();
    private static LoadingStartDialog mDialog;


    /**
     * The model is null until ConfigFlurry.initData has stored one, and in that case no dialog is
     * shown.
     */
    private static void checkVersionUpdate(Activity activity) {
        PackageInfo pInfo = null;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int versionCode = pInfo != null ? pInfo.versionCode : 0;
        if (NewUpdateDialog.getmUpdatedModel() != null)
            if (NewUpdateDialog.getmUpdatedModel().getVersionCode() > versionCode) {
                if (NewUpdateDialog.getmUpdatedModel().getStatus() == 1) {
                    Dialog dialog = new NewUpdateDialog(activity);
                    if (!activity.isFinishing()) {
                        Utility.setUpDialog(dialog, MainActivity.getInstance());
                        dialog.show();
                    }
                }
            }
    }

    /**
     * adLayout is a view id name that ToolsAll.findViewId resolves; the view found is cast to
     * LinearLayout, so a view of any other type throws ClassCastException here.
     */
    public static void showBanner(final Activity activity, String bannerKey, String adLayout) {
        AdCenter.showBanner(bannerKey, activity, (LinearLayout) activity.findViewById(ToolsAll.findViewId(activity, adLayout)),
                new NTBNListener() {
                    @Override
                    public void onFinish(boolean success, String ms) {
                    }
                });
    }

    /**
     * The ad is placed in the view named "ln_native", which is passed by name, so the current
     * layout of the activity must contain it.
     */
    public static void showNative(final Activity activity, String nativeKey) {
        AdCenter.showNative(nativeKey, activity, "ln_native",
                new NTBNListener() {
                    @Override
                    public void onFinish(boolean success, String ms) {
                    }
                });
    }

    /**
     * queryFlurry only starts an asynchronous fetch, so AdsUtil.start begins before any remote ad
     * IDs have been stored.
     */
    public static void start(final Activity activity) {
        String flurryKey = SecurityUtils.decode("S01OTjQ5Uk5HN1NXM00yRE1YVDM=");
        ConfigFlurry.queryFlurry(activity, flurryKey);
        AdsUtil.start(activity, flurryKey, new AdsUtil.onCheckUpdate() {
            @Override
            public void onCheck() {
            }
        });
    }
}
