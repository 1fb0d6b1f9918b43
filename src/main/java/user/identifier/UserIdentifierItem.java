/*
 * Models the three kinds of row that the identifier list shows: a section header, the identifier
 * value, and an edit button. SectionItem and Button each expose a shared INSTANCE. ValueItem is a
 * value type whose equality and hash depend only on its string. UserIdentifierAdapter chooses view
 * types by checking these subclasses.
 */
package user.identifier;

import kotlin.jvm.internal.Intrinsics;

import unnamed.Helpers;
import unnamed.StringBuilders;

public abstract class UserIdentifierItem {
    
    /**
     * セクションヘッダー
     */
    public static final class SectionItem extends UserIdentifierItem {
        
        /**
         * Carries no data, so one shared instance serves every header row.
         */
        public static final SectionItem INSTANCE = new SectionItem();
    }
    
    /**
     * ユーザIDの値
     */
    public static final class ValueItem extends UserIdentifierItem {
        
        public final String value;
    
        public ValueItem(String str) {
            this.value = str;
        }
    
        public final String toString() {
            // Printed with the prefix Identifier rather than ValueItem, so log output shows
            // Identifier(value=...).
            return Helpers.appendAndClose(StringBuilders.newBuilder("Identifier(value="), this.value, ')');
        }
    
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ValueItem)) {
                return false;
            }
            ValueItem other = (ValueItem) obj;
            // Intrinsics.areEqual compares with equals and treats two null values as equal.
            if (!Intrinsics.areEqual(this.value, other.value)) {
                return false;
            }
            return true;
        }
    
        public final int hashCode() {
            return this.value.hashCode();
        }
    }
    
    /**
     * ユーザID編集ボタン
     */
    public static final class Button extends UserIdentifierItem {
        
        public static final Button INSTANCE = new Button();
    }
    
}
