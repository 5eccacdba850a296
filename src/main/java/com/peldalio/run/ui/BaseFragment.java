/*
 * Gives fragments the same setup as BaseActivity: the layout is inflated without attaching it to
 * the container, the views are bound, and both init hooks run before onCreateView returns the
 * view.
 */
package com.peldalio.run.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, then calls initData and
 * initListener.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is the host passed to onAttach, so it is null until the fragment is attached.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initData(savedInstanceState);
        initListener();
        return view;
    }
}
