/*
 * Produces a value by calling a stored method on a stored receiver, with the stored Class as the
 * only argument.
 */
package app.json.adapters;

import java.lang.reflect.Method;

import app.json.factory.ValueFactory;

public final class MethodInvokeAdapter extends ValueFactory {
	public final Method method;
	public final Object receiver;
	public final Class argumentType;

	@Override
	public Object create() {
		try {
			return this.method.invoke(this.receiver, this.argumentType);
		} catch (Throwable thrown) {
			// Exceptions from the target arrive wrapped in InvocationTargetException and are
			// rethrown as they are, without unwrapping.
			throw rethrow(thrown);
		}
	}

	@Override
	public String toString() {
		return this.argumentType.getName();
	}

	public MethodInvokeAdapter(Method method, Object receiver, Class argumentType) {
		super();
		this.method = method;
		this.receiver = receiver;
		this.argumentType = argumentType;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
