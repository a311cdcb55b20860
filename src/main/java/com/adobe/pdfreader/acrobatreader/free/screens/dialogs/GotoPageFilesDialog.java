/*
 * Asks for a page number and hands the typed text to a listener given at construction. The
 * constructor sets the untitled layout, and initView finds the title, the input and the two
 * buttons. initData then shows the keyboard on the input and wires the buttons, so it relies on
 * initView having run first. Every click closes the dialog and hides the keyboard.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.dialogs;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.utils.bases.BaseDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.StorageUtils;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.SystemUtil;

import java.io.File;

public class GotoPageFilesDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvDialoggotoPageTitle;
    private EditText edtDialoggotoPageName;
    private TextView tvDialoggotoPageCancel;
    private TextView tvDialoggotoPageOk;
    private Context mContext;
    private StorageUtils mStorageUtils;
    private File mFile;
    private gotoPageDialogListener mGotoPageDialogListener;

    public GotoPageFilesDialog(@NonNull Context context, File file, gotoPageDialogListener gotoPageDialogListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goto_page);
        mFile = file;
        mContext = context;
        mGotoPageDialogListener = gotoPageDialogListener;
    }

    @Override
    protected void initData() {
        // Opening the keyboard here lets the user type the page at once, without first tapping the
        // field.
        SystemUtil.showKeyboard(edtDialoggotoPageName);
        tvDialoggotoPageCancel.setOnClickListener(this);
        tvDialoggotoPageOk.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvDialoggotoPageTitle = findViewById(R.id.tv_dialog_goto_page__title);
        edtDialoggotoPageName = findViewById(R.id.edt_dialog_goto_page__name);
        tvDialoggotoPageCancel = findViewById(R.id.tv_dialog_goto_page__cancel);
        tvDialoggotoPageOk = findViewById(R.id.tv_dialog_goto_page__okie);
    }

    @Override
    public void onClick(View view) {
        if (view == tvDialoggotoPageOk) {
            // Only emptiness is checked here. The text is passed on exactly as typed, so values
            // such as "0" or one past the last page reach the listener unchanged.
            if (edtDialoggotoPageName.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Please input page number!", Toast.LENGTH_SHORT).show();
            } else {
                mGotoPageDialogListener.onSuccessGotoPage(edtDialoggotoPageName.getText().toString());
            }

        }
        // Runs for Cancel and for OK alike, including after the empty-input toast, so pressing OK
        // with an empty field also closes the dialog.
        dismiss();
        // Hides the keyboard tied to the input so that it does not stay on screen once the dialog
        // is gone.
        SystemUtil.hideKeyboard(edtDialoggotoPageName);
    }

    public interface gotoPageDialogListener {
        /**
         * Receives the raw input string, not a parsed number.
         */
        void onSuccessGotoPage(String pageText);
    }
}
