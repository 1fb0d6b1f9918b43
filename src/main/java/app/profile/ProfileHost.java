package app.profile;

import android.content.Context;

import app.api.ApiClient2;

/**
 * What a profile save works with: the screen's context and the tenant's api client (the image
 * upload and the profile update both go through client).
 */
public final class ProfileHost {
    public final Context context;
    public final ApiClient2 client;

    public ProfileHost(Context context, ApiClient2 client) {
        this.context = context;
        this.client = client;
    }
}
