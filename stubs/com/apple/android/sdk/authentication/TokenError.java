// Stand-in for Apple MusicKit for Android's com.apple.android.sdk.authentication.TokenError (the
// MusicKit AAR is not served here): why no music user token was given. The stand-in only ever
// answers USER_CANCELLED; UNKNOWN is what an unreadable result gives.
package com.apple.android.sdk.authentication;

public enum TokenError {
    UNKNOWN(0),
    USER_CANCELLED(1);

    private final int errorCode;

    TokenError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
