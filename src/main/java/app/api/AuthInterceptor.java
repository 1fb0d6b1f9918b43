/*
 * Rewrites every outgoing API request and checks every response. It adds an app_version query
 * parameter, a Bearer token from UserStore unless the call already set Authorization, and a
 * User-Agent, then maps the private X-Api-Request-Mode header onto OkHttp cache control and strips
 * it before sending. A response whose code falls outside 200 to 300 becomes an ApiErrorException,
 * decoded from the body when one exists, otherwise carrying only the code.
 */
package app.api;

import android.content.Context;

import com.solbevia.fespli.api.APIError;
import com.solbevia.fespli.api.APIErrorAttributes;
import com.solbevia.fespli.api.APIResourceData;

import java.util.NoSuchElementException;
import java.util.Objects;

import app.store.UserStore;

public final class AuthInterceptor implements okhttp3.Interceptor {

    public final Context context;

    @Override
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) {
        try {
            RequestMode requestMode;
            okhttp3.Interceptor.Chain realInterceptorChain = chain;
            okhttp3.Request request = realInterceptorChain.request();
            okhttp3.Request.Builder builder = request.newBuilder();
            okhttp3.HttpUrl.Builder urlBuilder = request.url().newBuilder();
            // addQueryParameter appends, so a request that already has app_version ends up
            // carrying it twice.
            urlBuilder.addQueryParameter("app_version", appVersion(this.context));
            builder.url(urlBuilder.build());
            String authorization = "Bearer " + UserStore.Companion.getOrCreateToken(this.context);
            // A header set on the call itself wins over the stored token, though getOrCreateToken
            // is still called on every request.
            if (request.header("Authorization") == null && authorization != null) {
                builder.header("Authorization", authorization);
            }
            // addHeader appends rather than replaces, giving a value shaped like
            // FESPLI/<versionName> (Android <release>).
            builder.addHeader("User-Agent", "FESPLI/" + appVersion(this.context) + " (Android " + android.os.Build.VERSION.RELEASE + ")");
            // The header is matched exactly against each RequestMode value: "cache" gives CACHE,
            // "normal" gives NORMAL, and any other text, such as "Cache", throws
            // NoSuchElementException.
            String mode = request.header("X-Api-Request-Mode");
            if (mode != null) {
                RequestMode[] values = RequestMode.values();
                int length = values.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        throw new NoSuchElementException("Array contains no element matching the predicate.");
                    }
                    requestMode = values[index];
                    if (Objects.equals(requestMode.value, mode)) {
                        break;
                    }
                    index++;
                }
            } else {
                requestMode = null;
            }
            builder.removeHeader("X-Api-Request-Mode");
            // With CACHE, OkHttp answers only from the cache and returns 504 when nothing is
            // stored, which then becomes an ApiErrorException; without the header, or with NORMAL,
            // the network is always used.
            builder.cacheControl(requestMode == RequestMode.CACHE ? new okhttp3.CacheControl.Builder().onlyIfCached().build() : okhttp3.CacheControl.FORCE_NETWORK);
            okhttp3.Request sentRequest = builder.build();
            okhttp3.Response response = realInterceptorChain.proceed(builder.build());
            int code = response.code();
            android.util.Log.d("FESPLI", "=========== FESPLI API Response ============");
            android.util.Log.d("FESPLI", "=========== " + sentRequest.method() + " " + sentRequest.url() + " ===========");
            android.util.Log.d("FESPLI", "=========== " + code + " ===========");
            boolean isSuccessful = true;
            // Success means 200 through 300 inclusive: 204 and 300 pass, while 301 and 404 fail.
            if (200 > code || code >= 301) {
                isSuccessful = false;
            }
            if (!isSuccessful) {
                okhttp3.ResponseBody responseBody = response.body();
                // string() reads the whole body and closes it, so it can be consumed only once.
                String body = responseBody == null ? null : responseBody.string();
                if (body == null) {
                    throw new ApiErrorException(new APIError(new APIResourceData(new APIErrorAttributes(code))));
                }
                kotlinx.serialization.json.Json json = app.api.IncludedSchemas.createRegistry();
                // A body that is not valid APIError JSON makes decodeFromString throw a
                // serialization exception instead of ApiErrorException.
                throw new ApiErrorException((APIError) json.decodeFromString(APIError.Companion.serializer(), body));
            }
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public AuthInterceptor(Context context) {
        super();
        this.context = context;
    }

    // The app's version name, as the backend reads it from the app_version parameter.
    private static String appVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing versionName becomes an empty string, so app_version is still sent, just
            // blank.
            return name == null ? "" : name;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // Rethrows checked throwables such as ApiErrorException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
