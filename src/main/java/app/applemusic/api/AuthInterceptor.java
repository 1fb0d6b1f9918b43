/*
 * Adds Apple Music credentials to outgoing requests and logs each exchange. For every call,
 * intercept reads the token from the preference store held in the app's StateStore. It attaches
 * the developer token as a bearer Authorization header and the user token as Music-User-Token,
 * then forwards the request. It then logs the method, URL and status, and turns 204 replies into
 * 200.
 */
package app.applemusic.api;

import android.content.Context;

import app.action.AppState;
import app.shopdetail.MediaDrmHelper;
import app.store.StoreRegistry;
import app.store.UserStore;

import com.solbevia.fespli.api.AppleMusicToken;

import app.motion.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

import store.StateStore;

import util.ViewUtils;

public final class AuthInterceptor implements Interceptor {

    public final Context context;

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;

        Request request = realChain.request();
        Request.Builder newRequest = new Request.Builder(request);

        StateStore stateStore = ViewUtils.getStateStore(this.context);
        AppState state;
        StoreRegistry stores;
        UserStore userStore;
        AppleMusicToken token;
        // A null at any link of the store chain leaves token null, so the request goes out without
        // either header instead of failing.
        if (stateStore != null
                && (state = (AppState) stateStore.state) != null
                && (stores = state.stores) != null
                && (userStore = stores.preferenceStore) != null) {
            token = userStore.appleMusicToken;
        } else {
            token = null;
        }

        String developerToken = token == null
                ? null
                : token.developerToken;

        String userToken = token == null
                ? null
                : token.userToken;

        // Each header is added on its own, so a token with only one part set sends only that
        // header.
        if (developerToken != null) {
            newRequest.addHeader("Authorization", "Bearer " + developerToken);
        }

        if (userToken != null) {
            newRequest.addHeader("Music-User-Token", userToken);
        }

        Response response = realChain.proceed(newRequest.build());

        StringBuilder sb = new StringBuilder();

        sb.append("=========== AppleMusic Api Response ============");

        Logger.log(sb.toString());

        sb = new StringBuilder();

        sb.append("=========== ");
        // Method and URL come from the unmodified request; they match what was sent, since only
        // headers were added.
        sb.append(request.method());
        sb.append(" ");
        sb.append(request.url());
        sb.append(" ===========");

        Logger.log(sb.toString());
        Logger.log(MediaDrmHelper.appendIntAndString(new StringBuilder().append("=========== "), response.code(), " ==========="));

        // Rewrite 204 responses as 200 with a text/plain body.
        if (response.code() == 204) {
            // The body is replaced with an empty text/plain one, so callers see a 200 with no
            // content. Every other status passes through unchanged.
            Response.Builder builder = new Response.Builder(response);
            builder.code(200);
            builder.body(ResponseBody.create("", MediaType.get("text/plain")));
            response = builder.build();
        }
        return response;
    }

    public AuthInterceptor(Context context) {
        this.context = context;
    }
}
