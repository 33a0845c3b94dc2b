/*
 * Shows the detail screen of one route activity, identified by an id passed in the launching
 * Intent. initData reads that id, builds two ranking fragments and a tab indicator bound to the
 * pager, then requests the route detail. The response is stored in routeActiveDetailItem and drawn
 * by showRouteInfo. The click handlers read the same stored item, so most actions do nothing, or
 * show a toast, until the first response arrives. Submitting the step exchange dialog posts an
 * update and then requests the detail again, so the screen shows the new totals; each request
 * shows a loading dialog, hides it on success or error, and shows errors as a toast.
 */
package com.weltario.pedometer.act.active.route;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.utils.ToastUtil;
import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseHelper;
import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.UIUtil;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import cn.weltario.baselib.view.viewpagerindicator.ext.ColorFlipPagerTitleView;
import cn.weltario.baselib.view.viwpager.CommonViewPageAdapter;

import com.lxj.xpopup.XPopup;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.active.route.RouteActiveDetailItem;
import com.weltario.pedometer.bean.active.route.RouteActivePosition;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.frag.action.RouteActiveRankingIndexFragment;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.http.resp.RouteActiveMap;
import com.weltario.pedometer.http.resp.RouteActiveStatus;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.util.ToolUtil;
import com.weltario.pedometer.widget.KMHorizontalProgressBar;
import com.weltario.pedometer.widget.KMQHorizontalProgressBar;
import com.weltario.pedometer.widget.NoScrollViewPager;
import com.weltario.pedometer.widget.dialog.RouteActiveChangeStepDialogView;
import com.weltario.pedometer.widget.dialog.RouteActiveMedalDialogView;
import com.weltario.pedometer.widget.dialog.RouteMarkTipsDialogView;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 路线活动 详情界面
 */
public class RouteActiveDetailActivity extends AbsActivity {

    /**
     * Intent extra key for the activity id; startActivity writes it and initData reads it back.
     */
    public static final String ACTIVE_ID = "ACTIVE_ID";

    @BindView(R.id.act_route_active_detail_tv_title)
    TextView                   tvTitle;
    @BindView(R.id.act_route_active_detail_iv_back)
    ImageView                  tvTitleBack;
    @BindView(R.id.act_route_active_detail_zpb)
    KMHorizontalProgressBar    pb;
    @BindView(R.id.act_route_active_detail_zpbq)
    KMQHorizontalProgressBar   pbq;
    @BindView(R.id.act_route_active_detail_tvTotalToday)
    TextView                   tvTotalTody;//总天数
    @BindView(R.id.act_route_active_detail_tvTotalRunM)
    TextView                   tvTotalRunM;// 已完成--里
    @BindView(R.id.act_route_active_detail_tvRouteTotalM)
    TextView                   tvTotalM;// 目标--里
    @BindView(R.id.act_route_active_detail_tvCurPosition)
    TextView                   tvCurPosition;//当前节点名称
    @BindView(R.id.act_route_active_detail_tvNextPositionKM)
    TextView                   tvNextPositionKm;// 离下一节点还有---里
    @BindView(R.id.act_route_active_detail_tvTotalRunKM)
    TextView                   tvTotalRunKM; //总计已完成xxx
    @BindView(R.id.act_route_active_detail_tvCurRanking)
    TextView                   tvCurRangking; //总排行榜排名
    @BindView(R.id.act_route_active_detail_tvTodayRunStep)
    TextView                   tvTodayRunStep; //今日计算步数
    @BindView(R.id.act_route_active_detail_tvTodayCanRunStep)
    TextView                   tvTodayCanRunStep; //今日可运用步数
    @BindView(R.id.act_route_active_detail_tvChangeKM)
    TextView                   tvChangeKM;//兑换里程
    @BindView(R.id.act_route_active_detail_tvRule)
    TextView                   tvRule;//规则
    @BindView(R.id.act_route_active_detail_ivMedal)
    ImageView                  ivMedal;//勋章图片
    @BindView(R.id.act_route_active_detail_tvMedal)
    TextView                   tvMedal;// 勋章 name
    @BindView(R.id.act_route_active_detail_tvCoins)
    TextView                   tvPrizeCoins;//金币
    @BindView(R.id.act_route_active_detail_tv_finishPeopleNumber)
    TextView                   tvFinishPeopleNumber;//完成此线路竞赛的人数

