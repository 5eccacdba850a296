/*
 * Binds MyAct items in one of two card layouts chosen once at construction. Type 1 shows a class
 * card whose action button's visibility, enabled state and label follow the expired flag and the
 * sign-in and sign-out permissions, and whose clicks go to the owning activity's jumpCheck. Any
 * other type shows a schedule row with date, weekday, time range and a combined status line.
 */
package com.peldalio.run.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalio.run.R;
import com.peldalio.run.bean.MyAct;
import com.peldalio.run.ui.activity.MyNewActActivity;

import java.util.List;

public class MyActAdapter extends BaseQuickAdapter<MyAct, BaseViewHolder> {
    /**
     * 1 picks the class card; any other value picks the schedule row.
     */
    private int type;
    /**
     * Only the four-argument constructor sets this.
     */
    private MyNewActActivity activity;

    public MyActAdapter(int layoutResId, List<MyAct> data, int flag, MyNewActActivity myNewActActivity) {
        super(layoutResId, data);
        this.type = flag;
        this.activity = myNewActActivity;
    }

    public MyActAdapter(int layoutResId, List<MyAct> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyAct myAct) {
        if (type == 1) {
            helper.setText(R.id.class_time, myAct.getBeginTimes() + "——" + myAct.getEndTimes());
            helper.setText(R.id.class_name, myAct.getActivityName());
            helper.setText(R.id.class_teacher, myAct.getTeacherName());
            helper.setText(R.id.class_address, myAct.getVenueName());
            // Both branches set visibility so a reused row never keeps the badge from an earlier
            // item.
            if (myAct.isTemporary()) {
                helper.setVisible(R.id.iv_show, true);
            } else {
                helper.setVisible(R.id.iv_show, false);
            }
            // Flag 3 shows an enabled button, 2 hides it, and any other value shows it disabled
            // with status text.
            if (myAct.getExpiredFlag() == 3) {
                helper.setVisible(R.id.btn_check, true);
                // Enabled here up front; only the two status-only branches below turn it off
                // again.
                helper.setEnabled(R.id.btn_check, true);
                // Sign-in permission wins over sign-out: with both allowed the label is the
                // sign-in prompt.
                if (myAct.isCanSignIn()) {
                    helper.setText(R.id.btn_check, "去签到");
                } else {
                    // If sign-in is not allowed and there is no sign-out status, the button shows
                    // the sign-in status and is disabled. If a sign-out status exists but sign-out
                    // is not allowed, it shows both statuses and is disabled.
                    if (myAct.getSignOutStatusText() == null) {
                        helper.setText(R.id.btn_check, myAct.getSignInStatusText());
                        helper.setEnabled(R.id.btn_check, false);
                    } else {

                        // Example: sign-in not allowed, sign-out status present and sign-out
                        // allowed gives the sign-out prompt on a button still enabled from above.
                        if (myAct.isCanSignOut()) {
                            helper.setText(R.id.btn_check, "去签退");
                        } else {
                            helper.setText(R.id.btn_check, myAct.getSignInStatusText() + "/" + myAct.getSignOutStatusText());
                            helper.setEnabled(R.id.btn_check, false);
                        }
                    }
                }
            } else if (myAct.getExpiredFlag() == 2) {
                helper.setVisible(R.id.btn_check, false);
            } else {
                helper.setVisible(R.id.btn_check, true);
                helper.setEnabled(R.id.btn_check, false);
                // Here an empty sign-out status also counts as absent, while the flag-3 branch
                // tests only for null.
                if (TextUtils.isEmpty(myAct.getSignOutStatusText())) {
                    helper.setText(R.id.btn_check, myAct.getSignInStatusText());
                } else {
                    helper.setText(R.id.btn_check, myAct.getSignInStatusText() + "/" + myAct.getSignOutStatusText());
                }
            }

            // The listener is reassigned on every bind so it always holds the current item; a
            // disabled or hidden button delivers no clicks.
            helper.getView(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.jumpCheck(myAct);
                }
            });
        } else {

            helper.setText(R.id.tv_date, myAct.getStartCozTimeText());
            helper.setText(R.id.tv_week, myAct.getWeekTimeText());
            helper.setText(R.id.tv_time, myAct.getBeginTimes() + "——" + myAct.getEndTimes());
            // As on the sign-in card, the sign-out status follows a slash only when it is non-empty.
            helper.setText(R.id.tv_status, TextUtils.isEmpty(myAct.getSignOutStatusText()) ? myAct.getSignInStatusText() : myAct.getSignInStatusText() + "/" + myAct.getSignOutStatusText());
            helper.setText(R.id.tv_act_name, myAct.getActivityName());
            helper.setText(R.id.tv_act_teacher, myAct.getTeacherName());
            helper.setText(R.id.tv_act_address, myAct.getVenueName());
        }

    }

}
