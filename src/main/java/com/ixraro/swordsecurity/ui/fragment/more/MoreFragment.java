/*
 * Shows the "more" screen from fragment_more and opens SerialValueActivity or AboutActivity when
 * the matching entry is tapped. MoreFragment_ViewBinding routes taps on tv_serial and tv_about to
 * onClick. The base fragment builds its presenter by reflection from the second type argument,
 * MorePresenter.
 */
package com.ixraro.swordsecurity.ui.fragment.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.ui.activity.about.AboutActivity;
import com.ixraro.swordsecurity.ui.activity.serialvalue.SerialValueActivity;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseFragment;

import unnamed.IMoreView;

public class MoreFragment extends MVPBaseFragment<IMoreView, MorePresenter> implements IMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    /**
     * Uses the context stored by the base class in onAttach. Any view id other than the two
     * entries falls to default and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_serial:
                startActivity(new Intent(context, SerialValueActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

}
