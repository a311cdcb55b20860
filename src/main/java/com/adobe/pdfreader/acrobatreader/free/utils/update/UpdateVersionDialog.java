/*
 * Shows a dialog with update text and two buttons whose taps are passed to an onEventClick
 * listener, and can open an update URL with an ACTION_VIEW intent. Views are looked up in
 * onCreate, so button clicks only arrive after the dialog has been created. The content text comes
 * from the four-argument constructor and stays null with the one-argument one. dismissDialogUpdate
 * closes the dialog only once the force flag is set.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.adobe.pdfreader.acrobatreader.free.utils.config.ToolsAll;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener {

    private TextView tvContentVersion;
    private TextView tvCancelUpdateVersion;
    private TextView tvOkeUpdateVersion;
    private Context mContext;
    /**
     * Defaults to false, so dismissDialogUpdate does nothing until setCheckForceDismiss(true) is
     * called.
     */
    private boolean isCheckForceDismiss = false;
    private String mContent;
    private onEventClick mOnEventClick;
    private Activity mainActivity;

    /**
     * Receives both button taps; onClick does not dismiss the dialog in either case, so the
     * listener decides.
     */
    public interface onEventClick {
        void onClickUpdate();
        void onClickDismiss();
    }

    private String mUrlAppUpdate;

    public UpdateVersionDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public UpdateVersionDialog(@NonNull Context context, String mContent, String urlUpdate, Activity mainActivity) {
        super(context);
        this.mContext = context;
        this.mContent = mContent;
        this.mUrlAppUpdate = urlUpdate;
        this.mainActivity = mainActivity;
    }

    private void initEvent() {
        tvOkeUpdateVersion.setOnClickListener(this);
        tvCancelUpdateVersion.setOnClickListener(this);
    }

    public void dismissDialogUpdate(){
        if (isCheckForceDismiss()) {
            dismiss();
        }
    }

    public boolean isCheckForceDismiss() {
        return isCheckForceDismiss;
    }


    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so setOnEventClick must be called before
        // the user can tap either button.
        if (v.getId() == tvCancelUpdateVersion.getId()) {
            mOnEventClick.onClickDismiss();

        } else if (v.getId() == tvOkeUpdateVersion.getId()) {
            mOnEventClick.onClickUpdate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout and the three view IDs are obtained from ToolsAll by these string names,
        // which must match the resources it resolves.
        setContentView(ToolsAll.getIdLayout(mContext,"dialog_update_version"));
        tvContentVersion = findViewById(ToolsAll.findViewId(mContext,"tv_content_update_version_dialog"));
        tvCancelUpdateVersion = findViewById(ToolsAll.findViewId(mContext,"btn_cancel_update_version_dialog"));
        tvOkeUpdateVersion = findViewById(ToolsAll.findViewId(mContext,"btn_oke_update_version_dialog"));

        tvContentVersion.setText(mContent);

        // Runs after the lookups because initEvent uses both button fields.
        initEvent();
    }

    public void setCheckForceDismiss(boolean checkForceDismiss) {
        isCheckForceDismiss = checkForceDismiss;
    }

    public void setOnEventClick(onEventClick onEventClick) {
        this.mOnEventClick = onEventClick;
    }

    public void showUpdateApp(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
            // Reached only when the activity starts; if it throws, the dialog stays open.
            dismiss();
        } catch (ActivityNotFoundException e) {
            // Retries an ACTION_VIEW intent for the same URL; any exception here ends in a short
            // toast instead of propagating.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e1) {
                Toast.makeText(context, "Unable to find market app", Toast.LENGTH_SHORT).show();
                e1.printStackTrace();
            }
        }
    }
}
