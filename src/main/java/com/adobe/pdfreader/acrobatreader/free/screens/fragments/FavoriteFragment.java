/*
 * Shows the saved favorite files in a two-column grid and passes item actions to the host.
 * initView creates the StorageUtils and the layout manager and finds the views. initData loads
 * favorites from StorageUtils.getFavorite and either shows the empty layout or builds a
 * FileFragmentAdapter. onRefreshFile reloads favorites and hands them to that adapter.
 * refreshFile, updateAds and loadingNativeBanner do nothing here.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.fragments;

import android.content.Context;
import android.os.Bundle;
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

public class FavoriteFragment extends BaseFragment {

  private RecyclerView rcvFragmentFavoriteList;
  private LinearLayout rllRcvFragmentFavoriteNoFile;
  /**
   * Current favorites. Each load replaces it with the list getFavorite returns, which the code
   * allows to be null.
   */
  private ArrayList<File> mListFileBookMark = new ArrayList<>();
  private FileFragmentAdapter mFileFragmentAdapter;
  private LinearLayoutManager mLinearLayoutManager;
  private StorageUtils mStorageUtils;
  private ItemFileClickListener mItemFileClickListener;

  @Override
  protected void initData() {
    mListFileBookMark = mStorageUtils.getFavorite(mContext);
    // An empty list only shows the empty layout and leaves mFileFragmentAdapter null. A null list
    // matches neither branch, so both views stay as they were.
    if (mListFileBookMark != null && mListFileBookMark.size() == 0) {
      rllRcvFragmentFavoriteNoFile.setVisibility(View.VISIBLE);
    } else if (mListFileBookMark != null) {
      rllRcvFragmentFavoriteNoFile.setVisibility(View.GONE);
      // The adapter is created only when at least one favorite exists. Later refreshes update it
      // once it was created, and come back here until then.
      mFileFragmentAdapter = new FileFragmentAdapter(mListFileBookMark, mContext, new ItemFileClickListener() {
        // Each callback reaches the host only while a listener is attached.
        @Override
        public void onItemClick(File file) {
          if (mItemFileClickListener != null) {
            mItemFileClickListener.onItemClick(file);
          }
        }

        @Override
        public void onDeleteFile(File file) {
          if (mItemFileClickListener != null) {
            mItemFileClickListener.onDeleteFile(file);
          }
        }

        @Override
        public void onRemoveFavorite(File file) {
          if (mItemFileClickListener != null) {
            mItemFileClickListener.onRemoveFavorite(file);
          }
        }

        @Override
        public void onAddToFavorite(File file) {
          if (mItemFileClickListener != null) {
            mItemFileClickListener.onAddToFavorite(file);
          }
        }

        @Override
        public void onRename(File file) {
          if (mItemFileClickListener != null) {
            mItemFileClickListener.onRename(file);
          }
        }

        @Override
        public void onShareFile(File file) {
          if (mItemFileClickListener != null) {
            mItemFileClickListener.onShareFile(file);
          }
        }

        @Override
        public void onDetailFile(File file) {
          if (mItemFileClickListener != null) {
            mItemFileClickListener.onDetailFile(file);
          }
        }
      });
      rcvFragmentFavoriteList.setAdapter(mFileFragmentAdapter);
      mFileFragmentAdapter.notifyDataSetChanged();
    }

  }

  @Override
  protected void initView(View view) {
    // StorageUtils is created here, so initView must run before initData or onRefreshFile read
    // favorites.
    mStorageUtils = new StorageUtils(mContext);
    mListFileBookMark = new ArrayList<>();
    mLinearLayoutManager = new GridLayoutManager(mContext, 2);
    rcvFragmentFavoriteList = view.findViewById(R.id.rcv_fragment_favorite__list);
    rllRcvFragmentFavoriteNoFile = view.findViewById(R.id.rll_rcv_fragment_favorite__no_file);
    rcvFragmentFavoriteList.setLayoutManager(mLinearLayoutManager);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host context must implement ItemFileClickListener, or this cast throws
    // ClassCastException on attach.
    mItemFileClickListener = (ItemFileClickListener) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_favorite, container, false);
  }

  public void onRefreshFile(MainActivity mainActivity) {
    // With no favorites at initData no adapter was made: initData makes one once there are some.
    if (mFileFragmentAdapter == null) {
      initData();
      return;
    }
    // The old list is cleared, then replaced by a new result from getFavorite with mainActivity as
    // the context.
    if (mListFileBookMark != null) {
      mListFileBookMark.clear();
    }
    mListFileBookMark = mStorageUtils.getFavorite(mainActivity);
    // Both non-null outcomes pass the list to the adapter, so an empty result reaches it too,
    // along with the empty layout. A null result updates nothing.
    if (mListFileBookMark != null && mListFileBookMark.size() == 0) {
      rllRcvFragmentFavoriteNoFile.setVisibility(View.VISIBLE);
      mFileFragmentAdapter.updateData(mainActivity, mListFileBookMark);
    } else if (mListFileBookMark != null) {
      rllRcvFragmentFavoriteNoFile.setVisibility(View.GONE);
      mFileFragmentAdapter.updateData(mainActivity, mListFileBookMark);
    }
  }

  /**
   * Does nothing here; reloading favorites is done by onRefreshFile.
   */
  @Override
  public void refreshFile(MainActivity mainActivity) {

  }

  @Override
  public void updateAds(boolean removeAds) {

  }

  @Override
  public void loadingNativeBanner(MainActivity mainActivity) {

  }

}
