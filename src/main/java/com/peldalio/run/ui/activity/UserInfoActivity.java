/*
 * Shows and edits the signed-in user's profile: a student sees their own details, and a parent
 * sees a list of student records. On each resume, getUserInfo fetches records by the stored login
 * name and replaces userInfoDetails. It then posts a message whose what equals userType, so the
 * handler fills the student view (2) or the parent list (3) on the UI thread. Picking a picture
 * uploads it, and upDateHead then saves the returned URL together with the nickname. Leaving by
 * the back arrow or the back key saves first and closes only after the save succeeds; headUrl and
 * userInfoDetails are shared by the save and display paths.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldalio.run.R;
import com.peldalio.run.bean.UserInfoDetail;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.adapter.StudentInfoAdapter;
import com.peldalio.run.util.ImagePickUtils;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.sv_stu)
    ScrollView sv_stu;
    @BindView(R.id.task_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_stu_num)
    TextView tv_stu_num;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.tv_class)
    TextView tv_class;
    /**
     * Last avatar URL returned by an upload or confirmed by a save; it is the avatar sent when no
     * records have loaded.
     */
    private String headUrl;
    private StudentInfoAdapter studentInfoAdapter;
    /**
     * Read once from the intent in initData; it is also the handler message code after a fetch.
     */
    private int userType;
    /**
     * Created during construction, so it runs on the activity's thread and lets network callbacks
     * update views there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The value of what comes from getUserInfo (userType) or from upDateHead (4); code 1
            // does nothing.
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    // A student is shown only the first record.
                    initView(userInfoDetails.get(0));
                    break;
                case 3:
                    initParent();
                    break;
                case 4:
                    // Keeping the first record's avatar up to date means a later back press saves
                    // the new picture, not the one fetched earlier.
                    if (!userInfoDetails.isEmpty()) userInfoDetails.get(0).setAvatar(headUrl);
                    Glide.with(UserInfoActivity.this).load(headUrl).into(iv_head);
                    break;
            }
        }
    };
    private List<UserInfoDetail> userInfoDetails = new ArrayList<>();
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any extra other than 2 or 3 leaves both the student panel and the list hidden.
        userType = getIntent().getIntExtra("userType", 99);
        //类型：2 学生，3 家长
        if (userType == 2) {
            sv_stu.setVisibility(View.VISIBLE);
        } else if (userType == 3) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initView(UserInfoDetail userInfo) {
        // Each field is set only when the server value is non-empty, so blank values leave the
        // layout's existing text in place.
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            Glide.with(context).load(userInfo.getAvatar()).into(iv_head);
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            et_nickname.setText(userInfo.getNickname());
        }
        if (!TextUtils.isEmpty(userInfo.getName())) {
            tv_username.setText(userInfo.getName());
        }
        if (!TextUtils.isEmpty(userInfo.getStdNo())) {
            tv_stu_num.setText(userInfo.getStdNo());
        }
        if (!TextUtils.isEmpty(userInfo.getGenderText())) {
            tv_sex.setText(userInfo.getGenderText());
        }
        if (!TextUtils.isEmpty(userInfo.getOrgName())) {
            tv_school.setText(userInfo.getOrgName());
        }
        if (!TextUtils.isEmpty(userInfo.getFacName())) {
            tv_yuan.setText(userInfo.getFacName());
        }
        if (!TextUtils.isEmpty(userInfo.getClsName())) {
            tv_class.setText(userInfo.getClsName());
        }
    }

    private void initParent() {
        // The adapter gets the list object current at this moment; a later fetch assigns a new
        // list to the field, and every message with what 3 builds a new adapter over that list.
        studentInfoAdapter = new StudentInfoAdapter(R.layout.adapter_stuinfo, userInfoDetails);
        recyclerView.setAdapter(studentInfoAdapter);
        studentInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick returns another result code and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(intent);
                    //调接口上传头像
                    upLoadHead(new File(mSelectList.get(0).getPath()));
                    break;
            }
        }
    }

    @OnClick({R.id.reBack, R.id.iv_myInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                // With a nickname present, the page stays open until the save succeeds; with an
                // empty nickname it closes without saving.
                if (!TextUtils.isEmpty(et_nickname.getText().toString())) {
                    // Sends the first record's avatar when records exist, otherwise headUrl, so
                    // the current picture is kept along with the nickname.
                    upDateHead(userInfoDetails.isEmpty() ? headUrl : userInfoDetails.get(0).getAvatar(), 2);
                } else {
                    finish();
                }
                break;
            case R.id.iv_myInfo:
                // Passing mSelectList marks the previous pick in the selector; the result comes
                // back through onActivityResult with CHOOSE_REQUEST.
                ImagePickUtils.getPictureSelector(UserInfoActivity.this)
                        .selectionMedia(mSelectList)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    public void getUserInfo() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("LoginName", MMKVUtils.getString("User", ""));
        HttpRequest.mineInfoDetail(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The response is unwrapped as data, then rows; the rows array becomes the record
                // list.
                JSONObject jsonObject1 = JsonUtils.getResult(data.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject1.toString(), "rows");
                userInfoDetails = JsonUtils.jsonToList(jsonArray.toString(), UserInfoDetail.class);
                Message msg = Message.obtain();
                // For a student (2) this shows the first record; for a parent (3) it rebuilds the
                // list.
                msg.what = userType;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    private void upLoadHead(File file) {
        HttpRequest.upLoadHead(TokenUtils.getToken(), file, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject jsonObject = JSON.parseObject(data.toString());
                Log.d("lsh" ,jsonObject.toString());
                headUrl = jsonObject.getString("fileUrl");
                // Type 1 saves the new URL and does not close the page.
                upDateHead(headUrl, 1);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    public void upDateHead(String url, final int type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Url", url);
        jsonObject.put("LoginName", MMKVUtils.getString("User", ""));
        jsonObject.put("Nickname", et_nickname.getText().toString());
        HttpRequest.updateHead(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // headUrl changes only after the server accepts the save, and message 4 then shows
                // the new picture.
                headUrl = url;
                Message msg = Message.obtain();
                msg.what = 4;
                handler.sendMessage(msg);
                // Only the back-arrow and back-key paths pass 2, so only they close the page here.
                if (type == 2) {
                    finish();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!TextUtils.isEmpty(et_nickname.getText().toString())) {
                    // 与返回按钮一样，保存成功后才关闭本页
                    upDateHead(userInfoDetails.isEmpty() ? headUrl : userInfoDetails.get(0).getAvatar(), 2);
                    // Returning true consumes the back key, so the page stays open until the
                    // save's callback finishes it; with an empty nickname the default back
                    // handling runs instead.
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on every resume also refreshes the page after the user returns from the
        // picture selector.
        getUserInfo();
    }
}
