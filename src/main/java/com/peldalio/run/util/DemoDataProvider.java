/*
 * Supplies fixed labels and lists for the screens: string constants, one- or two-entry popup
 * menus, the home banner, and grid items built from resources. The constants are created once when
 * the class loads and are shared by every caller. The banner and grid lists are built fresh on
 * each call.
 */
package com.peldalio.run.util;

import android.content.Context;
import android.content.res.TypedArray;

import com.peldalio.run.R;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed data of the screens: home banner and grid, the "more" popup menus, member levels and team
 * systems. Popup positions are matched by the screens that use them, so keep the order.
 */
public final class DemoDataProvider {

    /** Project key of the sport club menu (AppMenu/Query Fk_Project). */
    public static final String SPORT_CLUB = "SportClub";

    /** Club member level names, index = level - 1. */
    public static final String[] memberLevel = {"普通会员", "骨干会员", "核心会员"};

    /** Team systems; ApplyJoinTeamActivity matches these texts. */
    public static final String[] teamTx = {"请选择团队体系", "校级", "院级", "年级", "班级", "其他"};

    /** FeedbackActivity: 0 = feedback history. */
    public static final AdapterItem[] feedbackListItem = {new AdapterItem("反馈历史")};

    /** MyActActivity: 0 = history activities. */
    public static final AdapterItem[] myHistoryAct = {new AdapterItem("历史活动")};

    /** MyApplyActivity: 0 = application history. */
    public static final AdapterItem[] applyListItem = {new AdapterItem("申请历史")};

    /** MyClubActivity: 0 = my activities. */
    public static final AdapterItem[] myActItem = {new AdapterItem("我的活动")};

    /** MyNewActActivity: 0 = this week's list, 1 = sign-in records. */
    public static final AdapterItem[] actListItem = {new AdapterItem("本周活动"), new AdapterItem("签到记录")};

    private DemoDataProvider() {
    }

    /** Home banner; the item titled "开始选课" opens course selection. */
    public static List<BannerItem> getBannerList() {
        // Both banner items use the bundled splash image through an android.resource URI made from
        // the package name and the resource id, so the package name here must match the
        // application's.
        String image = "android.resource://com.peldalio.run/" + R.mipmap.splash;
        List<BannerItem> list = new ArrayList<>();
        // Titles double as identifiers: renaming this one changes which banner item opens course
        // selection.
        list.add(new BannerItem().setImgUrl(image).setTitle("开始选课"));
        list.add(new BannerItem().setImgUrl(image).setTitle("阳光长跑"));
        return list;
    }

    /** Grid entries from a string array of titles and an array of icon drawables (same order). */
    public static List<AdapterItem> getGridItems(Context context, int titlesArrayRes, int iconsArrayRes) {
        String[] titles = context.getResources().getStringArray(titlesArrayRes);
        TypedArray icons = context.getResources().obtainTypedArray(iconsArrayRes);
        List<AdapterItem> list = new ArrayList<>();
        // The titles array sets the count and each icon is read at the same index, so the two
        // resource arrays must be kept in step.
        for (int i = 0; i < titles.length; i++) {
            list.add(new AdapterItem(titles[i], icons.getDrawable(i)));
        }
        // Recycled only after every drawable has been read; the TypedArray must not be used after
        // this.
        icons.recycle();
        return list;
    }
}
