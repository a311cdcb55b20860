/*
 * Shows a list of files as rows of thumbnail, name, modified date and size, and hands the tapped
 * file to the listener. The list is kept as passed in and indexed both when a row is bound and
 * when it is tapped, so a caller that changes the list must notify the adapter before rows and
 * taps line up again. Each row comes from R.layout.item_file, and the holder finds its views once
 * and hides the menu button.
 */
package com.adobe.pdfreader.acrobatreader.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.FileUtility;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Search results, one file row each; a row tap goes to the listener.
 */
public class FileSearchFragmentAdapter extends RecyclerView.Adapter<FileSearchFragmentAdapter.FileViewHolder> {

    private ArrayList<File> mListFile;
    private int mType;
    private Context mContext;
    private String mQuery;
    private fileSearchAdapterListener mListener;

    public FileSearchFragmentAdapter(ArrayList<File> mListFile, int mType, Context mContext,
                                     String mQuery, fileSearchAdapterListener mListener) {
        this.mListFile = mListFile;
        this.mType = mType;
        this.mContext = mContext;
        this.mQuery = mQuery;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bind, which indexes the list directly, is never asked
        // for a row.
        return mListFile != null ? mListFile.size() : 0;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        File file = mListFile.get(position);

        // Glide loads from the file path into the thumbnail, and the placeholder stays until an
        // image has been loaded.
        Glide.with(mContext).load(file.getAbsolutePath()).centerCrop().placeholder(R.drawable.ic_file_default).into(holder.imvItemFileFile);

        holder.txvItemItemFileTitle.setText(file.getName());
        // Made anew on each bind with the device locale; the pattern puts the day first and
        // zero-pads day and month.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        holder.txtItemItemFileDate.setText(sdf.format(new Date(file.lastModified())));
        // Size text from FileUtility.convertFileSize, such as 1.5 KB for 1536 bytes.
        holder.txvItemItemFileDetail.setText(FileUtility.convertFileSize(file.length()) + "");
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
            // Search results offer no item menu.
            imvItemItemFileMoreChoose.setVisibility(View.GONE);

            itemView.setOnClickListener(v -> {
                // The position is read at tap time, so the file handed over is whatever sits at
                // that index in the list now.
                int position = getLayoutPosition();
                if (mListener != null)
                    mListener.onItemSearchClick(mListFile.get(position));
            });
        }
    }

    /**
     * Called once per row tap with the tapped file; a null listener makes taps do nothing.
     */
    public interface fileSearchAdapterListener {
        void onItemSearchClick(File file);
    }
}
