/*
 * Activity base class requiring subclasses to implement view setup and data-loading hooks.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.bases;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract void initView();

    public abstract void initData();
}
