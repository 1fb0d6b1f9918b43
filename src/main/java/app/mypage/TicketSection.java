package app.mypage;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public enum TicketSection {
    TICKET,
    PARTY,
    RESERVATION_ORDER;

    /**
     * Lowercases the constant name with the root locale, so RESERVATION_ORDER becomes
     * "reservation_order".
     */
    public final String key() {
        String name = name();
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerCase = name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }
}
