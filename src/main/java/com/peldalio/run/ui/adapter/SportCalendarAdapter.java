/*
 * Shows one PathRecord per row: distance divided by 1000 with two decimals, duration via
 * MotionUtils.formatseconds, and calories as a whole number.
 */
package com.peldalio.run.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalio.run.R;
import com.peldalio.run.commmon.bean.PathRecord;
import com.peldalio.run.sport_motion.MotionUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SportCalendarAdapter extends BaseQuickAdapter<PathRecord, BaseViewHolder> {
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * The # pattern drops the fraction, rounding half to even: 120.5 prints as 120 and 121.5 as
     * 122.
     */
    private DecimalFormat intFormat = new DecimalFormat("#");

    public SportCalendarAdapter(int layoutResId, List<PathRecord> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PathRecord pathRecord) {
        // A quotient of 2.5 prints as 2.50.
        helper.setText(R.id.distance, decimalFormat.format(pathRecord.getDistance()/1000));
        helper.setText(R.id.duration, MotionUtils.formatseconds(pathRecord.getDuration()));
        helper.setText(R.id.calorie, intFormat.format(pathRecord.getCalorie()));
    }
}
