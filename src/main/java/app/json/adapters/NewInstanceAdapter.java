/*
 * Produces a value by calling a stored constructor reflectively with no arguments.
 */
package app.json.adapters;

import java.lang.reflect.Constructor;

import app.json.factory.ValueFactory;

public final class NewInstanceAdapter extends ValueFactory {
	public final Constructor constructor;
	public final Class targetClass;

	@Override
	public Object create() {
		try {
			// A null argument array counts as no arguments, so the constructor must take no
			// parameters; checked exceptions escape undeclared through rethrow.
			return this.constructor.newInstance(null);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public String toString() {
		return this.targetClass.getName();
	}

	public NewInstanceAdapter(Constructor constructor, Class targetClass) {
		super();
		this.constructor = constructor;
		this.targetClass = targetClass;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
