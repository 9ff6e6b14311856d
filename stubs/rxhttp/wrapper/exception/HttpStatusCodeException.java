/*
 * Stand-in for RxHttp's HttpStatusCodeException (RxHttp is not served): a reply whose HTTP status
 * is not 2xx. Only the members that the app calls.
 */
package rxhttp.wrapper.exception;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {
    private final String statusCode;

    /**
     * Takes the code and message directly, where RxHttp's constructor takes the OkHttp Response.
     */
    public HttpStatusCodeException(int statusCode, String message) {
        super(statusCode + " " + message);
        this.statusCode = String.valueOf(statusCode);
    }

    public String getStatusCode() {
        return statusCode;
    }
}
