/*
 * Builds the app's calls to the account server. Each public method wraps a blocking post in
 * request, which turns it into a lifecycle-bound Observable, and data picks the typed payload out
 * of the answer. init must run before any call, and refresh must run to load the token; until then
 * an empty token is sent. Failures reach the subscriber's error path: HttpStatusCodeException for
 * a non-2xx reply, JsonSyntaxException for an answer without status, and ParseException for a
 * refused request.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixraro.swordsecurity.entity.AccountInfo;
import com.ixraro.swordsecurity.entity.BindAccountResponse;
import com.ixraro.swordsecurity.entity.TimeResponse;
import com.ixraro.swordsecurity.entity.UserPrivacyAgreementUpdateResp;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

/**
 * The account server's requests. Each is a form POST to AppConfig.SERVER_URL + path carrying this
 * device's token; the server answers {"status": "0", "msg": ..., "data": ...}, and any other
 * status is a failure it reports. Every call runs on the io scheduler, delivers on the main thread
 * and is disposed when its owner is destroyed.
 */
public class AccountApi {
    /**
     * Set only by init and null before it. post reads the token through this field, so init must
     * precede any request.
     */
    public static AccountApi instance;

    public Application app;
    /**
     * Written by refresh and read by post on io threads, hence volatile. It is null until refresh
     * runs, and post then sends an empty token.
     */
    public volatile String token;

    public static void init(Application app) {
        instance = new AccountApi();
        instance.app = app;
    }

    public static AccountApi getInstance(Context context) {
        return instance;
    }

    /**
     * Re-reads the device token that every request carries.
     */
    public void refresh() {
        token = DeviceIdentity.getToken(app);
    }

    public static Observable<UserPrivacyAgreementUpdateResp> getPrivacyAgreement(LifecycleOwner owner, int version) {
        // Unlike the other calls, this maps the whole answer, status and msg included, rather than
        // only its data member.
        return request(owner, () -> HttpModule.gson.fromJson(post("privacy", "version", String.valueOf(version)),
                UserPrivacyAgreementUpdateResp.class));
    }

    public static Observable<BindAccountResponse> bindAccount(LifecycleOwner owner, String account, String pwd) {
        return request(owner, () -> data(post("bind", "account", account, "pwd", pwd), BindAccountResponse.class));
    }

    /**
     * One of the security checks of a bind: type F (ID card and name), G (answer), H (super
     * password) or E (email), for the account data.
     */
    public static Observable<BindAccountResponse> verify(LifecycleOwner owner, String type, String data, String value) {
        return request(owner, () -> data(post("verify", "type", type, "account", data, "value", value),
                BindAccountResponse.class));
    }

    public static Observable<BindAccountResponse> verifyCode(LifecycleOwner owner, int bindType, String account, String serial, String code) {
        return request(owner, () -> data(post("verifyCode", "type", String.valueOf(bindType), "account", account,
                "serial", serial, "code", code), BindAccountResponse.class));
    }

    /**
     * True when the account is unbound, false when the password is wrong.
     */
    public static Observable<Boolean> requestUnbind(LifecycleOwner owner, String account, String pwd) {
        return request(owner, () -> data(post("unbind", "account", account, "pwd", pwd), Boolean.class));
    }

    public static Observable<List<AccountInfo>> getAccounts(LifecycleOwner owner) {
        // The anonymous TypeToken keeps the list's element type, so Gson builds AccountInfo
        // objects instead of plain maps.
        return request(owner, () -> data(post("accounts"), new TypeToken<List<AccountInfo>>() {
        }.getType()));
    }

    /**
     * Takes the server's time as TimeUtils' time; false when the server gave none.
     */
    public static Observable<Boolean> checkTime(LifecycleOwner owner) {
        return request(owner, () -> {
            TimeResponse time = data(post("time"), TimeResponse.class);
            // data gives null when the answer has no data member, and the time itself may be
            // absent. Both cases end as false rather than as an error.
            if (time == null || time.getTime() == null) {
                return false;
            }
            // A server time of 1,000,500 ms against a device clock of 1,000,000 gives an offset of
            // 500, which TimeUtils.getCurrentTime adds. A time that is not a number throws
            // NumberFormatException, which reaches the subscriber as an error.
            TimeUtils.offset = Long.parseLong(time.getTime()) - System.currentTimeMillis();
            return true;
        });
    }

    public static <T> T data(JsonObject body, Type type) {
        // Reads only the data member, so status and msg are ignored here. Gson gives null when
        // data is missing.
        return HttpModule.gson.fromJson(body.get("data"), type);
    }

    /**
     * Posts the name and value pairs with the device token, and gives the answer of a request
     * that the server did not refuse.
     */
    public static JsonObject post(String path, String... params) throws Exception {
        // The token always goes first, as an empty value when refresh has not loaded one.
        FormBody.Builder form = new FormBody.Builder().add("token", instance.token == null ? "" : instance.token);
        // params are name and value pairs: ("type", "F", "account", "a") adds two fields. A
        // trailing name without a value is dropped, and a null value is sent as the text null.
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], String.valueOf(params[i + 1]));
        }
        Request request = new Request.Builder().url(AppConfig.SERVER_URL + path).post(form.build()).build();
        // Closing the response hands its connection back to the client. execute blocks, so this
        // must run off the main thread, which request arranges.
        try (Response response = HttpModule.client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpStatusCodeException(response.code(), response.message());
            }
            JsonObject body = HttpModule.gson.fromJson(response.body().string(), JsonObject.class);
            // Gson parses an empty body to null, so both an empty body and a missing status fail
            // as JsonSyntaxException.
            if (body == null || !body.has("status")) {
                throw new JsonSyntaxException("no status in the answer to " + path);
            }
            String status = body.get("status").getAsString();
            // The status is compared as text, so both "0" and the number 0 count as success.
            // Anything else becomes a ParseException carrying the status and the server's msg, or
            // empty text when msg is absent.
            if (!"0".equals(status)) {
                throw new ParseException(status, body.has("msg") ? body.get("msg").getAsString() : "");
            }
            return body;
        }
    }

    public static <T> Observable<T> request(LifecycleOwner owner, Callable<T> call) {
        // fromCallable defers the blocking call until subscription. subscribeOn moves it to an io
        // thread, and observeOn delivers the result or the error on the main thread.
        return Observable.fromCallable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // With a null owner, nothing disposes the call. With an owner, ON_DESTROY
                    // disposes it, and a failure after that goes to RxJava's global error handler
                    // instead of the subscriber.
                    if (owner != null) {
                        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                disposable.dispose();
                            }
                        });
                    }
                });
    }
}
