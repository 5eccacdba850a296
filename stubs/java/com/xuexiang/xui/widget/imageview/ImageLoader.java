// Stand-in for XUI's ImageLoader: loads any image source (url, path, File, Uri, res id, Drawable) into an ImageView with Glide.
package com.xuexiang.xui.widget.imageview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, Object path) {
        if (path instanceof Drawable) {
            Glide.with(imageView.getContext()).load((Drawable) path).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(path).into(imageView);
        }
    }
}
