package com.peldalio.run.ui.adapter;

import android.view.View;

import com.peldalio.run.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.imageview.IconImageView;
import com.xuexiang.xui.widget.imageview.ImageLoader;

/**
 * 网格适配器
 *
 */
public class CommonGridAdapter extends BaseRecyclerAdapter<AdapterItem> {

    private boolean mIsCircle;

    public CommonGridAdapter(boolean isCircle) {
        mIsCircle = isCircle;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_common_grid_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, AdapterItem item) {
        // A null item leaves the holder showing whatever it was last bound to.
        if (item != null) {
            // Positions 5 and up use the large icon view and positions 0 to 4 use the small one.
            // Only the chosen view is made visible; the other is hidden, also in a reused holder.
            if (position > 4) {
                holder.visible(R.id.riv_item_big, View.VISIBLE);
                holder.visible(R.id.riv_item, View.GONE);
                IconImageView iconImageView = holder.findViewById(R.id.riv_item_big);
                ImageLoader.get().loadImage(iconImageView, item.getIcon());
            } else {
                holder.visible(R.id.riv_item, View.VISIBLE);
                holder.visible(R.id.riv_item_big, View.GONE);
                IconImageView iconImageView = holder.findViewById(R.id.riv_item);
                ImageLoader.get().loadImage(iconImageView, item.getIcon());
            }


            holder.text(R.id.tv_sub_title, item.getTitle());
        }
    }
}
