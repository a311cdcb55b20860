/*
 * Shows read-only details of one file: its name, its path, its last-modified date as
 * day/month/year, and a size formatted by FileUtility. The constructor stores the file and sets
 * the untitled layout. initView finds the four text views and wires the OK and Cancel buttons, and
 * initData then fills the texts through setData. Both buttons only close the dialog, and nothing
 * on disk is changed.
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PropertiesDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvDialogPropertiesName;
    private TextView tvDialogPropertiesPath;
    private TextView tvDialogPropertiesDate;
    private TextView tvDialogPropertiesSize;
    private TextView tvDialogPropertiesOk;
    private TextView tvDialogPropertiesCancel;
    private File mFile;
    private ArrayList<File> mFileArrayList;
    private File file;

    public PropertiesDialog(@NonNull Context context, File file) {
        super(context);
        mFile = file;
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_properties);
    }

    @Override
    protected void initData() {
        // setData needs the views that initView finds, so initView has to run first.
        setData();

    }

    private void setData() {
        // Each line reads "<label>: <value>".
        tvDialogPropertiesName.setText(getContext().getString(R.string.file_name).concat(": ").concat(mFile.getName()));
        tvDialogPropertiesPath.setText(getContext().getString(R.string.file_path).concat(": ".concat(mFile.getPath())));
        // The pattern is fixed as dd/MM/yyyy, so the order of day, month and year does not change
        // with the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // For a missing file, lastModified() and length() both return 0, so the dialog shows the
        // epoch date and a zero size instead of failing.
        Date resultdate = new Date(mFile.lastModified());
        tvDialogPropertiesDate.setText(getContext().getString(R.string.modified__second).concat(": ".concat("" + sdf.format(resultdate))));
        tvDialogPropertiesSize.setText(getContext().getString(R.string.size__second).concat(": ".concat("" + FileUtility.convertFileSize(mFile.length()))));
    }

    @Override
    protected void initView() {
        tvDialogPropertiesName = findViewById(R.id.tv_dialog_properties__name);
        tvDialogPropertiesPath = findViewById(R.id.tv_dialog_properties__path);
        tvDialogPropertiesDate = findViewById(R.id.tv_dialog_properties__date);
        tvDialogPropertiesSize = findViewById(R.id.tv_dialog_properties__size);
        tvDialogPropertiesOk = findViewById(R.id.tv_dialog_properties__okie);
        tvDialogPropertiesCancel = findViewById(R.id.tv_dialog_properties__cancel);
        tvDialogPropertiesOk.setOnClickListener(this);
        tvDialogPropertiesCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both wired buttons, OK and Cancel, reach this method, and each only closes the dialog.
        dismiss();
    }
}
