// Stand-in for XUI's XUISimplePopup: a ListPopupWindow listing the items' titles below an anchor; a tap calls
// back with (adapter, item, position) and closes the popup.
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.view.View;
import android.widget.ListPopupWindow;

import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Built on a plain ListPopupWindow, so it has none of the arrow pointing at the anchor that XUI's
 * popup draws.
 */
public class XUISimplePopup<T extends AdapterItem> {

    public interface OnPopupItemClickListener<T> {
        void onItemClick(XUISimpleAdapter adapter, T item, int position);
    }

    private final ListPopupWindow mPopup;
    private final XUISimpleAdapter mAdapter;
    private final float mDensity;
    private boolean mHasDivider;

    public XUISimplePopup(Context context, String[] items) {
        this(context, toItems(items));
    }

    public XUISimplePopup(Context context, T[] items) {
        this(context, Arrays.asList(items));
    }

    public XUISimplePopup(Context context, List<T> items) {
        mAdapter = new XUISimpleAdapter(context, new ArrayList<AdapterItem>(items));
        mDensity = context.getResources().getDisplayMetrics().density;
        mPopup = new ListPopupWindow(context);
        mPopup.setAdapter(mAdapter);
        mPopup.setModal(true);
    }

    @SuppressWarnings("unchecked")
    private static <T extends AdapterItem> List<T> toItems(String[] titles) {
        List<T> list = new ArrayList<>();
        for (String title : titles) list.add((T) new AdapterItem(title));
        return list;
    }

    public XUISimplePopup<T> create(int maxWidth, OnPopupItemClickListener<T> listener) {
        return create(maxWidth, ListPopupWindow.WRAP_CONTENT, listener);
    }

    @SuppressWarnings("unchecked")
    public XUISimplePopup<T> create(int maxWidth, int maxHeight, final OnPopupItemClickListener<T> listener) {
        mPopup.setWidth(maxWidth);
        // The list is only capped at maxHeight when it would be taller.
        int rowHeight = (int) (48 * mDensity);
        if (maxHeight > 0 && mAdapter.getCount() * rowHeight > maxHeight) mPopup.setHeight(maxHeight);
        mPopup.setOnItemClickListener((parent, view, position, id) -> {
            mPopup.dismiss();
            if (listener != null) listener.onItemClick(mAdapter, (T) mAdapter.getItem(position), position);
        });
        return this;
    }

    public XUISimplePopup<T> setHasDivider(boolean hasDivider) {
        mHasDivider = hasDivider;
        return this;
    }

    public void showDown(View anchor) {
        mPopup.setAnchorView(anchor);
        mPopup.show();
        if (!mHasDivider && mPopup.getListView() != null) mPopup.getListView().setDivider(null);
    }
}
