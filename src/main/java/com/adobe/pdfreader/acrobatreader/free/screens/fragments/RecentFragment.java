/*
 * Lists recently used files from StorageUtils.getRecent in a grid and shows a no-file panel when
 * the list is empty. Every item action is relayed to the host activity, which must implement
 * ItemFileClickListener. After onAttach stores that listener, initView sets up StorageUtils and
 * the RecyclerView, and initData loads the list. Refreshes go through onUpdateData. If an adapter
 * is already built, it refills the same list in place; otherwise updateData replaces the list and
 * rebuilds through initDataRecent.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.adapter.FileFragmentAdapter;
import com.adobe.pdfreader.acrobatreader.free.callback.ItemFileClickListener;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;
import com.adobe.pdfreader.acrobatreader.free.utils.bases.BaseFragment;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public class RecentFragment extends BaseFragment {
    private static final String TAG = RecentFragment.class.getSimpleName();
    /**
     * Replaced by a new list object in initView, initData and updateData, but only refilled in
     * place once an adapter holds it.
     */
    private ArrayList<File> mListFileRecent = new ArrayList<>();
    private RecyclerView rcvFragmentRecentList;
    private LinearLayout rllRcvFragmentRecentNoFile;
    private StorageUtils mStorageUtils;
    private FileFragmentAdapter mFileFragmentAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ItemFileClickListener mItemFileClickListener;

    @Override
    protected void initView(View view) {
        mStorageUtils = new StorageUtils(mContext);
        mListFileRecent = new ArrayList<>();
        // Two-column grid.
        mLinearLayoutManager = new GridLayoutManager(mContext, 2);
        rcvFragmentRecentList = view.findViewById(R.id.rcv_fragment_recent__list);
        rllRcvFragmentRecentNoFile = view.findViewById(R.id.rll_rcv_fragment_recent__no_file);
        rcvFragmentRecentList.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    protected void initData() {
        mListFileRecent = mStorageUtils.getRecent(mContext);
        initDataRecent();
    }

    /**
     * An empty list only shows the no-file panel and builds no adapter, so mFileFragmentAdapter
     * stays null and a later onUpdateData takes the updateData path; a null list changes nothing.
     * For example, with 0 recent files at start and 3 after one is opened, the refresh finds no
     * adapter, calls updateData, and the adapter is created then.
     */
    private void initDataRecent() {
        if (mListFileRecent != null && mListFileRecent.size() == 0) {
            rllRcvFragmentRecentNoFile.setVisibility(View.VISIBLE);
        } else if (mListFileRecent != null) {
            rllRcvFragmentRecentNoFile.setVisibility(View.GONE);
            rcvFragmentRecentList.setVisibility(View.VISIBLE);
            // Each callback checks mItemFileClickListener for null and then forwards the same File
            // to it.
            mFileFragmentAdapter = new FileFragmentAdapter(mListFileRecent, mContext, new ItemFileClickListener() {
                @Override
                public void onItemClick(File f) {
                    if (mItemFileClickListener != null) {
                        mItemFileClickListener.onItemClick(f);
                    }
                }

                @Override
                public void onAddToFavorite(File f) {
                    if (mItemFileClickListener != null) {
                        mItemFileClickListener.onAddToFavorite(f);
                    }
                }

                @Override
                public void onRemoveFavorite(File f) {
                    if (mItemFileClickListener != null) {
                        mItemFileClickListener.onRemoveFavorite(f);
                    }
                }

                @Override
                public void onDeleteFile(File f) {
                    if (mItemFileClickListener != null) {
                        mItemFileClickListener.onDeleteFile(f);
                    }
                }

                @Override
                public void onRename(File f) {
                    if (mItemFileClickListener != null) {
                        mItemFileClickListener.onRename(f);
                    }
                }

                @Override
                public void onDetailFile(File f) {
                    if (mItemFileClickListener != null) {
                        mItemFileClickListener.onDetailFile(f);
                    }
                }

                @Override
                public void onShareFile(File f) {
                    if (mItemFileClickListener != null) {
                        mItemFileClickListener.onShareFile(f);
                    }
                }
            });
            if (mListFileRecent.size() > 0) {
                rllRcvFragmentRecentNoFile.setVisibility(View.GONE);
            } else {
                rllRcvFragmentRecentNoFile.setVisibility(View.VISIBLE);
            }
            rcvFragmentRecentList.setAdapter(mFileFragmentAdapter);
            mFileFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement
        // ItemFileClickListener; attach comes before onCreate, so the listener is set before any
        // view exists.
        mItemFileClickListener = (ItemFileClickListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent, container, false);
    }

    /**
     * Uses the passed activity rather than mContext for getRecent; the second getRecent call only
     * feeds the log line and reads storage again.
     */
    public void onUpdateData(Activity activity) {
        if (mFileFragmentAdapter != null) {
            mListFileRecent.clear();
            mListFileRecent.addAll(mStorageUtils.getRecent(activity));
            Log.d(TAG, "onUpdateData: " + mListFileRecent.size());
            Log.d(TAG, "onUpdateData2: " + mStorageUtils.getRecent(activity).size());
            mFileFragmentAdapter.notifyDataSetChanged();
            // Visibility is recomputed after the refill, because an adapter built earlier for a
            // non-empty list can now face zero files.
            rllRcvFragmentRecentNoFile.setVisibility(mListFileRecent.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            updateData();
        }
    }

    @Override
    public void loadingNativeBanner(MainActivity mainActivity) {

    }

    @Override
    public void updateAds(boolean isRemoveAds) {

    }

    @Override
    public void refreshFile(MainActivity mainActivity) {
        // Refilled in place like a file opened, so the adapter keeps holding mListFileRecent.
        onUpdateData(mainActivity);
    }

    /**
     * When mStorageUtils is null, that is before initView has run, this only clears the list.
     * Clearing first empties the list an existing adapter may still hold before the reference is
     * swapped for the freshly loaded one.
     */
    public void updateData() {
        if (mListFileRecent != null && mListFileRecent.size() > 0) {
            mListFileRecent.clear();
        }
        if (mStorageUtils != null) {
            mListFileRecent = new ArrayList<>();
            mListFileRecent = mStorageUtils.getRecent(mContext);
            initDataRecent();
        }
    }

}
