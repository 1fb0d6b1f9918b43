/*
 * Abstract data-binding base for a panel layout: the constructor receives five already-located
 * views and keeps them as final fields, while subclasses implement the colors and strings setters
 * that update them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorsStringsPanelBinding extends ViewDataBinding {
    public ColorsStringsPanelBinding(Object bindingComponent, View root
        , android.widget.FrameLayout container, android.widget.TextView titleView, android.widget.FrameLayout secondaryContainer, com.google.android.material.button.MaterialButton actionButton, android.widget.LinearLayout contentLayout) {
        // Two observable slots are reserved so both colors and strings can be watched for change
        // notices.
        super(bindingComponent, root, 2
        );
        this.container = container;
        this.titleView = titleView;
        this.secondaryContainer = secondaryContainer;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
    }
    /**
     * Views are final and set once in the constructor; subclasses read them when applying bound
     * values.
     */
    public final android.widget.FrameLayout container;
    public final android.widget.TextView titleView;
    public final android.widget.FrameLayout secondaryContainer;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.LinearLayout contentLayout;
        public com.solbevia.fespli.model.Colors colors;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
        public com.solbevia.fespli.model.LocalizableStrings strings;
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
