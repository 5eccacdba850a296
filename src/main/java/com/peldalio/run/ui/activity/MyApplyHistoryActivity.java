/*
 * Shows the signed-in user's application history and lets pending entries be revoked. initData
 * reads the cached UserInfo, wires pull-to-refresh and calls getApplyHistory. That method posts
 * the user's PersonPk, parses data.rows into ApplyDetail objects and rebuilds the list adapter
 * from them. A row's revoke action either asks for a plain confirmation (status 1) or opens a
 * dialog that requires a reason (status 2). Both paths end in revokeApply, which reloads the
 * history on success. userInfo, applyDetails and tipDialog are the state these steps share.
 */
package com.peldalio.run.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.ApplyDetail;
import com.peldalio.run.bean.Stage;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.util.DialogUtils;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import java.util.ArrayList;
import java.util.List;

public class MyApplyHistoryActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.apply_list)
    RecyclerView apply_list;

    /**
     * Loaded once in initData; getApplyHistory and revokeApply both send its Fk_Std as PersonPk,
     * so it must be non-null before either runs.
     */
    private UserInfo userInfo;
    /**
     * Replaced wholesale by each successful fetch, not appended to.
     */
    private List<ApplyDetail> applyDetails = new ArrayList<>();
    private SimpleDelegateAdapter<ApplyDetail> applyDetailAdapter;
    /**
     * Holds only the reason dialog built by showTipDialog; revokeApply dismisses it after a
     * successful revoke that carried a reason.
     */
    private Dialog tipDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myapplyhistory;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);

        // Only pull-down refresh is used; automatic load-more is turned off.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The reload starts 2000 ms after the pull and passes 1, so the refresh toasts are
            // used; both callbacks call finishRefresh to stop the spinner.
            refreshLayout.getLayout().postDelayed(() -> {
                getApplyHistory(1);
            }, 2000L);
        });

        apply_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        // The initial load passes 0: no success toast, and a failure shows the server's message.
        getApplyHistory(0);
    }

    /**
     * isReflesh is 1 for a pull-to-refresh and 0 otherwise; it only changes which toast appears.
     */
    private void getApplyHistory(int isReflesh) {
        JSONObject object = new JSONObject();
        object.put("PersonPk", userInfo.getFk_Std());

        HttpRequest.getApplyHistory(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Expects the response shaped as data.rows holding an array, which is converted
                // into ApplyDetail objects.
                Object result = JsonUtils.getResult(response.toString(), "data");
                JSONArray rows = JsonUtils.getJsonArray(result.toString(), "rows");

                applyDetails = JsonUtils.jsonToList(rows.toString(), ApplyDetail.class);

                if (isReflesh == 1) {
                    XToastUtils.toast("刷新成功");
                }

                // Each non-empty result builds a new adapter instead of updating the old one, so
                // all rows are bound from scratch. An empty result hides the list and toasts
                // instead, leaving the previous adapter attached but invisible.
                if (applyDetails.size() > 0) {
                    apply_list.setVisibility(View.VISIBLE);
                    applyDetailAdapter = new SimpleDelegateAdapter<ApplyDetail>(R.layout.adapter_apply_history, new LinearLayoutHelper(), applyDetails) {
                        @Override
                        protected void bindData(RecyclerViewHolder holder, int position, ApplyDetail item) {
                            holder.text(R.id.tv_name, getString(R.string.apply_name_state, item.getStuName(),item.getAppTypeText()));
                            holder.text(R.id.tv_time, item.getApplyTime());
                            holder.text(R.id.tv_type, getString(R.string.apply_type, item.getAppTypeText()));

                            // AppType 1 shows begin and end times; any other type below 7 lists
                            // the sport stage names; 7 and above shows the sports test name.
                            if (item.getAppType() == 1) {
                                holder.visible(R.id.tv_text, View.GONE);
                                holder.visible(R.id.ll_time, View.VISIBLE);
                                holder.text(R.id.tv_starTime, getString(R.string.apply_star, item.getBeginDateTime()));
                                holder.text(R.id.tv_endTime, getString(R.string.apply_end, item.getEndDateTime()));
                            } else if (item.getAppType() < 7) {
                                holder.visible(R.id.ll_time, View.GONE);
                                // Each stage name gets two trailing spaces; for example, stages
                                // Run and Jump give "Run  Jump  ".
                                String stageName = "";
                                for (Stage stage : item.getSportStageList()) {
                                    stageName += stage.getName() + "  ";
                                }
                                holder.visible(R.id.tv_text, View.VISIBLE);
                                holder.text(R.id.tv_text, getString(R.string.apply_stage, stageName));
                            } else {
                                holder.visible(R.id.ll_time, View.GONE);
                                holder.visible(R.id.tv_text, View.GONE);
                                holder.visible(R.id.tv_text, View.VISIBLE);
                                holder.text(R.id.tv_text, getString(R.string.apply_test, item.getSportsTestName()));
                            }

                            holder.text(R.id.tv_state, item.getStatusText());
                            // Status 1 shows the revoke button in yellow; 2 uses the deep base
                            // colour and shows it too; any other status is red and cannot be
                            // revoked from the list.
                            if (item.getStatus() == 1) {
                                holder.textColorId(R.id.tv_state, R.color.text_color_yellow);
                                holder.visible(R.id.tv_revoke, View.VISIBLE);
                            } else if (item.getStatus() == 2) {
                                holder.textColorId(R.id.tv_state, R.color.basecolorDeep);
                                holder.visible(R.id.tv_revoke, View.VISIBLE);
                            } else {
                                holder.textColorId(R.id.tv_state, R.color.red);
                                holder.visible(R.id.tv_revoke, View.GONE);
                            }

                            // The revoked state overrides the colour, text and revoke button
                            // chosen from status above, so this block must stay after that one.
                            if (item.isRevoke()) {
                                //状态 已撤销
                                holder.textColorId(R.id.tv_state, R.color.color_blue);
                                holder.text(R.id.tv_state, "已撤销");
                                holder.visible(R.id.tv_revoke, View.GONE);
                            }

                            // Status 2 asks for a written reason through showTipDialog; the only
                            // other status whose button is visible, 1, just needs a confirmation.
                            holder.click(R.id.tv_revoke, v -> {
                                if (item.getStatus() == 2) {
                                    showTipDialog(getString(R.string.type_revoke, item.getAppTypeText()), item.getPk());
                                } else {
                                    //撤销
                                    tipsRevokeApply(item.getPk(), getString(R.string.apply_revoke_title, item.getAppTypeText()));

                                }

                            });

                            // Revoked items always open MyApplyHistoryInfo whatever their status;
                            // the whole ApplyDetail travels under the key history, so it must
                            // remain an extra-compatible type.
                            holder.click(R.id.ll_apply_info, v -> {
                                // a rejected application opens the rejected-application screen
                                Intent intent = new Intent(MyApplyHistoryActivity.this, item.getStatus() > 2 && !item.isRevoke() ? MyApplyRejectActivity.class : MyApplyHistoryInfo.class);
                                intent.putExtra("history", item);
                                startActivity(intent);
                            });
                        }
                    };

                    apply_list.setAdapter(applyDetailAdapter);

                } else {
                    apply_list.setVisibility(View.GONE);
                    XToastUtils.toast("暂无数据");
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // A failed pull-to-refresh shows a fixed message, while an initial or post-revoke
                // load shows the server's error text.
                if (isReflesh == 1) {
                    XToastUtils.toast("刷新失败");
                } else {
                    XToastUtils.toast(e.getEmsg());
                }
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Sends PersonPk and the application's Pk, and adds AppIntruction only for a non-empty reason.
     * An empty reason comes from the confirmation dialog, so tipDialog is dismissed only when a
     * reason exists. On failure the reason dialog stays open for another try, and success reloads
     * the list with 0, so no refresh toast appears.
     */
    public void revokeApply(String pk, String reason) {
        JSONObject object = new JSONObject();
        object.put("PersonPk", userInfo.getFk_Std());
        object.put("Pk", pk);
        if (!TextUtils.isEmpty(reason)) {
            object.put("AppIntruction", reason);
        }
        HttpRequest.revokeApply(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (!TextUtils.isEmpty(reason)) {
                    tipDialog.dismiss();
                }
                XToastUtils.toast("撤销成功");
                getApplyHistory(0);
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }


    /**
     * Confirming calls revokeApply with an empty reason, so no AppIntruction is sent and tipDialog
     * is not touched; the negative callback only dismisses the dialog.
     */
    private void tipsRevokeApply(String pk, String title) {
        MaterialDialog.SingleButtonCallback okCallBack = (dialog, which) -> {
            revokeApply(pk, "");
        };

        MaterialDialog.SingleButtonCallback negCallBack = (dialog, which) -> {
            dialog.dismiss();
        };


        DialogUtils.showAchSubmitDialog(MyApplyHistoryActivity.this, "撤销申请",
                title
                , getString(R.string.logout_cancel), getString(R.string.logout_sure), okCallBack, negCallBack);
    }

    /**
     * Bound to reBack only; any other id falls through and does nothing.
     */
    @OnClick({R.id.reBack})
    public void onClick(View v) {
        if (v.getId() == R.id.reBack
        ) {
            finish();
        }
    }

    /**
     * Each call builds a fresh dialog and overwrites tipDialog, which is the instance revokeApply
     * later dismisses.
     */
    private void showTipDialog(String title, String pk) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        LayoutInflater inflaterDl = LayoutInflater.from(context);
        View layout = inflaterDl.inflate(R.layout.dialog_revoke_apply_layout, null);
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        MultiLineEditText et_reason = layout.findViewById(R.id.et_reason);
        layout.findViewById(R.id.cancelTV).setOnClickListener(v -> {
            tipDialog.dismiss();
        });

        layout.findViewById(R.id.confirmTV).setOnClickListener(v -> {
            // A blank reason is refused here, so every revoke sent from this dialog takes
            // revokeApply's non-empty path and closes the dialog on success.
            if(TextUtils.isEmpty(et_reason.getContentText())){
                XToastUtils.toast("请输入撤销理由");
                return;
            }
            revokeApply(pk, et_reason.getContentText());
        });

        tipDialog.setContentView(layout);
        // Not cancelable, so the back key and outside taps leave it open; only the cancel button
        // or a successful revoke closes it.
        tipDialog.setCancelable(false);
        tipDialog.show();
    }
}
