/*
 * Caches a title row's views once at construction, so StuAchAdapter can set the title and
 * proportion texts or hide the whole ll_title block on each bind without repeated lookups.
 */
package com.peldalio.run.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldalio.run.R;

public class ViewHolderTitle extends RecyclerView.ViewHolder {
    TextView title;
    TextView proportion;
    LinearLayout ll_title;

    public ViewHolderTitle(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);
        proportion = itemView.findViewById(R.id.tv_proportion);
        ll_title = itemView.findViewById(R.id.ll_title);
    }
}
