/*
 * Lets the user pick a school, then configures that school's server address and returns the choice
 * to the caller. initData shows any "schoolName" already passed in and fetches a
 * client-credentials token. When the token arrives, up to 1000 schools are loaded into both the
 * autocomplete and the list. Choosing a row, or searching for an exact name, sets scName and scPk.
 * selectSure then uses the saved token to request that school's IP, stores it, and finishes with
 * RESULT_OK. The order matters because token stays empty until the first request succeeds.
 */
package com.peldalio.run.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.peldalio.run.HttpConfig;
import com.peldalio.run.R;
import com.peldalio.run.bean.SchoolList;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.XToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;

/**
 * 选择学校
 */
public class SelectSchoolActivity extends BaseActivity {

  @BindView(R.id.et_school) AutoCompleteTextView autoCompleteTextView;
  @BindView(R.id.rv_school) ListView rv_school;
  @BindView(R.id.ll_have) RelativeLayout ll_have;
  @BindView(R.id.school) TextView tv_school;

  /**
   * Holds names in the same order as schoolLists, so a list row position indexes both lists.
   */
  private List<String> schoolName = new ArrayList<>();
  private ArrayAdapter<String> adapter;
  private List<SchoolList> schoolLists = new ArrayList<>();
  private ArrayAdapter<String> schoolListAdapter;


  private String scName = "";
  private String scPk = "";
  /**
   * Empty until getTokenByClient succeeds, then holds "<token_type> <access_token>".
   */
  private String token = "";

  @Override public int getLayoutId() {
    return R.layout.activity_selectschool;
  }

  @Override public void initData(Bundle savedInstanceState) {
    if(!TextUtils.isEmpty(getIntent().getStringExtra("schoolName"))){
      ll_have.setVisibility(View.VISIBLE);
      tv_school.setText(getIntent().getStringExtra("schoolName"));
    }
    getTokenByClient();
  }

  @Override public void initListener() {
    rv_school.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position matches schoolLists because the row adapter was built from schoolName in
        // the same order.
        SchoolList schoolList = schoolLists.get(position);
        scName = schoolList.getName();
        scPk = schoolList.getPk();
        selectSure();
      }
    });
  }

  @OnClick({R.id.reBack, R.id.btn_search}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.reBack:
        finish();
        break;
      case R.id.btn_search:
        // The typed text must equal a school name exactly. If no name matches, the loop ends with
        // no selection and no toast.
        if (!TextUtils.isEmpty(autoCompleteTextView.getText().toString())) {
          scName = autoCompleteTextView.getText().toString();
          Iterator<SchoolList> schoolListIterator = schoolLists.iterator();
          while (schoolListIterator.hasNext()) {
            SchoolList schoolList = schoolListIterator.next();
            if (scName.equals(schoolList.getName())) {
              scPk = schoolList.getPk();
              selectSure();
              // When names repeat, the first match in schoolLists wins.
              break;
            }
          }
        } else {
          XToastUtils.toast("请选择学校");
        }
        break;
    }
  }

  private void selectSure() {
    // Both the name and the key must be non-empty, so a school with an empty pk falls through to
    // the toast.
    if(!TextUtils.isEmpty(scName) && !TextUtils.isEmpty(scPk)){
      getSchoolOrgIp(token,scPk);
    }else {
      XToastUtils.toast("学校配置有误，请重新选择");
    }
  }

  /**
   * 获取token
   */
  private void getTokenByClient() {
    // Builds a form body for an OAuth2 client_credentials grant; the response is expected to carry
    // token_type and access_token.
    FormBody.Builder builder = new FormBody.Builder();
    builder.add("grant_type", "client_credentials");
    builder.add("client_secret", "YOUR_CLIENT_SECRET");
    builder.add("client_id", "YOUR_CLIENT_ID");

    HttpRequest.getClientToken(builder, new ResponseCallback() {
      @Override public void onSuccess(Object obj) {
        JSONObject object = JSON.parseObject(obj.toString());
        // For example, a token_type of "Bearer" and an access_token of "abc" give "Bearer abc",
        // which is sent with every later request.
        token = object.getString("token_type") + " " + object.getString("access_token");
        // The school list is requested only after a token exists, which chains the two calls.
        getSchoolList(token);
      }

      @Override public void onFailure(OkHttpException failuer) {
        ToastUtils.showShort(failuer.getEmsg());
      }
    });
  }

  //获取学校列表
  private void getSchoolList(String token) {
    JSONObject object = new JSONObject();
    // Only one page of up to 1000 rows is requested, so schools beyond that are never listed.
    object.put("PageSize", 1000);
    HttpRequest.getFirstSchoolList(token, object, new ResponseCallback() {
      @Override public void onSuccess(Object obj) {
        JSONArray rows = JsonUtils.getJsonArray(JsonUtils.getResult(obj.toString(), "data").toString(), "rows");
        schoolLists = JsonUtils.jsonToList(rows.toString(), SchoolList.class);
        if (schoolLists.size() > 0) {
          // Names are appended, not replaced. This runs once per activity, since only the token
          // callback calls getSchoolList.
          for (SchoolList schoolList : schoolLists) {
            schoolName.add(schoolList.getName());
          }
          adapter = new ArrayAdapter<String>(SelectSchoolActivity.this, R.layout.select_school_item, schoolName);
          autoCompleteTextView.setAdapter(adapter);
          // A second adapter over the same name list feeds the visible list, separate from the
          // autocomplete's adapter.
          schoolListAdapter = new ArrayAdapter<String>(SelectSchoolActivity.this, R.layout.select_school_item, schoolName);
          rv_school.setAdapter(schoolListAdapter);
        } else {
          XToastUtils.toast("暂时没有学校");
        }
      }

      @Override public void onFailure(OkHttpException failuer) {
        XToastUtils.toast(failuer.getEmsg());
      }
    });
  }

  //获取该学校ip
  private void getSchoolOrgIp(String token, String schoolPk) {
    JSONObject object = new JSONObject();
    object.put("Fk_Org", schoolPk);
    HttpRequest.getSchoolIp(token, object, new ResponseCallback() {
      @Override public void onSuccess(Object obj) {
        // Reads "ip" from the response's "data" object. An empty value stops the flow with a
        // toast.
        JSONObject result = JsonUtils.getResult(obj.toString(), "data");
        String ip = result.getString("ip");
        if(TextUtils.isEmpty(ip)){
          XToastUtils.toast("获取学校IP失败");
        }else {
          // Applies the IP to HttpConfig and persists a web root URL built from it, along with the
          // chosen name and key, in MMKV.
          HttpConfig.setIp(ip);
          MMKVUtils.put("rootUrl_WEB","http://" + ip + ":12106/");
          MMKVUtils.put("LocalSchoolName",scName);
          MMKVUtils.put("LocalSchoolPk",scPk);
          Intent intent = new Intent();
          intent.putExtra("scName",scName);
          intent.putExtra("scPk",scPk);
          // The caller receives scName and scPk as extras along with RESULT_OK.
          setResult(Activity.RESULT_OK,intent);
          finish();
        }
      }

      @Override public void onFailure(OkHttpException failuer) {
        XToastUtils.toast(failuer.getEmsg());
      }
    });
  }

}
