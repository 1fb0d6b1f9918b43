/*
 * Produces a value by calling a stored static method reflectively.
 */
package app.json.adapters;

import java.lang.reflect.Method;

import app.json.factory.ValueFactory;

public final class StaticMethodAdapter extends ValueFactory {
	public final Method method;
	public final Class type;

	@Override
	public Object create() {
		try {
			// The null receiver is ignored for a static method; the method must accept two
			// arguments, the stored Class and then Object.class.
			return this.method.invoke((Object) null, this.type, Object.class);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public String toString() {
		return this.type.getName();
	}

	public StaticMethodAdapter(Method method, Class type) {
		super();
		this.method = method;
		this.type = type;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
