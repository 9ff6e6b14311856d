/*
 * Base for activities that pair a screen with a presenter and wrap each screen layout in a shared
 * parent layout with an optional title bar. onCreate builds the presenter by reflection from the
 * second type argument and attaches it. It then inflates and installs the layouts, binds views,
 * registers with EventBus, and sets up the status bar, intent handling, title bar and initView, in
 * that order. onDestroy detaches the presenter, unbinds and unregisters. The class also shows
 * toasts and a tagged loading dialog, hides the keyboard after taps outside a focused EditText,
 * and refreshes AccountApi on every resume.
 */
package com.ixraro.swordsecurity.ui.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.entity.event.Event;
import com.ixraro.swordsecurity.ui.customview.TitleBarView;
import com.ixraro.swordsecurity.ui.dialog.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.ActivityHelper;
import unnamed.IBaseView;
import unnamed.LoadingDialogHelper;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;

public abstract class MVPBaseActivity<V extends IBaseView, T extends BasePresenterImpl<V>> extends AppCompatActivity implements IBaseView {

    public LinearLayout rootLayout;
    public TitleBarView titleBar;
    public T presenter;
    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建实例
        presenter = createGenericInstance(this, 1);
        // 绑定 view
        presenter.attachView((V) this);
        // 绑定生命周期拥有者
        presenter.setLifecycleOwner(this);
        ActivityHelper.attach(this);
        // 获取 activity 的根布局
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        // ll_parent is the container that receives the screen layout and, later, the title bar.
        rootLayout = parentView.findViewById(R.id.ll_parent);
        // With attachToRoot true, inflate returns rootLayout itself, so the view handed to
        // initView is this container, not the root of the screen layout.
        final View view = LayoutInflater.from(this).inflate(getLayoutId(), rootLayout, true);
        setContentView(parentView);
        // Binding must follow setContentView, because the views are looked up in the installed
        // content.
        unbinder = ButterKnife.bind(this);
        // Registration works for every subclass because this class declares the subscribing
        // eventBusEvent method; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // 初始化状态栏
        initStatusBar();
        // handleIntent runs before initTitleBar and initView, so extras it reads can affect the
        // title and the page.
        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }
        initTitleBar();
        // 初始化页面
        initView(view, savedInstanceState);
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
    public void onResume() {
        super.onResume();
        AccountApi.getInstance(this).refresh();
    }

    public abstract int getLayoutId();

    /**
     * 处理 Intent 传递的参数
     */
    public abstract void handleIntent(@NonNull Intent intent);

    /**
     * 初始化页面
     */
    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 接收到 EventBus 事件，在主线程设置响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(Event event) {
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar() {
        // When a subclass returns false, titleBar stays null and setTitle and setTitleText do
        // nothing.
        if (hasTitleBar()) {
            titleBar = new TitleBarView(this);
            // Index 0 places the bar ahead of the screen layout, which was already added to
            // rootLayout.
            rootLayout.addView(titleBar, 0);
            titleBar
                    .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.title_bar_height)));
            // Color, text and back button come from overridable getters, so a subclass customizes
            // the bar by overriding them.
            titleBar.configure(getTitleBarColor(), getTitleText(), isShowBackButton());
        }
    }

    /**
     * 是否有标题栏
     */
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * 返回标题栏颜色
     */
    public int getTitleBarColor() {
        return 0;
    }

    /**
     * 获取标题栏的标题
     */
    public String getTitleText() {
        // A non-empty "title" extra wins. A missing or empty extra falls back to the activity's
        // own title.
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? getTitle().toString() : title;
    }

    /**
     * 是否显示返回按钮
     */
    public boolean isShowBackButton() {
        return true;
    }

    /**
     * 获取标题栏组件
     */
    public TitleBarView getTitleBar() {
        return titleBar;
    }

    /**
     * Does not call super; only the title bar is updated.
     */
    @Override
    public void setTitle(@StringRes int resId) {
        if (titleBar != null) {
            titleBar.setTitle(resId);
        }
    }

    /**
     * 设置标题栏的标题
     */
    public void setTitleText(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * 初始化状态栏
     */
    public void initStatusBar() {
        StatusBarUtils.init(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_211f1e), 0);
    }

    public void showToast(int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        // The same tag is looked up in hideLoading.
        String dialogKey = "tag_loading";
        final FragmentManager manager = getSupportFragmentManager();
        Fragment loadingDialog = manager.findFragmentByTag(dialogKey);
        // An existing hidden LoadingDialog is shown again and a visible one is left alone; only
        // when none is found does the helper create one. A failure in show is printed, not
        // rethrown.
        if (loadingDialog instanceof LoadingDialog) {
            LoadingDialog dialog = (LoadingDialog) loadingDialog;
            if (dialog.isHidden()) {
                try {
                    dialog.show(getSupportFragmentManager(), dialogKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            LoadingDialogHelper.show(manager);
        }
    }

    @Override
    public void hideLoading() {
        final FragmentManager manager = getSupportFragmentManager();
        Fragment dialog = manager.findFragmentByTag("tag_loading");
        // Nothing happens when no LoadingDialog is found under the tag.
        if (dialog instanceof LoadingDialog) {
            ((LoadingDialog) dialog).dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is dispatched first, so child views still handle it. The keyboard check runs
        // only on ACTION_UP, and the original result is returned.
        boolean ret = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP && shouldHideKeyboardOnTouch()) {
            View view = getCurrentFocus();
            // A null focus yields false, so getWindowToken is only called on a non-null EditText.
            if (isTouchOutsideEditText(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return ret;
    }

    /**
     * Subclasses return false to keep the keyboard open after outside taps.
     */
    public boolean shouldHideKeyboardOnTouch() {
        return true;
    }

    public final void hideKeyboard(IBinder binder) {
        if (binder != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Filled with the EditText's window position and compared with the event coordinates.
            // For example, at (100,200) with size 300x50 the inside is 100<x<400 and 200<y<250.
            // Because the tests are strict, a tap exactly at x=100 counts as outside.
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }

        // When focus is not an EditText, the keyboard is never hidden.
        return false;
    }

    /**
     * 生成范型的实例对象
     *
     */
    public <T> T createGenericInstance(Object obj, int index) {
        // Reads the type arguments of the runtime class's direct generic superclass; for index 1
        // that is the presenter type. This works only when the concrete activity extends this
        // class directly with concrete type arguments, and the presenter has an accessible
        // no-argument constructor. The caught failures are printed and null is returned. The
        // method's own <T> shadows the class's T.
        T t = null;
        try {
            //getGenericSuperclass():获得带有泛型的父类
            //Type是 Java 编程语言中所有类型的公共高级接口。它们包括原始类型、参数化类型、数组类型、类型变量和基本类型。
            Type type = obj.getClass().getGenericSuperclass();
            //ParameterizedType参数化类型，即泛型
            //getActualTypeArguments获取参数化类型的数组，泛型可能有多个
            Class cls = (Class) ((ParameterizedType) type).getActualTypeArguments()[index];
            t = (T) cls.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return t;
    }

}