    @BindView(R.id.act_route_active_detail_pager_indicator)
    ViewPagerBaseIndicator pagerIndicator;
    @BindView(R.id.act_route_active_detail_vp)
    NoScrollViewPager      viewPager;

    /**
     * Tab titles, kept in the same order as mFragmentList so that tab index and page index match.
     */
    private final List<String> mIndicatorList = new ArrayList<>();
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private CommonViewPageAdapter commonViewPageAdapter;

    /**
     * Null until the first detail response arrives and replaced by every later one, so handlers
     * always read the most recent item.
     */
    private RouteActiveDetailItem       routeActiveDetailItem;
    private RouteActiveMap              activeMap;
    private List<RouteActivePosition>          markPositions;
    /**
     * Empty until initData replaces it with the Intent extra; the fragment arguments and every
     * request use the value held at that time.
     */
    private String                      activeId        = "";

    /**
     * A null or empty id returns without launching, so the screen is never opened without an id.
     */
    public static void startActivity(Context context, String activeId) {
        if (TextUtils.isEmpty(activeId)) {
            return;
        }
        Intent intent = new Intent(context, RouteActiveDetailActivity.class);
        intent.putExtra(ACTIVE_ID, activeId);
        context.startActivity(intent);
    }


    @OnClick({R.id.act_route_active_detail_iv_back, R.id.act_route_active_detail_tvCurRanking,
            R.id.act_route_active_detail_tvChangeKM, R.id.act_route_active_detail_iv_share,
            R.id.act_route_active_detail_tvCurRanking2, R.id.act_route_active_detail_tvMoreRanking,
            R.id.act_route_active_detail_tvCurPosition})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.act_route_active_detail_iv_back:
                this.finish();
                break;
            case R.id.act_route_active_detail_tvCurRanking:
            case R.id.act_route_active_detail_tvCurRanking2:
            case R.id.act_route_active_detail_tvMoreRanking:
                // All three ranking views open the same screen and pass the whole detail item;
                // before the first response they do nothing.
                if (routeActiveDetailItem != null) {
                    RouteActiveRankingDetailActivity.startActivity(mContext, routeActiveDetailItem);
                }
                break;
            case R.id.act_route_active_detail_tvChangeKM:// 改变步数
                if (MApp.getInstance().getTodayStepInfo() != null && routeActiveDetailItem != null) {
					// Steps offered for exchange are today's step count minus the steps already
					// counted for this route, cast to int; for example, 8000 today with
					// lastRunStep 3000 offers 5000.
					RouteActiveChangeStepDialogView activeChangeStepDialogView = new RouteActiveChangeStepDialogView(mContext, (int) (MApp.getInstance().getTodayStepInfo().stepNumber - routeActiveDetailItem.lastRunStep));
					activeChangeStepDialogView.setOnClickSubmitListener(new RouteActiveChangeStepDialogView.SubmitListener() {
						@Override
						public void onClickSubmit() {
							// The ids are read from the stored item when submit is pressed, so a
							// detail refresh made while the dialog is open is used.
							updateRouteActiveRecord(String.valueOf(routeActiveDetailItem.id), String.valueOf(routeActiveDetailItem.recordId));
						}
					});
					new XPopup.Builder(mContext).asCustom(activeChangeStepDialogView).show();
                }else{
                    // Shown when either today's step info or the detail item is still missing.
                    ToastUtil.showMidleToast("数据加载异常，请稍候再试！");
                }
                break;
            case R.id.act_route_active_detail_tvCurPosition://当前节点名称
                // Opens a popup with the current position's name and description; nothing happens
                // before the detail loads or when there is no current position.
                if(routeActiveDetailItem!=null && routeActiveDetailItem.curPositionInfo!=null) {
					RouteMarkTipsDialogView markTipsDialog = new RouteMarkTipsDialogView(mContext, routeActiveDetailItem.curPositionInfo.name, routeActiveDetailItem.curPositionInfo.des);
					new XPopup.Builder(mContext).asCustom(markTipsDialog).show();
                }
                break;


