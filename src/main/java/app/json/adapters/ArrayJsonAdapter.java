/*
 * Converts Java arrays to and from JSON arrays with Moshi, handing each element to one element
 * adapter. The static factory answers only for array types, takes the component type from a
 * generic array type or an array class, and wraps the new adapter with nullSafe so that JSON null
 * and a null array pass through. Reading collects elements in a list first, because the count is
 * known only at the closing bracket, then copies them into an array of the raw component class.
 */
package app.json.adapters;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class ArrayJsonAdapter extends JsonAdapter<Object> {
	public final Class<?> componentType;
	public final JsonAdapter<Object> elementAdapter;
	public static final JsonAdapter.Factory FACTORY;

	@Override
	public Object fromJson(JsonReader reader) throws IOException {
		List temp = (List) (new ArrayList());
		reader.beginArray();

		while (reader.hasNext()) {
			temp.add(this.elementAdapter.fromJson(reader));
		}

		reader.endArray();
		// Array.newInstance uses the raw class, so an element type such as List<String> yields a
		// List[]; for primitive components Array.set unboxes each element.
		Object result = Array.newInstance(this.componentType, temp.size());

		for (int i = 0; i < temp.size(); ++i) {
			Array.set(result, i, temp.get(i));
		}

		return result;
	}

	@Override
	public void toJson(JsonWriter writer, Object value) throws IOException {
		writer.beginArray();
		int i = 0;
		int length = Array.getLength(value);

		while (i < length) {
			this.elementAdapter.toJson(writer, Array.get(value, i));
			++i;
		}

		writer.endArray();
	}

	@Override
	public String toString() {
		return this.elementAdapter + ".array()";
	}

	public ArrayJsonAdapter(Class<?> componentType, JsonAdapter<Object> elementAdapter) {
		super();
		this.componentType = componentType;
		this.elementAdapter = elementAdapter;
	}

	static {
		FACTORY = new JsonAdapter.Factory() {
			@Override
			@Nullable
			public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
				Type componentType;
				if (type instanceof GenericArrayType) {
					componentType = ((GenericArrayType) type).getGenericComponentType();
				} else {
					componentType = type instanceof Class ? ((Class) type).getComponentType() : null;
				}

				Type elementType = componentType;
				if (elementType == null) {
					return null;
				} else if (!annotations.isEmpty()) {
					// Requests that carry qualifier annotations are declined, which leaves them to
					// another factory.
					return null;
				} else {
					Class elementClass = Types.getRawType(elementType);
					return (new ArrayJsonAdapter(elementClass, moshi.adapter(elementType))).nullSafe();
				}
			}
		};
	}
}
