/*
 * Holds the views of a content row: the SuperTextView that StuAchAdapter fills with an index name
 * and score and makes clickable, plus the row's LinearLayout, both found once when the holder is
 * built.
 */
package com.peldalio.run.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldalio.run.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ViewHolderContent extends RecyclerView.ViewHolder {
    SuperTextView sp_index;
    LinearLayout ll_content;

    public ViewHolderContent(@NonNull View itemView) {
        super(itemView);
        sp_index = itemView.findViewById(R.id.sp_index);
        ll_content = itemView.findViewById(R.id.ll_content);
    }
}
