/*
 * Configures the PictureSelector library for picking images and supplies Glide as its image
 * loader. getPictureSelector returns a partly set model: images only, multiple choice, a camera
 * entry and a four-column grid. The caller finishes the chain. GlideEngine is a single shared
 * instance that the library calls to draw previews, folder covers and grid thumbnails.
 */
package com.peldalio.run.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Entry to the picture picker: a gallery of images (with camera), multiple choice, thumbnails
 * loaded with Glide. Callers chain maxSelectNum/selectionMedia/forResult.
 */
public final class ImagePickUtils {

    private ImagePickUtils() {
    }

    public static PictureSelectionModel getPictureSelector(Activity activity) {
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .imageSpanCount(4);
    }

    /** Loads the picker's images with Glide. */
    private static final class GlideEngine implements ImageEngine {
        /**
         * Holds no state, so one instance serves every selector.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image view and completion callback are not used; the image goes into the
            // plain ImageView, as in the three-argument form.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells are centre-cropped to fill their views, while the
            // previews above keep Glide's default fit.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
