/*
 * Classifier with type parameters, a suspendable flag, a return type and ordered value parameters.
 */
package model.descriptor;

import java.util.List;

public interface FunctionDescriptor extends ClassifierDescriptor, TypeParameterHolder {
    boolean isSuspendable();

    TypeBase getReturnType();

    List<ValueParameterDescriptor> getParameterList();
}
