/*
 * Portrait base activity with alias fields: context mirrors mContext and subs mirrors
 * mSubscriptions, so subclasses may use either name. onCreate applies the secure flag and the
 * portrait lock, inflates getLayoutId, binds ButterKnife, then calls the no-argument initView and
 * initData. The loading dialog is created lazily by showLoadDialog, hidden in onStop and released
 * in onDestroy, which also disposes the collected Disposables.
 */
package cn.weltario.baselib.act;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.weltario.baselib.utils.DataLoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class AbsMActivity extends AppCompatActivity {
    protected LayoutInflater mLayoutInflater;
    protected Context mContext;
    /** The same as mContext, under the name the health and idiom screens use. */
    protected Context context;
    protected View mRootView;
    protected DataLoadingDialog mLoadingDialog;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    /** The same list as mSubscriptions, under the name the idiom screen uses. */
    protected ArrayList<Disposable> subs = mSubscriptions;

    /**
     * Unlike the other hooks this is public, so code outside the subclass can read the layout id
     * as well.
     */
    public abstract int getLayoutId();//获取布局文件id
    protected abstract void initView();//初始化控件
    protected abstract void initData();//初始化数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//防止截屏
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        } catch (IllegalStateException e) {//设置屏幕方向失败时忽略
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both fields are set here, before initView, so subclasses may use either one inside
        // initView and initData.
        mContext = context = this;
        mLayoutInflater = LayoutInflater.from(this);
        mRootView = mLayoutInflater.inflate(getLayoutId(), null);
        setContentView(mRootView);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    public void showLoadDialog(){
        if (mLoadingDialog == null) {
            mLoadingDialog = new DataLoadingDialog(this);
        }
        if (mLoadingDialog != null) mLoadingDialog.show();
    }


    /**
     * Both overloads share the one instance, whichever of them creates it first.
     */
    public void showLoadDialog(String msg){
        if (mLoadingDialog == null) {
            mLoadingDialog = new DataLoadingDialog(this);
        }
        if (mLoadingDialog != null) mLoadingDialog.show(msg);
    }

    public void hideLoadDialog(){
        // Does nothing if the dialog was never created or is already hidden, so it may be called
        // more often than showLoadDialog.
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Clearing the field lets the dialog and its reference to this activity be collected; a
        // showLoadDialog call after this would build a new one.
        mLoadingDialog = null;
        if (mSubscriptions != null) {
            for (Disposable subscription : mSubscriptions) {
                if (subscription != null && (!subscription.isDisposed()) ) {
                    subscription.dispose();
                }
            }
            // This also empties subs, since it is the same list.
            mSubscriptions.clear();
        }
        super.onDestroy();
    }
}
