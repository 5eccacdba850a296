/*
 * Shows an achievement breakdown as a list mixing title rows, each with a title and proportion,
 * and content rows, each a name and score whose click asks MyAchActivity to open the detail for
 * that index. The view type chosen from each bean picks both the inflated layout and the holder
 * class, and binding reads the same list entry by position. A total of 1 collapses the title rows.
 */
package com.peldalio.run.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldalio.run.R;
import com.peldalio.run.bean.StuAchShowBean;
import com.peldalio.run.ui.activity.MyAchActivity;

import java.util.List;

/**
 * Two-type list: bean type 1 becomes a title row and bean type 2 becomes a content row. setData
 * must be called before rows bind, because binding uses the activity reference.
 */
public class StuAchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StuAchShowBean> objects;
    private MyAchActivity context;
    /**
     * These values match the bean types returned by getItemViewType and the checks in
     * onCreateViewHolder.
     */
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    /**
     * Only compared with 1, which hides every title block.
     */
    private int total;

    public void setData(List<StuAchShowBean> objects, MyAchActivity context,int total) {
        this.objects = objects;
        this.context = context;
        this.total=total;
        // Redraws all rows, since the list, activity and total are replaced together.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == ITEM_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ach_title, parent, false);
            viewHolder = new ViewHolderTitle(view);
        } else if (viewType == ITEM_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ach_content, parent, false);
            viewHolder = new ViewHolderContent(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolderTitle) {
            // When total is 1, the title block is hidden instead of filled in; otherwise it is shown.
            if(total==1){
                ((ViewHolderTitle) holder).ll_title.setVisibility(View.GONE);
            }else {
                ViewHolderTitle viewHolderTitle = (ViewHolderTitle) holder;
                viewHolderTitle.ll_title.setVisibility(View.VISIBLE);
                viewHolderTitle.title.setText(objects.get(position).getTitle());
                // The proportion is passed as the argument of the ach_proportion string resource.
                viewHolderTitle.proportion.setText(context.getString(R.string.ach_proportion, objects.get(position).getProportion()));
            }
        } else if (holder instanceof ViewHolderContent) {
            ViewHolderContent viewHolderContent = (ViewHolderContent) holder;
            viewHolderContent.sp_index.setLeftString(objects.get(position).getIndexName());
            viewHolderContent.sp_index.setRightString(String.valueOf(objects.get(position).getIndexScore()));
            // Set again on each bind; the click reads the entry at the bound position and passes
            // its index key, sport scene, name and child flag.
            viewHolderContent.sp_index.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    context.jumpToAchDetail(objects.get(position).getFkIndex(), objects.get(position).getSportScence(), objects.get(position).getIndexName(),objects.get(position).isHaveChild());
                }
            });

        }

    }

    @Override
    public int getItemViewType(int position) {
        switch (objects.get(position).getType()) {
            case 1:
                return ITEM_TITLE;
            case 2:
                return ITEM_CONTENT;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Before setData the list is null and the count is 0, so no row binds and the unset
        // activity is never used.
        return objects == null ? 0 : objects.size();
    }
}
