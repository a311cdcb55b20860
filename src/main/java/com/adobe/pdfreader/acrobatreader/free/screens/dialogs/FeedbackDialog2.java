/*
 * Collects free-text feedback and sends it with the installed app's version code appended, or
 * shows a toast if the text box is empty. initView sets an untitled, cancelable layout and finds
 * the views, wiring only the send button; initData has nothing to do. After a send, a thank-you
 * toast shows and the dialog closes, while empty input leaves it open.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.dialogs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.utils.bases.BaseDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.AppUtils;

public class FeedbackDialog2 extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    private TextView txvDialogRateFeedbackTitle;
    private TextView txvDialogRateContent;
    private EditText edtDialogRateFeedbackTitle;
    private ImageView btnDialogFeedbackSend;

    public FeedbackDialog2(Context context) {
        super(context);
        // The application context is used by the toasts, the package lookup and the send call, so
        // none of them depend on the host screen's context.
        mContext = context.getApplicationContext();
    }

    private void findViews() {
        txvDialogRateFeedbackTitle = findViewById(R.id.txv_dialog_rate_feedback_title);
        txvDialogRateContent = findViewById(R.id.txv_dialog_rate_content);
        edtDialogRateFeedbackTitle = findViewById(R.id.edt_dialog_rate_feedback_title);
        btnDialogFeedbackSend = findViewById(R.id.btn_dialog_feedback_send);
        btnDialogFeedbackSend.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must come before setContentView two lines below, because Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_rate_feedback);
        findViews();
    }

    @Override
    public void onClick(View v) {
        if (v == btnDialogFeedbackSend) {
            if (edtDialogRateFeedbackTitle.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Empty!", Toast.LENGTH_LONG).show();
            } else {
                PackageInfo pInfo = null;
                try {
                    // Looks up this app's own package info only to read its version code.
                    pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // A failed lookup leaves pInfo null, so the version sent falls back to 0 instead
                // of throwing.
                int versionCode = (pInfo != null) ? pInfo.versionCode : 0;

                // The message body is the typed text, then the sign string resource, then the
                // number; for example, "Crash on open" plus the sign plus "42" for version code
                // 42.
                AppUtils.sendFeedBack(mContext, "support@feedback.example",
                        edtDialogRateFeedbackTitle.getText().toString() + mContext.getResources().getString(R.string.rate_content_sign) + versionCode);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.thank_share), Toast.LENGTH_SHORT).show();
                dismiss();
            }

        }
    }
}
