/*
 * Shows one student's achievement detail for one index and, when the launching intent says it has
 * children, the scores of each child index. On start it reads keys from the intent and the cached
 * user and requests the detail. The response fills the summary texts, the progress circle and the
 * score rows. It also supplies the child list behind the three boxes and the picker. A box click
 * or picker choice sets `index` and requests that child's scores, which overwrite the score rows.
 * `stuAchDetail` is set only by that first response, and both handlers read it.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.R;
import com.peldalio.run.bean.RankingWithParentIndex;
import com.peldalio.run.bean.StuAchDetail;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.CommonUtil;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.view.CircularProgressView;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class OnLineTestActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ach_title)
    TextView ach_title;
    @BindView(R.id.ach_proportion)
    TextView ach_proportion;
    @BindView(R.id.ach_total_online)
    TextView ach_total_online;
    @BindView(R.id.ach_my)
    TextView ach_my;
    @BindView(R.id.ach_cp)
    CircularProgressView circleProgressView;
    @BindView(R.id.ll_child)
    LinearLayout ll_child;
    @BindView(R.id.ach_more)
    ImageButton ach_more;
    @BindView(R.id.sp_low)
    SuperTextView sp_low;
    @BindView(R.id.sp_height)
    SuperTextView sp_height;
    @BindView(R.id.sp_avg)
    SuperTextView sp_avg;
    @BindView(R.id.sp_rank_class)
    SuperTextView sp_rank_class;
    @BindView(R.id.sp_rank_grade)
    SuperTextView sp_rank_grade;
    @BindViews({R.id.radio1, R.id.radio2, R.id.radio3})
    List<CheckBox> radios;

    private String fkAch;
    private String fkIndex;
    private String indexName;
    private String year;
    /**
     * Zero, the default when the intent has no "term", makes the detail request leave out both
     * school year and term.
     */
    private int term = 0;
    private int type;
    private UserInfo userInfo;
    private StuAchDetail stuAchDetail;
    /**
     * Only when true are the child boxes shown and `indexNameList` filled, so without it the
     * picker list stays empty.
     */
    private boolean haveChild;
    /**
     * Position in the index list whose scores fill the summary rows. It starts at 0 and the boxes
     * and the picker change it.
     */
    private int index = 0;
    /**
     * Replaced by the index list of the detail response, and read only to fill the score rows on
     * first load.
     */
    private List<RankingWithParentIndex> rankingWithParentIndices = new ArrayList<>();
    /**
     * Child index names in response order, used as the picker rows. A picker position therefore
     * matches the same position in the index list.
     */
    private List<String> indexNameList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlinetest;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every request below sends this user's `Fk_Std` as `PersonPk`, so it must be in the cache
        // before the activity opens.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        Intent intent = getIntent();
        fkIndex = intent.getStringExtra("IndexPk");
        fkAch = intent.getStringExtra("FkStuAchv");
        indexName = intent.getStringExtra("IndexName");
        year = intent.getStringExtra("Year");
        term = intent.getIntExtra("term", 0);
        type = intent.getIntExtra("type", 0);
        haveChild = intent.getBooleanExtra("HaveChild", false);
        tv_title.setText(indexName);
        ach_title.setText(indexName);
        // This request is sent only once, from here, and its callback is what fills the screen.
        getStuAchDetail(year, term);

    }

    @Override
    public void initListener() {

    }

    /**
     * Builds the detail request body from the intent values. For example, `term` 0 sends only
     * `FKIndex`, `PersonPk`, `FkStuAchv` and `SportScence`, while any other term adds `SchYear`
     * and `Term`.
     */
    private void getStuAchDetail(String year, int term) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("FKIndex", fkIndex);
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        jsonObject.put("FkStuAchv", fkAch);
        jsonObject.put("SportScence", type);
        if (term != 0) {
            jsonObject.put("SchYear", year);
            jsonObject.put("Term", term);
        }
        HttpRequest.getStuAchDetail(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // The response's "data" object is mapped to `StuAchDetail`, kept for the handlers,
                // and drawn by the overload below.
                JSONObject result = JsonUtils.getResult(o.toString(), "data");
                stuAchDetail = JsonUtils.getObject(result.toString(), StuAchDetail.class);
                initData(stuAchDetail);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // On failure only a toast appears, so views keep their layout text and
                // `stuAchDetail` stays unset.
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * All three boxes share this handler. Unchecking all first leaves only the clicked box
     * checked, and its tag becomes the current index. A tag that parses outside 0 to 2 matches no
     * case, so nothing loads.
     */
    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3})
    void changeRadios(CheckBox checkBox) {
        CommonUtil.unCheck(radios);
        checkBox.setChecked(true);
        index = Integer.parseInt(checkBox.getTag().toString());
        switch (index) {
            case 0:
                // The child key comes from the index list of the first response, at the same
                // position as the box's tag.
                changeIndex(stuAchDetail.getIndexList().get(0).getFkIndex());
                break;
            case 1:
                changeIndex(stuAchDetail.getIndexList().get(1).getFkIndex());
                break;
            case 2:
                changeIndex(stuAchDetail.getIndexList().get(2).getFkIndex());
                break;
        }
    }

    /**
     * Asks for the scores of one child index and writes them into the same five rows the first
     * load filled. Lowest, highest and average are read as floats, and the two rankings as ints.
     */
    private void changeIndex(String fkIndex) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        jsonObject.put("FkStuAchv", fkAch);
        jsonObject.put("FkIndex", fkIndex);
        jsonObject.put("SportScence", type);
        HttpRequest.getStuAchChildDetail(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                JSONObject result = JsonUtils.getResult(o.toString(), "data");
                sp_low.setRightString(String.valueOf(result.getFloat("lowestScore")));
                sp_height.setRightString(String.valueOf(result.getFloat("highestScore")));
                sp_avg.setRightString(String.valueOf(result.getFloat("avgScore")));
                sp_rank_class.setRightString(String.valueOf(result.getIntValue("classRanking")));
                sp_rank_grade.setRightString(String.valueOf(result.getIntValue("gradeRanking")));

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * Fills the summary from the detail and sets up the child boxes. A `type` of 1 uses the course
     * label in the proportion text, and any other value uses the club label.
     */
    private void initData(StuAchDetail stuAchDetail) {
        if (type == 1) {
            ach_proportion.setText(getString(R.string.ach_proportion_online, "课程", stuAchDetail.getScorePercent()));
        } else {
            ach_proportion.setText(getString(R.string.ach_proportion_online, "俱乐部", stuAchDetail.getScorePercent()));
        }
        ach_total_online.setText(getString(R.string.ach_total_online, stuAchDetail.getIndexScore()));
        ach_my.setText(stuAchDetail.getTotalScore() + "分");
        // The cast drops any fraction, so a total of 87.6 sets the circle to 87.
        circleProgressView.setProgress((int) stuAchDetail.getTotalScore());
        rankingWithParentIndices = stuAchDetail.getIndexList();
        if (haveChild) {
            ll_child.setVisibility(View.VISIBLE);
            // Passes "0", the same position `index` starts at, so the checked box matches the rows
            // filled below.
            CommonUtil.checkOne(radios, "0");
            if (rankingWithParentIndices.size() > 0) {
                // There are only three boxes, so the picker button appears for a fourth child
                // onward. With five children the boxes name the first three and the picker lists
                // all five.
                if (stuAchDetail.getIndexList().size() > 3) {
                    ach_more.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < rankingWithParentIndices.size(); i++) {
                    indexNameList.add(rankingWithParentIndices.get(i).getIndexName());
                    if (i < 3) {
                        radios.get(i).setText(stuAchDetail.getIndexList().get(i).getIndexName());
                    }
                }
            }
            // A box with no child index behind it is hidden.
            for (int i = rankingWithParentIndices.size(); i < radios.size(); i++) {
                radios.get(i).setVisibility(View.GONE);
            }
        }

        // Shows the entry at `index`, which is 0 on first load. An empty list skips this, and the
        // rows keep their layout text.
        if (rankingWithParentIndices.size() > 0) {
            sp_low.setRightString(String.valueOf(rankingWithParentIndices.get(index).getLowestScore()));
            sp_height.setRightString(String.valueOf(rankingWithParentIndices.get(index).getHighestScore()));
            sp_avg.setRightString(String.valueOf(rankingWithParentIndices.get(index).getAvgScore()));
            sp_rank_class.setRightString(String.valueOf(rankingWithParentIndices.get(index).getClassRanking()));
            sp_rank_grade.setRightString(String.valueOf(rankingWithParentIndices.get(index).getGradeRanking()));

        }
    }

    /**
     * Opens a picker over all child names with the current `index` preselected. On confirm, a
     * position under 3 checks the matching box and any other clears them all. Picking the fifth
     * name, position 4, leaves no box checked. The choice then becomes `index` and its child's
     * scores are loaded.
     */
    private void showPickerView(final List<String> data, int index) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (view, options1, options2, options3) -> {
            if (options1 < 3) {
                CommonUtil.checkOne(radios, String.valueOf(options1));
            } else {
                CommonUtil.unCheck(radios);
            }
            this.index = options1;
            changeIndex(stuAchDetail.getIndexList().get(this.index).getFkIndex());
            return false;
        })
                .setTitleText("选择要查看的子项")
                .setLineSpacingMultiplier(2.3f)
                .setSelectOptions(index)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }

    @OnClick({R.id.reBack, R.id.ach_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.ach_more:
                showPickerView(indexNameList, index);
            default:
                break;
        }
    }

}
