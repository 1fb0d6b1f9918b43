/*
 * Home-screen holder that keeps an ItemBinding and a HomeListener for the code that binds it, and
 * carries the InsetItemDecoration.NoInset marker interface.
 */
package app.home;

import app.ui.InsetItemDecoration;
import app.widget.ItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerViewHolder extends HomeViewHolder implements InsetItemDecoration.NoInset {
    public final HomeListener listener;
    public final ItemBinding binding;

    public ListenerViewHolder(ItemBinding binding, HomeListener listener) {
        super(binding);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
    }

    public final ItemBinding getBinding() {
        return binding;
    }

    public final HomeListener getListener() {
        return listener;
    }
}
