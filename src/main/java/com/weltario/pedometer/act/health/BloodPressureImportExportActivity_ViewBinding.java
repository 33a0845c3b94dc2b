/*
 * Looks up the activity's views by id, stores them in its fields, and routes clicks on five of
 * them to target.onClick. The one-argument constructor searches from the window's decor view, so
 * it only finds views once the activity's content view is set. Each required lookup throws if a
 * view is missing or has the wrong type. unbind reverses the work a single time: it clears the
 * activity's fields and its own references, removes the click listeners, and throws if called
 * again.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class BloodPressureImportExportActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, so this binding keeps the activity reachable while it is bound.
   */
  public BloodPressureImportExportActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  public View viewIvBack;

  public View viewBtnExportCsv;

  public View viewBtnShare;

  public View viewBtnExportJson;

  public View viewBtnImportCsv;

  @UiThread
  public BloodPressureImportExportActivity_ViewBinding(BloodPressureImportExportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodPressureImportExportActivity_ViewBinding(
      final BloodPressureImportExportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_bp_ie_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_bp_ie_iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before forwarding a click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text views take no clicks, so they are looked up as typed views without keeping a
    // separate reference here.
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.act_bp_ie_tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvExportDate = Utils.findRequiredViewAsType(source, R.id.act_bp_ie_tv_export_date, "field 'tvExportDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bp_ie_btn_export_csv, "field 'btnExportCsv' and method 'onClick'");
    target.btnExportCsv = Utils.castView(view, R.id.act_bp_ie_btn_export_csv, "field 'btnExportCsv'", Button.class);
    viewBtnExportCsv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_ie_btn_export_json, "field 'btnExportJson' and method 'onClick'");
    target.btnExportJson = Utils.castView(view, R.id.act_bp_ie_btn_export_json, "field 'btnExportJson'", Button.class);
    viewBtnExportJson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_ie_btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.act_bp_ie_btn_share, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_ie_btn_import_csv, "field 'btnImportCsv' and method 'onClick'");
    target.btnImportCsv = Utils.castView(view, R.id.act_bp_ie_btn_import_csv, "field 'btnImportCsv'", Button.class);
    viewBtnImportCsv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvImportResult = Utils.findRequiredViewAsType(source, R.id.act_bp_ie_tv_import_result, "field 'tvImportResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureImportExportActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the binding stops referencing the activity even before the
    // remaining fields are reset.
    this.target = null;

    target.ivBack = null;
    target.tvTotalCount = null;
    target.tvExportDate = null;
    target.btnExportCsv = null;
    target.btnExportJson = null;
    target.btnShare = null;
    target.btnImportCsv = null;
    target.tvImportResult = null;

    // Listeners are removed so the views no longer call into the activity once it has been
    // unbound.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnExportCsv.setOnClickListener(null);
    viewBtnExportCsv = null;
    viewBtnExportJson.setOnClickListener(null);
    viewBtnExportJson = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnImportCsv.setOnClickListener(null);
    viewBtnImportCsv = null;
  }
}
