package app.adapter;

import java.lang.reflect.Method;

/**
 * Defines classes either in the parent loader or in this one, and always hands out this loader's
 * own ProxyTarget class.
 */
public final class DynamicClassLoader extends ClassLoader {
    /**
     * Matches the protected ClassLoader.defineClass(String, byte[], int, int) signature that is
     * looked up by reflection.
     */
    public static final Class<?>[] defineParamTypes = {String.class, byte[].class, int.class, int.class};
    public static final String proxyClassName;

    static {
        Class<?> cls = ProxyTarget.class;
        proxyClassName = cls.getName();
    }

    public DynamicClassLoader(ClassLoader parent) {
        super(parent);
    }

    // Defines the class in the parent loader; falls back to this loader if that is not possible.
    public final Class<?> defineClassBytes(String className, byte[] classBytes) {
        try {
            // Method.invoke wraps any error from defineClass, so failed access and failed
            // definitions both reach the fallback.
            Method defineClassMethod = ClassLoader.class.getDeclaredMethod("defineClass", defineParamTypes);
            defineClassMethod.setAccessible(true);
            return (Class) defineClassMethod.invoke(getParent(), new Object[]{className, classBytes, 0, Integer.valueOf(classBytes.length)});
        } catch (Exception e) {
            return defineClass(className, classBytes, 0, classBytes.length);
        }
    }

    // The proxy target always resolves to the class already loaded here.
    @Override
    public final synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.equals(proxyClassName)) {
            return ProxyTarget.class;
        }
        // All other names keep the normal parent-first delegation.
        return super.loadClass(name, resolve);
    }
}
