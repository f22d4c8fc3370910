/*
 * Failure for an unusable reply; neither constructor sets a code, so getCode gives -1.
 */
package com.lanvirel.common.exception.general;

import com.lanvirel.common.exception.MiotException;

public class InvalidResponseException extends MiotException {
    public InvalidResponseException(String message) {
        super(message);
    }

    public InvalidResponseException(Throwable cause) {
        super(cause);
    }
}
