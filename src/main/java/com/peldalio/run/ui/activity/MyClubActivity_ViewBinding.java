/*
 * Connects a MyClubActivity to its inflated views and click handlers. The constructor looks up
 * each required view in the source tree, casts it and stores it in the activity's fields. It gives
 * each clickable view a debouncing listener that forwards to the activity's onClick or
 * changeRadios, and keeps that view in a field of its own. unbind later uses those fields to
 * detach the listeners, clears every activity field it set, and drops the activity. unbind may
 * succeed only once; a second call throws.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;

public class MyClubActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it for null to detect a repeated call.
   */
  private MyClubActivity target;

  /**
   * Views that received a listener are kept here, one field per view, only so unbind can remove
   * their listeners; reBack, tv_team, btn_join_club and the radios have no activity field.
   */
  private View view7f0901f4;

  private View view7f090311;

  private View view7f0904b7;

  private View view7f0900cf;

  private View view7f090301;

  private View view7f090302;

  private View view7f090303;

  private View view7f090304;

  private View view7f090305;

  private View view7f090306;

  private View view7f090307;

  public MyClubActivity_ViewBinding(MyClubActivity target) {
    // The decor view is the window's root, so the search covers the whole window; the activity's
    // content must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyClubActivity_ViewBinding(final MyClubActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and puts the quoted
    // description into the error message; the following castView throws likewise if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_myAct, "field 'iv_myAct' and method 'onClick'");
    target.iv_myAct = Utils.castView(view, R.id.iv_myAct, "field 'iv_myAct'", ImageView.class);
    view7f0901f4 = view;
    // The debouncing listener ignores a click that arrives right after one it has just accepted,
    // so a quick double tap reaches onClick once; the anonymous class captures target, which is
    // why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only need an activity field and get no listener, so the combined lookup-and-cast
    // is enough and this object keeps no copy of them.
    target.ll_myclub = Utils.findRequiredViewAsType(source, R.id.ll_myclub, "field 'll_myclub'", LinearLayout.class);
    target.ll_act_time = Utils.findRequiredViewAsType(source, R.id.ll_act_time, "field 'll_act_time'", LinearLayout.class);
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    target.ll_sign_info = Utils.findRequiredViewAsType(source, R.id.ll_sign_info, "field 'll_sign_info'", LinearLayout.class);
    target.loading_sh = Utils.findRequiredViewAsType(source, R.id.loading_sh, "field 'loading_sh'", RelativeLayout.class);
    target.my_club = Utils.findRequiredViewAsType(source, R.id.my_club, "field 'my_club'", RelativeLayout.class);
    target.rl_no = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rl_no'", RelativeLayout.class);
    target.club_icon = Utils.findRequiredViewAsType(source, R.id.club_icon, "field 'club_icon'", AppCompatImageView.class);
    target.tv_clubName = Utils.findRequiredViewAsType(source, R.id.tv_clubName, "field 'tv_clubName'", TextView.class);
    target.tv_clubcode = Utils.findRequiredViewAsType(source, R.id.tv_clubcode, "field 'tv_clubcode'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_campus = Utils.findRequiredViewAsType(source, R.id.tv_campus, "field 'tv_campus'", TextView.class);
    target.club_icon_sh = Utils.findRequiredViewAsType(source, R.id.club_icon_sh, "field 'club_icon_sh'", AppCompatImageView.class);
    target.club_name_sh = Utils.findRequiredViewAsType(source, R.id.club_name_sh, "field 'club_name_sh'", TextView.class);
    target.club_name_zr = Utils.findRequiredViewAsType(source, R.id.club_name_zr, "field 'club_name_zr'", TextView.class);
    target.club_name_xq = Utils.findRequiredViewAsType(source, R.id.club_name_xq, "field 'club_name_xq'", TextView.class);
    target.club_name_code = Utils.findRequiredViewAsType(source, R.id.club_name_code, "field 'club_name_code'", TextView.class);
    target.club_member_level = Utils.findRequiredViewAsType(source, R.id.club_member_level, "field 'club_member_level'", TextView.class);
    target.actList = Utils.findRequiredViewAsType(source, R.id.act_list, "field 'actList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.today_act_list = Utils.findRequiredViewAsType(source, R.id.today_act_list, "field 'today_act_list'", RecyclerView.class);
    target.sign_list = Utils.findRequiredViewAsType(source, R.id.sign_list, "field 'sign_list'", RecyclerView.class);
    // Bound for clicks only: the activity gets no field for this view, and this object holds the
    // only reference it keeps.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team, "method 'onClick'");
    view7f0904b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_club, "method 'onClick'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All seven radios share changeRadios; castParam casts the clicked view to CheckBox, so the
    // activity learns which box was tapped, and throws if the view is of another type.
    view = Utils.findRequiredView(source, R.id.radio1, "method 'changeRadios'");
    view7f090301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRadios(Utils.<CheckBox>castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "method 'changeRadios'");
    view7f090302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRadios(Utils.<CheckBox>castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "method 'changeRadios'");
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRadios(Utils.<CheckBox>castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio4, "method 'changeRadios'");
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRadios(Utils.<CheckBox>castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio5, "method 'changeRadios'");
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRadios(Utils.<CheckBox>castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio6, "method 'changeRadios'");
    view7f090306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRadios(Utils.<CheckBox>castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio7, "method 'changeRadios'");
    view7f090307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRadios(Utils.<CheckBox>castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    // The same seven ids are looked up again, so the list holds the very CheckBox objects that
    // carry the listeners above, in order radio1 to radio7; required lookups throw instead of
    // returning null, so no entry is ever filtered out and the list has seven elements.
    target.radios = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radios'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radios'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radios'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radios'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.radio5, "field 'radios'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.radio6, "field 'radios'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.radio7, "field 'radios'", CheckBox.class));
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared first; a later call then sees null and
    // fails fast.
    MyClubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected even if the activity
    // outlives them; code in the activity that runs after this point finds null here.
    target.iv_myAct = null;
    target.ll_myclub = null;
    target.ll_act_time = null;
    target.ll_sign = null;
    target.ll_sign_info = null;
    target.loading_sh = null;
    target.my_club = null;
    target.rl_no = null;
    target.club_icon = null;
    target.tv_clubName = null;
    target.tv_clubcode = null;
    target.tv_person = null;
    target.tv_campus = null;
    target.club_icon_sh = null;
    target.club_name_sh = null;
    target.club_name_zr = null;
    target.club_name_xq = null;
    target.club_name_code = null;
    target.club_member_level = null;
    target.actList = null;
    target.mRefreshLayout = null;
    target.today_act_list = null;
    target.sign_list = null;
    target.radios = null;

    // Removing each listener stops clicks from reaching the activity after unbind and ends the
    // reference from the view back to the activity through the captured target.
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f090301.setOnClickListener(null);
    view7f090301 = null;
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
    view7f090306.setOnClickListener(null);
    view7f090306 = null;
    view7f090307.setOnClickListener(null);
    view7f090307 = null;
  }
}
