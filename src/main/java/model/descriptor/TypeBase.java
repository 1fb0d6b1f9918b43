package model.descriptor;

/** The common base of the type interfaces in this package (no member is called on it). */
public interface TypeBase {
}
