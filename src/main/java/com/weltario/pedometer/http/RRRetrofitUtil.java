package com.weltario.pedometer.http;

/**
 * The envelope every backend answer comes in, and the error that a failed call ends in.
 */
public class RRRetrofitUtil {

    /** {code, message, data}: code "0" is success. */
    public static class Resp<T> {
        public String code;
        public String message;
        public T data;
    }

    /** A call the backend refused: its code ("401" when the login is missing or no longer valid) and its text. */
    public static class APIException extends RuntimeException {
        public String code;
        public String message;

        public APIException(String code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }

    /** The data of a successful answer; any other answer, or one without data, is an APIException. */
    public static <T> T unwrap(Resp<T> resp) {
        if (resp == null) {
            throw new APIException("-1", "服务器无响应");
        }
        if (!"0".equals(resp.code) || resp.data == null) {
            throw new APIException(resp.code, resp.message);
        }
        return resp.data;
    }
}
