/*
 * Shows another user's public profile. It is opened through startActivity with a user id, and
 * refreshRankingData then fires three independent requests: the profile, the step records of the
 * current week, and the worn medals. Each success callback fills its own part of the screen. The
 * loaded profile is kept in info, which gates the follow button; focus posts a follow and then
 * fetches the profile again so the counters reflect it. Step records are kept in todayStepInfos
 * and turned into a line chart by drawStepRecord, whose y-axis top is derived from the largest
 * step count.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.utils.ToastUtil;
import cn.weltario.baselib.utils.system.TimeUtil;
import cn.weltario.baselib.view.CircleImageView;

import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.core.LineChart;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.ScaleData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;
import com.daivd.chart.data.style.PointStyle;
import com.daivd.chart.entity.StepRecordInfo;
import com.daivd.chart.listener.OnClickColumnListener;
import com.daivd.chart.provider.component.cross.DoubleDriCross;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.point.LegendPoint;
import com.daivd.chart.provider.component.point.Point;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.MineMedalRvAdapter;
import com.weltario.pedometer.adpt.RVAbstractAdapter;
import com.weltario.pedometer.bean.MedalItem;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.util.CommonBizUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.ItemDecoration;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RRUserInfoActivity extends AbsActivity {

    @BindView(R.id.act_rruserinfo_tv_name)
    TextView tvName;
    @BindView(R.id.act_rruserinfo_iv_gender)
    ImageView ivGender;
    @BindView(R.id.act_rruserinfo_tv_age)
    TextView tvAge;
    @BindView(R.id.act_rruserinfo_tv_location)
    TextView tvLocation;
    @BindView(R.id.act_rruserinfo_lineChart)
    LineChart weekLineChart;
    @BindView(R.id.act_rruserinfo_tv_des)
    TextView tvDes;

    @BindView(R.id.act_rruserinfo_tv_likeNumber)
    TextView tvLikeNumber;
    @BindView(R.id.act_rruserinfo_tv_focusNumber)
    TextView tvFocusNumber;
    @BindView(R.id.act_rruserinfo_tv_fansNumber)
    TextView tvFansNumber;
    @BindView(R.id.act_rruserinfo_tv_focus)
    TextView tvFocus;

    @BindView(R.id.act_rruserinfo_rv_hasMedal)
    RecyclerView rvMedalHas;
    @BindView(R.id.act_rruserinfo_hsv_hasMedal)
    HorizontalScrollView hsvHasMedal;
    @BindView(R.id.act_rruserinfo_tv_no_hasMedal)
    TextView tvNoHasMedal;

    @BindView(R.id.act_rruserinfo_unlock)
    LinearLayout llUnlock;
    @BindView(R.id.act_rruserinfo_civ_headImg)
    CircleImageView civHeadImg;

    /**
     * Medals from the medal request. The success callback appends to this list and hands the same
     * list object to the adapter, so it is also the adapter's data source.
     */
    private List<MedalItem> hasMedals = new ArrayList<>();
    private MineMedalRvAdapter hasMedalRvAdapter;
    /**
     * Replaced in initData by the "userId" intent extra. The fans and followed-users clicks parse
     * it with Long.parseLong, so it must hold a numeric id by the time they are tapped.
     */
    private String userId = "";

    /**
     * Null until the profile request succeeds. The follow click returns early while it is null,
     * and both profile callbacks overwrite it with the latest server copy.
     */
    private UserInfo info = null;
    /**
     * Last step records received. drawStepRecord reads them and is only called once they are
     * non-null.
     */
    private ArrayList<StepRecordInfo> todayStepInfos;

    @OnClick({R.id.act_rruserinfo_iv_back, R.id.act_rruserinfo_tv_focus, R.id.act_rruserinfo_ll_fansNumber,
            R.id.act_rruserinfo_ll_focusNumber, R.id.act_rruserinfo_unlock})
    public void onClickedView(View view){
        switch (view.getId()){
            case R.id.act_rruserinfo_ll_fansNumber:
//进入粉丝列表
                OtherFansFocusListlActivity.startActivity(mContext, 1, Long.parseLong(userId));
                break;
            case R.id.act_rruserinfo_tv_focus:
//         关注
                if (info==null) return;
                if (info.isFocus){
                    ToastUtil.showMidleToast("已关注");
                    return;
                }
                // Follows using the id the server returned in the profile, not the intent extra.
                focus(String.valueOf(info.id));
                break;
            case R.id.act_rruserinfo_ll_focusNumber:
//进入关注列表
                OtherFansFocusListlActivity.startActivity(mContext, 0, Long.parseLong(userId));
                break;
            case R.id.act_rruserinfo_unlock:
//解锁会员
                MemberActivity.startAct(mContext);
                break;
            case R.id.act_rruserinfo_iv_back:
//返回
                finish();
                break;
        }
    }

    /**
     * Entry point for this screen. It returns without any feedback when MApp.isCanAd(false) is
     * false or the caller is not logged in, so the screen simply does not open in either case.
     */
    public static void startActivity(Context context, String userId) {
        if (!MApp.getInstance().isCanAd(false)) return;
        if (!CommonBizUtils.isLogin(context)) return;

        Intent intent = new Intent(context, RRUserInfoActivity.class);
        // The extra key must match the one read in initData.
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void initData() {
        // Reads the id passed by startActivity before any request that needs it is issued.
        userId = getIntent().getStringExtra("userId");
        // One dialog covers all three requests. The profile success path never hides it, so it is
        // closed by whichever step or medal callback, or any error callback, runs first.
        showLoadDialog();
        refreshRankingData();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_rruserinfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Issues the three requests back to back without waiting, so their callbacks may arrive in any
     * order. Each subscription is added to mSubscriptions from the base class.
     */
    private void refreshRankingData() {
//请求获取个人信息
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getOtherCustomerInfo(userId).
                subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo info) throws Exception {
                        RRUserInfoActivity.this.info = info;
                        // An empty avatar URL falls back to the default head image, and that same
                        // image serves as the placeholder and the error image.
                        if (!TextUtils.isEmpty(info.avatarUrl)) {
                            CommonImageLoader.getInstance().load(info.avatarUrl).
                                    error(R.mipmap.icon_defaut_head).
                                    placeholder(R.mipmap.icon_defaut_head).into(civHeadImg);
                        } else civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
                        tvName.setText(info.nickname);
                        tvDes.setText(info.des);
                        // Age gets the 岁 suffix. A missing or empty city is shown as 未知.
                        tvAge.setText(info.age + "岁");
                        tvLocation.setText(TextUtils.isEmpty(info.city)?"未知":info.city);
                        tvLikeNumber.setText(String.valueOf(info.likeCount));
                        tvFocusNumber.setText(String.valueOf(info.focusCount));
                        tvFansNumber.setText(String.valueOf(info.fansCount));
                        // The follow button is hidden once the viewer already follows this user.
                        tvFocus.setVisibility(info.isFocus?View.GONE:View.VISIBLE);
                        // Only the exact string "1" selects the male icon; any other value,
                        // including null, shows the female icon.
                        ivGender.setImageResource("1".equals
                                (info.gender) ? R.mipmap.icon_team_gender_male
                                : R.mipmap.icon_team_gender_female);
                    }
                }, new Consumer<Throwable>() {//失败返回
                    @Override
                    public void accept(Throwable e) throws Exception {
                        hideLoadDialog();
                        // An APIException carries its own message field, which is shown. Any other
                        // throwable shows getMessage instead.
                        if (e instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext,
                                    ((RRRetrofitUtil.APIException) e).message, false);
                        } else {
                            CustomerToast.showToast(mContext, e.getMessage(), false);
                        }
                    }
                }));
