/*
 * Base for fragments that pair a screen with a presenter. onAttach stores the context that
 * getContext returns. onCreateView inflates the layout once and reuses rootView on later view
 * creations, then binds views, registers with EventBus and passes any arguments to
 * handleArguments. onViewCreated builds a new presenter by reflection from the second type
 * argument, attaches it, then calls initView. setUserVisibleHint drives onVisible and onInvisible.
 * onDestroy detaches the presenter, unbinds and unregisters. Toasts and the tagged loading dialog
 * mirror the base activity, except that nothing happens while no fragment manager is available.
 */
package com.ixraro.swordsecurity.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixraro.swordsecurity.entity.event.Event;
import com.ixraro.swordsecurity.ui.dialog.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.IBaseView;
import unnamed.LoadingDialogHelper;
import unnamed.ToastUtils;

public abstract class MVPBaseFragment<V extends IBaseView, T extends BasePresenterImpl<V>> extends Fragment implements IBaseView {

    /**
     * Set in onAttach and returned by the getContext override instead of the host lookup; null
     * before attach.
     */
    public Context context;
    public View rootView;
    public T presenter;
    public Unbinder unbinder;

    /**
     * Stays true until onVisible runs with a ready view; only disableLazyLoad clears it.
     */
    public boolean needLazyLoad = true;

    /**
     * Reset to false at the start of each onCreateView; onVisible clears needLazyLoad only while
     * this is true.
     */
    public boolean isViewReady = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract void initView(@NonNull View view, @Nullable Bundle savedInstanceState);

    public abstract void handleArguments(Bundle bundle);

    /**
     * 接收到 EventBus 事件，在主线程设置响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(Event event) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        String dialogKey = "tag_loading";
        // getFragmentManager is null when the fragment is not attached; then no dialog is shown.
        final FragmentManager manager = getFragmentManager();
        if (manager != null) {
            Fragment loadingDialog = manager.findFragmentByTag(dialogKey);
            if (loadingDialog instanceof LoadingDialog) {
                LoadingDialog dialog = (LoadingDialog) loadingDialog;
                if (dialog.isHidden()) {
                    try {
                        dialog.show(getFragmentManager(), dialogKey);
                        // Only a successful re-show returns here. When the found dialog is already
                        // visible, or show throws, control falls through to the helper.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            LoadingDialogHelper.show(manager);
        }
    }

    @Override
    public void hideLoading() {
        final FragmentManager manager = getFragmentManager();
        if (manager != null) {
            Fragment dialog = manager.findFragmentByTag("tag_loading");
            if (dialog instanceof LoadingDialog) {
                ((LoadingDialog) dialog).dismiss();
            }
        }
    }

    /**
     * Returns the context captured in onAttach.
     */
    @Override
    public Context getContext() {
        return context;
    }

    public void onVisibilityChanged(boolean isVisible) {

    }

    /**
     * 禁止懒加载
     */
    public void disableLazyLoad() {
        this.needLazyLoad = false;
    }

    /**
     * setUserVisibleHint can run before onViewCreated, when presenter is still null, so the attach
     * is guarded.
     */
    public void onVisible(){
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        if (isViewReady && rootView != null) {
            // 是否懒加载
            if (needLazyLoad) {
                disableLazyLoad();
            }
        }
    }

    public void onInvisible(){
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        isViewReady = false;
        // The inflated view is kept across view recreation. It is taken out of its old parent
        // because a view can have only one parent; the parent's other children stay.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            // 将 rootView 移出原来的父布局
            parent.removeView(rootView);
        }
        // unbinder holds the binding from the latest onCreateView; onDestroy unbinds that one.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // Arguments are handled on every view creation, before initView runs in onViewCreated.
        Bundle arguments = getArguments();
        if (arguments != null) {
            handleArguments(arguments);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 创建实例
        presenter = createGenericInstance(this, 1);
        // 绑定 view
        presenter.attachView((V) this);
        // 绑定生命周期拥有者
        presenter.setLifecycleOwner(this);
        // initView runs after the presenter is attached, so it can already call the presenter.
        initView(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it, then routed to onVisible or onInvisible.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 生成范型的实例对象
     */
    public <T> T createGenericInstance(Object obj, int index) {
        // Same lookup as the activity's. For MoreFragment, which extends
        // MVPBaseFragment<IMoreView, MorePresenter>, argument 1 is MorePresenter, so a new
        // MorePresenter is returned.
        T t = null;
        try {
            //getGenericSuperclass():获得带有泛型的父类
            //Type是 Java 编程语言中所有类型的公共高级接口。它们包括原始类型、参数化类型、数组类型、类型变量和基本类型。
            Type type = obj.getClass().getGenericSuperclass();
            //ParameterizedType参数化类型，即泛型
            //getActualTypeArguments获取参数化类型的数组，泛型可能有多个
            Class cls = (Class) ((ParameterizedType) type).getActualTypeArguments()[index];
            t = (T) cls.newInstance();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }

        return t;
    }
}
