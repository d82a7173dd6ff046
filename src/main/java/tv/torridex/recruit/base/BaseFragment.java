/*
 * Base fragment that inflates a data-binding layout in onCreateView, creates its view model right
 * after, runs initData and returns the binding's root as the fragment's view. From onCreate on,
 * the host activity serves as the context and as the RxPermissions owner.
 */
package tv.torridex.recruit.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<T extends FragmentViewModel, V extends ViewDataBinding> extends RxFragment {
    /**
     * context
     */
    protected Context mContext;
    /**
     * 视图模型
     */
    protected T mViewModel;
    /**
     * 视图绑定
     */
    protected V mBinding;
    /**
     * Activity
     */
    protected Activity mActivity;
    /**
     * 权限框架
     */
    protected RxPermissions mRxPermissions;

    protected V getDataBinding(ViewGroup container, LayoutInflater inflater) {
        // attachToRoot is false because the framework adds the returned root to the container
        // itself.
        return DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    protected abstract T getViewModel();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mRxPermissions = new RxPermissions(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = getDataBinding(container, inflater);
        mViewModel = getViewModel();
        // initData runs only after mBinding and mViewModel are set, so it can use both;
        // getViewModel is called again each time the view is recreated.
        initData(savedInstanceState);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
