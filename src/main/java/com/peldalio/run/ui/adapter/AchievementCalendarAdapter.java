/*
 * Fills one list row per RunAchievement, showing its creation time, achievement value, time and
 * speed as text.
 */
package com.peldalio.run.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalio.run.R;
import com.peldalio.run.bean.RunAchievement;
import com.peldalio.run.sport_motion.MotionUtils;

import java.util.List;

public class AchievementCalendarAdapter extends BaseQuickAdapter<RunAchievement, BaseViewHolder> {


    public AchievementCalendarAdapter(int layoutResId, List<RunAchievement> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, RunAchievement achievement) {
        helper.setText(R.id.ach_date, achievement.getCreateTime());
        helper.setText(R.id.ach_distance, String.valueOf(achievement.getAchv()));
        // The time goes through MotionUtils.formatseconds, while the achievement value and speed
        // are shown exactly as String.valueOf renders them.
        helper.setText(R.id.ach_time, MotionUtils.formatseconds(achievement.getTime()));
        helper.setText(R.id.ach_speed, String.valueOf(achievement.getSpeed()));

    }

}
