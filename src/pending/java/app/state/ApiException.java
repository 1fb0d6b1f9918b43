package app.state;

import errors.ErrorCode;

/**
 * Extends Throwable directly, so it is checked and callers must catch or declare it.
 */
public final class ApiException extends Throwable {

    public ApiException(ErrorCode errorCode) {
        // The message is the constant name, a colon, then its code.
        super(errorCode.name() + ":" + errorCode.code);
    }
}
