/*
 * Shows the details of one UserInfoList entry, which startActivity passes as an extra under the
 * key "data". initView reads that extra and fills the title, scenario and objective views. It
 * builds the detail text from a string that UserDataCacheManager caches for the entry's tag. The
 * back button finishes the activity; initData, onDestroy and onBackPressed add nothing to the base
 * behaviour.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.UserInfoList;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.util.RRStatusBarUtil;

public class UserInfoListDesActivity extends AbsActivity{


    private UserInfoList userInfoList;

    /**
     * The key "data" must match the one initView reads back with getSerializableExtra.
     */
    public static void startActivity(Context context, UserInfoList bean) {
        Intent intent = new Intent(context, UserInfoListDesActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }


    @BindView(R.id.act_userinfo_list_des_tv_title)
    TextView tvTtile;

    @BindView(R.id.act_userinfo_list_des_tv_scenario)
    TextView tvScenario;

    @BindView(R.id.act_userinfo_list_des_tv_objective)
    TextView tvObjective;

    @BindView(R.id.act_userinfo_list_des_tv_detail)
    TextView tvDetail;


    @Override
    public void initData() {

    }

    @OnClick({ R.id.act_userinfo_list_des_ivBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.act_userinfo_list_des_ivBack) {
            finish();
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        //状态栏适配
        RRStatusBarUtil.setTransparentForImageView(UserInfoListDesActivity.this,null);

        userInfoList =(UserInfoList) getIntent().getSerializableExtra("data");
        // If the extra is missing, every text view keeps its layout default.
        if(userInfoList!=null){
            tvTtile.setText(userInfoList.title);
            tvScenario.setText(userInfoList.scenario);
            tvObjective.setText(userInfoList.objective);

            // An empty or null cached string shows "collected 0 items"; otherwise the view shows
            // "collected 1 item" with the cached string on the next line. For example, a cached
            // "abc" gives "已收集1条\nabc".
            if(TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfoListDes(userInfoList.tag)))
                tvDetail.setText("已收集0条");
            else
            tvDetail.setText("已收集1条\n"+UserDataCacheManager.getInstance().getUserInfoListDes(userInfoList.tag));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_userinfo_list_des;
    }

}
