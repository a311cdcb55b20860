/*
 * Shows a dialog that renames one file or folder and reports success through renameDialogListener.
 * The constructor sets the layout and keeps the file, the context, a StorageUtils and the
 * listener. initView finds the views, and initData, which needs them, fills the field with the
 * current name, preselects the part to edit and shows the keyboard. OK passes the typed text to
 * FileUtility.rename, and both buttons dismiss and hide the keyboard. show() moves focus to the
 * field after a 100 ms countdown.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.dialogs;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.utils.bases.BaseDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.FileUtility;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.StorageUtils;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.SystemUtil;

import java.io.File;

public class RenameFilesDialog extends BaseDialog implements View.OnClickListener {
    private File mFile;
    private Context mContext;
    private TextView tvDialogRenameTitle;
    private EditText edtDialogRenameName;
    private TextView tvDialogRenameCancel;
    private TextView tvDialogRenameOk;
    private StorageUtils mStorageUtils;
    private renameDialogListener mRenameDialogListener;

    public RenameFilesDialog(@NonNull Context context, File file, renameDialogListener listener) {
        super(context);
        // The window feature is requested before setContentView, as Android requires. The layout
        // is set here so that findViewById in initView finds the views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rename);

        this.mFile = file;
        this.mContext = context;
        mStorageUtils = new StorageUtils(context);
        this.mRenameDialogListener = listener;
    }

    /**
     * Returns the text exactly as typed at call time, with no trimming or checks.
     */
    public String getNewName() {
        return edtDialogRenameName.getText().toString();
    }

    @Override
    protected void initData() {
        SystemUtil.showKeyboard(edtDialogRenameName);
        tvDialogRenameCancel.setOnClickListener(this);
        tvDialogRenameOk.setOnClickListener(this);
        edtDialogRenameName.setText(mFile.getName());
        // A folder, or a file with no dot in its name, gets its whole name selected. A file gets
        // the name without its extension, e.g. "report.pdf" selects 0 to 10-3-1=6, "report".
        if (mFile.getAbsoluteFile().isDirectory() || !mFile.getName().contains(".")) {
            edtDialogRenameName.setSelection(0, mFile.getName().length());
        } else {
            edtDialogRenameName.setSelection(0, mFile.getName().length() - FileUtility.getFileExt(mFile.getName()).length() - 1);
        }
    }

    @Override
    protected void initView() {
        tvDialogRenameTitle = findViewById(R.id.tv_dialog_rename__title);
        edtDialogRenameName = findViewById(R.id.edt_dialog_rename__name);
        tvDialogRenameCancel = findViewById(R.id.tv_dialog_rename__cancel);
        tvDialogRenameOk = findViewById(R.id.tv_dialog_rename__okie);
    }

    @Override
    public void onClick(View view) {
        // Any other clicked view, the cancel text included, only closes the dialog.
        if (view == tvDialogRenameOk) {
            // Only a rename that took place drops the recent entry of the old path and is reported.
            if (FileUtility.rename(getContext(), mFile, edtDialogRenameName.getText().toString())) {
                mStorageUtils.removeRecent(mContext, mFile);
                mRenameDialogListener.onSuccessRename();
            }
            dismiss();
        } else {
            dismiss();
        }
        // The keyboard is hidden after dismiss on both paths.
        SystemUtil.hideKeyboard(edtDialogRenameName);
    }

    @Override
    public void show() {
        super.show();
        // A single 100 ms countdown whose onTick does nothing. Focus is requested only in
        // onFinish, after super.show() has run.
        new CountDownTimer(100, 100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                edtDialogRenameName.requestFocus();
            }

        }.start();
    }

    /**
     * Called only after a rename succeeds, never for cancel or a failed rename.
     */
    public interface renameDialogListener {
        void onSuccessRename();
    }
}
