package model.descriptor;

/** The common base of the declaration interfaces in this package (no member is called on it). */
public interface Declaration {
}
