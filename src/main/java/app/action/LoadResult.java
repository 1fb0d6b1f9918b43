/*
 * Load outcomes as a small class hierarchy: Started and Finished are singletons with no payload,
 * and Failed carries the Throwable that stopped the load.
 */
package app.action;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoadResult {

    public static final class Started extends LoadResult {

        public static final Started INSTANCE = new Started();
    }

    public static final class Finished extends LoadResult {

        public static final Finished INSTANCE = new Finished();
    }

    public static final class Failed extends LoadResult {

        public final Throwable error;

        public Failed(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        /**
         * Labels the value FailedToFetch(error=…) rather than with its class name.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("FailedToFetch(error=");
            sb.append(this.error);
            sb.append(')');
            return sb.toString();
        }

        /**
         * Two failures are equal when their errors are equal by Throwable.equals, which is
         * identity unless a subclass overrides it. hashCode uses the same error, so it stays
         * consistent with equals.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof LoadResult.Failed)) {
                    return false;
                }
                LoadResult.Failed failed = (LoadResult.Failed)obj;
                if (!Intrinsics.areEqual(this.error, failed.error)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.error.hashCode();
        }
    }
}
