/*
 * Produces a value by calling a stored static method with a stored Class and an int.
 */
package app.json.adapters;

import java.lang.reflect.Method;

import app.json.factory.ValueFactory;

public final class StaticMethodIntAdapter extends ValueFactory {
	public final Method method;
	public final Class type;
	public final int index;

	@Override
	public Object create() {
		try {
			// The int is boxed to Integer for invoke and unboxed again by reflection when the
			// parameter is int; a type mismatch raises IllegalArgumentException.
			return this.method.invoke((Object) null, this.type, this.index);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public String toString() {
		return this.type.getName();
	}

	public StaticMethodIntAdapter(Method method, Class type, int index) {
		super();
		this.method = method;
		this.type = type;
		this.index = index;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
