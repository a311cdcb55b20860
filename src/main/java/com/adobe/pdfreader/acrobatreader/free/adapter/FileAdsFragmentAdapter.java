/*
 * Shows File objects in a RecyclerView, one row per file with its name, its last-modified date and
 * its size. A popup menu on each row offers detail, delete, rename and share. getItemViewType
 * yields CONTENT for every position, so onCreateViewHolder always takes the item_file branch and
 * onBindViewHolder sends each row to bindDataTypeView. Row clicks and menu picks go to the
 * ItemFileClickListener, which may be null. The list field is read by binding and by the click
 * handlers, and it is replaced by updateData.
 */
package com.adobe.pdfreader.acrobatreader.free.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.callback.ItemFileClickListener;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.AdsUtil;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.FileUtility;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileAdsFragmentAdapter extends RecyclerView.Adapter {

    /**
     * These are the view type ids: CONTENT selects the file row layout, and any other value
     * selects the native banner layout in onCreateViewHolder.
     */
    private static final int CONTENT = 0;
    private static final int AD = 1;
    /**
     * The constructor replaces this empty list with the caller's own list object. That argument
     * must not be null, because getItemCount calls size on it without a check.
     */
    private List<File> mListFileUtil = new ArrayList<>();
    private Context mContext;
    private long timeClick = 0;
    private ItemFileClickListener mItemFileClickListener;
    private fileAdsFragmentAdapterListener mFileAdsFragmentAdapterListener;
    private boolean isLoadedAds = true;
    private boolean isRemoveAds = false;
    private String extension;

    public FileAdsFragmentAdapter(ArrayList<File> mListFileUtil, Context mContext,
                                  ItemFileClickListener mItemFileClickListener,
                                  fileAdsFragmentAdapterListener mFileAdsFragmentAdapterListener) {
        super();
        this.mListFileUtil = mListFileUtil;
        this.mContext = mContext;
        this.mItemFileClickListener = mItemFileClickListener;
        this.mFileAdsFragmentAdapterListener = mFileAdsFragmentAdapterListener;
    }


    // Every row is shown as a file row, whether or not the network is available.
    @Override
    public int getItemViewType(int position) {
        AdsUtil.isNetworkAvailable(mContext);
        return CONTENT;
    }

    @Override
    public int getItemCount() {
        return mListFileUtil.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types must stay in step with binding: bindDataTypeView casts to FileViewHolder,
        // so a NativeBannerAdViewHolder reaching it would throw ClassCastException.
        if (viewType == CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
            return new FileViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_native_banner_ads_item, parent, false);
            return new NativeBannerAdViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches bind the row as a file, so network state has no effect on what the row
        // shows.
        if (AdsUtil.isNetworkAvailable(mContext)) {
            this.bindDataTypeView(holder, position);
        } else {
            this.bindDataTypeView(holder, position);
        }
    }

    /**
     * The banner container is hidden first and is filled only when the network is available. This
     * requires mContext to be an Activity, since the cast throws ClassCastException otherwise.
     */
    private void bindDataTypeAds(RecyclerView.ViewHolder holder) {
        NativeBannerAdViewHolder nativeBannerAdViewHolder = (NativeBannerAdViewHolder) holder;
        nativeBannerAdViewHolder.rllNativeBanner.setVisibility(View.GONE);
        if (AdsUtil.isNetworkAvailable(mContext)) {
            Utils.initNativeBannerAdMod((Activity) mContext, nativeBannerAdViewHolder.rllNativeBanner, "NativeAd@admob");
        }
    }

    private void bindDataTypeView(RecyclerView.ViewHolder holder, int position) {
        final File file = mListFileUtil.get(position);

        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        fileViewHolder.txvItemItemFileTitle.setContentDescription(file.getName());
        fileViewHolder.txvItemItemFileTitle.setText(file.getName());

        // A new formatter is built for every bind, using the device's default locale. It prints
        // two-digit day and month plus a four-digit year, separated by slashes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        fileViewHolder.txtItemItemFileDate.setText(sdf.format(new Date(file.lastModified())));
        // Appending an empty string turns the convertFileSize result, whatever its type, into a
        // String for setText.
        fileViewHolder.txvItemItemFileDetail.setText(FileUtility.convertFileSize(file.length()) + "");

        // position is the index captured when this row was bound. The menu acts on whichever file
        // sits at that index when an entry is picked.
        fileViewHolder.imvItemItemFileMoreChoose.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(mContext, fileViewHolder.itemView);
            popupMenu.getMenuInflater().inflate(R.menu.menu_popup_file, popupMenu.getMenu());
            // Returning true for every item, including ids outside the switch, marks each menu
            // click as consumed.
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.mn_detail:
                        if (mItemFileClickListener != null)
                            mItemFileClickListener.onDetailFile(mListFileUtil.get(position));
                        break;
                    case R.id.mn_delete:
                        if (mItemFileClickListener != null)
                            mItemFileClickListener.onDeleteFile(mListFileUtil.get(position));
                        break;
                    case R.id.mn_rename:
                        if (mItemFileClickListener != null)
                            mItemFileClickListener.onRename(mListFileUtil.get(position));
                        break;
                    case R.id.mn_share:
                        if (mItemFileClickListener != null)
                            mItemFileClickListener.onShareFile(mListFileUtil.get(position));
                        break;
                }
                return true;
            });

            // PopupMenu.setGravity exists only from API 23; on older versions the menu keeps its
            // default placement.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popupMenu.setGravity(Gravity.END);
            }
            popupMenu.show();
        });
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        private ImageView imvItemFileFile;
        private TextView txvItemItemFileTitle;
        private TextView txtItemItemFileDate;
        private TextView txvItemItemFileDetail;
        private ImageView imvItemItemFileMoreChoose;

        FileViewHolder(View itemView) {
            super(itemView);
            imvItemFileFile = itemView.findViewById(R.id.imv_item_file__file);
            txvItemItemFileTitle = itemView.findViewById(R.id.txv_item_item_file__title);
            txtItemItemFileDate = itemView.findViewById(R.id.txt_item_item_file___date);
            txvItemItemFileDetail = itemView.findViewById(R.id.txv_item_item_file__detail);
            imvItemItemFileMoreChoose = itemView.findViewById(R.id.imv_item_item_file__more__choose);

            itemView.setOnClickListener(v -> {
                // The row click reads the layout position at click time, whereas the menu uses the
                // position fixed at bind time.
                int position = getLayoutPosition();
                if (mItemFileClickListener != null)
                    mItemFileClickListener.onItemClick(mListFileUtil.get(position));
            });
        }
    }

    /**
     * The current list object is cleared before being dropped for newList. The constructor stored
     * the caller's list, so that caller-owned list is emptied too, and from then on the adapter
     * holds newList itself.
     */
    public void updateData(Activity activity, ArrayList<File> newList) {
        mListFileUtil.clear();
        this.mListFileUtil = newList;
        notifyDataSetChanged();
    }

    public void updateRemoveAds(boolean removeAds) {
        this.isRemoveAds = removeAds;
        notifyDataSetChanged();
    }

    public class NativeBannerAdViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rllNativeBanner;

        public NativeBannerAdViewHolder(@NonNull View itemView) {
            super(itemView);
            rllNativeBanner = itemView.findViewById(R.id.ad_unit);
        }
    }

    /**
     * This is a single-method callback; the adapter keeps the instance given to its constructor.
     */
    public interface fileAdsFragmentAdapterListener {
        void onShowNativeBannerSuccess(boolean isSuccess);
    }
}
