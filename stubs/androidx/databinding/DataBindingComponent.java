// Stands in for DataBindingComponent of androidx.databinding:databinding-runtime, which Maven
// Central does not serve. Bindings only pass it through; no caller asks it for an adapter.
package androidx.databinding;

public interface DataBindingComponent {
}
