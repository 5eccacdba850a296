/*
 * Drives the home screen for a signed-in user. It fills the header from the user record cached in
 * MMKV and shows a banner and a grid of shortcuts. On every resume it reloads the profile, the
 * notices and today's classes from the server. Each request builds a JSON body, sends it through
 * HttpRequest with the current token, and the callback reads data.rows into bean lists held in
 * fields, which are then bound to a RecyclerView or the marquee. Today's tasks are fetched only
 * for user type 2 whose profile has IsRun set, and they reach the screen through a Handler
 * message. A QR scan started from the header returns through onActivityResult, where the decoded
 * text selects a club, team or sign-in target.
 */
package com.peldalio.run.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalio.run.R;
import com.peldalio.run.bean.DailyTasks;
import com.peldalio.run.bean.MyMessage;
import com.peldalio.run.bean.StdClass;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseFragment;
import com.peldalio.run.ui.activity.ApplyJoinClubActivity;
import com.peldalio.run.ui.activity.ApplyJoinTeamActivity;
import com.peldalio.run.ui.activity.CheckWorkActivity;
import com.peldalio.run.ui.activity.CustomCaptureActivity;
import com.peldalio.run.ui.activity.MainActivity;
import com.peldalio.run.ui.activity.MyAchActivity;
import com.peldalio.run.ui.activity.MyApplyActivity;
import com.peldalio.run.ui.activity.MyClassActivity;
import com.peldalio.run.ui.activity.MyClubActivity;
import com.peldalio.run.ui.activity.MyNewActActivity;
import com.peldalio.run.ui.activity.NoticeDetailActivity;
import com.peldalio.run.ui.activity.SportCalenderActivity;
import com.peldalio.run.ui.activity.SportsActivity;
import com.peldalio.run.ui.activity.TestBodyActivity;
import com.peldalio.run.ui.activity.TestOnlineActivity;
import com.peldalio.run.ui.adapter.CommonGridAdapter;
import com.peldalio.run.ui.adapter.TaskCalenderAdapter;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.ui.permission.PermissionHelper;
import com.peldalio.run.ui.permission.PermissionListener;
import com.peldalio.run.ui.permission.Permissions;
import com.peldalio.run.util.DemoDataProvider;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.MathUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.webview.CookieUtils;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;
import com.xuexiang.xui.widget.textview.marqueen.SimpleNoticeMF;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * Ties the scanner started in onViewClicked to onActivityResult; results that carry any other
     * request code are ignored.
     */
    private static final int SCANNING_REQUEST_CODE = 596;

    @BindView(R.id.sib_simple_usage)
    SimpleImageBanner simpleImageBanner;

    @BindView(R.id.recycler_club)
    RecyclerView recyclerClub;
    private CommonGridAdapter mGridClubAdapter;
    private SimpleDelegateAdapter<StdClass> mClassAdapter;

    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_username)
    TextView tv_username;

    @BindView(R.id.marqueeView1)
    MarqueeView marqueeView;//首页跑马灯
    private MarqueeFactory<TextView, String> marqueeFactory1;

    @BindView(R.id.menu_one)
    TextView menu_one;
    /**
     * Marquee titles, refilled in getMessage in the same order as validMessage, so a clicked
     * position indexes both lists.
     */
    private List<String> datas = new ArrayList<>();

    @BindView(R.id.check_work)
    LinearLayout ll_check;
    @BindView(R.id.rv_class)
    RecyclerView rv_class;
    private List<StdClass> stdClasses = new ArrayList<>();

    private List<MyMessage> messageList = new ArrayList<>();
    /**
     * Notices from the last successful getMessage response; the marquee click handler reads this
     * list by position.
     */
    private List<MyMessage> validMessage = new ArrayList<>();


    @BindView(R.id.today_task)
    LinearLayout ll_task;
    /**
     * Set in getTodayTask and read later by initTodayTask and its click handler; null until the
     * first successful task response.
     */
    private List<DailyTasks> dailyTasks;
    private TaskCalenderAdapter mTaskAdapter;
    @BindView(R.id.rv_task)
    RecyclerView rv_task;

    /**
     * Starts as the cached MMKV copy and is replaced by the server copy when mineInfo succeeds;
     * the Fk_Std that later requests send comes from whichever copy is current at that moment.
     */
    private UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homecopy;
    }

    @Override
    public void initData(Bundle bundle) {
        userInfo = MMKVUtils.getObject("userInfo",UserInfo.class);
        // A blank organisation or name leaves the layout's own text in place.
        if(!TextUtils.isEmpty(userInfo.getOrgName())){
            tv_school.setText(userInfo.getOrgName());
        }
        if(!TextUtils.isEmpty(userInfo.getName())){
            tv_username.setText(userInfo.getName());
        }
        simpleImageBanner.setSource(DemoDataProvider.getBannerList())
                .setIsOnePageLoop(false)
                .setOnItemClickListener((v, item, position) -> {
                    // Only the banner item titled 开始选课 reacts, opening the course web page; clicks
                    // on other items do nothing.
                    if(((BannerItem) item).getTitle().equals("开始选课")){
                        openCourseSelect();
                    }
                })
                .startScroll();

        // For type 2 the task list gets a manager whose canScrollVertically returns false, so the
        // RecyclerView does not scroll vertically by itself; type 3 relabels the first menu entry
        // instead, and other types keep the layout defaults.
        if(userInfo.getUserType() == 2){
            rv_task.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    //重写 layoutManager 的canScrollVertically 方法,改为返回 false ,
                    return false;
                }
            });
        } else if(userInfo.getUserType() == 3){
            menu_one.setText("我的孩子");
        }

        rv_class.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //重写 layoutManager 的canScrollVertically 方法,改为返回 true ,
                return true;
            }
        });

        // The spacing decoration is attached only to the task list; its size comes from
        // R.dimen.line.
        rv_task.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.line)));

        WidgetUtils.initGridRecyclerView(recyclerClub, 4, 0);
        recyclerClub.setAdapter(mGridClubAdapter = new CommonGridAdapter(true));
        // The grid is filled from two parallel resource arrays of titles and icons, and the click
        // position in initListener is the index into them.
        mGridClubAdapter.refresh(DemoDataProvider.getGridItems(getContext(), R.array.grid_titles_sport, R.array.grid_icon_sport));
    }

    @Override
    public void initListener() {
        //onItemClick
        mGridClubAdapter.setOnItemClickListener((itemView, item, position) -> {
            // Positions 0 to 7 each open one screen, with position 3 opening the club web page
            // under the stored web root; any other position is ignored.
            switch (position) {
                case 0://我的班级
                    startActivity(new Intent(getActivity(), MyClassActivity.class));
                    break;
                case 1://申请中心
                    startActivity(new Intent(getActivity(), MyApplyActivity.class));
                    break;
                case 2://运动成绩
                    startActivity(new Intent(getActivity(), MyAchActivity.class));
                    break;
                case 3://体育社团
                    CookieUtils.goWeb(getContext(), MMKVUtils.get("rootUrl_WEB","") + "student/#/club", 1, false, 0);
                    break;
                case 4://运动日历
                    startActivity(new Intent(getActivity(), SportCalenderActivity.class));
                    break;
                case 5://最新活动
                    startActivity(new Intent(getActivity(), MyNewActActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(getActivity(), TestOnlineActivity.class));
                    break;
                case 7:
                    startActivity(new Intent(getActivity(), TestBodyActivity.class));
                    break;

            }
        });
    }

    /**
     * Posts the SPORT_CLUB project key and the school key saved under LocalSelectSchoolFk to the
     * menu endpoint; a failure shows the server's error message as a toast.
     */
    public void getClubMenu(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Fk_Project", DemoDataProvider.SPORT_CLUB);
        jsonObject.put("PersonPk", MMKVUtils.getString("LocalSelectSchoolFk",""));
        HttpRequest.getMenu(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject1 = JsonUtils.getResult(responseObj.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject1.toString(), "rows");
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * Builds the URL from the rootUrl_WEB value in MMKV plus student/#/course and passes goWeb the
     * same arguments as the other web links here.
     */
    private void openCourseSelect() {
        CookieUtils.goWeb(getContext(), MMKVUtils.get("rootUrl_WEB","") + "student/#/course", 1, false, 0);
    }


    /**
     * Runs from the handler once getTodayTask has a non-empty list: it shows the task block and
     * binds a new adapter over dailyTasks. Only a child click on btn_task reacts; it stores that
     * task's speed and mileage limits, then opens SportsActivity with the task's strategy key as
     * FK and its own key as PK.
     */
    private void initTodayTask() {
        ll_task.setVisibility(View.VISIBLE);
        mTaskAdapter = new TaskCalenderAdapter(R.layout.adapter_taskcalender, dailyTasks);
        rv_task.setAdapter(mTaskAdapter);
        mTaskAdapter.notifyDataSetChanged();
        mTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DailyTasks task = dailyTasks.get(position);
                switch (view.getId()) {
                    case R.id.btn_task:
                        // The limits are written to MMKV before SportsActivity is started.
                        setTaskLocalInfo(task.getMaxSpeed(),task.getMinSpeed(),task.getStartMileage());
                        Intent intent = new Intent(getActivity(), SportsActivity.class);
                        intent.putExtra("FK", task.getFk_Strategy());
                        intent.putExtra("PK", task.getPk());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Asks for today's classes (IsToday true) of the current Fk_Std. A non-empty result shows the
     * check block and sets a fresh adapter; an empty one hides the block and leaves whatever
     * adapter rv_class had before.
     */
    public void getTchClass() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        jsonObject.put("IsToday", true);
        HttpRequest.getMyClass(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject1 = JsonUtils.getResult(responseObj.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject1.toString(), "rows");
                stdClasses = JsonUtils.jsonToList(jsonArray.toString(), StdClass.class);
                if(stdClasses.size() != 0){
                    ll_check.setVisibility(View.VISIBLE);
                    mClassAdapter = new SimpleDelegateAdapter<StdClass>(R.layout.adapter_class_item, new LinearLayoutHelper(), stdClasses) {
                        @Override
                        protected void bindData(RecyclerViewHolder holder, int position, StdClass sc) {
                            // Each row shows the week name, the section range formatted from the
                            // begin and end sections through R.string.section, and the course
                            // name.
                            holder.text(R.id.weekName, sc.getWeekTimesName());
                            holder.text(R.id.Sect, getString(R.string.section, sc.getBeginSects(), sc.getEndSects()));
                            holder.text(R.id.className, sc.getCozName());
                            // The sign button is enabled only when the class allows signing and
                            // carries a non-empty attendance calendar key; the click listener
                            // below is attached in both cases.
                            if (sc.isCanSign() && !TextUtils.isEmpty(sc.getFkAttendCalend())){
                                holder.enable(R.id.btn_star,true);
                            }else {
                                holder.enable(R.id.btn_star,false);
                            }
                            holder.click(R.id.btn_star, v -> {
                                // Passes the whole class bean and the user's Fk_Std to
                                // CheckWorkActivity.
                                Intent intent = new Intent(getContext(), CheckWorkActivity.class);
                                intent.putExtra("stdClass",sc);
                                intent.putExtra("PersonPk",userInfo.getFk_Std());
                                startActivity(intent);
                            });
                        }
                    };
                    rv_class.setAdapter(mClassAdapter);
                }else{
                    ll_check.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }


    /**
     * Created without a Looper argument, so handleMessage runs on the looper of the thread that
     * constructed the fragment; only what == 1, which getTodayTask sends, is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initTodayTask();
            }

        }
    };

    /**
     * Loads notices of NotType 1 for the user and rebuilds the marquee. validMessage is replaced
     * by the new list and datas is refilled with its titles in the same order, so the holder
     * position in the click handler picks the matching notice for NoticeDetailActivity.
     */
    public void getMessage() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        jsonObject.put("NotType", 1);
        HttpRequest.getMessageListNew(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject1 = JsonUtils.getResult(responseObj.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject1.toString(), "rows");
                validMessage.clear();
                validMessage = JsonUtils.jsonToList(jsonArray.toString(), MyMessage.class);

                datas.clear();
                // A new factory on each response means the marquee shows only the titles from this
                // response.
                marqueeFactory1 = new SimpleNoticeMF(getContext());

                for (MyMessage msg : validMessage) {
                    datas.add(msg.getTitle());
                }
                marqueeView.setMarqueeFactory(marqueeFactory1);
                marqueeView.startFlipping();
                marqueeFactory1.setData(datas);
                marqueeFactory1.setOnItemClickListener((view, holder) -> {
                    MyMessage message = validMessage.get(holder.getPosition());
                    Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
                    intent.putExtra("noticeOrMessage", message);
                    startActivity(intent);
                });
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * Overwrites the values stored by any earlier task under MaxS, MinS and smallMileage.
     */
    private final void setTaskLocalInfo(double maxS, double minS, double smallM){
        MMKVUtils.put("MaxS", maxS);
        MMKVUtils.put("MinS", minS);
        MMKVUtils.put("smallMileage", smallM);
    }

    /**
     * ll_sq, ll_class, ll_ach and ll_sport open the same screens as grid positions 1, 0, 2 and 4,
     * while ll_club opens MyClubActivity rather than the club web page.
     */
    @OnClick({R.id.ll_sq, R.id.ll_class, R.id.ll_ach, R.id.ll_club, R.id.ll_sport, R.id.tv_more, R.id.iv_sacncode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sq:
                startActivity(new Intent(getActivity(), MyApplyActivity.class));
                break;
            case R.id.ll_ach:
                startActivity(new Intent(getActivity(), MyAchActivity.class));
                break;
            case R.id.ll_class:
                startActivity(new Intent(getActivity(), MyClassActivity.class));
                break;
            case R.id.ll_club:
                startActivity(new Intent(getActivity(), MyClubActivity.class));
                break;
            case R.id.ll_sport:
                startActivity(new Intent(getActivity(), SportCalenderActivity.class));
                break;
            case R.id.tv_more:
                // Switches to the message tab only when the host is a MainActivity; under any
                // other host the tap does nothing.
                if (getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.showMessageTab();
                }
                break;
            case R.id.iv_sacncode:
                // The scanner starts only after the camera and images permission passes, with this
                // fragment as caller and SCANNING_REQUEST_CODE, so its result comes back to
                // onActivityResult here.
                PermissionHelper.requestPermissions(getActivity(), Permissions.PERMISSIONS_CAMERA_IMAGES,
                        getResources().getString(R.string.app_name) + "需要读取图片权限", new PermissionListener() {
                            @Override
                            public void onPassed() {
                                CustomCaptureActivity.start(HomeFragment.this, SCANNING_REQUEST_CODE, R.style.XQRCodeTheme_Custom);
                            }
                        });
                break;

        }
    }

    private void showTitle() {
        XToastUtils.toast("功能暂未开放");
    }

    /*获取今日任务*/
    public void getTodayTask() {
        // Sends Fk_Std; when rows come back non-empty it hands off to initTodayTask through the
        // handler with what = 1, and an empty list hides the task block.
        JSONObject jsobj = new JSONObject();
        jsobj.put("Fk_Std", userInfo.getFk_Std());
        HttpRequest.getTodayTask(TokenUtils.getToken(), jsobj, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                dailyTasks = new ArrayList<>();
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject.toString(), "rows");
                dailyTasks = JsonUtils.jsonToList(jsonArray.toString(), DailyTasks.class);
                if (dailyTasks.size() != 0) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    ll_task.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes three things. The profile request replaces userInfo and loads
        // today's tasks only for type 2 with IsRun set. getMessage and getTchClass are issued
        // right away, not after the profile arrives, so they send the Fk_Std held before this
        // refresh.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("LoginName", MMKVUtils.getString("User",""));
        HttpRequest.mineInfo(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject1 = JsonUtils.getResult(responseObj.toString(), "data");
                userInfo = JsonUtils.getObject(jsonObject1.toString(), UserInfo.class);
                if(userInfo.getUserType() == 2){
                    if(userInfo.getIsRun()) getTodayTask();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
        getMessage();
        getTchClass();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCANNING_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            handleScanResult(data);
        }
    }

    /**
     * Acts only on an Intent with extras whose result_type is RESULT_SUCCESS and whose result_data
     * is non-empty; RESULT_FAILED shows a toast, and any other type is ignored.
     */
    private void handleScanResult(Intent data) {
        if (data != null) {
            //数据是使用Intent返回
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == XQRCode.RESULT_SUCCESS) {
                    String urlPath = bundle.getString("result_data");
                    if (!TextUtils.isEmpty(urlPath)) {
                        try { // a foreign code may carry the tag without numbers around it
                        // The text must contain the club_tag string, and the pieces returned by
                        // MathUtils.getStr must start with a numeric kind. Kind 0 needs at least
                        // three pieces (club key and member value), kind 1 needs two (team key),
                        // and kind 2 needs exactly six; anything else shows get_code_fail.
                        if(urlPath.contains(getString(R.string.club_tag))){
                            String[] split = MathUtils.getStr(urlPath, getString(R.string.club_tag));
                            if(split.length > 1){
                                // For example, the pieces 0, c7, 1 open ApplyJoinClubActivity with
                                // ClubPk "c7" and member 1.
                                if(Integer.parseInt(split[0]) == 0){
                                    if(split.length > 2){
                                        Intent intent = new Intent(getActivity(), ApplyJoinClubActivity.class);
                                        intent.putExtra("ClubPk", split[1]);
                                        intent.putExtra("member",Integer.parseInt(split[2]));
                                        startActivity(intent);
                                    }else XToastUtils.toast(getString(R.string.get_code_fail));
                                }else {
                                    if(1 == Integer.parseInt(split[0])){
                                        // Kind 1 uses only the second piece and always sends type
                                        // 1; extra pieces are ignored.
                                        Intent intent = new Intent(getActivity(), ApplyJoinTeamActivity.class);
                                        intent.putExtra("TeamPk", split[1]);
                                        intent.putExtra("type",1);
                                        startActivity(intent);
                                    }else if(2 == Integer.parseInt(split[0])){
                                        if(split.length == 6){
                                            // Pieces 1 to 5 become the fk, type, signStatus,
                                            // fkClubActivity and fkClubActivityTimeTable query
                                            // values. For example, the pieces 2, a, b, c, d, e
                                            // give
                                            // student/#/attend/sign?fk=a&type=b&signStatus=c&fkClubActivity=d&fkClubActivityTimeTable=e
                                            // under the web root.
                                            CookieUtils.goWeb(getContext(), MMKVUtils.get("rootUrl_WEB","")+ "student/#/attend/sign?fk="+split[1]+"&type="+split[2]+"&signStatus="+split[3]+"&fkClubActivity="+split[4]+"&fkClubActivityTimeTable="+split[5], 1, false, 0);
                                        }else XToastUtils.toast(getString(R.string.get_code_fail));
                                    }else XToastUtils.toast(getString(R.string.get_code_fail));
                                }
                            }else XToastUtils.toast(getString(R.string.get_code_fail));
                        }else XToastUtils.toast(getString(R.string.get_code_fail));
                        } catch (NumberFormatException e) { XToastUtils.toast(getString(R.string.get_code_fail)); }
                    }
                } else if (bundle.getInt("result_type") == XQRCode.RESULT_FAILED) {
                    XToastUtils.toast("解析二维码失败", Toast.LENGTH_LONG);
                }
            }
        }
    }

    /**
     * Gives every task row the same left, right and bottom spacing and adds top spacing only to
     * the first row, so neighbouring rows are separated by one space rather than two. With a 2px
     * space, the first row gets 2px above and below it, and the second row's 0px top leaves a
     * single 2px gap.
     */
    protected class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = outRect.right = outRect.bottom = mSpace;
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            } else {
                outRect.top = 0;
            }
        }
    }
}
