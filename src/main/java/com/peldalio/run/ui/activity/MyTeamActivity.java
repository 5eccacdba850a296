/*
 * Shows the teams the stored user has joined, each row with a QR code built from the team key, and
 * lets the user pull to refresh, open the join screen, or enlarge and save a code. initData reads
 * the cached user and the club key, wires pull-to-refresh and starts the first load with
 * getMyTeam(0). A refresh calls getMyTeam(1) instead, so the callback knows to end the refresh
 * animation. While a row is bound, its ImageView is tagged with its content string,
 * createQRCodeWithLogo builds the bitmap on a single background thread, and showQRCode sets it on
 * the main thread only if the tag still matches.
 */
package com.peldalio.run.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.MyTeam;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.ui.permission.PermissionHelper;
import com.peldalio.run.ui.permission.PermissionListener;
import com.peldalio.run.ui.permission.Permissions;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xaop.annotation.IOThread;
import com.xuexiang.xaop.annotation.MainThread;
import com.xuexiang.xaop.enums.ThreadType;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xutil.display.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends BaseActivity {

    /**
     * Replaced, not appended to, by each successful response.
     */
    private List<MyTeam> myTeamList = new ArrayList<>();

    /**
     * A new adapter is built for every non-empty response, so nothing else should hold on to an
     * older one.
     */
    private SimpleDelegateAdapter<MyTeam> myTeamSimpleDelegateAdapter;
    /**
     * Holds the most recent QR dialog so the save callback can dismiss it; each call to
     * showQrCodeDialog overwrites it.
     */
    private Dialog achDialog = null;
    /**
     * getMyTeam dereferences this, so it must be set before the first request.
     */
    private UserInfo userInfo;
    /**
     * Only forwarded to the join screen under the same extra name.
     */
    private String clubPk;

    @BindView(R.id.btn_join_team)
    Button btn_join_team;
    @BindView(R.id.team_list)
    RecyclerView teamList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        // If this yields null, userInfo.getFk_Std() in getMyTeam throws on the first load.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        clubPk = getIntent().getStringExtra("ClubPk");

        // The request is posted 2000 ms later on the refresh layout's view, with finishRef 1, so
        // both the success and failure paths call finishRefresh and stop the indicator.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> getMyTeam(1), 2000));

        teamList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        // With finishRef 0 there is no refresh toast, and a failure shows the server's message.
        getMyTeam(0);
    }

    /**
     * finishRef 1 marks a pull-to-refresh; every other value is handled as the initial load.
     */
    private void getMyTeam(int finishRef) {
        JSONObject json = new JSONObject();
        // The request body carries one field, PersonPk, taken from the user's Fk_Std.
        json.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getMyTeam(TokenUtils.getToken(), json, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Reads the response as text, takes its "data" object and then the "rows" array
                // inside it, e.g. {"data":{"rows":[...]}} gives the rows array.
                JSONArray jsonData = JsonUtils.getJsonArray(JsonUtils.getResult(responseObj.toString(), "data").toString(), "rows");
                // The refresh is finished before the list is checked, so the indicator stops even
                // when the result is empty.
                if (finishRef == 1) {
                    XToastUtils.toast("刷新成功");
                    mRefreshLayout.finishRefresh();
                }
                myTeamList = JsonUtils.jsonToList(jsonData.toString(), MyTeam.class);

                // An empty result clears the list and shows a toast.
                if (myTeamList.size() != 0) {
                    myTeamSimpleDelegateAdapter = new SimpleDelegateAdapter<MyTeam>(R.layout.adapter_myteam_item, new LinearLayoutHelper(), myTeamList) {
                        @Override
                        protected void bindData(RecyclerViewHolder holder, int position, MyTeam item) {
                            holder.text(R.id.tv_club, item.getClubName());
                            holder.text(R.id.tv_team, getString(R.string.team_name, item.getTeamName()));
                            holder.text(R.id.tv_act_location, item.getOrgNames());
                            holder.text(R.id.tv_person, getString(R.string.person_zr, item.getTeacherName()));
                            holder.text(R.id.tv_level, getString(R.string.club_member, item.getMemberLevelText()));
                            // INVISIBLE rather than GONE keeps the badge's space, so rows for
                            // leaders and other members line up the same way.
                            if (item.isLeader()){
                                holder.visible(R.id.tv_leader,View.VISIBLE);
                            }else {
                                holder.visible(R.id.tv_leader,View.INVISIBLE);
                            }

                            // The fixed prefix followed by the club-team key, so two teams get
                            // different codes whenever their keys differ.
                            String content = "1woyiClub" + item.getFkClubTeam();
                            // The code is generated on a background thread and set later by
                            // showQRCode, so the ImageView can be briefly empty. The tag keeps a
                            // late code off a row that has since been bound to another team.
                            holder.getImageView(R.id.team_icon).setTag(content);
                            // Returns right away because of @IOThread; the logo bitmap is loaded
                            // again on every bind.
                            createQRCodeWithLogo(content, ImageUtils.getBitmap(R.mipmap.icon), holder.getImageView(R.id.team_icon));

                            // The dialog gets whatever drawable the view holds at tap time, which
                            // may still be empty if showQRCode has not run yet.
                            holder.click(R.id.team_icon, v -> {
                                showQrCodeDialog(holder.getImageView(R.id.team_icon).getDrawable());
                            });

                        }
                    };
                    teamList.setAdapter(myTeamSimpleDelegateAdapter);
                } else {
                    // Removing the adapter clears rows left from an earlier non-empty load.
                    teamList.setAdapter(null);
                    XToastUtils.toast("没有加入的团队");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // A failed refresh shows a fixed toast and stops the indicator; a failed first
                // load shows the exception's message instead.
                if (finishRef == 1) {
                    XToastUtils.toast("刷新失败");
                    mRefreshLayout.finishRefresh();
                } else {
                    XToastUtils.toast(failuer.getEmsg());
                }
            }
        });
    }


    @Override
    public void initListener() {

    }

    @OnClick({R.id.reBack, R.id.btn_join_team})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.btn_join_team:
                // type 2 and the club key go to the join screen, and finish() closes this screen
                // so Back does not return to it.
                Intent intent = new Intent(this, ApplyJoinTeamActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("ClubPk", clubPk);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 展示二维码的dialog
     */
    private void showQrCodeDialog(Drawable drawable) {
        // A new dialog is built on every tap, using the matchDialog style.
        achDialog = new Dialog(this, R.style.matchDialog);
        View achDialogView = LayoutInflater.from(this).inflate(R.layout.adapter_qrcode, null);
        Button btn_save = achDialogView.findViewById(R.id.btn_save);
        ImageView iv_qr = achDialogView.findViewById(R.id.iv_qr);
        iv_qr.setImageDrawable(drawable);
        // The save button appears only after a long press; returning false leaves the event
        // unconsumed.
        iv_qr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                btn_save.setVisibility(View.VISIBLE);
                return false;
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving waits for the permission grant: onPassed converts the drawable to a
                // bitmap, saves it to the gallery and dismisses the most recent dialog.
                PermissionHelper.requestPermissions(MyTeamActivity.this, Permissions.PERMISSIONS_CAMERA_IMAGES,
                        getResources().getString(R.string.app_name) + "需要读取图片权限", new PermissionListener() {
                            @Override
                            public void onPassed() {
                                com.peldalio.run.util.ImageUtils.saveImageToGallery(MyTeamActivity.this, com.peldalio.run.util.ImageUtils.drawableToBitmap(drawable));
                                achDialog.dismiss();
                            }
                        });
            }
        });
        achDialog.setContentView(achDialogView);
        achDialog.show();
    }

    /**
     * ThreadType.Single runs every call on one background thread, so codes are generated one after
     * another in the order rows are bound.
     */
    @IOThread(ThreadType.Single)
    private void createQRCodeWithLogo(String string, Bitmap logo, ImageView iv_teamIcon) {
        //根据字符串生成带logo的二维码图片（宽高为250）并显示在界面上
        Bitmap qrCode = XQRCode.createQRCodeWithLogo(string, 250, 250, logo);
        // The content is passed along so showQRCode can compare it with the view's current tag.
        showQRCode(iv_teamIcon, qrCode, string);
    }

    /**
     * Sets the image on the main thread, where view updates must happen, if the view still shows
     * this content.
     */
    @MainThread
    private void showQRCode(ImageView iv_qrCode, Bitmap qrCode, String content) {
        // Rebinding the view to another team changes its tag, so a bitmap that arrives late for
        // the old team is dropped.
        if (content.equals(iv_qrCode.getTag())) iv_qrCode.setImageBitmap(qrCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myteamactivity;
    }
}
