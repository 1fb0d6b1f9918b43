/*
 * Carries a TokenError as a checked throwable with message "name:code".
 */
package app.state;

import com.apple.android.sdk.authentication.TokenError;

public final class ApiException extends Throwable {

    public ApiException(TokenError errorCode) {
        super(errorCode.name() + ":" + errorCode.getErrorCode());
    }
}
