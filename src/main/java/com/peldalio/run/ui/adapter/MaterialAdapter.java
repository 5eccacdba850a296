/*
 * Multi-type list of HomeworkQuestionBean items: each item's type picks a layout, and every known
 * type writes the same fixed question text into the title.
 */
package com.peldalio.run.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalio.run.R;
import com.peldalio.run.bean.HomeworkQuestionBean;

import java.util.List;

public class MaterialAdapter extends BaseMultiItemQuickAdapter<HomeworkQuestionBean, BaseViewHolder> {


    public MaterialAdapter(List<HomeworkQuestionBean> data) {
        super(data);
        // Odd types 1, 3 and 5 use item0 and even types 2 and 4 use item1; both layouts need a
        // tv_title view because every case sets it.
        addItemType(1, R.layout.item0);
        addItemType(2, R.layout.item1);
        addItemType(3, R.layout.item0);
        addItemType(4, R.layout.item1);
        addItemType(5, R.layout.item0);


    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkQuestionBean materialBean) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, "1.我是单选题你知道吗？");
                break;
            case 2:
                helper.setText(R.id.tv_title, "1.我是单选题你知道吗？");
                break;
            case 3:
                helper.setText(R.id.tv_title, "1.我是单选题你知道吗？");
                break;
            case 4:
                helper.setText(R.id.tv_title, "1.我是单选题你知道吗？");
                break;
            case 5:
                helper.setText(R.id.tv_title, "1.我是单选题你知道吗？");
                break;
            // Any other type sets no text, so the row keeps whatever tv_title already held.
            default:
                break;
        }
    }
}
