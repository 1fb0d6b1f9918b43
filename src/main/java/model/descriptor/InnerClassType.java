/*
 * Type reporting whether it is inner and exposing its outer type.
 */
package model.descriptor;

public interface InnerClassType extends TypeBase {
    boolean isInner();

    TypeBase getOuterType();
}
