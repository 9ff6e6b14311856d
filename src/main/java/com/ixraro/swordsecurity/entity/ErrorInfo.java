/*
 * Turns a failed request's Throwable into fields for error handling: a type, an HTTP status, a
 * server error code and a message. The type starts as ERROR_NET with a fixed default message, and
 * the instanceof chain overrides it. HttpStatusCodeException fills only statusCode,
 * JsonSyntaxException switches to ERROR_JSON and logs, and ParseException switches to
 * ERROR_BUSINESS. Any other throwable keeps the network defaults.
 */
package com.ixraro.swordsecurity.entity;

import com.google.gson.JsonSyntaxException;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

import unnamed.LogUtils;

public class ErrorInfo {

    /**
     * -1 means no status was read, because the error was not an HTTP status error or its code did
     * not parse as a number.
     */
    public int statusCode = -1;
    public int errorCode;
    public String errorMsg;

    public static final int ERROR_NET = 1;
    public static final int ERROR_BUSINESS = 2;
    public static final int ERROR_JSON = 3;

    public int errorType;
    /**
     * showError starts as true, and callers can turn it off with setShowError.
     */
    public boolean showError = true;
    public Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        errorType = ERROR_NET;
        errorMsg = "加载失败，请稍后重试";

        if (throwable instanceof HttpStatusCodeException) {
            try {
                // For example, a status code string of 404 gives statusCode 404, while errorType
                // stays ERROR_NET and errorMsg keeps the default.
                this.statusCode = Integer.parseInt(((HttpStatusCodeException) throwable).getStatusCode());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (throwable instanceof JsonSyntaxException) {
            errorType = ERROR_JSON;
            LogUtils.log("log_sword", "数据解析失败");
        } else if (throwable instanceof ParseException) {
            // A business error replaces the generic message with the server's code and message. A
            // code that is not a number leaves errorCode at 0.
            errorType = ERROR_BUSINESS;
            ParseException p = (ParseException) throwable;
            try {
                this.errorCode = Integer.parseInt(p.getErrorCode());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            this.errorMsg = p.getMessage();
        }

    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }
}
