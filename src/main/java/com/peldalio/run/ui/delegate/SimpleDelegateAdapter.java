/*
 * A RecyclerView adapter for lists with one row layout. It inflates layoutId for every row and
 * hands each row, with its position and item, to the subclass's bindData. It keeps its own list of
 * the items, so later changes to the caller's list are not seen until refresh is called.
 */
package com.peldalio.run.ui.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器，子类只需实现 bindData（LayoutHelper 仅为保持 vlayout 的构造方式，普通 LayoutManager 下不起作用）
 */
public abstract class SimpleDelegateAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final int mLayoutId;
    private final List<T> mData = new ArrayList<>();

    public SimpleDelegateAdapter(int layoutId, LayoutHelper layoutHelper, List<T> list) {
        mLayoutId = layoutId;
        if (list != null) mData.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 替换全部数据并刷新
     */
    public void refresh(List<T> list) {
        mData.clear();
        if (list != null) mData.addAll(list);
        // Signals a full change, so every row rebinds; a null list simply empties the adapter.
        notifyDataSetChanged();
    }

    protected abstract void bindData(@NonNull RecyclerViewHolder holder, int position, T item);
}