//请求目标周的步数信息
        String curDate = TimeUtil.getCurDate();
        String weekStartTime = TimeUtil.getWeekStartTime(curDate);
        String weekEndTime = TimeUtil.getWeekEndTime(curDate);

        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().
                getOtherCustomerStepByTime(userId, weekStartTime, weekEndTime).subscribe(new Consumer<ArrayList<StepRecordInfo>>() {
                    @Override
                    public void accept(ArrayList<StepRecordInfo> stepRecords) throws Exception {
                        hideLoadDialog();
                        todayStepInfos = stepRecords;
                        // A null list leaves the chart untouched, while an empty list still
                        // reaches drawStepRecord.
                        if (todayStepInfos != null) {
                            drawStepRecord();
                        }
                    }
                }, new Consumer<Throwable>() {//失败返回
                    @Override
                    public void accept(Throwable e) throws Exception {
                        hideLoadDialog();
                        if (e instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext,
                                    ((RRRetrofitUtil.APIException) e).message, false);
                        } else {
                            CustomerToast.showToast(mContext, e.getMessage(), false);
                        }
                    }
                }));
//获取佩戴的勋章信息
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getOtherPeopleMedal(userId).
                subscribe(new Consumer<ArrayList<MedalItem>>() {
                    @Override
                    public void accept(ArrayList<MedalItem> medals) throws Exception {
                        hideLoadDialog();
                        // Appends to whatever the list already holds rather than replacing it.
                        hasMedals.addAll(medals);
                        // The span count equals the number of medals, so they all sit in one row
                        // inside the horizontal scroll view; three medals give three columns. An
                        // empty result uses 1 because GridLayoutManager rejects a span count below
                        // 1.
                        GridLayoutManager manager = new GridLayoutManager(mContext,
                                hasMedals.size()==0?1:hasMedals.size(), GridLayoutManager.VERTICAL, false);
                        rvMedalHas.setLayoutManager(manager);
                        // Adds a transparent decoration built with the values 10 and 10. Each run
                        // of this callback adds another decoration on top of any earlier one.
                        ItemDecoration decoration = new ItemDecoration(mContext,
                                getResources().getColor(R.color.transparent), 10, 10);
                        rvMedalHas.addItemDecoration(decoration);
                        hasMedalRvAdapter = new MineMedalRvAdapter(mContext);
                        // Medal taps are given a listener with an empty body.
                        hasMedalRvAdapter.setOnItemClickListener(new RVAbstractAdapter.OnItemClickListener<MedalItem>() {
                            @Override
                            public void onItemClick(MedalItem item, int pos) {
                            }
                        });
                        hasMedalRvAdapter.setList(hasMedals);
                        rvMedalHas.setAdapter(hasMedalRvAdapter);
                        // Exactly one of the scroll view and the empty-state text is visible,
                        // decided by whether the list holds any medal.
                        hsvHasMedal.setVisibility(hasMedals.size() > 0 ? View.VISIBLE : View.GONE);
                        tvNoHasMedal.setVisibility(hasMedals.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {//失败返回
                    @Override
                    public void accept(Throwable e) throws Exception {
                        hideLoadDialog();
                        // On failure the same visibility rule runs on whatever the list already
                        // holds, so the empty-state text shows when nothing was ever loaded.
                        hsvHasMedal.setVisibility(hasMedals.size() > 0 ? View.VISIBLE : View.GONE);
                        tvNoHasMedal.setVisibility(hasMedals.size() > 0 ? View.GONE : View.VISIBLE);
                        if (e instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext,
                                    ((RRRetrofitUtil.APIException) e).message, false);
                        } else {
                            CustomerToast.showToast(mContext, e.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * The parameter shadows the userId field and receives info.id from the click handler. After a
     * successful follow the button is hidden at once, then the profile is fetched again so counts
     * such as fans are refreshed.
     */
    private void focus(String userId) {
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().postFocusUser(userId).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // hideLoadDialog is called here even though focus itself never shows a
                        // dialog.
                        hideLoadDialog();
                        tvFocus.setVisibility(View.GONE);
                        ToastUtil.showMidleToast("关注成功");
                        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().
                                getOtherCustomerInfo(userId).
                                subscribe(new Consumer<UserInfo>() {
                                    @Override
                                    public void accept(UserInfo info) throws Exception {
                                        // This refresh rewrites the text fields, the follow button
                                        // and the gender icon, but not the avatar or the
                                        // description, which keep their first-loaded values.
                                        RRUserInfoActivity.this.info = info;
                                        tvName.setText(info.nickname);
                                        tvAge.setText(info.age + "岁");
                                        tvLocation.setText(TextUtils.isEmpty(info.city)?"未知":info.city);
                                        tvLikeNumber.setText(String.valueOf(info.likeCount));
                                        tvFocusNumber.setText(String.valueOf(info.focusCount));
                                        tvFansNumber.setText(String.valueOf(info.fansCount));
                                        tvFocus.setVisibility(info.isFocus?View.GONE:View.VISIBLE);
                                        ivGender.setImageResource("1".equals
                                                (info.gender) ? R.mipmap.icon_team_gender_male
                                                : R.mipmap.icon_team_gender_female);
                                    }
                                }, new Consumer<Throwable>() {//失败返回
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        hideLoadDialog();
                                        if (e instanceof RRRetrofitUtil.APIException) {
                                            CustomerToast.showToast(mContext,
                                                    ((RRRetrofitUtil.APIException) e).message, false);
                                        } else {
                                            CustomerToast.showToast(mContext, e.getMessage(), false);
                                        }
                                    }
                                }));
                    }
                }, new Consumer<Throwable>() {//失败返回
                    @Override
                    public void accept(Throwable e) throws Exception {
                        hideLoadDialog();
                        if (e instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext,
                                    ((RRRetrofitUtil.APIException) e).message, false);
                        } else {
                            CustomerToast.showToast(mContext, e.getMessage(), false);
                        }
                    }
                }));
    }

    private void drawStepRecord() {
        // Expects one record per day in week order: the position i, not the record's date, picks
        // the weekday suffix.
        ArrayList<StepRecordInfo> stepRecords = todayStepInfos;
        weekLineChart.setLineModel(1);
        // The default text size is set through the class, not through a particular style object,
        // before any FontStyle below is created.
        FontStyle.setDefaultTextSpSize(mContext, 10);
        Resources res = getResources();
        // 填充最后返回的数据源
        List<String> labels = new ArrayList<>();
        List<LineData> datas = new ArrayList<>();
        ArrayList<Double> values = new ArrayList<Double>();
        int maxStep = 0;

        // Each label is the record's timeString followed by "|" and a weekday name for positions 0
        // to 6; an eighth or later record keeps only its timeString. The loop also collects step
        // counts as doubles for the series and tracks the largest.
        for (int i = 0; stepRecords.size() > i; i++) {
            StepRecordInfo info = stepRecords.get(i);
            int value = info.stepNumber;
            int goal = info.dailyGoal;
            StringBuffer timeLabel = new StringBuffer();
            timeLabel.append(info.timeString);
            switch (i) {
                case 0:
                    timeLabel.append("|周一");
                    break;
                case 1:
                    timeLabel.append("|周二");
                    break;
                case 2:
                    timeLabel.append("|周三");
                    break;
                case 3:
                    timeLabel.append("|周四");
                    break;
                case 4:
                    timeLabel.append("|周五");
                    break;
                case 5:
                    timeLabel.append("|周六");
                    break;
                case 6:
                    timeLabel.append("|周日");
                    break;
            }
            labels.add(timeLabel.toString());
            values.add((double) info.stepNumber);
            if (maxStep < info.stepNumber) {
                maxStep = info.stepNumber;
            }
        }

        //设置纵坐标的最大值，设置大于最大步数的整千数
        int scale = maxStep / 2500;
        int maxValue = 10000;
        //至少为10000
        if (scale >= 4) {
            if ((scale + 1) % 2 == 0) {
                maxValue = (scale + 1) * 2500;
            } else {
                maxValue = (scale + 2) * 2500;
            }
        }

        //将数据传入数据源
        LineData trainingData = new LineData("Humidity", "步", getResources().getColor(R.color.common_color_10C988), values);
        trainingData.setStepRecordInfos(stepRecords);
        datas.add(trainingData);
        //设置数据总共有多少份
        ScaleData scaleData = new ScaleData();
        scaleData.totalScale = 3;
        // 设置以上数据源
        ChartData chartData = new ChartData<>("Area Chart", labels, datas);
        chartData.setScaleData(scaleData);

        VerticalAxis leftVerticalAxis = weekLineChart.getLeftVerticalAxis();
        leftVerticalAxis.setAxisDirection(3);
        leftVerticalAxis.setDrawGrid(true);
        // The axis runs from 0 to the maxValue computed above. Because that top is always at least
        // 10000 and, at or above 10000 steps, strictly greater than the largest day, no point
        // reaches past the top.
        leftVerticalAxis.setMinValue(0);
        leftVerticalAxis.setMaxValue(maxValue);
        //隐藏Y轴的线
        leftVerticalAxis.setShowAxisLine(false);
        // Left axis labels use size 10 in common_color_777777 with 8 dp padding. The horizontal
        // axis below uses the same size and colour without the padding.
        FontStyle fontStyle = new FontStyle(mContext, 10, R.color.common_color_777777);
        fontStyle.setPadding(DensityUtil.dp2px(8));
        leftVerticalAxis.setScaleStyle(fontStyle);


        //水平方向坐标轴
        HorizontalAxis horizontalAxis = weekLineChart.getHorizontalAxis();
        horizontalAxis.setAxisDirection(2);
        horizontalAxis.setDrawGrid(false);
        horizontalAxis.setShowAxisLine(false);
        //设置是否显示左右两边的有效数据
        horizontalAxis.setShowFullValue(true);
        FontStyle fontStyle1 = new FontStyle(mContext, 10, R.color.common_color_777777);
        horizontalAxis.setScaleStyle(fontStyle1);
        //设置轴宽
        leftVerticalAxis.getAxisStyle().setWidth(mContext, 2);

        // Android's DashPathEffect reads this array as alternating on and off lengths: 1 on, 2
        // off, 4 on, 8 off, starting at phase 1. This gives the vertical axis grid lines a dashed
        // pattern.
        float[] n = {1, 2, 4, 8};
        DashPathEffect effect = new DashPathEffect(n, 1);
        leftVerticalAxis.getGridStyle().setWidth(mContext, 1).setColor(res.getColor(R.color.common_color_D9D9D9)).setEffect(effect);

        // 点击线和点的时候的画线颜色
        DoubleDriCross doubleCross = new DoubleDriCross();
        LineStyle crossStyle = doubleCross.getCrossStyle();
        crossStyle.setWidth(mContext, 1);
        crossStyle.setColor(res.getColor(R.color.common_color_B8CDFD));
        weekLineChart.getProvider().setCross(doubleCross);
        weekLineChart.setZoom(false);

        //设置正在区域是否需要画点线、打开点击的标记，标记的view
        weekLineChart.getProvider().setOpenCross(true);
        weekLineChart.getProvider().setOpenMark(true);
        weekLineChart.getProvider().setMarkView(new BubbleMarkView(mContext));

        //是否显示标题
        weekLineChart.setShowChartName(false);
        weekLineChart.getProvider().setAreaAlpha(150);
        //legend 设置
        weekLineChart.getLegend().setDisplay(false);
        ((LegendPoint) weekLineChart.getLegend().getPoint()).getPointStyle().setShape(0);
        //设置数据点
        Point point = new Point();
        point.getPointStyle().setShape(3);
        // The point size is set through PointStyle as a class-level default, as 5 dp converted to
        // pixels, rather than on this point's own style.
        PointStyle.setDefaultPointSize(DensityUtil.dp2px(5));
        point.setContext(mContext);
        weekLineChart.getProvider().setPoint(point);

        weekLineChart.getProvider().setDrawLine(true);
        weekLineChart.getLegend().setPercent(0.2f);

        weekLineChart.getProvider().setArea(true);
        weekLineChart.setChartData(chartData);
        // Column clicks get a listener with an empty body.
        weekLineChart.setOnClickColumnListener(new OnClickColumnListener<LineData>() {
            @Override
            public void onClickColumn(LineData lineData, int currentPostion) {
            }
        });
    }
}
