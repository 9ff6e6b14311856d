/*
 * Shows the device key from DeviceIdentity in a text view, grouped into four dash-separated blocks
 * of four characters, and copies the ungrouped key to the clipboard when the copy control is
 * clicked. tvSerial must already be bound by SerialValueActivity_ViewBinding when initView runs,
 * since initView writes to it.
 */
package com.ixraro.swordsecurity.ui.activity.serialvalue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseActivity;

import unnamed.ClipboardUtils;
import unnamed.DeviceIdentity;
import unnamed.SerialValueView;
import unnamed.ToastUtils;

public class SerialValueActivity extends MVPBaseActivity<SerialValueView, SerialValuePresenter> implements SerialValueView {

    public TextView tvSerial;

    @Override
    public void handleIntent(@NonNull Intent intent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_serial_value;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String serial = DeviceIdentity.getKey(this);
        if (!TextUtils.isEmpty(serial)) {
            // Show the serial as four groups of four characters
            try {
                // A key shorter than 16 characters makes substring throw, so the assignment never
                // happens and the raw key is shown; characters past the sixteenth are dropped,
                // e.g. a 20-character key shows only its first 16.
                serial = serial.substring(0, 4) + "-" + serial.substring(4, 8) + "-" + serial.substring(8, 12) + "-" + serial.substring(12, 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null or empty key skips the grouping and is set as it is.
        tvSerial.setText(serial);
    }

    public void onClick() {
        // The key is read again, so the clipboard gets it without the dashes added for display.
        ClipboardUtils.copy(DeviceIdentity.getKey(this));
        ToastUtils.show(getString(R.string.copy_success));
    }
}
