/*
 * Lets the user search step teams by name and open one from the results. A search tap with
 * non-empty text starts a request chain: first getMineStepTeam, then getStepTeamListByName for
 * page 1 with 10 items. A successful response replaces the contents of the single stepTeams list,
 * which is handed to the adapter again. showView then picks between the result list, the no-data
 * layout, or neither. The clear icon's visibility follows the text field through a TextWatcher,
 * and tapping a result opens StepTeamDetailActivity.
 */
package com.weltario.pedometer.act.stepteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.utils.ToastUtil;

import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.stepteam.StepTeamRvAdapter;
import com.weltario.pedometer.bean.stepteam.StepTeam;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.util.RRStatusBarUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：搜索战队
 */
public class SearchTeamActivity extends AbsActivity {
    private LayoutInflater mInflater;
    /**
     * The four view fields are assigned by SearchTeamActivity_ViewBinding from these ids and set
     * back to null by its unbind.
     */
    @BindView(R.id.activity_search_team_et_content)
    EditText etContent;
    @BindView(R.id.activity_search_team_llNoData)
    LinearLayout llNoData;
    @BindView(R.id.activity_search_team_iv_clear)
    ImageView ivClear;
    @BindView(R.id.activity_search_team_rvGoods)
    RecyclerView mRecyclerView;
    private StepTeamRvAdapter stepTeamRvAdapter;
    /**
     * The same list instance backs the adapter for the life of the screen. It is cleared and
     * refilled rather than replaced, and showView decides visibility from its size.
     */
    private final List<StepTeam> stepTeams = new ArrayList<>();

    /**
     * Both paging values are final, so every search asks for the first page of at most 10 teams
     * and no later page is ever requested.
     */
    private final int pageSize = 10;
    private final int pageNum = 1;


    /**
     * The intent carries no extras, so the screen always opens with an empty result list.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        mInflater = LayoutInflater.from(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        stepTeamRvAdapter = new StepTeamRvAdapter(mContext, false);
        stepTeamRvAdapter.setOnItemClickListener(new StepTeamRvAdapter.OnItemClickListener<StepTeam>() {
            @Override
            public void onClickItem(StepTeam data, int position) {
                // String.valueOf turns the team id into the String the detail screen takes, for
                // example 42 becomes "42".
                StepTeamDetailActivity.startActivity(mContext, String.valueOf(data.teamId));
            }
        });
        mRecyclerView.setAdapter(stepTeamRvAdapter);
        // The adapter gets the still-empty shared list here; later searches refill this same
        // instance.
        stepTeamRvAdapter.setChangedData(stepTeams);

        mRecyclerView.setVisibility(View.GONE);



        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tapping the clear icon sets the text to "", which comes back through this
                // callback with length 0 and hides the icon again.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // With no results and an empty field, both the list and the no-data layout start hidden.
        showView();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_search_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);



    }







    @OnClick({R.id.activity_search_team_ivBack, R.id.activity_search_team_iv_clear,R.id.activity_search_team_tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_search_team_ivBack:
                finish();
                break;
            case R.id.activity_search_team_iv_clear:
                // Clearing the text does not clear the results, so earlier matches stay visible
                // until the next search.
                etContent.setText("");
                break;
            case R.id.activity_search_team_tvSearch:
                // TextUtils.isEmpty only rejects "", so input made only of spaces is still
                // searched.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtil.showMidleToast("搜索名称不能为空");
                    return;
                }
                loadData(etContent.getText().toString());
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //region 请求数据
    private void loadData(String content) {
        // The dialog opens before the chain. Because the name search runs inside flatMap, it only
        // starts after getMineStepTeam succeeds, and that call's result is not used. A failure in
        // either call goes to the error consumer.
        showLoadDialog();
        // The loading dialog is hidden on both the success path and the error path.
        // The own team is loaded into MApp first, since the adapter marks it.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getMineStepTeam()
                .flatMap(mine -> RREnpcrypRetrofitWrapper.getInstance().getStepTeamListByName(content, pageNum, pageSize))
                .subscribe(new Consumer<ArrayList<StepTeam>>() {
                    @Override
                    public void accept(ArrayList<StepTeam> response) throws Exception {
                        hideLoadDialog();
                        onLoadSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast(throwable.getMessage());
                        // On error stepTeams is left untouched, so showView keeps showing the
                        // previous results, or shows the no-data layout if there were none and the
                        // field has text.
                        showView();
                    }
                }));
    }
    //endregion

    private void showView() {
        // Example: with 0 teams and "abc" typed, only the no-data layout shows; with 0 teams and
        // an empty field, both are hidden; with 3 teams, only the list shows.
        if (stepTeams.size() == 0) {
            if (!TextUtils.isEmpty(etContent.getText().toString())) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
    }

    private void onLoadSuccess(ArrayList<StepTeam> response) {
        // The list is cleared first, so a null or empty response leaves no stale teams and shows
        // the no-data layout when the field has text.
        stepTeams.clear();
        if (response != null) {
            stepTeams.addAll(response);
        }
        stepTeamRvAdapter.setChangedData(stepTeams);
        showView();

    }
}
