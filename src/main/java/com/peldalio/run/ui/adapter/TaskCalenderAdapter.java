/*
 * Lists DailyTasks with a name plus target label and a button whose text follows the task status;
 * button taps go to the adapter's child click listener.
 */
package com.peldalio.run.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalio.run.R;
import com.peldalio.run.bean.DailyTasks;

import java.util.List;

public class TaskCalenderAdapter extends BaseQuickAdapter<DailyTasks, BaseViewHolder> {

    public TaskCalenderAdapter(int layoutResId, List<DailyTasks> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, DailyTasks dailyTasks) {
        // Parts join without spaces: group Run and target 5 show as Run5km.
        helper.setText(R.id.task_name, dailyTasks.getGroupName() + dailyTasks.getTarget() + "km");
        // 1 is the run prompt, 2 not finished, any other status finished.
        if (dailyTasks.getStatus() == 1) {
            helper.setText(R.id.btn_task, "去跑步");
        } else if (dailyTasks.getStatus() == 2) {
            helper.setText(R.id.btn_task, "未完成");
        } else {
            helper.setText(R.id.btn_task, "已完成");
        }
        helper.addOnClickListener(R.id.btn_task);

    }

}
