/*
 * Base activity for portrait screens: onCreate marks the window secure, locks the orientation,
 * inflates the subclass layout, binds ButterKnife views, then calls initView and initData in that
 * order. Subclasses share one lazily created loading dialog through the show and hide methods, and
 * collect RxJava Disposables in mSubscriptions. onStop hides the dialog; onDestroy dismisses it,
 * drops it and disposes each still-live subscription before the framework teardown.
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

public abstract class AbsActivity extends AppCompatActivity {
    protected LayoutInflater mLayoutInflater;
    protected Context mContext;
    protected View mRootView;
    protected DataLoadingDialog mLoadingDialog;
    /**
     * Subclasses must add their Disposables here, because onDestroy disposes only what this list
     * holds, skipping null and already-disposed entries.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    protected abstract int getChildLayoutRes();//获取布局文件id
    protected abstract void initView(Bundle savedInstanceState);//初始化控件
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
        mContext = this;
        mLayoutInflater = LayoutInflater.from(this);
        // Inflated with no parent, so the layout's root layout_ attributes are not applied before
        // the view becomes the whole content.
        mRootView = mLayoutInflater.inflate(getChildLayoutRes(), null);
        setContentView(mRootView);
        // Binding must come after setContentView so the annotated views can be found, and before
        // initView, which uses them.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();

    }

    /**
     * Creates the dialog on first use and reuses that same instance for later calls.
     */
    public void showLoadDialog(){
        if (mLoadingDialog == null) {
            mLoadingDialog = new DataLoadingDialog(this);
        }
        if (mLoadingDialog != null) mLoadingDialog.show();
    }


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
        // Disposing before super.onDestroy keeps pending callbacks from reaching views of an
        // activity that is being torn down.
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
