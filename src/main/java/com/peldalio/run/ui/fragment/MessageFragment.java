/*
 * Shows the signed-in user's messages in a swipeable list with three tabs, a keyword search,
 * mark-as-read for one or all messages, swipe-to-delete and an unread badge. initData reads the
 * user from MMKV, creates one adapter over messageList and loads the first tab. Every later load
 * replaces messageList and hands it to that adapter, whether it comes from a tab, pull-to-refresh,
 * search, bulk read or delete. The row binder reads the shared fields type and keyWord each time a
 * row is bound, so changing type between 1 and 2 changes how rows look on the next refresh. unRead
 * comes from the server on each tab load and is lowered locally when an unread row is opened.
 */
package com.peldalio.run.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.MyMessage;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseFragment;
import com.peldalio.run.ui.activity.NoticeDetailActivity;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 消息界面
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.ll_no_message)
    LinearLayout ll_no;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Loaded once in initData. Every request reads its person key from it, so no request may run
     * before initData.
     */
    private UserInfo userInfo;
    private SimpleDelegateAdapter<MyMessage> messageAdapter;
    /**
     * Reassigned, not filled, on each successful load. The row click, the swipe menu creator and
     * the menu click all index this field by position, so they read the list most recently shown.
     */
    private List<MyMessage> messageList = new ArrayList<>();
    /**
     * Unread total from the last tab load's footer, lowered by one for each unread row opened. It
     * feeds both badges and the clear button label.
     */
    private int unRead = 0;
    /**
     * The selected tab, sent to the server as NotType: 0 for ll_all, 1 for ll_send, 5 for
     * ll_receive. The tab switch code assumes it holds one of these three values.
     */
    private int index = 0;
    /**
     * Set only when a search is submitted. Cancel leaves it as it is, but it is read only while
     * type is 2.
     */
    private String keyWord = null;
    @BindView(R.id.lin1)
    View lin1;
    @BindView(R.id.lin2)
    View lin2;
    @BindView(R.id.lin3)
    View lin3;
    @BindView(R.id.btClear)
    ImageButton btClear;
    @BindView(R.id.btn_clear)
    TextView btn_clear;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Empty until the first initBadge call, which adds two badges, on tv_all and tv_receive, that
     * always show the same number.
     */
    List<Badge> mBadges = new ArrayList<>();
    /**
     * 1 shows plain rows; 2 highlights keyWord in search results. Inside readMessage, the
     * parameter of the same name hides this field.
     */
    private int type = 1;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        // canScrollVertically is forced to true for this manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // The swipe menu must be set before the adapter; the adapter exists before any load, so a search
        // answered first has a list to fill.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        // Built once; later loads call refresh to swap its data, so the row code below keeps
        // reading this fragment's current fields.
        messageAdapter = new SimpleDelegateAdapter<MyMessage>(R.layout.item_message, new LinearLayoutHelper(), messageList) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, MyMessage item) {
                // Maps NotType to a label: 1, 2, 5 and 100 have their own text, and any other
                // value gets the default label.
                switch (item.getNotType()) {
                    case 1:
                        holder.text(R.id.msg_type, "公告");
                        break;
                    case 2:
                        holder.text(R.id.msg_type, "通知");
                        break;
                    case 5:
                        holder.text(R.id.msg_type, "消息");
                        break;
                    case 100:
                        holder.text(R.id.msg_type, "其他");
                        break;
                    default:
                        holder.text(R.id.msg_type, "未定义");
                        break;
                }

                // Markup is stripped before highlighting so the keyword is matched against the
                // text the user sees.
                String title = splitString(item.getTitle());

                String content = splitString(item.getContent());
                // In search mode each field is checked for the keyword. searchKeyWord returns null
                // when the keyword is missing, so that field falls back to its plain text. Only
                // the first occurrence is coloured.
                if (type == 2) {
                    if (!TextUtils.isEmpty(searchKeyWord(title, keyWord))) {
                        holder.text(R.id.msg_title, searchKeyWord(title, keyWord));
                    } else {
                        holder.text(R.id.msg_title, title);
                    }
                    if (!TextUtils.isEmpty(searchKeyWord(content, keyWord))) {
                        holder.text(R.id.msg_content, searchKeyWord(content, keyWord));
                    } else {
                        holder.text(R.id.msg_content, content);
                    }
                } else {
                    holder.text(R.id.msg_title, title);
                    holder.text(R.id.msg_content, content);
                }


                // Announcements (NotType 1) never show the unread dot, also in a reused row.
                if (item.getNotType() != 1 && item.getStatus() == 0) {
                    holder.visible(R.id.m_unread, View.VISIBLE);
                } else {
                    holder.visible(R.id.m_unread, View.GONE);
                }
                holder.text(R.id.msg_send, item.getTeacherName());
                holder.text(R.id.msg_time, item.getSendTimeText());

                // The listener captures this row's item and position. It is re-created on every
                // bind, so after a refresh it matches the row's new data.
                holder.click(R.id.ll_msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //如果是未阅读状态且不是公告
                        if (item.getStatus() == 0 && item.getNotType() != 1) {
                            // Status is 0 here, so this takes the single-message path, which sends
                            // only the Pk. The badge, label and list are updated at once rather
                            // than after the server answers.
                            readMessage(item.getStatus(), item.getPk());
                            unRead--;
                            initBadge(unRead);
                            btn_clear.setText(getString(R.string.btn_clear, unRead));
                            // Setting status to 1 hides the dot on rebind and keeps a second tap
                            // from lowering unRead again.
                            messageList.get(position).setStatus(1);
                            messageAdapter.refresh(messageList);
                        }
                        Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                        intent.putExtra("noticeOrMessage", item);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(messageAdapter);
        // After a one-second delay, leaves search mode and reloads the current tab. finishRefresh
        // runs as soon as the request is sent, not when it is answered.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            type = 1;
            getMsgCenter();
            refreshLayout.finishRefresh();
        }, 1000));
        //默认加载消息列表
        getMsgCenter();
    }

    @Override
    public void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Only the clear button's visibility follows the text; a search starts only from
                // msg_search.
                btClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.ll_all, R.id.ll_send, R.id.ll_receive, R.id.btn_clear, R.id.btn_cancel, R.id.msg_search, R.id.btClear})
    public void onClick(View view) {
        // A tab case does nothing when its tab is already selected. Otherwise it colours its own
        // tab, then uses the old index to reset only the tab that was selected. For example, going
        // from index 5 to ll_all takes the else branch and greys tv_receive and lin3. Every tab
        // switch also leaves search mode and reloads.
        switch (view.getId()) {
            case R.id.ll_all:
                if (index != 0) {
                    type = 1;
                    tv_all.setTextColor(getResources().getColor(R.color.basecolorDeep));
                    lin1.setVisibility(View.VISIBLE);

                    if (index == 1) {
                        tv_send.setTextColor(getResources().getColor(R.color.text_color_2));
                        lin2.setVisibility(View.GONE);
                    } else {
                        tv_receive.setTextColor(getResources().getColor(R.color.text_color_2));
                        lin3.setVisibility(View.GONE);
                    }
                    index = 0;
                    getMsgCenter();
                }
                break;
            case R.id.ll_send:


                if (index != 1) {
                    type = 1;
                    tv_send.setTextColor(getResources().getColor(R.color.basecolorDeep));
                    lin2.setVisibility(View.VISIBLE);
                    if (index == 0) {
                        tv_all.setTextColor(getResources().getColor(R.color.text_color_2));
                        lin1.setVisibility(View.GONE);
                    } else {
                        tv_receive.setTextColor(getResources().getColor(R.color.text_color_2));
                        lin3.setVisibility(View.GONE);
                    }
                    index = 1;
                    getMsgCenter();
                }

                break;
            case R.id.ll_receive:
                if (index != 5) {
                    type = 1;
                    tv_receive.setTextColor(getResources().getColor(R.color.basecolorDeep));
                    lin3.setVisibility(View.VISIBLE);

                    if (index == 0) {
                        tv_all.setTextColor(getResources().getColor(R.color.text_color_2));
                        lin1.setVisibility(View.GONE);
                    } else {
                        tv_send.setTextColor(getResources().getColor(R.color.text_color_2));
                        lin2.setVisibility(View.GONE);
                    }
                    index = 5;
                    getMsgCenter();
                }
                break;
            // Passing 1 makes readMessage send the user's key instead of a Pk, so the empty pk is
            // never sent.
            case R.id.btn_clear:
                //一键设置为已读
                readMessage(1, "");
                break;
            // An empty box only shows a toast and sends no request, though the cancel button is
            // still made visible.
            case R.id.msg_search:
                btn_cancel.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(et_search.getText().toString())) {

                    KeyboardUtils.hideSoftInput(view);
                    keyWord = et_search.getText().toString();
                    searchMsg();
                    // Rows bound from now on show highlights. type stays 2 until a tab switch,
                    // cancel, refresh, bulk read or delete sets it back to 1.
                    type = 2;
                } else {
                    XToastUtils.toast("请输入搜索内容");
                }
                break;
            case R.id.btClear:
                // Clearing the text triggers the watcher, which hides this button.
                et_search.setText(null);

                break;
            case R.id.btn_cancel:
                KeyboardUtils.hideSoftInput(view);
                btn_cancel.setVisibility(View.GONE);
                et_search.setText(null);
                // Leaves search mode and reloads the tab that was selected before the search.
                type = 1;
                getMsgCenter();
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Drops focus from the search box whenever the fragment returns to the front.
        et_search.clearFocus();
    }

    /**
     * Loads the current tab by reading data.rows and data.footer.unReadCount, updating both badges
     * and the clear button label, then replacing the list. With no rows it shows the empty
     * placeholder and hides the list without refreshing the adapter, so the old rows stay in the
     * adapter, unseen.
     */
    private void getMsgCenter() {
        JSONObject param = new JSONObject();
        param.put("PersonPk", userInfo.getFk_Std());
        param.put("NotType", index);


        HttpRequest.getMessageListNew(TokenUtils.getToken(), param, new ResponseCallback() {

            @Override
            public void onSuccess(Object responseObj) {
                JSONObject resonpse = JsonUtils.getResult(responseObj.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(resonpse.toString(), "rows");
                JSONObject footer = resonpse.getJSONObject("footer");
                unRead = footer.getIntValue("unReadCount");
                initBadge(unRead);
                btn_clear.setText(getString(R.string.btn_clear, unRead));
                messageList = JsonUtils.jsonToList(jsonArray.toString(), MyMessage.class);
                if (messageList.size() > 0) {
                    ll_no.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter (made in initData) gets the new list. Its bind code reads
                    // messageList, type and keyWord at bind time, not at creation.
                    messageAdapter.refresh(messageList);
                } else {
                    ll_no.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * The first call builds and styles the two badges with num. Later calls set num on each badge,
     * or hide them when num is 0 or less.
     */
    private void initBadge(int num) {

        if (mBadges.size() > 0) {
            for (Badge badge : mBadges) {
                if (num > 0) {
                    badge.setBadgeNumber(num);
                } else {
                    badge.hide(true);
                }
            }
        } else {

            mBadges.add(new BadgeView(getContext()).bindTarget(tv_all).setBadgeNumber(num));
            mBadges.add(new BadgeView(getContext()).bindTarget(tv_receive).setBadgeNumber(num));

            for (Badge badge : mBadges) {
                badge.setShowShadow(false);
                badge.setExactMode(false);
                badge.setBadgeTextSize(7, true);
                badge.setBadgePadding(2, true);
            }
        }


    }

    /**
     * Sends NotType 0, the value the ll_all tab uses, together with KeyWord, whichever tab is
     * selected. It reads no footer, so unRead, the badges and the clear label keep their values
     * from the last tab load.
     */
    private void searchMsg() {
        JSONObject param = new JSONObject();
        param.put("PersonPk", userInfo.getFk_Std());
        param.put("NotType", 0);
        param.put("KeyWord", keyWord);
        HttpRequest.getMessageListNew(TokenUtils.getToken(), param, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject resonpse = JsonUtils.getResult(responseObj.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(resonpse.toString(), "rows");
                messageList = JsonUtils.jsonToList(jsonArray.toString(), MyMessage.class);
                if (messageList.size() > 0) {
                    ll_no.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    messageAdapter.refresh(messageList);
                } else {
                    ll_no.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }


    /**
     * Colours the first occurrence of keyWord and parses the result as HTML. It returns null when
     * content is null or lacks the keyword. Example: "run today" with "run" splits into "", "run"
     * and " today". Callers reach it only when type is 2, when keyWord has been set to non-empty
     * text.
     */
    private Spanned searchKeyWord(String content, String keyWord) {
        Spanned key = null;
        if (content != null && content.contains(keyWord)) {
            int start = content.indexOf(keyWord);
            int keyLength = keyWord.length();
            String before = content.substring(0, start);
            String match = content.substring(start, keyLength + start);
            String after = content.substring(start + keyLength, content.length());

            key = Html.fromHtml(before + "<font color=#40c632>" + match + "</font>" + after);

        }

        if (key != null) {
            return key;
        } else {
            return null;
        }
    }

    /**
     * Strips markup for the list preview. Image tags are replaced first, because the second
     * pattern would otherwise remove them with no placeholder. For example, "<p>Hi<img
     * src=a></p>&nbsp;" becomes "Hi[图片]".
     */
    private String splitString(String content) {
        //过滤图片 用[图片]代替
        String expr = content.replaceAll("<img/?[^>]*>", "[图片]");
        //过滤html标签和&nbsp;
        return expr.replaceAll("</?[^>]*>|&nbsp;", "");
    }

    /**
     * 获取消息列表
     */
    public void getMessage() {
        // Queries the other list endpoint by organization and recipient with NotType 2; the parsed
        // rows are not stored or shown.
        JSONObject param = new JSONObject();
        param.put("Fk_Org", userInfo.getFk_Org());
        param.put("Fk_Recipient", userInfo.getFk_Std());
        param.put("NotType", 2);
        HttpRequest.getMessageList(TokenUtils.getToken(), param, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject resonpse = JsonUtils.getResult(responseObj.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(resonpse.toString(), "rows");
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * 设置消息已读（单条或全部）
     */
    public void readMessage(int type, String pk) {
        // type 0 marks one message by its Pk; any other value marks all of the user's messages by
        // sending Fk_Recipient. ReadType carries the same value to the server.
        JSONObject param = new JSONObject();
        //单个已读 传主键pk
        if (type == 0) {
            param.put("Pk", pk);
        } else {
            param.put("Fk_Recipient", userInfo.getFk_Std());
        }
        param.put("ReadType", type);
        HttpRequest.readMessage(TokenUtils.getToken(), param, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Only the bulk update shows a toast and reloads, leaving search mode. A single
                // update is already shown locally by the caller.
                if (type == 1) {
                    XToastUtils.toast("全部标记为已读");
                    MessageFragment.this.type = 1;
                    getMsgCenter();
                }


            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * 删除单条消息
     */

    public void deleteMessage(String pk) {
        // On success it shows a toast, leaves search mode and reloads the current tab, so deleting
        // from search results returns to the tab list.
        JSONObject param = new JSONObject();
        param.put("Pk", pk);
        HttpRequest.deleteMessage(TokenUtils.getToken(), param, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                XToastUtils.toast("消息删除成功");
                type = 1;
                getMsgCenter();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * Called for each row with its adapter position i and reads messageList, so the list must hold
     * the rows being shown. Rows of NotType 1 get no menu item, so there is nothing to swipe open.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
            // Menu item size is 70dp wide and 90dp tall, converted to pixels.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            int height = getResources().getDimensionPixelSize(R.dimen.dp_90);
            //公告不能删除
            if (messageList.get(i).getNotType() != 1) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                        .setBackground(R.drawable.btn_green_selector)
                        .setImage(R.drawable.ic_action_delete)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);


                rightMenu.addMenuItem(deleteItem);
            }
        }
    };
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed first. Only a right-side item acts, and the delete item is the
            // only one ever added.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();

            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                deleteMessage(messageList.get(adapterPosition).getPk());
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears RichText state kept for this context when the fragment is destroyed.
        RichText.clear(getContext());
    }


}
