/*
 * Carries a decoded APIError as a checked Throwable whose message is the error's messages joined
 * by line breaks, with equality and hashing delegated to that error.
 */
package app.api;

import com.solbevia.fespli.api.APIError;

import java.util.Objects;

/**
 * Extending Throwable directly makes this a checked exception, which is why AuthInterceptor
 * rethrows it through sneakyThrow.
 */
public final class ApiErrorException extends Throwable {

    public final APIError error;

    public ApiErrorException(APIError error) {
        // Messages "a" and "b" give the message "a", a line break, then "b"; a null error or null
        // messages list throws NullPointerException here.
        super(String.join("\n", error.data.attributes.messages));
        this.error = error;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("APIErrorExcetpion(error=");
        builder.append(this.error);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiErrorException)) {
            return false;
        }
        return Objects.equals(this.error, ((ApiErrorException) obj).error);
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

}
