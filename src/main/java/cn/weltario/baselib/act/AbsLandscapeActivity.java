/*
 * Landscape counterpart of the portrait base activity: onCreate sets the secure window flag,
 * requests landscape, inflates getChildLayoutRes, binds ButterKnife and runs initView then
 * initData. A single DataLoadingDialog is built on the first showLoadDialog call and reused.
 * onStop hides it while it is showing, and onDestroy dismisses and nulls it. mSubscriptions
 * gathers RxJava Disposables, and onDestroy disposes each live one and then empties the list.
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

/**
 * 此基类自动设置横屏
 */
public abstract class AbsLandscapeActivity extends AppCompatActivity {
    protected LayoutInflater mLayoutInflater;
    protected Context mContext;
    protected View mRootView;
    protected DataLoadingDialog mLoadingDialog;
    /**
     * Filled by subclasses, and cleared in onDestroy after each live entry is disposed, so it is
     * empty once the activity is gone.
     */
    protected ArrayList<Disposable> mSubscriptions=new ArrayList<>();

    protected abstract int getChildLayoutRes();//获取布局文件id
    protected abstract void initView(Bundle savedInstanceState);//初始化控件
    protected abstract void initData();//初始化数据

    /**
     * 横屏模式初始化标题栏，默认为空实现
     */
    protected void initTitleBar(){
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//防止截屏
        try {
            // If this request throws, the exception is only printed and creation carries on with
            // the layout setup below.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制横屏
        } catch (IllegalStateException e) {//设置屏幕方向失败时忽略
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext = this;
        mLayoutInflater = LayoutInflater.from(this);
        // A null root means the inflated root view gets no layout params from its XML.
        mRootView = mLayoutInflater.inflate(getChildLayoutRes(), null);
        setContentView(mRootView);
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();

    }

    public void showLoadDialog(){
        if (mLoadingDialog == null) {
            mLoadingDialog = new DataLoadingDialog(this);
        }
        if (mLoadingDialog != null) mLoadingDialog.show();
    }


    /**
     * Same lazy creation as the no-argument overload; msg is passed on to the dialog's
     * show(String).
     */
    public void showLoadDialog(String msg){
        if (mLoadingDialog == null) {
            mLoadingDialog = new DataLoadingDialog(this);
        }
        if (mLoadingDialog != null) mLoadingDialog.show(msg);
    }

    public void hideLoadDialog(){
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the dialog whenever the activity leaves the screen, but keeps the instance so a
        // later showLoadDialog can reuse it.
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        if (mSubscriptions != null) {
            for (Disposable subscription : mSubscriptions) {
                if (subscription != null && (!subscription.isDisposed()) ) {
                    subscription.dispose();
                }
            }
            mSubscriptions.clear();
        }
        super.onDestroy();
    }
}
