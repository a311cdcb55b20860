/*
 * Shows an upgrade prompt whose button opens another app's store listing and whose close icon only
 * dismisses it. The constructor sets the layout, wires both buttons itself, and leaves the dialog
 * cancelable with the back key.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.adobe.pdfreader.acrobatreader.free.R;

public class DialogUpgradeApp extends Dialog {
    private ImageButton btnUpgrade;
    private ImageView btnCancel;

    public DialogUpgradeApp(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_upgrad);
        this.context = context;
        // initView needs the content view set two lines above, since it looks up both buttons in
        // that layout.
        initView();
        setCancelable(true);
    }

    public Context context;

    public void disableCancel() {
    }

    public void initView() {
        btnUpgrade = findViewById(R.id.btn_upgrade);
        btnCancel = findViewById(R.id.btn_close);
        btnUpgrade.setOnClickListener(view -> {
            try {
                // The market: scheme intent targets an installed store app. If no app can handle
                // it, ActivityNotFoundException sends control to the web fallback below.
                this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pdftech.pdfreader.page.pdfviewer&referrer=utm_source%3D_morex_upgr")));
            } catch (ActivityNotFoundException anfe) {
                // No Play Store app installed, fall back to the web store
                this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id="
                                + "com.pdftech.pdfreader.page.pdfviewer&referrer=utm_source%3D_morex_upgr")));

            }
            // Reached after either launch attempt, so the dialog closes whichever store was
            // opened.
            dismiss();

        });

        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
    }
}
