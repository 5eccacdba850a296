/*
 * Binds ImageViewInfo items into a grid of images loaded with Glide using the preview loader's
 * request options.
 */
package com.peldalio.run.ui.adapter;

import com.bumptech.glide.Glide;
import com.peldalio.run.R;
import com.peldalio.run.bean.ImageViewInfo;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.IconImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

/**
 * 图片预览列表适配器
 *
 */
public class PreviewRecycleAdapter extends BaseRecyclerAdapter<ImageViewInfo> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_item_image_preview;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, ImageViewInfo item) {
        if (item != null) {
            IconImageView iconImageView = holder.findViewById(R.id.iv);
            // The overlay icon shows whenever a video URL exists, even an empty one; only null
            // hides it.
            iconImageView.setIsShowIcon(item.getVideoUrl() != null);
            //使用Glide加载图片
            Glide.with(iconImageView.getContext()).load(item.getUrl())
                    .apply(GlideMediaLoader.getRequestOptions()).into(iconImageView);
            // Keeps the image URL on the view under the R.id.iv key, so code holding the view can
            // read which URL it shows.
            iconImageView.setTag(R.id.iv,item.getUrl());

        }
    }
}
