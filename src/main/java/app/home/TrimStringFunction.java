/*
 * A one-argument function object that trims a String and returns the result as a new String,
 * shared through a single INSTANCE.
 */
package app.home;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
public final class TrimStringFunction extends Lambda implements Function1 {
    public static final TrimStringFunction INSTANCE;
    static {
        INSTANCE = new TrimStringFunction();
    }

    public TrimStringFunction() {
        // The 1 passed to super is the function's arity, matching Function1.
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        // An argument that is not a String throws ClassCastException here.
        String it = ((String) p1);
        return StringsKt.trim(it).toString();
    }
}
