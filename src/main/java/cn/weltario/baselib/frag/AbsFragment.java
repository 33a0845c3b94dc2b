/*
 * Base fragment that inflates the layout named by getChildViewLayoutRes, binds it with ButterKnife
 * and returns it as the fragment's view. On the first onCreateView of an instance it runs initData
 * and then lazyLoad. Each setUserVisibleHint call records the new visibility in isVisible and
 * calls doVisible (which runs lazyLoad again) or doInvisible. The loading dialog is created on
 * demand, dismissed on every pause, and hidden and dropped on destroy, when the Disposables in
 * mSubscriptions are also disposed.
 */
package cn.weltario.baselib.frag;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.weltario.baselib.utils.DataLoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * @description: Fragment的基类
 */
public abstract class AbsFragment extends Fragment {

    /**
     * Uses the runtime subclass's simple name, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected View mRootView;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Subclasses add their Disposables here; onDestroy disposes any that are not yet disposed and
     * empties the list.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    // 加载Dialog
    protected DataLoadingDialog mLoadingDialog;

    // 是否可见
    protected boolean isVisible;
    // 是否初始化
    protected boolean isInit = false;
    // 是否懒加载
    protected boolean isLoad = false;

    /**
     * Receives getArguments(), which is null when the fragment was created without arguments.
     */
    protected abstract void initData(Bundle arguments);

    protected abstract int getChildViewLayoutRes();
    /**
     * Runs after initData in onCreateView and again on every doVisible, so overrides must tolerate
     * being called more than once.
     */
    protected void lazyLoad(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        // With a null parent, the layout_ attributes on the XML root are not resolved against any
        // container.
        mRootView = mLayoutInflater.inflate(getChildViewLayoutRes(), null);

        // 绑定ButterKnife实例
        ButterKnife.bind(this, mRootView);

        // Runs once per fragment instance, so a later recreated view is rebound but initData is
        // not repeated. initData gets the fragment arguments.
        if (!isInit){
            isInit = true;
            initData(getArguments());
            lazyLoad();
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            doVisible();
        } else {
            isVisible = false;
            doInvisible();
        }
    }

    protected void doVisible(){
        lazyLoad();
    }

    protected void doInvisible(){

    }
    @Override
    public void onPause() {
        super.onPause();
        // Dismissed on every pause, so callers must call showLoadDialog again after resume to show
        // it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        //取消正在显示的弹窗
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.hide();
        }
        // Dropping the reference makes the next showLoadDialog build a fresh dialog from the
        // current context.
        mLoadingDialog = null;

        if (mSubscriptions != null){
            for(Disposable d : mSubscriptions){
                // Null entries and already disposed ones are skipped; clearing afterwards lets a
                // second pass find nothing.
                if (d != null && !d.isDisposed()){
                    d.dispose();
                }
            }
            mSubscriptions.clear();
        }
        super.onDestroy();
    }

    // 展示加载dialog
    public void showLoadDialog() {
        if (mLoadingDialog == null) {
            // Built once and reused; the isShowing check keeps repeated calls from showing it
            // twice.
            mLoadingDialog = new DataLoadingDialog(getContext());
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

    }

    // 隐藏加载Dialog
    public void hideLoadDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
