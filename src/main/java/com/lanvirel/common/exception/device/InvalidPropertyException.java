/*
 * Failure for a bad device property; neither constructor sets a code, so getCode gives -1.
 */
package com.lanvirel.common.exception.device;

import com.lanvirel.common.exception.MiotException;

public class InvalidPropertyException extends MiotException {
    public InvalidPropertyException(String message) {
        super(message);
    }

    public InvalidPropertyException(Throwable cause) {
        super(cause);
    }
}
