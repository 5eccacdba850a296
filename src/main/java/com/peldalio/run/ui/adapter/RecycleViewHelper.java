/*
 * Item-click callback receiving the list, the clicked view and its position.
 */
package com.peldalio.run.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface RecycleViewHelper {
    void onItemClick(RecyclerView parent, View view, int position);

}
