/*
 * Binds each AccountInfo to an item_account_list row whose text is the account in masked form.
 */
package com.ixraro.swordsecurity.ui.fragment.account;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.entity.AccountInfo;

import java.util.List;

import unnamed.ClipboardUtils;

public class AccountListAdapter extends BaseQuickAdapter<AccountInfo, BaseViewHolder> {

    /**
     * The list becomes the adapter's data, so changes the presenter makes to it show after
     * notifyDataSetChanged.
     */
    public AccountListAdapter(List<AccountInfo> dataList) {
        super(R.layout.item_account_list, dataList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AccountInfo item) {
        // The account is shown masked through ClipboardUtils.maskAccount, not as stored.
        helper.setText(R.id.tv_account, ClipboardUtils.maskAccount(item.getDjCN()));
    }

}
