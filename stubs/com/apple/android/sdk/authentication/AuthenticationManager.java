// Stand-in for Apple MusicKit for Android's
// com.apple.android.sdk.authentication.AuthenticationManager (the MusicKit AAR is not served
// here): builds the sign-in intent (StartAuthenticationActivity, which the caller starts for a
// result) and reads its result. The stand-in's sign-in always comes back cancelled.
package com.apple.android.sdk.authentication;

import android.content.Context;
import android.content.Intent;

public final class AuthenticationManager {
    static final String EXTRA_DEVELOPER_TOKEN = "developer_token";
    static final String EXTRA_TOKEN = "music_user_token";
    static final String EXTRA_TOKEN_ERROR = "music_user_token_error";

    private final Context context;

    AuthenticationManager(Context context) {
        this.context = context;
    }

    public Intent createIntent(String developerToken) {
        return new Intent(context, StartAuthenticationActivity.class).putExtra(EXTRA_DEVELOPER_TOKEN, developerToken);
    }

    public TokenResult handleTokenResult(Intent data) {
        if (data != null && data.hasExtra(EXTRA_TOKEN)) {
            return new TokenResult(data.getStringExtra(EXTRA_TOKEN));
        }
        if (data != null && data.hasExtra(EXTRA_TOKEN_ERROR)) {
            return new TokenResult(TokenError.fromCode(data.getIntExtra(EXTRA_TOKEN_ERROR, -1)));
        }
        return new TokenResult(TokenError.UNKNOWN);
    }
}
