package app.adapter;

/**
 * The class DynamicClassLoader always hands out from itself instead of delegating to its parent;
 * only its name and its Class object are used.
 */
public final class ProxyTarget {
}
