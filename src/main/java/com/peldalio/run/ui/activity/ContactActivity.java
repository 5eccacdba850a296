/*
 * Shows a contact screen whose only behaviour is that the back row closes it.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.peldalio.run.R;
import com.peldalio.run.ui.BaseActivity;

public class ContactActivity extends BaseActivity {
    @BindView(R.id.reBack)
    RelativeLayout reBack;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initListener() {
        // reBack is read here, so binding must have filled it before initListener runs.
        reBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
