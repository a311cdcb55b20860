/*
 * Lists local PDF files in a two-column grid and forwards item actions to the host. onAttach takes
 * the host as the ItemFileClickListener, and initView finds the list, the empty view and the
 * progress bar. initData subscribes to FileUtility.getFilePdfLocal. When that stream ends or
 * fails, updateData builds a FileAdsFragmentAdapter, hides the progress bar and toggles the empty
 * view. refreshFile rescans into a fresh list and hands it to the existing adapter, so initData's
 * adapter must already exist. Ad state reaches the adapter only when ads are removed.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.adapter.FileAdsFragmentAdapter;
import com.adobe.pdfreader.acrobatreader.free.callback.ItemFileClickListener;
import com.adobe.pdfreader.acrobatreader.free.screens.activities.MainActivity;
import com.adobe.pdfreader.acrobatreader.free.utils.bases.BaseFragment;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.FileUtility;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public class AllPdfFragment extends BaseFragment implements FileAdsFragmentAdapter.fileAdsFragmentAdapterListener {
  private RecyclerView rcvFragmentFileList;
  private LinearLayout rllFragmentFileNoFile;
  private ProgressBar pgbFragmentFileLoading;

  /**
   * Files from the latest scan. onNext replaces its contents, and refreshFile points it at a new
   * list.
   */
  private ArrayList<File> mFileArrayList = new ArrayList<>();
  private FileAdsFragmentAdapter mFileFragmentAdapter;
  private ItemFileClickListener mItemFileClickListener;

  private static final String TAG = AllPdfFragment.class.getSimpleName();
  private LinearLayoutManager mLinearLayoutManager;

  @Override
  protected void initData() {
    // Each onNext replaces the whole list, and the UI is built in onComplete, or in onError with
    // what was found.
    FileUtility.getFilePdfLocal(mContext).subscribe(new Observer<ArrayList<File>>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(ArrayList<File> files) {
        mFileArrayList.clear();
        mFileArrayList.addAll(files);

      }

      @Override
      public void onError(Throwable e) {
        updateData();
      }

      @Override
      public void onComplete() {
        updateData();
      }
    });
  }

  /**
   * Builds a new adapter over mFileArrayList on each call. Every callback is passed to the host
   * only while a listener is attached.
   */
  private void updateData() {
    mFileFragmentAdapter = new FileAdsFragmentAdapter(mFileArrayList, mContext, new ItemFileClickListener() {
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

    }, this);
    rcvFragmentFileList.setAdapter(mFileFragmentAdapter);
    mFileFragmentAdapter.notifyDataSetChanged();
    pgbFragmentFileLoading.setVisibility(View.GONE);
    // The empty check reads the static FileUtility.mPdfFiles, not mFileArrayList. Size 0 shows the
    // empty layout and hides the list, and any other size does the reverse.
    if (FileUtility.mPdfFiles.size() <= 0) {
      rllFragmentFileNoFile.setVisibility(View.VISIBLE);
      rcvFragmentFileList.setVisibility(View.GONE);
    } else {
      rllFragmentFileNoFile.setVisibility(View.GONE);
      rcvFragmentFileList.setVisibility(View.VISIBLE);
    }

  }

  @Override
  protected void initView(View view) {
    // Two-column grid.
    mLinearLayoutManager = new GridLayoutManager(mContext, 2);
    rcvFragmentFileList = view.findViewById(R.id.rcv_fragment_file_list);
    rllFragmentFileNoFile = view.findViewById(R.id.rll_fragment_file__no_file);
    pgbFragmentFileLoading = view.findViewById(R.id.pgb_fragment_file__loading);
    rcvFragmentFileList.setLayoutManager(mLinearLayoutManager);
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
    // attachToRoot is false, so the fragment framework adds the returned view itself.
    return inflater.inflate(R.layout.fragment_all_pdf, container, false);
  }

  @Override
  public void refreshFile(MainActivity mainActivity) {
    // The field now refers to a new list, which onComplete hands to the adapter.
    // FileUtility.mPdfFiles is also reset to empty before the scan, and updateData's empty check
    // reads that list.
    mFileArrayList = new ArrayList<>();
    FileUtility.mPdfFiles = new ArrayList<>();
    FileUtility.getFilePdfLocal(mContext).subscribe(new Observer<ArrayList<File>>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(ArrayList<File> files) {
        mFileArrayList.clear();
        mFileArrayList.addAll(files);
      }

      // A failed rescan leaves the adapter and the views unchanged.
      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {
        // mFileFragmentAdapter is set only in updateData. It is null until initData's scan has
        // ended, so this call needs that scan done first.
        mFileFragmentAdapter.updateData(mainActivity, mFileArrayList);
      }
    });
  }

  @Override
  public void updateAds(boolean removeAds) {
    // Only true is forwarded, and only once an adapter exists; false changes nothing here.
    if (removeAds) {
      if (mFileFragmentAdapter != null) {
        mFileFragmentAdapter.updateRemoveAds(removeAds);
      }
    }
  }

  /**
   * Both banner callbacks do nothing in this fragment.
   */
  @Override
  public void loadingNativeBanner(MainActivity mainActivity) {

  }

  @Override
  public void onShowNativeBannerSuccess(boolean ok) {

  }
}
