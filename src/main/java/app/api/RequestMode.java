/*
 * Lists the X-Api-Request-Mode header values AuthInterceptor recognises, matched by exact value
 * string.
 */
package app.api;

public enum RequestMode {

    CACHE("cache"),
    NORMAL("normal");


    public static final RequestModeCompanion Companion = new RequestModeCompanion();
    public final String value;

    public static final class RequestModeCompanion { }

    private RequestMode(String str) {
        this.value = str;
    }
}
