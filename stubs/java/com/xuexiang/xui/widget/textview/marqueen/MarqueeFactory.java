// Stand-in for XUI's MarqueeFactory: makes one item view per data entry for a MarqueeView and reports item taps.
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    public interface OnItemClickListener<V extends View, E> {
        void onItemClick(V view, ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public final V view;
        public final E data;
        private final int position;

        public ViewHolder(V view, E data, int position) {
            this.view = view;
            this.data = data;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    protected final Context mContext;
    private final List<T> mViews = new ArrayList<>();
    private OnItemClickListener<T, E> mListener;
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> data) {
        mViews.clear();
        for (int i = 0; i < data.size(); i++) {
            final T view = generateMarqueeItemView(data.get(i));
            final ViewHolder<T, E> holder = new ViewHolder<>(view, data.get(i), i);
            view.setOnClickListener(v -> {
                if (mListener != null) mListener.onItemClick(view, holder);
            });
            mViews.add(view);
        }
        if (mMarqueeView != null) mMarqueeView.refresh();
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        mListener = listener;
    }

    List<T> getMarqueeViews() {
        return mViews;
    }

    void attach(MarqueeView marqueeView) {
        mMarqueeView = marqueeView;
    }
}
