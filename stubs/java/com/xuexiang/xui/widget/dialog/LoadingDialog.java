// Stand-in for XUI's LoadingDialog: a non-cancelable-by-touch dialog with a spinning ProgressBar and an optional message.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private final ProgressBar mProgress;
    private final TextView mMessage;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * dp);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        box.addView(mProgress);
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setPadding(0, pad / 2, 0, 0);
        mMessage.setVisibility(View.GONE);
        box.addView(mMessage);
        setContentView(box);
        setCanceledOnTouchOutside(false);
    }

    /** Spinner size as a share of 100dp. */
    public LoadingDialog setIconScale(float scale) {
        int size = (int) (100 * scale * getContext().getResources().getDisplayMetrics().density);
        mProgress.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return this;
    }

    /** Not applied: the platform spinner turns at its own fixed speed. */
    public LoadingDialog setLoadingSpeed(int speed) {
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        mMessage.setText(title);
        mMessage.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
