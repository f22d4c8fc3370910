// Stand-in for the EZVIZ open SDK, which no registry here serves: a failure inside the SDK itself.
package com.videogo.exception;

public class InnerException extends BaseException {
    public InnerException(String message, int errorCode) {
        super(message, errorCode);
    }
}
