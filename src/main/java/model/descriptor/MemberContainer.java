/*
 * Classifier with type parameters that also exposes an ordered list of value parameters.
 */
package model.descriptor;

import java.util.List;

public interface MemberContainer extends ClassifierDescriptor, TypeParameterHolder {
    List<ValueParameterDescriptor> getValueParameters();
}
