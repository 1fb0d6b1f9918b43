/*
 * Three list filters, with a lookup that maps a case-insensitive name to a constant and a helper
 * that lists all three in declaration order. Unknown names yield null rather than an exception.
 */
package app.state;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public enum ListFilter {
    ALL,
    MY,
    IMAGE;
    
    public static final FilterFactory Companion = new FilterFactory();

    public static List<ListFilter> all() {
        return Companion.allValues();
    }

    public static final class FilterFactory {
        public final ListFilter fromName(String str) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // Lowercasing first makes "ALL", "All" and "all" equivalent. A null str throws here.
            String lowerCase = str.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            // Switching on the hash code narrows the match to one candidate. Each case then
            // re-checks with equals, because distinct strings can share a hash. "mine" falls
            // through and returns null.
            switch (lowerCase.hashCode()) {
                case 96673:
                    if (lowerCase.equals("all")) {
                        return ListFilter.ALL;
                    }
                    break;
                case 3500:
                    if (lowerCase.equals("my")) {
                        return ListFilter.MY;
                    }
                    break;
                case 100313435:
                    if (lowerCase.equals("image")) {
                        return ListFilter.IMAGE;
                    }
                    break;
            }
            return null;
        }

        public final List<ListFilter> allValues() {
            return CollectionsKt.listOfNotNull(new ListFilter[]{ListFilter.ALL, ListFilter.MY, ListFilter.IMAGE});
        }
    }
}
