/*
 * Shows a confirmation dialog that describes one file (its name, path, last-modified date and
 * size). When the user confirms, it deletes the file, removes it from the recent-files list and
 * notifies the caller. The constructor sets the window and layout, initView looks up the views in
 * that layout, and initData fills them from the file and wires both buttons to onClick. Because
 * initData uses the views that initView finds, initView has to run first. Every button click ends
 * in dismiss.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.dialogs;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.utils.bases.BaseDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.FileUtility;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.StorageUtils;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeleteDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvDialogDeleteCancel;
    private TextView tvDialogDeleteOkie;
    private TextView tvDialogDeleteName;
    private TextView tvDialogDeletePath;
    private TextView tvDialogDeleteDate;
    private TextView tvDialogDeleteSize;
    private File mFile;
    private Context mContext;
    private deleteFileListener mDeleteFileListener;
    private StorageUtils mStorageUtils;

    public DeleteDialog(@NonNull Context context, File file, deleteFileListener deleteFileListener) {
        super(context);
        mContext = context;
        // The no-title feature has to be requested before setContentView on the next line, because
        // Android rejects window features that are requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete);
        mFile = file;
        mStorageUtils = new StorageUtils(mContext);
        mDeleteFileListener = deleteFileListener;
    }

    @Override
    protected void initData() {
        // Label and value are joined as "<label>: <value>", for example the name label followed by
        // ": report.pdf".
        tvDialogDeleteName.setText(getContext().getString(R.string.file_name).concat(": ".concat(mFile.getName())));
        tvDialogDeletePath.setText(getContext().getString(R.string.file_path).concat(": ".concat(mFile.getPath())));
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // File.lastModified() returns 0 when the file is missing or unreadable, so the date line
        // then shows the epoch instead of failing.
        Date resultdate = new Date(mFile.lastModified());
        tvDialogDeleteDate.setText(getContext().getString(R.string.modified__second).concat(": ".concat("" + sdf.format(resultdate))));
        tvDialogDeleteSize.setText(getContext().getString(R.string.size__second).concat(": ".concat("" + FileUtility.convertFileSize(mFile.length()))));
        tvDialogDeleteCancel.setOnClickListener(this);
        tvDialogDeleteOkie.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvDialogDeleteCancel = findViewById(R.id.tv_dialog_delete__cancel);
        tvDialogDeleteOkie = findViewById(R.id.tv_dialog_delete__okie);
        tvDialogDeleteName = findViewById(R.id.tv_dialog_delete__name);
        tvDialogDeletePath = findViewById(R.id.tv_dialog_delete__path);
        tvDialogDeleteDate = findViewById(R.id.tv_dialog_delete__date);
        tvDialogDeleteSize = findViewById(R.id.tv_dialog_delete__size);
    }

    @Override
    public void onClick(View view) {
        // The listener must be non-null here.
        if (view == tvDialogDeleteOkie) {
            // On confirm, the steps run in this order: delete on disk, remove the recent entry,
            // show the success toast, then call the listener. By the time the listener runs, both
            // the delete and the recent-list removal have already been attempted.
            FileUtility.deleteFile(mFile);
            mStorageUtils.removeRecent(mContext, mFile);
            ToastUtil.showToastInfo(mContext, mContext.getResources().getString(R.string.delete_file_success));
            mDeleteFileListener.onDeleteFileSuccess();
        }
        // Runs for both buttons: Cancel only closes the dialog, and OK closes it after the
        // deletion steps above.
        dismiss();
    }

    /**
     * The owner passes this callback in the constructor; it fires only after a confirmed delete,
     * never on Cancel.
     */
    public interface deleteFileListener {
        void onDeleteFileSuccess();
    }
}
