/*
 * Binds views of a fragment layout to fields of a StepFragment and sends clicks from twenty-one of
 * those views to the fragment's one onClickedView method. The constructor looks up each view by id
 * under the given source view, casts it to the field's type and stores it on the target. Views
 * that get a click listener are also kept in this class's own fields, so the listener can be
 * removed later. Call unbind once: it nulls every target field set here, detaches each listener
 * and drops its own references, and a second call throws.
 */
package com.weltario.pedometer.frag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.CircleImageView;

import com.daivd.chart.core.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.weltario.pedometer.R;
import com.weltario.pedometer.widget.view.SportProgress;

/**
 * Each instance serves one target, set in the constructor and released by unbind; it must not be
 * reused after that, since unbind refuses to run twice.
 */
public class StepFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as the sign that the bindings
   * were already cleared.
   */
  private StepFragment target;

  /**
   * This field and the twenty after it hold only the views that got a click listener, so unbind
   * can set their listeners to null. Views bound without a click handler are not kept here, since
   * there is nothing to detach from them.
   */
  private View tvLookAllView;
  private View tvRedView;
  private View tvStepView;
  private View tvJibuyiwenView;
  private View tvKilometreView;
  private View tvCaloriesView;
  private View civHeadImgView;
  private View tvMineTodayLikeView;
  private View ivMineLikeView;
  private View ivMubiaoView;
  private View tvGoRouteView;
  private View tvShareView;
  private View tvTodayRankingView;
  private View tvUpWeekView;
  private View tvNextWeekView;
  private View tvMbWigetView;
  private View songzhufuView;
  private View shixiangView;
  private View musicView;
  private View jizhangView;
  private View toupiaoView;

  /**
   * The source must contain every id used below. A missing id makes Butter Knife throw
   * IllegalStateException, quoting the description string. A view of the wrong class makes the
   * cast throw. Lookups run in order, so a failure partway leaves the earlier fields already set
   * on the target.
   */
  public StepFragment_ViewBinding(final StepFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step; the quoted text is used
    // only in the error message if either step fails.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_n_step_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.frag_n_step_rv_ranking, "field 'rvRanking'", RecyclerView.class);
    target.weekLineChart = Utils.findRequiredViewAsType(source, R.id.frag_n_step_lineChart, "field 'weekLineChart'", LineChart.class);
    // One local is reused for each lookup that needs both a field and a listener, since the same
    // view object is stored in up to three places.
    View view;
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_lookAll, "field 'tvLookAll' and method 'onClickedView'");
    target.tvLookAll = Utils.castView(view, R.id.frag_n_step_tv_lookAll, "field 'tvLookAll'", TextView.class);
    tvLookAllView = view;
    // Butter Knife's DebouncingOnClickListener passes a click to doClick only if no other
    // debounced click is still pending, so fast double taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view unchanged, so onClickedView must tell the source
        // apart by the view's id.
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_money_red, "field 'tvRed' and method 'onClickedView'");
    target.tvRed = Utils.castView(view, R.id.frag_n_step_money_red, "field 'tvRed'", TextView.class);
    tvRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_step, "field 'tvStep' and method 'onClickedView'");
    target.tvStep = Utils.castView(view, R.id.frag_n_step_tv_step, "field 'tvStep'", TextView.class);
    tvStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_jibuyiwen, "field 'tvJibuyiwen' and method 'onClickedView'");
    target.tvJibuyiwen = Utils.castView(view, R.id.frag_n_step_jibuyiwen, "field 'tvJibuyiwen'", TextView.class);
    tvJibuyiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_kilometre, "field 'tvKilometre' and method 'onClickedView'");
    target.tvKilometre = Utils.castView(view, R.id.frag_n_step_tv_kilometre, "field 'tvKilometre'", TextView.class);
    tvKilometreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_calories, "field 'tvCalories' and method 'onClickedView'");
    target.tvCalories = Utils.castView(view, R.id.frag_n_step_tv_calories, "field 'tvCalories'", TextView.class);
    tvCaloriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // Views bound only as fields, with no click handler, need no entry in this class; unbind just
    // nulls the target field.
    target.tvWeekFinishTip = Utils.findRequiredViewAsType(source, R.id.frag_n_step_tv_weekFinishTip, "field 'tvWeekFinishTip'", TextView.class);
    target.stepRingBar = Utils.findRequiredViewAsType(source, R.id.frag_n_step_sp_stepRingBar, "field 'stepRingBar'", SportProgress.class);
    target.rlMineRanking = Utils.findRequiredViewAsType(source, R.id.frag_n_step_ranking_rl_mineRanking, "field 'rlMineRanking'", RelativeLayout.class);
    // CircleImageView comes from the app's base library; the cast only needs the view at this id
    // to be that class or a subclass.
    view = Utils.findRequiredView(source, R.id.frag_n_step_ranking_civ_headImg, "field 'civHeadImg' and method 'onClickedView'");
    target.civHeadImg = Utils.castView(view, R.id.frag_n_step_ranking_civ_headImg, "field 'civHeadImg'", CircleImageView.class);
    civHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.frag_n_step_ranking_tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.frag_n_step_ranking_tv_number, "field 'tvNumber'", TextView.class);
    target.tvMindStep = Utils.findRequiredViewAsType(source, R.id.frag_n_step_ranking_tv_step, "field 'tvMindStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_n_step_ranking_tv_likeNumber, "field 'tvMineTodayLike' and method 'onClickedView'");
    target.tvMineTodayLike = Utils.castView(view, R.id.frag_n_step_ranking_tv_likeNumber, "field 'tvMineTodayLike'", TextView.class);
    tvMineTodayLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_ranking_iv_like, "field 'ivMineLike' and method 'onClickedView'");
    target.ivMineLike = Utils.castView(view, R.id.frag_n_step_ranking_iv_like, "field 'ivMineLike'", ImageView.class);
    ivMineLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // Cast to TextView, so the view declared at this id must be a TextView or a subclass, whatever
    // the field's prefix suggests.
    view = Utils.findRequiredView(source, R.id.frag_n_step_iv_mubiao, "field 'iv_mubiao' and method 'onClickedView'");
    target.iv_mubiao = Utils.castView(view, R.id.frag_n_step_iv_mubiao, "field 'iv_mubiao'", TextView.class);
    ivMubiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.frag_n_step_ll_week, "field 'llWeek'", LinearLayout.class);
    target.tvGongLi = Utils.findRequiredViewAsType(source, R.id.frag_n_step_tv_gonli, "field 'tvGongLi'", TextView.class);
    target.tvKaluli = Utils.findRequiredViewAsType(source, R.id.frag_n_step_tv_kaluli, "field 'tvKaluli'", TextView.class);
    target.minapp = Utils.findRequiredViewAsType(source, R.id.frag_n_step_minapp, "field 'minapp'", LinearLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_n_step_fl_ad, "field 'flAd'", FrameLayout.class);
    target.tvCurRun = Utils.findRequiredViewAsType(source, R.id.frag_n_step_tv_curRun, "field 'tvCurRun'", TextView.class);
    // Looked up under the same source as the others, so this id must be in the same view tree even
    // though it lacks the shared prefix.
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", Banner.class);
    target.tvCurRunPeople = Utils.findRequiredViewAsType(source, R.id.frag_n_step_tv_curRoutePeople, "field 'tvCurRunPeople'", TextView.class);
    // This is the second RecyclerView bound here, after rvRanking; the two are separate fields and
    // the fragment must not mix them up.
    target.rvRoutePeople = Utils.findRequiredViewAsType(source, R.id.frag_n_step_rv_runRoutePeople, "field 'rvRoutePeople'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_goRoute, "field 'tvGoRoute' and method 'onClickedView'");
    target.tvGoRoute = Utils.castView(view, R.id.frag_n_step_tv_goRoute, "field 'tvGoRoute'", TextView.class);
    tvGoRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_share, "field 'tvShare' and method 'onClickedView'");
    target.tvShare = Utils.castView(view, R.id.frag_n_step_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // This lookup sets a field only, without a listener, between two groups of clickable views.
    target.ivHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_n_step_ranking_iv_huangGuan, "field 'ivHuangGuan'", ImageView.class);
    // From here on, views get a click listener but no target field. The fragment can reach them
    // only through the view passed to onClickedView.
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_todayRanking, "method 'onClickedView'");
    tvTodayRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // The previous-week and next-week views share the same handler as everything else; the id
    // decides which way to move.
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_upWeek, "method 'onClickedView'");
    tvUpWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_nextWeek, "method 'onClickedView'");
    tvNextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_mb_wiget, "method 'onClickedView'");
    tvMbWigetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // This view and the four after it follow the same pattern: lookup, store here for unbind,
    // attach the debounced handler.
    view = Utils.findRequiredView(source, R.id.frag_n_step_songzhufu, "method 'onClickedView'");
    songzhufuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_shixiang, "method 'onClickedView'");
    shixiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_music, "method 'onClickedView'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_jizhang, "method 'onClickedView'");
    jizhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_toupiao, "method 'onClickedView'");
    toupiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled at once while the method still clears the fragment
    // through the local.
    StepFragment target = this.target;
    // A second call, or a call after a failed clear, stops here instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means that if anything below throws, a retry fails at the guard
    // instead of running half again.
    this.target = null;

    // Nulling every bound field lets the view tree be garbage collected even if the fragment
    // object lives on, for example on the back stack.
    target.mSrlView = null;
    target.rvRanking = null;
    target.weekLineChart = null;
    target.tvLookAll = null;
    target.tvRed = null;
    target.tvStep = null;
    target.tvJibuyiwen = null;
    target.tvKilometre = null;
    target.tvCalories = null;
    target.tvWeekFinishTip = null;
    target.stepRingBar = null;
    target.rlMineRanking = null;
    target.civHeadImg = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvMindStep = null;
    target.tvMineTodayLike = null;
    target.ivMineLike = null;
    target.iv_mubiao = null;
    target.llWeek = null;
    target.tvGongLi = null;
    target.tvKaluli = null;
    target.minapp = null;
    target.flAd = null;
    target.tvCurRun = null;
    target.adBanner = null;
    target.tvCurRunPeople = null;
    target.rvRoutePeople = null;
    target.tvGoRoute = null;
    target.tvShare = null;
    target.ivHuangGuan = null;

    // Each anonymous listener holds the target, so removing it from the view breaks the link from
    // the view back to the fragment; the view reference is then dropped too.
    tvLookAllView.setOnClickListener(null);
    tvLookAllView = null;
    tvRedView.setOnClickListener(null);
    tvRedView = null;
    tvStepView.setOnClickListener(null);
    tvStepView = null;
    tvJibuyiwenView.setOnClickListener(null);
    tvJibuyiwenView = null;
    tvKilometreView.setOnClickListener(null);
    tvKilometreView = null;
    tvCaloriesView.setOnClickListener(null);
    tvCaloriesView = null;
    civHeadImgView.setOnClickListener(null);
    civHeadImgView = null;
    tvMineTodayLikeView.setOnClickListener(null);
    tvMineTodayLikeView = null;
    ivMineLikeView.setOnClickListener(null);
    ivMineLikeView = null;
    ivMubiaoView.setOnClickListener(null);
    ivMubiaoView = null;
    tvGoRouteView.setOnClickListener(null);
    tvGoRouteView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    // These last listener-only views have no target field to null; detaching the listener here is
    // all that ties them to the fragment.
    tvTodayRankingView.setOnClickListener(null);
    tvTodayRankingView = null;
    tvUpWeekView.setOnClickListener(null);
    tvUpWeekView = null;
    tvNextWeekView.setOnClickListener(null);
    tvNextWeekView = null;
    tvMbWigetView.setOnClickListener(null);
    tvMbWigetView = null;
    songzhufuView.setOnClickListener(null);
    songzhufuView = null;
    shixiangView.setOnClickListener(null);
    shixiangView = null;
    musicView.setOnClickListener(null);
    musicView = null;
    jizhangView.setOnClickListener(null);
    jizhangView = null;
    // Last of the twenty-one listener views; after this line no reference to the target or its
    // views is left in this object.
    toupiaoView.setOnClickListener(null);
    toupiaoView = null;
  }
}
