/*
 * Holds five final attributes for a Java type: how it is used, its flexibility, an
 * annotation-parameter flag, the set of type parameters already visited and a default type.
 * Instances come from the full constructor, from a shorter constructor driven by a bit mask, or
 * from copy, whose mask chooses each field either from the source instance or from the given
 * argument. Equality and hashing cover all five fields.
 */
package app.typeattributes;

import gn.f0_2;
import gn.y_2;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import rl.v0_2;

import unnamed.EnumLabels;
import unnamed.EnumUtils;
import unnamed.StringBuilders;

public final class JavaTypeAttributes {
    // howThisTypeIsUsed and flexibility hold enum values as int codes
    public final int howThisTypeIsUsed;
    public final int flexibility;
    public final boolean isForAnnotationParameter;
    /**
     * May be null; equals treats two null sets as equal, and hashCode counts a null set as 0.
     */
    public final Set<v0_2> visitedTypeParameters;
    public final f0_2 defaultType;

    @Override
    public final String toString() {
        return StringBuilders.create("JavaTypeAttributes(howThisTypeIsUsed=").append(EnumLabels.howThisTypeIsUsedName(this.howThisTypeIsUsed)).append(", flexibility=")
                .append(EnumLabels.flexibilityName(this.flexibility)).append(", isForAnnotationParameter=").append(this.isForAnnotationParameter)
                .append(", visitedTypeParameters=").append(this.visitedTypeParameters).append(", defaultType=").append(this.defaultType).append(')').toString();
    }

    public JavaTypeAttributes(final int howThisTypeIsUsed, final int flexibility, final boolean isForAnnotationParameter, final Set<v0_2> visitedTypeParameters, final f0_2 defaultType) {
        this.howThisTypeIsUsed = howThisTypeIsUsed;
        this.flexibility = flexibility;
        this.isForAnnotationParameter = isForAnnotationParameter;
        this.visitedTypeParameters = visitedTypeParameters;
        this.defaultType = defaultType;
    }

    public JavaTypeAttributes(final int howThisTypeIsUsed, final boolean isForAnnotationParameter, final Set<v0_2> visitedTypeParameters, int flags) {
        // Bit 2 makes flexibility 1 and leaving it clear makes it 0, bit 4 forces the annotation
        // flag to false, bit 8 sets the visited set to null, and the default type is always null;
        // with flags 0, both passed values are kept and flexibility is 0.
        this(howThisTypeIsUsed, (flags & 2) != 0 ? 1 : 0, (flags & 4) != 0 ? false : isForAnnotationParameter, (flags & 8) != 0 ? null : visitedTypeParameters, null);
    }

    /**
     * Each bit in flags keeps one field from the source: 1 howThisTypeIsUsed, 2 flexibility, 4
     * isForAnnotationParameter, 8 visitedTypeParameters, 16 defaultType. A clear bit takes the
     * argument instead, except for the two fields that have no argument, which become 0 and false.
     */
    public static JavaTypeAttributes copy(JavaTypeAttributes javaTypeAttributes, int flexibility, Set visitedTypeParameters, f0_2 defaultType, final int flags) {
        final int howThisTypeIsUsedNonNull;
        final int flexibilityNonNull;
        final boolean isForAnnotationParameter2;
        final Set<v0_2> visitedTypeParameters2;
        final f0_2 defaultType2;
        if ((flags & 1) != 0) {
            howThisTypeIsUsedNonNull = javaTypeAttributes.howThisTypeIsUsed;
        } else {
            howThisTypeIsUsedNonNull = 0;
        }
        if ((flags & 2) != 0) {
            flexibilityNonNull = javaTypeAttributes.flexibility;
        } else {
            flexibilityNonNull = flexibility;
        }
        if ((flags & 4) != 0) {
            isForAnnotationParameter2 = javaTypeAttributes.isForAnnotationParameter;
        } else {
            isForAnnotationParameter2 = false;
        }
        if ((flags & 8) != 0) {
            visitedTypeParameters2 = javaTypeAttributes.visitedTypeParameters;
        } else {
            visitedTypeParameters2 = visitedTypeParameters;
        }
        if ((flags & 16) != 0) {
            defaultType2 = javaTypeAttributes.defaultType;
        } else {
            defaultType2 = defaultType;
        }
        return new JavaTypeAttributes(howThisTypeIsUsedNonNull, flexibilityNonNull, isForAnnotationParameter2, visitedTypeParameters2, defaultType2);

    }

    public final JavaTypeAttributes withFlexibility(final int flexibility) {
        // 29 is 1+4+8+16, so every bit except 2 is set: all other fields are kept and only
        // flexibility takes the new value.
        return copy(this, flexibility, null, null, 29);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JavaTypeAttributes)) {
            return false;
        }
        final JavaTypeAttributes javaTypeAttributes = (JavaTypeAttributes) o;
        if (this.howThisTypeIsUsed != javaTypeAttributes.howThisTypeIsUsed) {
            return false;
        }
        if (this.flexibility != javaTypeAttributes.flexibility) {
            return false;
        }
        if (this.isForAnnotationParameter != javaTypeAttributes.isForAnnotationParameter) {
            return false;
        }
        // Intrinsics.areEqual compares null-safely, so two null sets or two null default types
        // count as equal.
        if (!Intrinsics.areEqual(this.visitedTypeParameters, javaTypeAttributes.visitedTypeParameters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultType, javaTypeAttributes.defaultType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with the usual multiply-by-31 scheme; a null
        // set or a null default type each adds 0.
        final int ordinalHash = EnumUtils.ordinalHash(this.howThisTypeIsUsed) * 31;
        final int n = (ordinalHash + EnumUtils.ordinalHash(this.flexibility)) * 31;
        int n2;
        if (this.isForAnnotationParameter) {
            n2 = 1;
        } else {
            n2 = this.isForAnnotationParameter ? 1 : 0;
        }
        final int n3 = (n + n2) * 31;
        final Set<v0_2> visitedTypeParameters = this.visitedTypeParameters;
        int n4 = 0;
        int hashCode;
        if (visitedTypeParameters == null) {
            hashCode = 0;
        } else {
            hashCode = visitedTypeParameters.hashCode();
        }
        final int n5 = (n3 + hashCode) * 31;
        final y_2 defaultType = this.defaultType;
        if (defaultType != null) {
            n4 = defaultType.hashCode();
        }
        return n5 + n4;
    }
}
