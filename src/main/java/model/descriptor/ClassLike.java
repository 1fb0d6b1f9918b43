package model.descriptor;

/** What ClassSymbol is besides a declaration: a named class-like symbol (no member is called on it). */
public interface ClassLike extends Declaration {
}
