// Stand-in for Apple MusicKit for Android's
// com.apple.android.sdk.authentication.AuthenticationManager (the MusicKit AAR is not served
// here): holds the context that the app builds its sign-in intent with (StartAuthenticationActivity,
// started for a result; MainActivity reads the result's extras itself).
package com.apple.android.sdk.authentication;

import android.content.Context;

public final class AuthenticationManager {
    public final Context context;

    AuthenticationManager(Context context) {
        this.context = context;
    }
}
