package com.calsalio.basic.constact;

/**
 * Paths of the device cloud's common requests.
 */
public class ComParamContact {
    public static class Token {
        /**
         * These answer codes arrive in ApiResult's code, and _io_main turns them into an
         * ApiException.
         */
        public static final String PATH = "/v1/cloud/token/refresh";
        /** The answer code: the access token has expired (refresh it). */
        public static final int ACCESS_TOKEN_EXPIRED = 100010101;
        /** The answer code: the refresh token is unknown or has expired (log in again). */
        public static final int REFRESH_TOKEN_EXPIRED = 100010102;
    }

    public static class Strategy {
        public static final String PATH = "/v1/app/strategy/get";
    }
}
