// Stand-in for Apple MusicKit for Android's
// com.apple.android.sdk.authentication.AuthenticationFactory (the MusicKit AAR is not served
// here): makes the AuthenticationManager.
package com.apple.android.sdk.authentication;

import android.content.Context;

public final class AuthenticationFactory {
    private AuthenticationFactory() {
    }

    public static AuthenticationManager createAuthenticationManager(Context context) {
        return new AuthenticationManager(context);
    }
}
