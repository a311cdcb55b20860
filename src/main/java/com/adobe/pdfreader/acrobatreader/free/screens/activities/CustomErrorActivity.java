/*
 * Builds the crash screen from the Config that CustomActivityOnCrash put in the launching intent.
 * The config decides the error image, whether the main button restarts or closes the app, and
 * whether the details button exists. The details are read from the same intent each time they are
 * shown or copied, so the dialog and the clipboard carry the same text.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.a.a.CustomActivityOnCrash;
import c.a.a.Ids;
import c.a.a.Strings;
import c.a.a.h.Config;

import com.adobe.pdfreader.acrobatreader.free.R;

/**
 * The crash screen that the crash handler opens: restart or close the app, and read or copy the
 * error details.
 */
public class CustomErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.customactivityoncrash_default_error_activity);
        final Config config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        if (config == null) {
            // Not opened by the crash handler: there is nothing to show.
            finish();
            return;
        }

        ImageView errorImage = findViewById(Ids.customactivityoncrash_error_activity_image);
        // Without a drawable in the config, the image set by the layout stays.
        if (config.getErrorDrawable() != null) {
            errorImage.setImageResource(config.getErrorDrawable());
        }

        Button restartButton = findViewById(Ids.customactivityoncrash_error_activity_restart_button);
        // Restart needs both the flag and an activity to restart into; when either is missing, the
        // same button closes the app instead, so it always has an action.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            restartButton.setText(Strings.customactivityoncrash_error_activity_restart_app);
            restartButton.setOnClickListener(v -> CustomActivityOnCrash.restartApplication(this, config));
        } else {
            restartButton.setText(Strings.customactivityoncrash_error_activity_close_app);
            restartButton.setOnClickListener(v -> CustomActivityOnCrash.closeApplication(this, config));
        }

        Button moreInfoButton = findViewById(Ids.customactivityoncrash_error_activity_more_info_button);
        if (config.isShowErrorDetails()) {
            moreInfoButton.setOnClickListener(v -> showErrorDetails());
        } else {
            // Hidden rather than disabled, so no dead button shows when details are turned off.
            moreInfoButton.setVisibility(View.GONE);
        }
    }

    private void showErrorDetails() {
        // Close has no listener, so it only dismisses the dialog; Copy also dismisses it and then
        // copies the details.
        new AlertDialog.Builder(this)
                .setTitle(Strings.customactivityoncrash_error_activity_error_details_title)
                .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()))
                .setPositiveButton(Strings.customactivityoncrash_error_activity_error_details_close, null)
                .setNeutralButton(Strings.customactivityoncrash_error_activity_error_details_copy, (dialog, which) -> copyErrorToClipboard())
                .show();
    }

    private void copyErrorToClipboard() {
        String errorDetails = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // A plain-text clip under a label string; the toast that follows confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(Strings.customactivityoncrash_error_activity_error_details_clipboard_label), errorDetails));
        Toast.makeText(this, Strings.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show();
    }
}
