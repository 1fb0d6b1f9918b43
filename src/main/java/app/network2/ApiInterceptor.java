/*
 * OkHttp interceptor with two behaviours, chosen by which constructor was used. In token mode it
 * reads the current Spotify access token from the application's state store, attaches it as a
 * Bearer header, logs method, URL and status, and turns 202 responses into empty 200s. In cookie
 * mode it fills in headers the caller left out, sends and stores cookies through the given
 * CookieJar, and unzips gzip responses only when it asked for gzip itself. The owner field holds
 * the Context or the CookieJar and is cast back according to kind.
 */
package app.network2;

import android.content.Context;

import app.action.AppState;
import app.motion.Logger;
import app.shopdetail.MediaDrmHelper;

import com.solbevia.fespli.FespliApplication;
import com.solbevia.fespli.api.SpotifyToken;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http.RealResponseBody;

import okio.GzipSource;
import okio.Okio;

public final class ApiInterceptor implements Interceptor {
    // 0: adds the Spotify token and logs the exchange; 1: fills in standard headers, cookies and gzip handling
    public final int kind;
    /**
     * Holds a Context when kind is 0 and a CookieJar when kind is 1. intercept casts it without
     * checking, so the two must stay paired.
     */
    public final Object owner;

    public ApiInterceptor(Context owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public ApiInterceptor(CookieJar cookieJar) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(cookieJar, "cookieJar");
        this.owner = cookieJar;
    }

    @Override  // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch(this.kind) {
            case 0: {
                // Casts to OkHttp's internal chain type, so a chain of any other type makes this
                // throw ClassCastException.
                RealInterceptorChain realChain = (RealInterceptorChain)chain;
                Request request = realChain.request();
                Request.Builder builder = new Request.Builder(request);
                Context context = (Context)this.owner;
                String accessToken = null;
                FespliApplication application;
                // A Context that is not the FespliApplication object yields no token, and the
                // request is then sent without an Authorization header.
                if(context instanceof FespliApplication) {
                    application = (FespliApplication)context;
                }
                else {
                    application = null;
                }
                SpotifyToken spotifyToken;
                AppState state;
                // A null at any step, whether application, state or token, also skips the header
                // rather than failing.
                if(application != null && (state = (AppState)application.getStateStore().state) != null) {
                    spotifyToken = state.spotifyToken;
                }
                else {
                    spotifyToken = null;
                }
                if(spotifyToken != null) {
                    accessToken = spotifyToken.accessToken;
                }
                if(accessToken != null) {
                    builder.addHeader("Authorization", Intrinsics.stringPlus("Bearer ", accessToken));
                }
                // Logging runs only after the response arrives, so a call that throws here logs
                // nothing.
                Response response = realChain.proceed(builder.build());
                Logger.log("=========== Spotify Api Response ============");
                StringBuilder requestLine = new StringBuilder();
                requestLine.append("=========== ");
                requestLine.append(request.method());
                requestLine.append(' ');
                requestLine.append(request.url());
                requestLine.append(" ===========");
                Logger.log(requestLine.toString());
                Logger.log(MediaDrmHelper.appendIntAndString(new StringBuilder().append("=========== "), response.code(), " ==========="));
                // 202 Accepted is passed on as 200 with an empty plain-text body
                if(response.code() == 202) {
                    Response.Builder responseBuilder = new Response.Builder(response);
                    responseBuilder.code(200);
                    responseBuilder.body(ResponseBody.create("", MediaType.get("text/plain")));
                    // The original response is closed before its body is replaced, which releases
                    // the resources it holds.
                    response.close();
                    response = responseBuilder.build();
                }
                return response;
            }
            default: {
                RealInterceptorChain realChain = (RealInterceptorChain)chain;
                Request request = realChain.request();
                Request.Builder builder = new Request.Builder(request);
                RequestBody requestBody = request.body();
                if(requestBody != null) {
                    MediaType contentType = requestBody.contentType();
                    if(contentType != null) {
                        builder.header("Content-Type", contentType.toString());
                    }
                    // A length of -1 means the size is unknown, so the body is sent chunked.
                    // Otherwise the exact length is sent. The two headers never appear together.
                    long contentLength = requestBody.contentLength();
                    if(contentLength == -1L) {
                        builder.header("Transfer-Encoding", "chunked");
                        builder.removeHeader("Content-Length");
                    }
                    else {
                        builder.header("Content-Length", String.valueOf(contentLength));
                        builder.removeHeader("Transfer-Encoding");
                    }
                }
                boolean hostMissing = request.headers().get("Host") == null;
                if(hostMissing) {
                    builder.header("Host", Util.toHostHeader(request.url(), false));
                }
                if(request.headers().get("Connection") == null) {
                    builder.header("Connection", "Keep-Alive");
                }
                // Gzip is only requested when the caller set neither Accept-Encoding nor Range,
                // because a byte range of compressed data could not be unzipped on its own. Only
                // in that case does this code decompress.
                boolean transparentGzip = request.headers().get("Accept-Encoding") == null && request.headers().get("Range") == null;
                if(transparentGzip) {
                    builder.header("Accept-Encoding", "gzip");
                }
                CookieJar cookieJar = (CookieJar)this.owner;
                List<Cookie> cookies = cookieJar.loadForRequest(request.url());
                if(!cookies.isEmpty()) {
                    builder.header("Cookie", ApiInterceptor.cookieHeader(cookies));
                }
                if(request.headers().get("User-Agent") == null) {
                    builder.header("User-Agent", "okhttp/4.9.1");
                }
                Response networkResponse = realChain.proceed(builder.build());
                // Stores any Set-Cookie values from the response in the jar before the response is
                // returned.
                HttpHeaders.receiveHeaders(cookieJar, request.url(), networkResponse.headers());
                Response.Builder responseBuilder = new Response.Builder(networkResponse);
                // The response reports the caller's original request, not the copy with added
                // headers.
                responseBuilder.request(request);
                if(transparentGzip) {
                    String contentEncoding = networkResponse.header("Content-Encoding");
                    if(StringsKt.equals("gzip", contentEncoding, true)) {
                        // Responses that cannot carry a body, such as answers to HEAD or a 204,
                        // are left untouched.
                        if(HttpHeaders.promisesBody(networkResponse)) {
                            ResponseBody body = networkResponse.body();
                            if(body != null) {
                                GzipSource gzipSource = new GzipSource(body.source());
                                Headers.Builder headersBuilder = networkResponse.headers().newBuilder();
                                // Encoding and length headers are dropped because they describe
                                // the compressed bytes. The new body's length is given as -1,
                                // unknown.
                                headersBuilder.removeAll("Content-Encoding");
                                headersBuilder.removeAll("Content-Length");
                                responseBuilder.headers(headersBuilder.build());
                                responseBuilder.body(new RealResponseBody(networkResponse.header("Content-Type"), (-1L), Okio.buffer(gzipSource)));
                            }
                        }
                    }
                }
                return responseBuilder.build();
            }
        }
    }

    /**
     * Joins cookies as name=value pairs separated by a semicolon and a space. For example, cookies
     * a=1 and b=2 give a=1; b=2. The caller skips this for an empty list, which would produce an
     * empty string.
     */
    private static String cookieHeader(List<Cookie> cookies) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < cookies.size(); ++i) {
            if(i > 0) {
                sb.append("; ");
            }
            Cookie cookie = cookies.get(i);
            sb.append(cookie.name()).append('=').append(cookie.value());
        }
        return sb.toString();
    }
}
