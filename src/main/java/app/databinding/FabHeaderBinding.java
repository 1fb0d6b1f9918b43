/*
 * Abstract data-binding base for a layout with a header view, close and back buttons, content and
 * bottom frames, a coordinator layout and a floating action button. A subclass constructor passes
 * all of these in, and they are kept in final fields. The class also holds public drawables and
 * colors variables and declares abstract setters for drawables, colors and strings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FabHeaderBinding extends ViewDataBinding {

    public final android.view.View headerView;
    public final android.widget.ImageButton closeButton;
    public final android.widget.FrameLayout contentContainer;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public final android.widget.ImageButton backButton;
    public final android.widget.FrameLayout bottomContainer;
    public com.solbevia.fespli.model.Drawables drawables;
    public com.solbevia.fespli.model.Colors colors;

    public FabHeaderBinding(Object _bindingComponent, View _root
        , android.view.View headerView
        , android.widget.ImageButton closeButton
        , android.widget.FrameLayout contentContainer
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.ImageButton backButton
        , android.widget.FrameLayout bottomContainer
    ) {
        // Reserves three observable slots, as many as there are abstract setters. Subclasses
        // decide which variable registers in which slot.
        super(_bindingComponent, _root, 3);
        this.headerView = headerView;
        this.closeButton = closeButton;
        this.contentContainer = contentContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.backButton = backButton;
        this.bottomContainer = bottomContainer;
    }
    public abstract void setDrawables(com.solbevia.fespli.model.Drawables drawables);
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
