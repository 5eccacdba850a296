// Stand-in for XUI's OptionsPickerBuilder: collects the options picker settings.
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;
    private int selectOption, contentTextSize;
    private float lineSpacing = 1f;
    private boolean outSideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) { this.title = title; return this; }
    public OptionsPickerBuilder setSelectOptions(int option) { selectOption = option; return this; }
    public OptionsPickerBuilder setContentTextSize(int sp) { contentTextSize = sp; return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) { lineSpacing = multiplier; return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, title, selectOption, contentTextSize, lineSpacing, outSideCancelable);
    }
}
