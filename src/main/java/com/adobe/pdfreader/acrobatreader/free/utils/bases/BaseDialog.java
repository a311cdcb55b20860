/*
 * Dialog base class whose onCreate runs the superclass setup and then calls the subclass's
 * initView followed by initData, so data loading can use what initView prepared.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.bases;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseDialog extends Dialog {
    private String prefString;
    private Context mContext;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();
}
