/*
 * Stand-in for RxHttp's ParseException (RxHttp is not served): a reply in which the server reports
 * a failure with its own code and message. Only the members that the app calls.
 */
package rxhttp.wrapper.exception;

import java.io.IOException;

public class ParseException extends IOException {
    private final String errorCode;

    /**
     * RxHttp's constructor also takes the OkHttp Response; this stub keeps only the code and
     * message.
     */
    public ParseException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
