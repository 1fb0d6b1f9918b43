/*
 * Models the two pages of a coin screen, one for transactions and one for expirations, each
 * holding a title and subtitle resolved from named strings at construction. getTitle lets a caller
 * such as a pager read a page's title without knowing its subclass, and the content-based equals,
 * hashCode and toString let pages be compared and logged by their text.
 */
package app.coin;

import android.content.Context;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import util.ViewUtils;

public abstract class CoinPage {
    public static final CoinPageCompanion Companion = new CoinPageCompanion();

    public static final class ExpirationPage extends CoinPage {
        @NonNull
        public final String title;
        @NonNull
        public final String subtitle;

        /**
         * Each lookup falls back to its own key when ViewUtils.getString returns null, so a
         * missing string shows as coin_expiration_title instead of leaving the field null, which
         * keeps the NonNull fields and hashCode from failing.
         */
        public ExpirationPage(@NonNull Context context) {
            String expiration_title = ViewUtils.getString(context, "coin_expiration_title");
            String expiration_subtitle = ViewUtils.getString(context, "coin_expiration_subtitle");
            title       = (expiration_title != null ? expiration_title : "coin_expiration_title");
            subtitle    = (expiration_subtitle != null ? expiration_subtitle : "coin_expiration_subtitle");
        }

        @Override
        public final String toString() {
            return "Expiration(title=" + this.title + ", subtitle=" + this.subtitle + ')';
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other)
                return true;
            // Only another ExpirationPage can match; a TransactionPage with the same title and
            // subtitle is still unequal.
            if (!(other instanceof ExpirationPage))
                return false;
            CoinPage.ExpirationPage v = (ExpirationPage) other;
            if (!Intrinsics.areEqual(this.title,v.title))
                return false;
            return Intrinsics.areEqual(this.subtitle,v.subtitle);
        }

        @Override
        public final int hashCode() {
            // Combines both fields as title hash times 31 plus subtitle hash, so two pages with
            // equal strings get equal hashes, in line with equals.
            int h = this.title.hashCode();
            return h * 31 + this.subtitle.hashCode();
        }
    }

    public static final class TransactionPage extends CoinPage {
        @NonNull
        public final String title;
        @NonNull
        public final String subtitle;

        /**
         * Same fallback rule as ExpirationPage, using the coin_transaction_ keys.
         */
        public TransactionPage(@NonNull Context context) {
            String transaction_title = ViewUtils.getString(context, "coin_transaction_title");
            String transaction_subtitle = ViewUtils.getString(context, "coin_transaction_subtitle");
            title       = (transaction_title != null ? transaction_title : "coin_transaction_title");
            subtitle    = (transaction_subtitle != null ? transaction_subtitle : "coin_transaction_subtitle");
        }

        @Override
        public final String toString() {
            return "Transaction(title=" + this.title + ", subtitle=" + this.subtitle + ')';
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other)
                return true;
            if (!(other instanceof CoinPage.TransactionPage))
                return false;
            CoinPage.TransactionPage v = (TransactionPage) other;
            if (!Intrinsics.areEqual(this.title,v.title))
                return false;
            return Intrinsics.areEqual(this.subtitle,v.subtitle);
        }

        @Override
        public final int hashCode() {
            int h = this.title.hashCode();
            return h * 31 + this.subtitle.hashCode();
        }
    }

    @NonNull
    public final String getTitle() {
        String title;
        if (this instanceof CoinPage.TransactionPage) {
            title = ((CoinPage.TransactionPage)this).title;
        } else {
            // Only the two nested subclasses are handled; any other subclass of CoinPage makes
            // this throw NoWhenBranchMatchedException.
            if (!(this instanceof ExpirationPage)) {
                throw new NoWhenBranchMatchedException();
            }
            title = ((CoinPage.ExpirationPage)this).title;
        }

        return title;
    }

    /**
     * Holds no members; it is reached only through the static Companion instance.
     */
    public static final class CoinPageCompanion {
    }
}
