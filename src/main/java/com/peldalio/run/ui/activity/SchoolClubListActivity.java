/*
 * Shows the current user's clubs in a pull-to-refresh list. initData sets up the RecyclerView,
 * registers a refresh handler and makes the first request. Both the first load and each refresh go
 * through getClubList. That method sends the stored user's Fk_Std with the saved token and
 * rebuilds the adapter from the returned rows. Each row's join control opens ApplyJoinClubActivity
 * with the club's key and member levels.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.ClubSelect;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.view.SpaceItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社团列表
 */
public class SchoolClubListActivity extends BaseActivity {

  @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.club_list) RecyclerView club_list;
  @BindView(R.id.reBack) RelativeLayout reBack;

  private String FK_SCHOOL;
  private List<ClubSelect> clubInfoList = new ArrayList<>();
  private SimpleDelegateAdapter<ClubSelect> clubInfoSimpleDelegateAdapter;

  @Override public int getLayoutId() {
    return R.layout.activity_schoolclub;
  }

  @Override public void initData(Bundle savedInstanceState) {
    FK_SCHOOL = getIntent().getStringExtra("Fkorg");
    club_list.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.line)));
    // The anonymous manager reports vertical scrolling as always allowed.
    club_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
      @Override public boolean canScrollVertically() {
        return true;
      }
    });
    //下拉刷新
    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
      // Reloads after a one-second delay posted on the refresh layout's view. getClubList only
      // starts the asynchronous request before finishRefresh is called.
      refreshLayout.getLayout().postDelayed(() -> {
        getClubList();
        refreshLayout.finishRefresh();
      }, 1000);
    });
    getClubList();
  }

  @Override public void initListener() {
    reBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  private void getClubList() {
    JSONObject object = new JSONObject();
    // The request key is the Fk_Std of the UserInfo object stored in MMKV under "userInfo".
    object.put("PersonPk", MMKVUtils.getObject("userInfo", UserInfo.class).getFk_Std());
    HttpRequest.getClubListNew(TokenUtils.getToken(), object, new ResponseCallback() {
      @Override public void onSuccess(Object obj) {
        // Takes the "data" object from the response text, then its "rows" array, and converts that
        // array into ClubSelect items.
        JSONArray rows = JsonUtils.getJsonArray(JsonUtils.getResult(obj.toString(), "data").toString(), "rows");
        clubInfoList = JsonUtils.jsonToList(rows.toString(), ClubSelect.class);
        // A new adapter is built on every non-empty result and replaces the previous one. An empty
        // result hides the list and shows a toast instead.
        if (clubInfoList.size() > 0) {
          club_list.setVisibility(View.VISIBLE);
          clubInfoSimpleDelegateAdapter = new SimpleDelegateAdapter<ClubSelect>(R.layout.adapter_clublist, new LinearLayoutHelper(), clubInfoList) {
            @Override protected void bindData(RecyclerViewHolder holder, int position, ClubSelect item) {
              // Glide is tied to this activity, so image loads follow its lifecycle.
              Glide.with(SchoolClubListActivity.this).load(item.getClubIcon()).into(holder.getImageView(R.id.club_icon));
              // Each text line comes from a format string resource with the item's value inserted.
              holder.text(R.id.tv_clubName, getString(R.string.club_name_list, item.getClubName()));
              holder.text(R.id.tv_clubcode, getString(R.string.club_codes_list, item.getClubCode()));
              holder.text(R.id.tv_person, getString(R.string.club_person, item.getPerson()));
              holder.text(R.id.tv_campus, getString(R.string.club_campus, item.getCampus()));
              holder.click(R.id.join, view -> {
                Intent intent = new Intent(SchoolClubListActivity.this, ApplyJoinClubActivity.class);
                intent.putExtra("jumpType",99);
                intent.putExtra("ClubPk",item.getPk());
                // The member level list is cast to Serializable so it fits putExtra. The list
                // returned by jsonToList must therefore be serializable at run time, or the cast
                // throws.
                intent.putExtra("MenberLevel",(Serializable)item.getMemberLevels());
                startActivity(intent);
              });
            }
          };
          club_list.setAdapter(clubInfoSimpleDelegateAdapter);
        }else {
          club_list.setVisibility(View.GONE);
          XToastUtils.toast("没有俱乐部信息");
        }
      }
      // A failure only shows the exception's message, and whatever the list already showed stays
      // in place.
      @Override public void onFailure(OkHttpException failuer) {
        XToastUtils.toast(failuer.getEmsg());
      }
    });
  }


}
