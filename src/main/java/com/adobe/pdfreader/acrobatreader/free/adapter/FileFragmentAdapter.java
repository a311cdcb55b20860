/*
 * Binds File objects to item_file rows, each with a Glide-loaded thumbnail of the file path, the
 * name, the last-modified date and the size. Each row also has a popup menu whose entries call the
 * ItemFileClickListener. Every position uses the one FileViewHolder type. updateData empties and
 * refills the caller's list object in place and then has every row rebound.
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
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.callback.ItemFileClickListener;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.FileUtility;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileFragmentAdapter extends RecyclerView.Adapter<FileFragmentAdapter.FileViewHolder> {

    private static final int CONTENT = 0;
    private static final int AD = 1;
    private List<File> mListFileUtil = new ArrayList<>();
    private Context mContext;
    private long timeClick = 0;
    private ItemFileClickListener mItemFileClickListener;
    private String extension;

    public FileFragmentAdapter(ArrayList<File> mListFileUtil, Context mContext,
                               ItemFileClickListener mItemFileClickListener) {
        super();
        // The caller's list itself becomes the adapter list. Later updateData calls clear and refill
        // that same caller-owned object.
        this.mListFileUtil = mListFileUtil;
        this.mContext = mContext;
        this.mItemFileClickListener = mItemFileClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. onBindViewHolder and updateData read the list without
        // this check, so updateData on a null list throws NullPointerException.
        return this.mListFileUtil != null ? this.mListFileUtil.size() : 0;
    }

    @Override
    public FileFragmentAdapter.FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileFragmentAdapter.FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileFragmentAdapter.FileViewHolder holder, int position) {
        final File file = mListFileUtil.get(position);

        // Glide loads the image asynchronously, center-cropped, and shows ic_file_default until it
        // is ready. Glide.with ties the request to the lifecycle of mContext.
        Glide.with(mContext).load(file.getAbsolutePath()).centerCrop().placeholder(R.drawable.ic_file_default).into(holder.imvItemFileFile);

        holder.txvItemItemFileTitle.setContentDescription(file.getName());
        holder.txvItemItemFileTitle.setText(file.getName());

        // A new formatter is built for every bind, in the default locale, with two-digit day and
        // month and a four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        holder.txtItemItemFileDate.setText(sdf.format(new Date(file.lastModified())));
        holder.txvItemItemFileDetail.setText(FileUtility.convertFileSize(file.length()) + "");

        // The menu handlers use the position passed to this bind, not the holder's current
        // position.
        holder.imvItemItemFileMoreChoose.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(mContext, holder.itemView);
            popupMenu.getMenuInflater().inflate(R.menu.menu_popup_file, popupMenu.getMenu());
            // Every pick returns true, so the click counts as consumed even for ids outside the
            // switch.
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

            // setGravity needs API 23 or later; below that, the popup keeps its default placement.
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
                // The layout position is read when the click happens, so a row click targets the
                // index as currently laid out.
                int position = getLayoutPosition();
                if (mItemFileClickListener != null)
                    mItemFileClickListener.onItemClick(mListFileUtil.get(position));
            });
        }
    }

    /**
     * The list is refilled in place rather than replaced. If newList is that same object, clear
     * empties it first and addAll then adds nothing, leaving zero rows.
     */
    public void updateData(Activity activity, ArrayList<File> newList) {
        mListFileUtil.clear();
        this.mListFileUtil.addAll(newList);
        notifyDataSetChanged();
    }
}
