/*
 * Shows the activity_stuinfo layout; it reads no saved state and registers no listeners, so both
 * setup hooks are empty.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;

import com.peldalio.run.R;
import com.peldalio.run.ui.BaseActivity;

public class StuInfoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_stuinfo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

}
