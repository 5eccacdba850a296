/*
 * Preview entry for the XUI image preview: it gives the widget an address and a thumbnail rect
 * through IPreviewInfo.
 */
package com.peldalio.run.bean;

import android.graphics.Rect;

import com.xuexiang.xui.widget.imageview.preview.IPreviewInfo;

/**
 * An attached image of a notice: its address, the screen rect of its thumbnail (where the preview
 * starts) and, for videos, the video address.
 */
public class ImageViewInfo implements IPreviewInfo {

    private String url;
    /**
     * Null until setBounds is called; the preview reads it through getBounds.
     */
    private Rect mBounds;
    private String videoUrl;

    /**
     * Only the address is set here; the bounds are set later with setBounds.
     */
    public ImageViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }
}
