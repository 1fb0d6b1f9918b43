/*
 * Converts a coin-transaction API resource into a mutable record. The id, signed delta, creation
 * time, title, subtitle and reference number come from the attributes. A type code 1 to 3 is
 * chosen from the type string of the related record resource. equals and hashCode cover all seven
 * fields, and toString prints the type through Helpers.getModeNameOrNull.
 */
package unnamed;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.CoinTransactionAttributes;
import com.solbevia.fespli.api.CoinTransactionRelathionships;
import com.solbevia.fespli.api.PartialResourceData;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class CoinTransaction {
    public Date createdAt;

    public int delta;

    public int id;

    public String refNumber;

    public String subtitle;

    public String title;

    public int type;

    /**
     * Throws when data is null, when data.id is not integer text, or when attributes.createdAt is
     * null.
     */
    public CoinTransaction(APIResourceData<CoinTransactionAttributes, CoinTransactionRelathionships> data) {
        int typeValue;
        Intrinsics.checkNotNullParameter(data, "data");
        this.id = Integer.parseInt(data.id);
        CoinTransactionAttributes attributes = (CoinTransactionAttributes) data.attributes;
        this.delta = attributes.delta;
        Date date = attributes.createdAt;
        String titleText = attributes.title;
        // A missing title becomes the empty string, so title is non-null after construction;
        // subtitle and refNumber may stay null.
        if (titleText == null) {
            titleText = "";
        }
        this.title = titleText;
        this.subtitle = attributes.subtitle;
        this.refNumber = attributes.refNumber;
        CoinTransactionRelathionships relationships = data.relationships;
        // Any link in the relationships, record and data path may be absent; a null anywhere
        // leaves sourceType null and the type at 1.
        APIResource aPIResource = relationships != null ? relationships.getRecord() : null;
        PartialResourceData resourceData = aPIResource != null ? (PartialResourceData) aPIResource.data : null;
        String sourceType = resourceData != null ? resourceData.type : null;
        // 1 = coin order (also the fallback), 2 = checkout, 3 = coin
        typeValue = 1;
        if (sourceType != null) {
            // The hash code picks the branch and equals confirms the string, so a different string
            // with a colliding hash still keeps 1. For example "checkout" gives 2, "coin" gives 3,
            // and any other string keeps 1.
            int hashCode = sourceType.hashCode();
            if (hashCode != -1060526048) {
                if (hashCode != 3059345) {
                    if (hashCode == 1536904518 && sourceType.equals("checkout")) {
                        typeValue = 2;
                    }
                } else if (sourceType.equals("coin")) {
                    typeValue = 3;
                }
            } else {
                // The result is discarded, so this branch leaves typeValue at 1.
                sourceType.equals("coin_order");
            }
        }
        // The date is checked only here, after the other fields are set; a null createdAt throws
        // NullPointerException naming "createdAt".
        Intrinsics.checkNotNullParameter(date, "createdAt");
        this.createdAt = date;
        this.type = typeValue;
    }

    /**
     * Uses the same 31-step chain as Coin over id, delta, createdAt, title, subtitle and
     * refNumber, then adds EnumUtils.ordinal(type) without a final multiply. createdAt and title
     * are hashed without a null guard, so code assigning these public fields must keep them
     * non-null.
     */
    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.id) * 31;
        int deltaHash = TicketUtils.hashCombine(this.delta, hashCode, 31);
        int dateHash = BindingUtils.hashDate(this.createdAt, deltaHash, 31);
        int titleHash = EnumLabels.hashStringWithInt(this.title, dateHash, 31);
        String str = this.subtitle;
        int refHash = 0;
        int subtitleHash = (titleHash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.refNumber;
        if (str2 != null) {
            refHash = str2.hashCode();
        }
        int combined = (subtitleHash + refHash) * 31;
        return EnumUtils.ordinal(this.type) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.create("CoinTransaction(id=");
        builder.append(this.id);
        builder.append(", delta=");
        builder.append(this.delta);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", subtitle=");
        builder.append(this.subtitle);
        builder.append(", refNumber=");
        builder.append(this.refNumber);
        builder.append(", type=");
        builder.append(Helpers.getModeNameOrNull(this.type));
        builder.append(')');
        return builder.toString();
    }

    /**
     * type is compared as its int code; title compares as text, so an empty title and a title set
     * to "" are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoinTransaction)) {
            return false;
        }
        CoinTransaction coinTransaction = (CoinTransaction) obj;
        if (this.id != coinTransaction.id) {
            return false;
        }
        if (this.delta != coinTransaction.delta) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, coinTransaction.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, coinTransaction.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, coinTransaction.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refNumber, coinTransaction.refNumber)) {
            return false;
        }
        if (this.type != coinTransaction.type) {
            return false;
        }
        return true;
    }
}