            case R.id.act_route_active_detail_iv_share: // 分享
                if(routeActiveDetailItem!=null) {
                    ShareRouteActiveActivity.startActivity(mContext,String.valueOf(routeActiveDetailItem.id));
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }
    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_route_active_detail;
    }
    @Override
    public void initData() {
        // Read before the pager is built, because each ranking fragment copies activeId into its
        // arguments.
        activeId = getIntent().getStringExtra(ACTIVE_ID);

        // The pager gets its adapter here, before initViewPagerIndication binds the indicator to
        // it at its end; the detail is requested last.
        initViewPager();
        initViewPagerIndication();
        getRouteDetail();
    }

    private void initViewPagerIndication() {
        // Index 0 is the total ranking (fragment type 1) and index 1 is today's ranking (fragment
        // type 2), matching the order in which initViewPager adds the fragments.
        mIndicatorList.add("总排行榜");
        mIndicatorList.add("今日排行榜");

        pagerIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        // The tab count follows mIndicatorList, so tabs and pages stay matched only while both
        // lists have the same length.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F75455"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each title captures its own final index, so a tap selects the page at
                        // the same position.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#F75455"));
                return linePagerIndicator;
            }
        });

        pagerIndicator.setNavigator(commonNavigator);
        // With setNoScroll(true) set on the pager, pages change through the tab clicks above.
        viewPager.setNoScroll(true);
        // Links the indicator and the pager, so the selected tab and the current page follow each
        // other.
        ViewPagerBaseHelper.bind(pagerIndicator, viewPager);
    }

    private void initViewPager() {
        RouteActiveRankingIndexFragment totalRankingFragment = new RouteActiveRankingIndexFragment();
        Bundle totalBundle = new Bundle();

        totalBundle.putString("activeId", activeId);
        // Type 1 goes with the first tab, 总排行榜; the today fragment below gets type 2 for 今日排行榜.
        totalBundle.putInt("type", 1);
        totalRankingFragment.setArguments(totalBundle);

        RouteActiveRankingIndexFragment todayRankingFragment = new RouteActiveRankingIndexFragment();
        Bundle todayBundle = new Bundle();
        todayBundle.putString("activeId", activeId);
        todayBundle.putInt("type", 2);
        todayRankingFragment.setArguments(todayBundle);

        mFragmentList.add(totalRankingFragment);
        mFragmentList.add(todayRankingFragment);
        // Built over mFragmentList, which already holds both fragments in tab order.
        commonViewPageAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(commonViewPageAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of super.onBackPressed, so back always closes this screen.
        finish();
    }

    /**
     * 更新路线活动记录（兑换里程）
     */
    private void updateRouteActiveRecord(String activeId, String recordId) {
        // Both the success and the error consumer hide this dialog before doing anything else.
        showLoadDialog();
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance()
                .updateRouteActiveRecord(activeId, recordId)
                .subscribe(new Consumer<RouteActiveStatus>() {
                               @Override
                               public void accept(RouteActiveStatus routeActiveStatus) throws Exception {
                                   hideLoadDialog();
                                   // Status 1 is treated as success; any other status shows the
                                   // server's des text and leaves the screen unchanged.
                                   if (routeActiveStatus.status == 1) {
                                       // Requests the detail again so totals, steps and button
                                       // state reflect the exchange.
                                       getRouteDetail();
                                       if (routeActiveStatus.isFinish) {
										   // getRouteDetail replies asynchronously, so the medal
										   // dialog gets the item loaded before this exchange.
										   RouteActiveMedalDialogView routeActiveMedalDialogView = new RouteActiveMedalDialogView(mContext, routeActiveDetailItem);
										   routeActiveMedalDialogView.setOnClickListener(new RouteActiveMedalDialogView.ClickListener() {
											   @Override
											   public void onGet() {
											   }
										   });
										   new XPopup.Builder(mContext).asCustom(routeActiveMedalDialogView).show();
                                       }
                                   } else {
                                       CustomerToast.showToast(mContext, routeActiveStatus.des, false);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   hideLoadDialog();
                                   // APIException carries its own message field; any other
                                   // throwable falls back to getMessage, which may be null.
                                   if (e instanceof RRRetrofitUtil.APIException) {
                                       CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) e).message, false);
                                   } else {
                                       CustomerToast.showToast(mContext, e.getMessage(), false);
                                   }
                               }
                           }

                ));
    }

    /**
     * 获取路线所有信息
     */
    private void getRouteDetail() {
        getActiveDetail();
    }

    /**
     * 获取路线详情
     */
    private void getActiveDetail() {
        showLoadDialog();
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance()
                .getRouteActiveDetail(activeId)
                .subscribe(new Consumer<RouteActiveDetailItem>() {
                               @Override
                               public void accept(RouteActiveDetailItem res) throws Exception {
                                   // Stored before drawing, so showRouteInfo and later clicks see
                                   // the same item.
                                   routeActiveDetailItem = res;
                                   hideLoadDialog();
                                   showRouteInfo();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   hideLoadDialog();
                                   if (e instanceof RRRetrofitUtil.APIException) {
                                       CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) e).message, false);
                                   } else {
                                       CustomerToast.showToast(mContext, e.getMessage(), false);
                                   }
                               }
                           }

                ));
    }

    /**
     * 获取路线地图
     */
    private void getRouteMap() {
        // Same loading and error pattern as the detail request; on success the map is kept in
        // activeMap and cached under activeId, which must parse as an int.
        showLoadDialog();
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance()
                .getActiveRouteMapInfo(activeId)
                .subscribe(new Consumer<RouteActiveMap>() {
                               @Override
                               public void accept(RouteActiveMap res) throws Exception {
                                   hideLoadDialog();
                                   // A null response leaves both activeMap and the cache
                                   // unchanged.
                                   if (res != null) {
                                       activeMap = res;
                                       UserDataCacheManager.getInstance().saveRouteActiveMap(Integer.parseInt(activeId), activeMap);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   hideLoadDialog();
                                   if (e instanceof RRRetrofitUtil.APIException) {
                                       CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) e).message, false);
                                   } else {
                                       CustomerToast.showToast(mContext, e.getMessage(), false);
                                   }
                               }
                           }

                ));
    }

    /**
     * 展示路线信息
     */
    @SuppressLint("SetTextI18n")
    private void showRouteInfo() {
        // With no item loaded, the whole method does nothing and the views keep their layout
        // defaults.
        if(routeActiveDetailItem!=null) {
			try {

				// Max and progress are strings from getZeroPointText parsed as ints, and both bars
				// get the same two values.
				pb.setMax(Integer.parseInt(ToolUtil.getZeroPointText(routeActiveDetailItem.totalKm)));
				// A totalRunKM of zero or less is drawn as progress 1, not 0.
				pb.setProgress(Integer.parseInt(ToolUtil.getZeroPointText(routeActiveDetailItem.totalRunKM > 0 ? routeActiveDetailItem.totalRunKM : 1)));
				pbq.setMax(Integer.parseInt(ToolUtil.getZeroPointText(routeActiveDetailItem.totalKm)));
				pbq.setProgress(Integer.parseInt(ToolUtil.getZeroPointText(routeActiveDetailItem.totalRunKM > 0 ? routeActiveDetailItem.totalRunKM : 1)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			tvTitle.setText(routeActiveDetailItem.name);

			// Both times must use the pattern yyyy-MM-dd HH:mm:ss; if either fails to parse, the
			// dates parsed so far are kept and a null addTime leaves the day count unchanged.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			long currentTime = System.currentTimeMillis();
			Date endData = null;
			Date addData = null;
			try {
				endData = sdf.parse(routeActiveDetailItem.activeEndTime);
				addData = sdf.parse(routeActiveDetailItem.addTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (endData != null) {
				endData.getTime();
			}

			if (addData != null) {
				// 包含开始当天在内的天数
				long differ = currentTime - addData.getTime() + 1000 * 60 * 60 * 24;
				// Example: joined 10 hours ago gives 10 + 24 = 34 hours in milliseconds, which is
				// passed to getDay.
				tvTotalTody.setText(ToolUtil.getDay(differ));
			}

			// Distances are divided by 500 before being shown as 里; for example, a totalRunKM of
			// 1500 gives 3, formatted by getTwoPointText.
			tvTotalRunM.setText(ToolUtil.getTwoPointText(routeActiveDetailItem.totalRunKM / 500));
			// The target is floored before formatting; for example, a totalKm of 1250 gives 2.5,
			// floored to 2, then shown after 目标 and before 里.
			tvTotalM.setText(new StringBuffer().append("目标").append(ToolUtil.getZeroPointText(Math.floor(routeActiveDetailItem.totalKm / 500))).append("里"));
            if(routeActiveDetailItem.curPositionInfo!=null) {
                tvCurPosition.setText(routeActiveDetailItem.curPositionInfo.name);
            }
            if(routeActiveDetailItem.nextPositionInfo!=null) {
				// Remaining distance is the next position's cumulateDistance minus totalRunKM,
				// then divided by 500; for example, 2000 minus 1500 gives 500, shown as 1.
				tvNextPositionKm.setText(ToolUtil.getTwoPointText((routeActiveDetailItem.nextPositionInfo.cumulateDistance - routeActiveDetailItem.totalRunKM) / 500) + "里");
			}
            // Uses the same division as tvTotalRunM, so both views show the same figure, this one
            // with the 里 suffix.
            tvTotalRunKM.setText(ToolUtil.getTwoPointText(routeActiveDetailItem.totalRunKM/500) + "里");

			tvCurRangking.setText(String.valueOf(routeActiveDetailItem.curTotalRanking));
			tvTodayRunStep.setText(routeActiveDetailItem.lastRunStep + "步");
			if (MApp.getInstance().getTodayStepInfo() != null)
				tvTodayCanRunStep.setText(MApp.getInstance().getTodayStepInfo().stepNumber - routeActiveDetailItem.lastRunStep + "步");
			tvRule.setText(routeActiveDetailItem.rule);
			if (!TextUtils.isEmpty(routeActiveDetailItem.medalPicUrl)) {
				// The loading image serves as placeholder, error image and the image for an empty
				// URL, so the view is never left empty.
				CommonImageLoader.getInstance().load(routeActiveDetailItem.medalPicUrl).error(R.mipmap.image_loading_img).placeholder(R.mipmap.image_loading_img).into(ivMedal);
			} else {
				ivMedal.setImageResource(R.mipmap.image_loading_img);
			}

			tvMedal.setText(new StringBuffer().append(routeActiveDetailItem.medalName).append("勋章").append(" X1"));
			tvPrizeCoins.setText(new StringBuffer().append("金币").append(" X").append(routeActiveDetailItem.prizeCoins));


			// The span starts at 6, the length of the prefix 截止目前已有, and spans the digits of the
			// count; for example, 123 colors indices 6 to 9, which is the text 123.
			setTexViewByStyle(tvFinishPeopleNumber, new ForegroundColorSpan(Color.parseColor("#F88F04")), 6, 6 + String.valueOf(routeActiveDetailItem.totalFinishPeople).length(), new StringBuffer().append("截止目前已有").append(routeActiveDetailItem.totalFinishPeople).append("人完成挑战").toString());

			// The exchange button works only while finishStatus is 0 and the route has not ended.
			tvChangeKM.setEnabled(routeActiveDetailItem.finishStatus==0 && routeActiveDetailItem.status!=2);
			tvChangeKM.setText(routeActiveDetailItem.status==2 ? "已结束" : "兑换里程");

			// This label replaces the one set just above, so the final text depends on status
			// first and then on finishStatus.
			tvChangeKM.setText(routeActiveDetailItem.status==2 ? "已结束" : routeActiveDetailItem.finishStatus!=0 ? "已完成里程" : "兑换里程");
		}
    }


    /**
     * Wraps str in a SpannableString and applies span over the range from start to end, exclusive
     * at both edges; end must not exceed str's length, or setSpan throws. A link movement method
     * is attached only for URLSpan, so color spans leave touch handling unchanged.
     */
    private void setTexViewByStyle(TextView tvView, ParcelableSpan span, int start, int end, String str) {
        SpannableString string2 = new SpannableString(str);
        string2.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvView.setText(string2);
        if (span instanceof URLSpan) {
            tvView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
