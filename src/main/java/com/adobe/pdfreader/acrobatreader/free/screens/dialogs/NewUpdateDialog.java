/*
 * Announces an available update using a model held in a static field, so callers set it through
 * the setter before showing any instance, and every instance reads the same model. The layout and
 * views are resolved by name through ToolsAll at run time rather than through generated R ids.
 * initView builds a cancelable layout. initData then shows the model's description and, for a
 * forced update, makes the dialog non-cancelable and disables the close icon. The OK button opens
 * the model's URL only when the model's version code is higher than the installed one.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.adobe.pdfreader.acrobatreader.free.utils.bases.BaseDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.config.ToolsAll;
import com.adobe.pdfreader.acrobatreader.free.utils.update.UpdatedModel;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.SystemUtil;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.WebUtil;

public class NewUpdateDialog extends BaseDialog implements View.OnClickListener {
    private ImageView imvDialogUpdateVersionCover;
    private ImageView imvDialogUpdateVersionClose;
    private TextView imvDialogUpdateVersionMes;
    private Button btnDialogUpdateVersionOk;
    private Context mContext;
    /**
     * Being static, the model survives across dialog instances until it is replaced. When it is
     * null, initData shows no message, and OK does nothing and leaves the dialog open.
     */
    private static UpdatedModel mUpdatedModel;

    public static UpdatedModel getmUpdatedModel() {
        return mUpdatedModel;
    }

    public static void setmUpdatedModel(UpdatedModel mUpdatedModel) {
        NewUpdateDialog.mUpdatedModel = mUpdatedModel;
    }

    public NewUpdateDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private void findViews() {
        imvDialogUpdateVersionCover = findViewById(ToolsAll.findViewId(mContext, "imv_dialog_update_version_cover"));
        imvDialogUpdateVersionClose = findViewById(ToolsAll.findViewId(mContext, "imv_dialog_update_version_close"));
        imvDialogUpdateVersionMes = findViewById(ToolsAll.findViewId(mContext, "imv_dialog_update_version_mes"));
        btnDialogUpdateVersionOk = findViewById(ToolsAll.findViewId(mContext, "btn_dialog_update_version_ok"));
        btnDialogUpdateVersionOk.setOnClickListener(this);
        imvDialogUpdateVersionClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (mUpdatedModel != null) {
            imvDialogUpdateVersionMes.setText(mUpdatedModel.getDes());
            if (mUpdatedModel.isForce()) {
                // Overrides the setCancelable(true) from initView, which has already run because
                // this method uses the views that initView finds.
                setCancelable(false);
                imvDialogUpdateVersionClose.setEnabled(false);
            }
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_new_update"));
        findViews();
    }

    @Override
    public void onClick(View v) {
        if (v == btnDialogUpdateVersionOk) {
            if (mUpdatedModel != null) {
                // A forced update keeps the dialog up even after OK, so the user cannot get past
                // it.
                if (!mUpdatedModel.isForce()) {
                    dismiss();
                }
            }
            if (mUpdatedModel != null) {
                int versionCode = SystemUtil.getVersionApp(((Activity) mContext));
                // For example, a model version of 12 against an installed 11 opens the store page,
                // while a model version of 11 or lower against 11 shows the "Last version!" toast
                // instead.
                if (mUpdatedModel.getVersionCode() > versionCode) {
                    WebUtil.goToGooglePlay(mContext, mUpdatedModel.getUrl());
                } else {
                    Toast.makeText(mContext, "Last version!", Toast.LENGTH_SHORT).show();
                }
            }


        } else if (v == imvDialogUpdateVersionClose) {
            // First tap marks the close button pressed, the second one dismisses
            if (imvDialogUpdateVersionClose.isPressed()) {
                // Clears the pressed state before dismissing, so the next tap on this view starts
                // again from the first-tap state.
                imvDialogUpdateVersionClose.setPressed(false);
                dismiss();
            } else {
                imvDialogUpdateVersionClose.setPressed(true);
            }
        }
    }
}
