package com.weltario.pedometer.http;

/**
 * Errors of the backend calls.
 */
public class RRRetrofitUtil {

    /**
     * A call the server answered with an error: its code and its text.
     */
    public static class APIException extends RuntimeException {
        public String code;
        public String message;

        public APIException(String code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
