package app.mypage;

import bl.i_2;

import java.util.Locale;

public enum TicketSection {
    TICKET,
    PARTY,
    RESERVATION_ORDER;

    /**
     * Lowercases the constant name with the device's default locale, so RESERVATION_ORDER becomes
     * "reservation_order".
     */
    public final String key() {
        String name = name();
        Locale locale = Locale.getDefault();
        i_2.e(locale, "getDefault()");
        String lowerCase = name.toLowerCase(locale);
        i_2.e(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }
}
