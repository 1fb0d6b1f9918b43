/*
 * Holds the resolver, the type parameter, its Java counterpart, the attributes and the owner, and
 * reads them only when invoke runs, so the owner's default type is taken at that moment.
 */
package app.typeattributes;

import model.descriptor.j_2;

import gn.q0_2;
import gn.y_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import rl.h_2;
import rl.v0_2;

/*
 * Computes the bound of a type parameter on demand, passing the owner's
 * default type along in the attributes.
 */
public final class UpperBoundComputation extends Lambda implements Function0 {
    public UpperBoundComputation(final TypeParameterResolver resolver, final v0_2 typeParameter, final j_2 javaTypeParameter, final JavaTypeAttributes attributes, final q0_2 typeParameterOwner) {
        super(0);
        this.resolver = resolver;
        this.typeParameter = typeParameter;
        this.javaTypeParameter = javaTypeParameter;
        this.attributes = attributes;
        this.typeParameterOwner = typeParameterOwner;
    }

    @Override
    public final Object invoke() {
        final boolean javaTypeFlag = this.javaTypeParameter.w();
        final h_2 owner = this.typeParameterOwner.r();
        // Mask 15 sets bits 1, 2, 4 and 8, so the copy keeps the first four attributes and
        // replaces only defaultType, which is null when the owner yields no h_2.
        final y_2 compute = this.resolver.upperBoundResolver.compute(this.typeParameter, javaTypeFlag, JavaTypeAttributes.copy(this.attributes, 0, null, owner == null ? null : owner.u(), 15));
        return compute;
    }

    public final j_2 javaTypeParameter;
    public final JavaTypeAttributes attributes;
    public final q0_2 typeParameterOwner;
    public final v0_2 typeParameter;
    public final TypeParameterResolver resolver;
}
