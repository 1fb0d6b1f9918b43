package app.json.factory;

/**
 * Makes new values of one type for the adapters in app.json.adapters (each subclass reaches a
 * constructor or factory method by reflection).
 */
public abstract class ValueFactory<T> {
	public abstract T create();
}
