// Stand-in for Apple MusicKit for Android's com.apple.android.sdk.authentication.TokenResult (the
// MusicKit AAR is not served here): a music user token or the error that stands instead of it.
package com.apple.android.sdk.authentication;

public final class TokenResult {
    private final String musicUserToken;
    private final TokenError error;

    public TokenResult(String musicUserToken) {
        this.musicUserToken = musicUserToken;
        this.error = null;
    }

    public TokenResult(TokenError error) {
        this.musicUserToken = null;
        this.error = error;
    }

    public boolean isError() {
        return error != null;
    }

    public TokenError getError() {
        return error;
    }

    public String getMusicUserToken() {
        return musicUserToken;
    }
}
