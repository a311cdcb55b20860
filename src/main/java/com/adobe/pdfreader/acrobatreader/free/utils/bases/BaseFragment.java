/*
 * Fragment base class that captures its context when created and registers with the
 * RemoveAdsController singleton for ad-status changes until it is destroyed. Once the view exists,
 * it calls initView and then initData.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.bases;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.adobe.pdfreader.acrobatreader.free.ads.RemoveAdsController;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;

public abstract class BaseFragment extends Fragment implements RemoveAdsController.OnAdsStatusListener {
    protected Context mContext;

    public abstract void loadingNativeBanner(MainActivity mainActivity);

    public abstract void refreshFile(MainActivity mainActivity);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is read from getContext here, so it is null until onCreate, and the ads
        // registration happens before any view exists.
        mContext = getContext();
        RemoveAdsController.getInstance().registerAdsChangeListener(this);
    }

    @Override
    public void onDestroy() {
        RemoveAdsController.getInstance().unregisterAdsChangeListener(this);
        super.onDestroy();
    }

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData so that fields found in the view are set when the data is
        // bound.
        initView(view);
        initData();
    }
}
