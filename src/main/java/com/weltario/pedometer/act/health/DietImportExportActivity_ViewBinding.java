/*
 * Binds the activity's views by id, wires six clickable ones to its onClick, and releases them
 * again in unbind. The constructor looks up each view with findRequiredView, which fails when the
 * id is absent from the layout, and stores the cast view in the activity's field. It also keeps
 * its own reference to each clickable view so unbind can remove the listener. unbind may run only
 * once; a second call throws.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class DietImportExportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public DietImportExportActivity target;

  /**
   * Held apart from the target's fields so the listeners can still be removed after those fields
   * are nulled.
   */
  public View ivBackView;

  public View exportCsvView;

  public View exportJsonView;

  public View importCsvView;

  public View shareCsvView;

  public View shareJsonView;

  @UiThread
  public DietImportExportActivity_ViewBinding(DietImportExportActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietImportExportActivity_ViewBinding(final DietImportExportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.diet_ie_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.diet_ie_iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding. All six buttons share
    // one onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.diet_ie_tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.diet_ie_tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diet_ie_export_csv, "field 'exportCsv' and method 'onClick'");
    target.exportCsv = Utils.castView(view, R.id.diet_ie_export_csv, "field 'exportCsv'", LinearLayout.class);
    exportCsvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.diet_ie_export_json, "field 'exportJson' and method 'onClick'");
    target.exportJson = Utils.castView(view, R.id.diet_ie_export_json, "field 'exportJson'", LinearLayout.class);
    exportJsonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.diet_ie_import_csv, "field 'importCsv' and method 'onClick'");
    target.importCsv = Utils.castView(view, R.id.diet_ie_import_csv, "field 'importCsv'", LinearLayout.class);
    importCsvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.diet_ie_share_csv, "field 'shareCsv' and method 'onClick'");
    target.shareCsv = Utils.castView(view, R.id.diet_ie_share_csv, "field 'shareCsv'", LinearLayout.class);
    shareCsvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.diet_ie_share_json, "field 'shareJson' and method 'onClick'");
    target.shareJson = Utils.castView(view, R.id.diet_ie_share_json, "field 'shareJson'", LinearLayout.class);
    shareJsonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.diet_ie_tv_path, "field 'tvPath'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietImportExportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above trips on any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.exportCsv = null;
    target.exportJson = null;
    target.importCsv = null;
    target.shareCsv = null;
    target.shareJson = null;
    target.tvPath = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    exportCsvView.setOnClickListener(null);
    exportCsvView = null;
    exportJsonView.setOnClickListener(null);
    exportJsonView = null;
    importCsvView.setOnClickListener(null);
    importCsvView = null;
    shareCsvView.setOnClickListener(null);
    shareCsvView = null;
    shareJsonView.setOnClickListener(null);
    shareJsonView = null;
  }
}
