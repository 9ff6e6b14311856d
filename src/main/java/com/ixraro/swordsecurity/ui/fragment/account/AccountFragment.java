/*
 * Shows the list of bound accounts and lets the user add, remove or reload them. In initView the
 * presenter hands the adapter its own account list. Later loads refill that same list, so
 * refreshAccounts only has to notify the adapter. A footer row opens the bind screen, and a tap on
 * an item's delete icon opens the unbind screen for that account. Bind or unbind events from the
 * event bus trigger a reload, as the refresh button does.
 */
package com.ixraro.swordsecurity.ui.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.entity.AccountInfo;
import com.ixraro.swordsecurity.entity.event.BindEvent;
import com.ixraro.swordsecurity.entity.event.UnbindEvent;
import com.ixraro.swordsecurity.ui.activity.bindaccount.BindAccountActivity;
import com.ixraro.swordsecurity.ui.activity.unbindaccount.UnbindAccountActivity;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountView;

public class AccountFragment extends MVPBaseFragment<AccountView, AccountPresenter> implements AccountView, View.OnClickListener {

    public RecyclerView recyclerAccount;

    public AccountListAdapter accountAdapter;

    @Override
    public void handleArguments(Bundle arg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void initView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        // getAccounts first fills the list from the local cache, so cached accounts appear before
        // the network load in loadAccounts finishes.
        accountAdapter = new AccountListAdapter(presenter.getAccounts());
        accountAdapter.addFooterView(createFooterView());
        accountAdapter.addChildClickViewIds(R.id.img_delete);
        accountAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AccountInfo account = (AccountInfo) adapter.getData().get(position);
            Intent intent = new Intent(context, UnbindAccountActivity.class);
            // The unbind screen receives the account's getDjCN value under the "data" key.
            intent.putExtra("data", account.getDjCN());
            startActivity(intent);
        });
        recyclerAccount.setLayoutManager(new LinearLayoutManager(context));
        recyclerAccount.setAdapter(accountAdapter);
        presenter.loadAccounts();
    }

    /**
     * Delivered on the main thread, so a reload after a bind or unbind on another screen starts
     * from the UI thread like the other reload paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindSuccess(BindEvent event) {
        presenter.loadAccounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unbindSuccess(UnbindEvent event) {
        presenter.loadAccounts();
    }

    @Override
    public void refreshAccounts() {
        hideLoading();
        // No new list is passed in; this redraws from the list the presenter has just cleared and
        // refilled.
        accountAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        hideLoading();
    }

    /**
     * 创建账号列表的Footer View，包括“添加账号”按钮
     *
     * @return View
     */
    public final View createFooterView() {
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_add_account, null);
        footerView.setOnClickListener(v -> startActivity(new Intent(context, BindAccountActivity.class)));
        return footerView;
    }

    /**
     * “刷新”按钮的点击响应
     */
    @Override
    public void onClick(View v) {
        // Unlike the first load in initView, a manual refresh shows the loading indicator, which
        // refreshAccounts or showError hides again.
        showLoading();
        presenter.loadAccounts();
    }
}
