/*
 * Reads one run from the extra, draws it and fills in the figures in initData, then scores it
 * against limits cached under smallMileage, MinS and MaxS. The result therefore depends on what
 * was stored for the current task. The three clicks pass the same run on to the record or details
 * screen, or share its figures as text. The MapView gets each activity lifecycle call forwarded by
 * hand.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.peldalio.run.R;
import com.peldalio.run.bean.RunAchievement;
import com.peldalio.run.sport_motion.MotionUtils;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.locationUtils;

import java.text.DecimalFormat;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The result card of one run (extra "recordTask", RunAchievement): track, distance, duration,
 * calories and up to three stars: start mileage reached, speed within the task's limits, track recorded.
 */
public class SportResultActivity extends BaseActivity {
    @BindView(R.id.ivStar1)
    ImageView ivStar1;
    @BindView(R.id.ivStar2)
    ImageView ivStar2;
    @BindView(R.id.ivStar3)
    ImageView ivStar3;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvDistancet)
    TextView tvDistancet;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvCalorie)
    TextView tvCalorie;
    @BindView(R.id.mapView)
    MapView mapView;

    private RunAchievement achievement;
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    public int getLayoutId() {
        return R.layout.activity_sportresult;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // onCreate must reach the MapView before its map is used in the lines below.
        mapView.onCreate(savedInstanceState);
        achievement = (RunAchievement) getIntent().getSerializableExtra("recordTask");
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        locationUtils.drawTrack(mapView.getMap(), locationUtils.strToLine(achievement.getMotionTrack()));
        double achv = achievement.getAchv();
        tvDistancet.setText(decimalFormat.format(achv));
        tvDuration.setText(MotionUtils.formatseconds(achievement.getTime()));
        tvCalorie.setText(String.valueOf(Math.round(MotionUtils.calorie(achv))));
        // The mileage check also needs a positive distance. With smallMileage 2.0, a run of 2.0
        // passes and 1.99 fails. With nothing stored, any distance above 0 passes.
        boolean reached = achv > 0 && achv >= MMKVUtils.getDouble("smallMileage", 0);
        double maxS = MMKVUtils.getDouble("MaxS", 0);
        // A MaxS of 0 or less means no upper limit. With MinS 1.5 and MaxS 0, a speed of 12
        // passes, while MaxS 10 rejects it. With nothing cached, MinS is 0.
        boolean speedOk = achievement.getSpeed() >= MMKVUtils.getDouble("MinS", 0) && (maxS <= 0 || achievement.getSpeed() <= maxS);
        boolean tracked = !locationUtils.strToLine(achievement.getMotionTrack()).isEmpty();
        // Stars are counted, not tied to a particular check. The first n images light up, so two
        // stars say only that two of the three checks passed.
        int stars = (reached ? 1 : 0) + (speedOk ? 1 : 0) + (tracked ? 1 : 0);
        ImageView[] starViews = {ivStar1, ivStar2, ivStar3};
        for (int i = 0; i < starViews.length; i++) {
            starViews[i].setImageResource(i < stars ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        // The pass or fail text depends only on the mileage check; speed and track affect the
        // stars alone.
        tvResult.setText(reached ? R.string.spt_result_pass : R.string.spt_result_fail);
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.tvResult, R.id.ll_share, R.id.ll_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvResult:// 轨迹与申诉
                startActivity(new Intent(this, SportRecordActivity.class).putExtra("recordTask", achievement));
                break;
            case R.id.ll_share:
                // Shares the texts already shown on the card, so the shared figures match the
                // screen exactly.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.spt_share_text, achievement.getCreateTime(), tvDistancet.getText(), tvDuration.getText(), tvCalorie.getText()));
                startActivity(Intent.createChooser(send, getString(R.string.spt_share)));
                break;
            case R.id.ll_details:
                startActivity(new Intent(this, SportRecordDetailsActivity.class).putExtra("recordTask", achievement));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
