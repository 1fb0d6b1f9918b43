package app.reflect;

import java.util.List;

import com.solbevia.fespli.api.APIResourceData;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

/**
 * Kotlin types built from classes, for looking up serializers: typeOf(User.class) is User,
 * listType(List.class, invariant(User)) is List<User>, pairType(a, b) is APIResourceData<a, b>
 * (a resource's attributes and relationships).
 */
public final class TypeDescriptors {
    public static final Resolver resolver = new Resolver();

    private TypeDescriptors() {
    }

    /** Builds a type from a classifier, its type arguments and whether it admits null. */
    public static final class Resolver {
        public KType resolve(KClassifier classifier, List<KTypeProjection> arguments, boolean nullable) {
            return new TypeReference(classifier, arguments, nullable);
        }
    }

    /** The Kotlin class of type, for resolver.resolve. */
    public static KClass<?> rawType(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    public static KType typeOf(Class<?> type) {
        return Reflection.typeOf(type);
    }

    public static KType classOf(Class<?> type) { return typeOf(type); }
    public static KType classType(Class<?> type) { return typeOf(type); }

    /** type with one type argument. */
    public static KType parameterized(Class<?> type, KTypeProjection argument) {
        return Reflection.typeOf(type, argument);
    }

    public static KType listOf(Class<?> type, KTypeProjection argument) { return parameterized(type, argument); }
    public static KType listType(Class<?> type, KTypeProjection argument) { return parameterized(type, argument); }
    public static KType collectionType(Class<?> type, KTypeProjection argument) { return parameterized(type, argument); }
    public static KType parameterizedCollection(Class<?> type, KTypeProjection argument) { return parameterized(type, argument); }

    /** APIResourceData<attributes, relationships>. */
    public static KType pairType(KTypeProjection first, KTypeProjection second) {
        return Reflection.typeOf(APIResourceData.class, first, second);
    }

    public static KType pairOf(KTypeProjection first, KTypeProjection second) { return pairType(first, second); }
}
