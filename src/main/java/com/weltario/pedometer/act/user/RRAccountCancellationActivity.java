/*
 * Lets the signed-in user delete their account after ticking an agreement box and confirming in a
 * popup. The checkbox controls whether the submit button is enabled. Submit opens a two-button
 * dialog, and only its confirm path calls the cancellation endpoint. The request runs on the IO
 * scheduler and delivers results on the main thread, where success logs the user out and failure
 * shows a toast. The request's subscription is added to the mSubscriptions collection inherited
 * from the base class.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;

import com.lxj.xpopup.XPopup;
import com.weltario.pedometer.R;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.dialog.DoubleTipsDialogView;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RRAccountCancellationActivity extends AbsActivity {

    @BindView(R.id.act_account_cancellation_cb_agree)
    CheckBox checkBox;
    @BindView(R.id.act_account_cancellation_btn_submit)
    Button submitBtn;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RRAccountCancellationActivity.class));
    }

    @OnClick({R.id.act_account_cancellation_iv_back, R.id.act_account_cancellation_btn_submit})
    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.act_account_cancellation_iv_back:
                finish();
                break;
            case R.id.act_account_cancellation_btn_submit:
                cancellation();
                break;
        }
    }

    @Override
    public void initData() {
        // The button tracks the box only from its first change on; its starting enabled state
        // comes from the layout.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                submitBtn.setEnabled(isChecked);
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_account_cancellation;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the confirm dialog, registers its confirm and cancel callbacks, and then shows it
     * through XPopup. Nothing is sent until the user confirms.
     */
    private void cancellation() {
        DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext,"您确定要注销账号？");
        doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                // The load dialog is shown before subscribing and hidden in both the success path
                // and the error path, so it does not stay up after the call ends.
                showLoadDialog();
                mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().cancellation()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object respObj) throws Exception {
                                hideLoadDialog();
                                // The response object is ignored; reaching this callback counts as
                                // success, and the cached user is logged out.
                                UserDataCacheManager.getInstance().logout(mContext);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                // An APIException carries its text in its message field. Any other
                                // throwable, such as a network failure, shows its own getMessage
                                // text.
                                if (throwable instanceof RRRetrofitUtil.APIException) {
                                    RRRetrofitUtil.APIException apiException = (RRRetrofitUtil.APIException) throwable;
                                    CustomerToast.showToast(mContext, apiException.message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }

                            }
                        }));
            }

            @Override
            public void onClickCancel() {

            }
        });
        new XPopup.Builder(mContext).asCustom(doubleTipsDialogView).show();
    }

}
