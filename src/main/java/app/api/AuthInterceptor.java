package app.api;

import android.content.Context;

import com.solbevia.fespli.api.APIError;
import com.solbevia.fespli.api.APIErrorAttributes;
import com.solbevia.fespli.api.APIResourceData;

import java.util.NoSuchElementException;
import java.util.Objects;

import session.AccessTokenStore;

public final class AuthInterceptor implements ho.v_2 {

    public final Context context;

    @Override
    public final ho.e0_2 intercept(ho.v_2.a_2 chain) {
        try {
            RequestMode requestMode;
            mo.e_2 realInterceptorChain = (mo.e_2) chain;
            ho.a0_2 request = realInterceptorChain.f;
            ho.a0_2.a_2 builder = new ho.a0_2.a_2(request);
            ho.u_2.a_2 urlBuilder = request.b.f();
            // Every request gets the app_version query parameter, whatever the service.
            urlBuilder.a("app_version", n9.c0_2.b3(this.context));
            builder.a = urlBuilder.b();
            String authorization = "Bearer " + AccessTokenStore.Companion.getAccessToken(this.context);
            // An Authorization header already set on the request takes precedence over the stored
            // token.
            if (builder.b().d.d("Authorization") == null && authorization != null) {
                builder.d("Authorization", authorization);
            }
            builder.a("User-Agent", n9.c0_2.Y0(this.context));
            // The mode is read from the incoming request. A value that matches no RequestMode
            // throws NoSuchElementException, which is rethrown unchanged.
            String mode = request.d.d("X-Api-Request-Mode");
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
            builder.c.f("X-Api-Request-Mode");
            // Only CACHE selects the first setting. NORMAL and a missing header both get the
            // second.
            builder.c(requestMode == RequestMode.CACHE ? new ho.d_2(false, false, -1, -1, false, false, false, -1, -1, true, false, false, null) : new ho.d_2(true, false, -1, -1, false, false, false, -1, -1, false, false, false, null));
            // This copy is built separately from the request that is sent and is used only for the
            // log lines.
            ho.a0_2 sentRequest = builder.b();
            ho.e0_2 response = realInterceptorChain.a(builder.b());
            int code = response.y;
            os.a_2.a("=========== FESPLI API Response ============");
            os.a_2.a("=========== " + sentRequest.c + " " + sentRequest.b + " ===========");
            os.a_2.a("=========== " + code + " ===========");
            boolean isSuccessful = true;
            // Success covers 200 through 300 inclusive. For example, 300 passes, while 199 and 301
            // raise ApiErrorException.
            if (200 > code || code >= 301) {
                isSuccessful = false;
            }
            if (!isSuccessful) {
                ho.g0_2 responseBody = response.T1;
                String body = responseBody == null ? null : responseBody.i();
                if (body == null) {
                    // With no body, the error carries only the status code.
                    throw new ApiErrorException(new APIError(new APIResourceData(new APIErrorAttributes(code))));
                }
                eo.a_2 json = app.api.IncludedSchemas.createRegistry();
                // For a non-empty body, the APIError is built from the body text using a new
                // registry.
                throw new ApiErrorException((APIError) json.b(n9.c0_2.o2(json.b, bl.b0_2.f(APIError.class)), body));
            }
            return response;
        } catch (Throwable thrown) {
            // Every throwable, including the checked ApiErrorException, is rethrown as is, without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public AuthInterceptor(Context context) {
        super();
        this.context = context;
    }

    // Rethrows checked throwables such as ApiErrorException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
