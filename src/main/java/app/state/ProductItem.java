/*
 * Maps one API product record onto a flat value with an int id, priority, type, identifier,
 * optional texts, a record link and a quantity; equals, hashCode and toString compare or print all
 * ten fields.
 */
package app.state;

import com.solbevia.fespli.api.ProductAttributes;
import com.solbevia.fespli.api.ProductData;
import com.solbevia.fespli.model.ProductType;
import kotlin.jvm.internal.Intrinsics;

public final class ProductItem {
    public final int id;
    public final int priority;
    public final ProductType productType;
    public final String identifier;
    public final String title;
    /**
     * subtitle through quantity are not final and may be null; changing one after the item is
     * placed in a hash-based set or map changes its hash and breaks lookups.
     */
    public String subtitle;
    public String description;
    public Integer recordId;
    public String recordType;
    public Integer quantity;

    public ProductItem(ProductData data) {
        Intrinsics.checkNotNullParameter(data, "data");

        // The id arrives as a string, and parseInt throws NumberFormatException if it is not
        // numeric, before any field is set.
        int id = Integer.parseInt(data.id);
        ProductAttributes attr = data.attributes;
        ProductType productType = attr.productType;
        String identifier = attr.identifier;

        // productType and identifier must be present and throw when null; title and the five
        // mutable fields may be null.
        Intrinsics.checkNotNullParameter(productType, "productType");
        Intrinsics.checkNotNullParameter(identifier, "identifier");

        this.id = id;
        this.priority = attr.priority;
        this.productType = productType;
        this.identifier = identifier;
        this.title = attr.title;
        this.subtitle = attr.subtitle;
        this.description = attr.description;
        this.recordId = attr.recordId;
        this.recordType = attr.recordType;
        this.quantity = attr.quantity;
    }

    @Override
    public final int hashCode() {
        // Starts from id and folds each field in declaration order with multiplier 31, counting a
        // null optional field as 0, so a product with every optional field null still hashes from
        // id, priority, type and identifier.
        int result = Integer.hashCode(id);
        result = unnamed.StringBuilders.combineHash(priority, result * 31, 31);
        result = (result + productType.hashCode()) * 31;
        result = unnamed.StringBuilders.combineHash(identifier, result, 31);
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        result = (result + (recordId == null ? 0 : recordId.hashCode())) * 31;
        result = (result + (recordType == null ? 0 : recordType.hashCode())) * 31;

        return result + (quantity != null ? quantity.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Product(id=");
        sb.append(id);
        sb.append(", priority=");
        sb.append(priority);
        sb.append(", productType=");
        sb.append(productType);
        sb.append(", identifier=");
        sb.append(identifier);
        sb.append(", title=");
        sb.append(title);
        sb.append(", subtitle=");
        sb.append(subtitle);
        sb.append(", description=");
        sb.append(description);
        sb.append(", recordId=");
        sb.append(recordId);
        sb.append(", recordType=");
        sb.append(recordType);
        sb.append(", quantity=");
        return unnamed.StringBuilders.finish(sb, quantity, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once, and any other type, null included, is unequal.
        if (this == obj) return true;
        else if (!(obj instanceof ProductItem)) return false;

        ProductItem o = (ProductItem) obj;
        // ints and productType are compared by identity, and every object field through areEqual,
        // which treats two nulls as equal.
        if (id != o.id) {
            return false;
        } else if (priority != o.priority) {
            return false;
        } else if (productType != o.productType) {
            return false;
        } else if (!Intrinsics.areEqual(identifier, o.identifier)) {
            return false;
        } else if (!Intrinsics.areEqual(title, o.title)) {
            return false;
        } else if (!Intrinsics.areEqual(subtitle, o.subtitle)) {
            return false;
        } else if (!Intrinsics.areEqual(description, o.description)) {
            return false;
        } else if (!Intrinsics.areEqual(recordId, o.recordId)) {
            return false;
        } else if (!Intrinsics.areEqual(recordType, o.recordType)) {
            return false;
        } else if (!Intrinsics.areEqual(quantity, o.quantity)) {
            return false;
        }

        return true;
    }
}
