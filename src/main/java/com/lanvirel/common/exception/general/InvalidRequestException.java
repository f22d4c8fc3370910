/*
 * Failure for a bad request; neither constructor sets a code, so getCode gives -1.
 */
package com.lanvirel.common.exception.general;

import com.lanvirel.common.exception.MiotException;

public class InvalidRequestException extends MiotException {
    public InvalidRequestException(String message) {
        super(message);
    }

    public InvalidRequestException(Throwable cause) {
        super(cause);
    }
}
