/*
 * Hosts the tabbed home screen. The presenter's tab list fills tabMain, and each tab switch shows
 * the fragment whose fragment tag equals the tab tag in fl_container_main, creating it on first
 * use, and hides the one shown before. initView first hides fragments the system re-created, then
 * selects the starting tab from the intent's "tag" extra or data-URI "tag" query parameter.
 * currentFragment and currentTag carry the visible tab from one switchTab call to the next. Back
 * needs a second press within 2 seconds, and that press sends the user to the home screen.
 */
package com.ixraro.swordsecurity.ui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.entity.TabData;
import com.ixraro.swordsecurity.ui.customview.TabLayoutView;
import com.ixraro.swordsecurity.ui.fragment.account.AccountFragment;
import com.ixraro.swordsecurity.ui.fragment.aq.AqFragment;
import com.ixraro.swordsecurity.ui.fragment.more.MoreFragment;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseActivity;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainView;
import unnamed.ToastUtils;

public class MainActivity extends MVPBaseActivity<MainView, MainPresenter> implements MainView, TabLayoutView.OnTabLayoutClickListener {
    public FrameLayout flContainerMain;
    public TabLayoutView tabMain;
    public FragmentManager fragmentManager;
    public MVPBaseFragment currentFragment;
    public String currentTag;
    /**
     * True from the first back press until exitHandler's delayed message clears it 2000 ms later.
     */
    public boolean exitPending;

    @SuppressLint("HandlerLeak")
    public Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            exitPending = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes only to handleBackPress and never reaches super.onKeyDown, so the two-press
        // rule decides what back does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        // After recreation currentFragment is null, so switchTab would not hide restored
        // fragments; hiding all of them here lets switchTab show exactly one.
        if (savedInstanceState != null) {
            //隐藏保存的Fragment，由于恢复现场的时候会恢复所有的Fragment
            //这里把所有的frag都隐藏，让我们自己来管理Fragment
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            List<Fragment> fragments = fragmentManager.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                transaction.hide(fragments.get(i));
            }
            transaction.commit();
        }

        tabMain.setTabs(presenter.getTabs());
        tabMain.setOnTabLayoutClickListener(this);

        // A null, empty or unmatched tag falls back to index 0 in selectTabByTag.
        selectTabByTag(getTagFromIntent(getIntent()));
    }

    @Override
    public boolean onTabClick(TabData tab) {
        switchTab(tab);
        return true;
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    public void selectTabByTag(String tag) {
        ArrayList<TabData> tabs = presenter.getTabs();
        // For example, tag "tag_more" matches index 2 of the presenter's list and selects it.
        if (!TextUtils.isEmpty(tag) && tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                if (TextUtils.equals(tag, tabs.get(i).getTag())) {
                    selectTabAt(i);
                    return;
                }
            }
        }
        selectTabAt(0);
    }

    public final void selectTabAt(int index) {
        ArrayList<TabData> tabs = presenter.getTabs();
        if (tabs != null && tabs.size() > 0 && index < tabs.size()) {
            if (onTabClick(tabs.get(index))) {
                tabMain.selectTab(index);
            }
        }
    }

    public void handleBackPress() {
        // First press arms exitPending and the toast; a second press before the 2000 ms message
        // clears it calls goHome.
        if (!exitPending) {
            exitPending = true;
            showToast(R.string.continue_to_exit);
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            //直接finish，回到桌面而不是finish整个应用
            goHome();
        }
    }

    //直接finish，回到桌面而不是finish整个应用
    public void goHome() {
        // Cancels the pending toast so its message does not stay on screen after leaving.
        ToastUtils.cancel();
        // Starting the home intent puts the launcher in front, and finish then removes this
        // activity.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
        finish();
    }

    public void switchTab(TabData tab) {
        if (null == tab) {
            return;
        }
        String tag = tab.getTag();
        // Re-tapping the visible tab does nothing, so no hide/show or visibility callbacks run
        // twice.
        if (TextUtils.equals(currentTag, tag)) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The lookup is by tag, so a fragment added earlier, or restored and hidden in initView,
        // is reused rather than added a second time.
        MVPBaseFragment fragment = (MVPBaseFragment) fragmentManager.findFragmentByTag(tag);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
            currentFragment.onInvisible();
        }
        // New fragments get onVisibilityChanged(true) and reused ones get onVisible; the previous
        // fragment gets onInvisible before either.
        if (fragment == null) {
            fragment = createFragment(tab);
            transaction.add(R.id.fl_container_main, fragment, tag);
            fragment.onVisibilityChanged(true);
        } else {
            transaction.show(fragment);
            fragment.onVisible();
        }

        // commit throws IllegalStateException once state has been saved, so the switch is then
        // committed allowing state loss, though the change may be missing after a restore.
        if (fragmentManager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }

        // Updated even when state was saved, so the next switch hides this fragment.
        currentFragment = fragment;
        currentTag = tag;
    }

    public final MVPBaseFragment createFragment(TabData tab) {
        String tag = tab.getTag();
        // An unknown tag still gets an AqFragment, added under that unknown tag.
        if (TextUtils.equals(tag, "tag_aq")) {
            return new AqFragment();
        } else if (TextUtils.equals(tag, "tag_account")) {
            return new AccountFragment();
        } else if (TextUtils.equals(tag, "tag_more")) {
            return new MoreFragment();
        }
        return new AqFragment();
    }

    public String getTagFromIntent(Intent intent) {
        // Returns "" only for a null intent; otherwise it can return null when the extra is empty
        // and the URI lacks the parameter. selectTabByTag treats both the same.
        String tag = "";
        if (intent != null) {
            tag = intent.getStringExtra("tag");
            if (TextUtils.isEmpty(tag)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    tag = uri.getQueryParameter("tag");
                }
            }
        }
        return tag;
    }
}
