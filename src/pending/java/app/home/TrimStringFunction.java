package app.home;

import functions.OneArgFunction;
import runtime.LambdaBase;
import kotlin.text.StringsKt;
public final class TrimStringFunction extends LambdaBase implements OneArgFunction {
    /**
     * Shared instance. invoke requires a String; any other argument throws ClassCastException.
     */
    public static final TrimStringFunction INSTANCE;
    static {
        INSTANCE = new TrimStringFunction();
    }

    public TrimStringFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        String it = ((String) p1);
        return StringsKt.trim(it).toString();
    }
}
