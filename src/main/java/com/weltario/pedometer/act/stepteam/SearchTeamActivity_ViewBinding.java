/*
 * Connects SearchTeamActivity's views to its fields and click handler. The two-argument
 * constructor looks up each required id in the source view and assigns the four view fields. It
 * also wires the clear, back and search views to the activity's onClick through debouncing
 * listeners. The one-argument constructor uses the activity window's decor view as the source.
 * unbind reverses all of this exactly once: it nulls the fields, detaches the three listeners, and
 * throws on a second call.
 */
package com.weltario.pedometer.act.stepteam;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class SearchTeamActivity_ViewBinding implements Unbinder {
  private SearchTeamActivity target;

  /**
   * These three view references are kept only so unbind can remove the click listeners it set.
   */
  private View view7f090211;

  private View view7f090210;

  private View view7f090215;

  public SearchTeamActivity_ViewBinding(SearchTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchTeamActivity_ViewBinding(final SearchTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and checks the type; the quoted description names the
    // field in the failure message when a view is missing or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_team_rvGoods, "field 'mRecyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.activity_search_team_et_content, "field 'etContent'", EditText.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.activity_search_team_llNoData, "field 'llNoData'", LinearLayout.class);
    // The clear icon is both a field and a click source, so it is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.activity_search_team_iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.activity_search_team_iv_clear, "field 'ivClear'", ImageView.class);
    view7f090211 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous one has
    // been handled, and passes the rest on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_team_ivBack, "method 'onClick'");
    view7f090210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_team_tvSearch, "method 'onClick'");
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchTeamActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.etContent = null;
    target.llNoData = null;
    target.ivClear = null;

    // Removing the listeners stops the views from calling into an activity whose fields are now
    // null.
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
  }
}
