/*
 * Shows one promoted app in a centred dialog, filling its name, description, rating, download
 * count, banner and icon from a static MoreAppObject, and opens the app market when the action
 * button is tapped. setMoreAppObject must be called before the dialog is shown, because onCreate
 * reads that shared object when it fills the views. onCreate sets the layout by resource name,
 * sizes the window, binds the views, applies fonts, wires the close button and then fills the
 * content. If filling fails, for example because no object was set, the exception is caught and
 * printed, and the views keep what the layout gives them.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.ma;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.adobe.pdfreader.acrobatreader.free.utils.config.ToolsAll;
import com.bumptech.glide.Glide;

public class MoreAppDialog extends Dialog {
    private Activity mContext;
    /**
     * Static, so every instance shares it and the most recently set object wins.
     */
    private static MoreAppObject moreAppObject;
    private int index = 0;
    private ImageView btnCloseAds;

    private TextView tvTitleApp;
    private TextView tvShortDesApp;
    private Button btn_ad_call_to_action;
    private ImageView icon_ads, imv_cover;
    private TextView tvNumberRating;
    private TextView tvTotalDownload;

    public MoreAppDialog(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is looked up by its resource name through ToolsAll, not by a generated
        // constant.
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_more_apps"));
        initWindow();
        initViews();
        initFonts();
        initEvents();
        // Runs last because it writes into the views that initViews bound.
        initMoreApp();
    }

    private void initEvents() {
        btnCloseAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initFonts() {
        ToolsAll.setFontForTextView(mContext, tvTitleApp);
        ToolsAll.setFontForTextView(mContext, tvShortDesApp);
        ToolsAll.setFontForButton(mContext, btn_ad_call_to_action);
    }

    private void initViews() {
        tvTitleApp = findViewById(ToolsAll.findViewId(mContext, "txt_title_app"));
        tvShortDesApp = findViewById(ToolsAll.findViewId(mContext, "txt_shortdes_app"));
        btn_ad_call_to_action = findViewById(ToolsAll.findViewId(mContext, "btn_ad_call_to_action"));
        icon_ads = findViewById(ToolsAll.findViewId(mContext, "icon_ads"));
        imv_cover = findViewById(ToolsAll.findViewId(mContext, "imv_cover"));
        btnCloseAds = findViewById(ToolsAll.findViewId(mContext, "btn_close_ads"));
        tvNumberRating = findViewById(ToolsAll.findViewId(mContext, "tv_number_rating"));
        tvTotalDownload = findViewById(ToolsAll.findViewId(mContext, "tv_install_app"));
    }

    /**
     * Reads the static object only once, in onCreate, so setting a new object later does not
     * change a dialog that is already created.
     */
    private void initMoreApp() {
        try {
            tvTitleApp.setText(moreAppObject.getName());
            tvShortDesApp.setText(moreAppObject.getDes());
            tvNumberRating.setText(moreAppObject.getmNumberRate());
            tvTotalDownload.setText(moreAppObject.getmTotalDownload());

            btn_ad_call_to_action.setText("Install Now");
            imv_cover.setVisibility(View.VISIBLE);
            // Glide loads both images asynchronously and ties each request to the Activity's
            // lifecycle.
            Glide.with(mContext).load(moreAppObject.getLinkBanner()).into(imv_cover);
            Glide.with(mContext).load(moreAppObject.getLinkIcon()).into(icon_ads);
            btn_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the object's pkm to the ToolsAll market helper, then closes the
                    // dialog.
                    ToolsAll.launchToMarketAppPro(mContext, moreAppObject.getPkm());
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initWindow() {
        // Full width and content height; the transparent background lets the layout's own edges
        // show around the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Must be called before the dialog is created, otherwise initMoreApp hits a null object and
     * the content stays unfilled.
     */
    public static void setMoreAppObject(MoreAppObject moreAppObject) {
        MoreAppDialog.moreAppObject = moreAppObject;
    }
}
