/*
 * Abstract base for a layout with a toolbar, a container, two text views and three material
 * buttons. It keeps final references to those views and holds the colors and strings fields that
 * subclasses fill from setColors and setStrings. The 2 passed to ViewDataBinding reserves one
 * observer slot per variable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ToolbarBinding6 extends ViewDataBinding {
    public ToolbarBinding6(Object _bindingComponent, View _root
        , com.google.android.material.button.MaterialButton button, android.widget.LinearLayout container, android.widget.TextView titleView, com.google.android.material.button.MaterialButton secondaryButton, com.google.android.material.button.MaterialButton primaryButton, android.widget.TextView messageView, androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, 2);

            this.button = button;
            this.container = container;
            this.titleView = titleView;
            this.secondaryButton = secondaryButton;
            this.primaryButton = primaryButton;
            this.messageView = messageView;
            this.toolbar = toolbar;
    }

    public abstract void setColors(@Nullable Colors colors);
    public abstract void setStrings(@Nullable LocalizableStrings strings);

    public final com.google.android.material.button.MaterialButton button;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleView;
    public final com.google.android.material.button.MaterialButton secondaryButton;
    public final com.google.android.material.button.MaterialButton primaryButton;
    public final android.widget.TextView messageView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    @Nullable
    public Colors colors;
    public LocalizableStrings strings;
}
