/*
 * Shows the chosen images as a grid of thumbnails, each with a delete button, and adds one extra
 * "add" cell while fewer than mSelectMax images are chosen. The adapter works on the list handed
 * to setSelectList itself, so removing an image here also removes it from the caller's list. The
 * add cell calls the listener given to the constructor. Taps on a thumbnail go to the optional
 * item listener.
 */
package com.peldalio.run.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldalio.run.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图网格：已选图片缩略图（可删除）+ 末尾的“添加图片”格
 */
public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final OnAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private int mSelectMax = 9;
    private OnItemClickListener mOnItemClickListener;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * 直接持有调用方的列表，删除会反映到调用方
     */
    public void setSelectList(List<LocalMedia> list) {
        mSelectList = list;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra cell for the add button only while below the cap: with max 9, three images
        // give 4 cells and nine images give 9.
        return mSelectList.size() < mSelectMax ? mSelectList.size() + 1 : mSelectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the position just past the last image, and getItemCount only reaches
        // that position while below the cap.
        return position == mSelectList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_select_image_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Cancels any thumbnail load left from an earlier binding of this recycled holder, so
            // it cannot replace the add icon.
            Glide.with(holder.itemView).clear(holder.ivPic);
            holder.ivPic.setImageResource(android.R.drawable.ic_menu_add);
            holder.ivDel.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        Glide.with(holder.itemView).load(mSelectList.get(position).getPath()).centerCrop().into(holder.ivPic);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(v -> {
            // Reads the position when the click happens, because earlier deletions shift later
            // items; the check skips a cell that no longer has a position or is past the list.
            int index = holder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < mSelectList.size()) {
                mSelectList.remove(index);
                // Refreshes everything, because one removal shifts every later cell and may bring
                // the add cell back.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so setting it after binding still works; the
            // position passed can be NO_POSITION.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(holder.getBindingAdapterPosition(), v);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPic;
        final ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.iv_select_pic);
            ivDel = view.findViewById(R.id.iv_select_del);
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
