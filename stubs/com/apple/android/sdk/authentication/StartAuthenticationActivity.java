// Stand-in for Apple MusicKit for Android's sign-in screen,
// com.apple.android.sdk.authentication.StartAuthenticationActivity (the MusicKit AAR is not served
// here). Sign-in is not available: the screen finishes at once as cancelled by the user, with the
// "music_user_token_error" extra that MainActivity reads. No music user token is issued.
package com.apple.android.sdk.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent().putExtra("music_user_token_error",
                TokenError.USER_CANCELLED.getErrorCode());
        setResult(Activity.RESULT_CANCELED, result);
        finish();
    }
}
