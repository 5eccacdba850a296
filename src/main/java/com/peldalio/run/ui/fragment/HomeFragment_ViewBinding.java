/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor looks up ten views
 * by id and stores them in the fragment's fields, then attaches a click listener to seven more
 * views that calls the fragment's onViewClicked. Each lookup throws if the id is absent or the
 * view has the wrong type, so the layout must contain all seventeen ids. The seven clickable views
 * are also kept in this object so that unbind can detach their listeners. unbind clears the
 * fragment's fields and throws if it is called a second time.
 */
package com.peldalio.run.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to detect a second call.
   */
  private HomeFragment target;

  /**
   * Each of these seven fields exists only so that unbind can remove the listener set on that
   * view.
   */
  private View viewLlClass;

  private View viewLlSq;

  private View viewLlAch;

  private View viewLlClub;

  private View viewLlSport;

  private View viewTvMore;

  private View viewIvSacncode;

  /**
   * source is the root of the fragment's layout. When a lookup fails, the quoted text goes into
   * the error message and names the field or method that needed the view.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.simpleImageBanner = Utils.findRequiredViewAsType(source, R.id.sib_simple_usage, "field 'simpleImageBanner'", SimpleImageBanner.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView1, "field 'marqueeView'", MarqueeView.class);
    target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.check_work, "field 'll_check'", LinearLayout.class);
    target.ll_task = Utils.findRequiredViewAsType(source, R.id.today_task, "field 'll_task'", LinearLayout.class);
    target.menu_one = Utils.findRequiredViewAsType(source, R.id.menu_one, "field 'menu_one'", TextView.class);
    target.recyclerClub = Utils.findRequiredViewAsType(source, R.id.recycler_club, "field 'recyclerClub'", RecyclerView.class);
    // One local is reused for all seven click targets, so each result is copied to its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_class, "method 'onViewClicked'");
    viewLlClass = view;
    // Butterknife's debouncing listener drops a click that arrives before the previous click has
    // been handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven views call the same method and pass the clicked view, so the fragment must
        // tell them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sq, "method 'onViewClicked'");
    viewLlSq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ach, "method 'onViewClicked'");
    viewLlAch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_club, "method 'onViewClicked'");
    viewLlClub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sport, "method 'onViewClicked'");
    viewLlSport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sacncode, "method 'onViewClicked'");
    viewIvSacncode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before the views are released, so any later unbind finds null and
    // throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the fragment's view is gone, even
    // while the fragment object lives on.
    target.simpleImageBanner = null;
    target.marqueeView = null;
    target.rv_class = null;
    target.rv_task = null;
    target.tv_school = null;
    target.tv_username = null;
    target.ll_check = null;
    target.ll_task = null;
    target.menu_one = null;
    target.recyclerClub = null;

    // Each listener holds the fragment through the captured target, so removing it stops these
    // views from keeping the fragment alive.
    viewLlClass.setOnClickListener(null);
    viewLlClass = null;
    viewLlSq.setOnClickListener(null);
    viewLlSq = null;
    viewLlAch.setOnClickListener(null);
    viewLlAch = null;
    viewLlClub.setOnClickListener(null);
    viewLlClub = null;
    viewLlSport.setOnClickListener(null);
    viewLlSport = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewIvSacncode.setOnClickListener(null);
    viewIvSacncode = null;
  }
}
