/*
 * Produces the dynamic code and the timing that AqFragment shows. startOtpThread reads the key and
 * starts an OtpRefreshThread, which about every 100 ms works out the tenth of a second within the
 * current minute. The thread publishes progress and the countdown, and it computes a code near
 * each minute boundary or whenever the code is empty. attachView creates the formatter the loop
 * uses, so it has to run before startOtpThread, and detachView sets destroyed, which ends the loop
 * at its next check. After a passed time check, verifyTime empties the code so the thread
 * recomputes it.
 */
package com.ixraro.swordsecurity.ui.fragment.aq;

import android.text.TextUtils;

import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;
import com.ixraro.zb.CYJSecure;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import unnamed.AccountApi;
import unnamed.AqPresenterContract;
import unnamed.AqView;
import unnamed.DeviceIdentity;
import unnamed.LogUtils;
import unnamed.TimeUtils;

public class AqPresenter extends BasePresenterImpl<AqView> implements AqPresenterContract {

    /**
     * volatile so the loop on OtpRefreshThread sees the write made by detachView or attachView.
     */
    public volatile boolean destroyed;

    /**
     * 计算动态码的线程
     */
    public OtpRefreshThread otpThread;

    /**
     * 生成动态码用的密钥
     */
    public String secretKey;

    /**
     * 格式化毫秒的数字
     */
    public SimpleDateFormat secondsFormat;

    /**
     * 动画播放的进度
     */
    public volatile int progress;

    public int getProgress() {
        return progress;
    }

    public void verifyTime() {
        AccountApi.checkTime(getLifecycleOwner()).subscribe(passed -> {
            if (passed) {
                if (otpThread != null) {
                    otpThread.clearCode();
                }
                view.showToast("时间校验完成");
            } else {
                view.showToast("校验失败，请稍后重试");
            }
        }, throwable -> view.showToast("校验失败，请稍后重试"));
    }

    public void startOtpThread() {
        secretKey = DeviceIdentity.getKey(view.getContext());
        // A live thread is kept rather than replaced; it still uses the newly read key because
        // refreshCode reads secretKey on each call.
        if (otpThread == null || otpThread.isInterrupted() || !otpThread.isAlive()) {
            otpThread = new OtpRefreshThread();
            otpThread.start();
        }
    }

    @Override
    public void attachView(AqView view) {
        super.attachView(view);
        destroyed = false;
        TimeZone tz = TimeZone.getTimeZone("GMT+0");
        // "ssSSS" in GMT formats a time as seconds and milliseconds within its minute, e.g. 12.345
        // s past the minute gives "12345".
        secondsFormat = new SimpleDateFormat("ssSSS");//一分钟毫秒计数
        secondsFormat.setTimeZone(tz);
    }

    @Override
    public void detachView() {
        super.detachView();
        destroyed = true;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public class OtpRefreshThread extends Thread {

        public long lastMinute = -1;//一分钟数
        public int lastCountdown = -1;//倒计时
        public volatile String code;//校验码

        public void clearCode() {
            code = "";
        }

        @Override
        public void run() {
            int preLen = 2;//截取尾数
            while (!destroyed) {
                long currentMill = TimeUtils.getCurrentTime();
                // Whole minutes since the epoch: 125500 ms gives 125500 / 60 = 2091, then 2091 /
                // 1000 = 2.
                long currentMinute = ((currentMill / 60) / 1000);
                int currentSecond = (int) ((currentMill / 1000) % 60);
                try {
                    String millStr = secondsFormat.format(currentMill);
                    // Dropping the last two digits leaves tenths of a second, 0 to 599: "12345"
                    // gives 123, so progress is 100 × 123 / 599 = 20, and at second 12 the
                    // countdown is 59 − 12 = 47.
                    int seconds = Integer.parseInt(millStr.substring(0, millStr.length() - preLen));//尾数三位精萃到百位
                    setProgress(100 * seconds / 599);
                    int countdown = 59 - currentSecond;
                    // The view is told only when the shown second changes, not on every 100 ms
                    // pass; single digits get a leading zero, so 7 shows as "07".
                    if (countdown != lastCountdown) {//倒计时
                        view.showCountdown((countdown < 10 ? "0" : "") + countdown);
                        lastCountdown = countdown;
                    }
                    // Fires in the first 0.3 s of a minute not yet handled, which computes the
                    // code for currentMinute, or in the last tenth of a minute, which computes it
                    // for currentMinute + 1. Storing that in lastMinute keeps the start-of-minute
                    // trigger from firing again.
                    if (((seconds <= 2 && lastMinute < currentMinute) || seconds >= 599)) {
                        setProgress(0);
                        lastMinute = seconds >= 599 ? currentMinute + 1 : currentMinute;
                        refreshCode(lastMinute);
                        // continue skips the 100 ms sleep, so the next pass starts at once.
                        continue;
                    } else if (TextUtils.isEmpty(code)) {
                        refreshCode(currentMinute);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.print("OtpRefreshThread Exception = " + e.getMessage());
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public final void refreshCode(long currentTime) {
            if (TextUtils.isEmpty(secretKey)) return;
            // The minute number is passed as a decimal string, e.g. minute 2 becomes "2"; with no
            // key, nothing is computed or shown.
            code = CYJSecure.otp6(view.getContext(), secretKey, Long.toString(currentTime));
            view.showCode(code);
        }
    }

}
