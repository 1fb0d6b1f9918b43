/*
 * Kotlin one-argument predicate that matches a UserProperty whose name equals key and whose value
 * equals value.
 */
package app.state;

import com.solbevia.fespli.model.UserProperty;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserPropertyFilter extends Lambda implements Function1 {
    public final String key;
    public final String value;

    public UserPropertyFilter(String key, String value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    @Override
    public Object invoke(Object item) {
        UserProperty it = (UserProperty) item;
        Intrinsics.checkNotNullParameter(it, "it");
        // The comparisons handle null, so a null key matches only a null name. The result is
        // returned as a boxed Boolean.
        return Intrinsics.areEqual(this.key, it.getName()) && Intrinsics.areEqual(it.value, this.value);
    }
}
