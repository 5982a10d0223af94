/*
 * Shared base for fragments. onCreateView inflates the subclass layout, binds its views, creates a
 * loading dialog on the host activity and runs the init hooks. onViewCreated then sets up the
 * status bar unless a subclass turns that off. onDestroyView releases the bar and binding and
 * closes a dialog still showing.
 */
package com.melreria.melreria.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.melreria.melreria.mvp.IBaseView;
import com.melreria.melreria.widgt.LoadingDialog;

public abstract class BaseFragment extends Fragment implements IBaseView {
    protected ImmersionBar mImmersionBar;
    Unbinder unbinder;
    public Context mContext;
    LoadingDialog loadingDialog;

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        // Built on the host activity before the hooks run; show and dismiss below touch it
        // directly, so they must be called on the main thread.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCanceledOnTouchOutside(true);//设置点击加载对话框外部会消失
        // Unlike BaseActivity, initView(savedInstanceState) runs here before initView().
        initView(savedInstanceState);
        initView();
        initData();
        initListener();


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    /**
     * Only creates the ImmersionBar for this fragment; an override that configures and inits it
     * gets it re-inited by onHiddenChanged whenever the fragment is shown again.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    /**
     * Return false to skip initImmersionBar.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (unbinder != null)
            unbinder.unbind();
        // Dismissing here keeps a showing dialog from outliving the view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    protected void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog.dismiss();
        }
    }

    protected void initView(Bundle savedInstanceState) {
    }

}
