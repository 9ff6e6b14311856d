/*
 * Keeps the account list shown by AccountFragment, filled from the local cache by getAccounts and
 * from the account API by loadAccounts. Both clear and refill the same ArrayList instance that
 * getAccounts returns to the adapter, so after a load the view only needs to be notified.
 */
package com.ixraro.swordsecurity.ui.fragment.account;

import com.ixraro.swordsecurity.entity.AccountInfo;
import com.ixraro.swordsecurity.entity.ErrorInfo;
import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.AccountErrorCallback;
import unnamed.AccountPresenterContract;
import unnamed.AccountView;
import unnamed.UserManager;

public class AccountPresenter extends BasePresenterImpl<AccountView> implements AccountPresenterContract {

    public ArrayList<AccountInfo> accounts = new ArrayList<>();

    public ArrayList<AccountInfo> getAccounts() {
        accounts.clear();
        List<AccountInfo> cachedAccounts = UserManager.getCachedAccounts();
        if (cachedAccounts != null && !cachedAccounts.isEmpty()) {
            accounts.addAll(cachedAccounts);
        }
        return accounts;
    }

    public void loadAccounts() {
        AccountApi.getAccounts(getLifecycleOwner()).subscribe(accountsInfo -> {
            accounts.clear();
            // A null response still clears the list and refreshes the view, leaving it empty; only
            // non-null results are written to the cache.
            if (accountsInfo != null) {
                UserManager.saveAccounts(accountsInfo);
                accounts.addAll(accountsInfo);
            }
            view.refreshAccounts();
        }, new AccountErrorCallback(this));
    }

    public void onLoadError(ErrorInfo errorInfo) throws Exception {
        view.showError();
    }
}
