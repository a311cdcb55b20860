/*
 * Shows a promoted-app card and a native ad area whose visibility follows the ad-removal status.
 * The promoted app comes from a MoreAppObject held in a static field, which can be set before any
 * instance exists. After the base class runs initView and then initData, the card is either filled
 * through Glide and the text views or hidden when no object was set. The install button calls
 * AppUtils.launcherMarket for the promoted package when that package is not installed. With no
 * object set, the button falls back to an upgrade dialog.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.DialogUpgradeApp;
import com.adobe.pdfreader.acrobatreader.free.utils.bases.BaseFragment;
import com.adobe.pdfreader.acrobatreader.free.utils.config.VictoryAction;
import com.adobe.pdfreader.acrobatreader.free.utils.ma.MoreAppObject;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class MoreFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = MoreFragment.class.getSimpleName();
    private LinearLayout lnlFragmentMoreMoreApp;
    private ImageView imvMoreAppIcon, imvMoreAppCover;
    private TextView txvMoreAppName, txvMoreAppRate, txvMoreAppDownloaded, txvMoreAppDes;
    private Button btnMoreAppInstall;
    /**
     * Static, so one object is shared by every MoreFragment instance; null means there is no
     * promoted app and hides the card.
     */
    private static MoreAppObject mMoreAppObject;
    private LinearLayout rllFragmentMoreNative;
    private RelativeLayout rllFragmentMoreBanner;

    /**
     * Only stores the object, so a view already built is not refreshed and the card reflects it
     * the next time initData runs. The log line calls getmTotalDownload first, so a null argument
     * throws there and the field cannot be reset to null through this method.
     */
    public static void setMoreAppObject(Activity activity, MoreAppObject moreAppObject) {
        Log.d(TAG, "loadingMoreApp: " + moreAppObject.getmTotalDownload());

        mMoreAppObject = moreAppObject;
    }

    @Override
    protected void initView(View view) {
        imvMoreAppIcon = view.findViewById(R.id.imv_more_app__icon);
        txvMoreAppName = view.findViewById(R.id.txv_more_app__name);
        imvMoreAppCover = view.findViewById(R.id.imv_more_app__cover);
        txvMoreAppRate = view.findViewById(R.id.txv_more_app__rate);
        txvMoreAppDownloaded = view.findViewById(R.id.txv_more_app__downloaded);
        txvMoreAppDes = view.findViewById(R.id.txv_more_app__des);
        btnMoreAppInstall = view.findViewById(R.id.btn_more_app__install);
        lnlFragmentMoreMoreApp = view.findViewById(R.id.lnl_fragment_more_more_app);
        rllFragmentMoreNative = view.findViewById(R.id.ln_native);
        btnMoreAppInstall.setOnClickListener(this);
        // Casts mContext to Activity, so the fragment must be hosted by an Activity context.
        VictoryAction.showNative((Activity) mContext, "ln_native");
    }

    @Override
    protected void initData() {
        // Guards against a layout without the card container, because findViewById returns null in
        // that case.
        if (lnlFragmentMoreMoreApp != null) {
            if (mMoreAppObject != null) {
                lnlFragmentMoreMoreApp.setVisibility(View.VISIBLE);
                // The icon is center-cropped and shows a placeholder while loading, whereas the
                // cover banner below gets neither.
                RequestBuilder<Drawable> iconRequest = Glide.with(mContext).load(mMoreAppObject.getLinkIcon());
                iconRequest.centerCrop();
                iconRequest.placeholder(R.drawable.ic_file_default);
                iconRequest.into(imvMoreAppIcon);
                Glide.with(mContext).load(mMoreAppObject.getLinkBanner())
                        .into(imvMoreAppCover);
                txvMoreAppName.setText(mMoreAppObject.getName());
                txvMoreAppRate.setText(mMoreAppObject.getmNumberRate());
                txvMoreAppDownloaded.setText(mMoreAppObject.getmTotalDownload());
            } else {
                lnlFragmentMoreMoreApp.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when the promoted app is already installed; failures from launcherMarket
        // are caught and only printed.
        if (view == btnMoreAppInstall) {
            if (mMoreAppObject != null) {
                if (!AppUtils.isAppInstalled(mContext, mMoreAppObject.getPkm())) {
                    try {
                        AppUtils.launcherMarket(mContext, mMoreAppObject.getPkm());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With no promoted object, the dialog appears only when the fixed package named
                // here is not installed.
                if (!AppUtils.isAppInstalled(mContext, "com.pdftech.pdfreader.page.pdfviewer")) {
                    new DialogUpgradeApp(mContext).show();
                }
            }
        }
    }

    @Override
    public void loadingNativeBanner(MainActivity mainActivity) {

    }

    @Override
    public void refreshFile(MainActivity mainActivity) {

    }

    @Override
    public void updateAds(boolean isRemoveAds) {
        if (isRemoveAds) {
            rllFragmentMoreNative.setVisibility(View.GONE);
        } else {
            rllFragmentMoreNative.setVisibility(View.VISIBLE);
        }
    }
}
