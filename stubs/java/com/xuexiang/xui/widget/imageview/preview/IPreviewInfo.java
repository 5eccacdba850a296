// Stand-in for XUI's IPreviewInfo: what PreviewBuilder needs of an image to preview.
package com.xuexiang.xui.widget.imageview.preview;

import android.graphics.Rect;

public interface IPreviewInfo {
    /** Image address (url or local path). */
    String getUrl();

    /** Screen rect of the thumbnail the preview starts from (the page opens full screen whatever it is). */
    Rect getBounds();

    /** Video address, or null for a still image (shown with a play mark). */
    String getVideoUrl();
}
