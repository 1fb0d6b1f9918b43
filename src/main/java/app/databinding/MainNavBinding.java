/*
 * Abstract binding base exposing the bottom navigation view and toolbar that its subclass passes
 * in, plus a Colors variable the subclass applies.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainNavBinding extends ViewDataBinding {
    
    // variables
    public com.solbevia.fespli.model.Colors colors;

    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    public final androidx.appcompat.widget.Toolbar toolbar;


    public MainNavBinding(Object bindingComponent, View root
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        // Declares one observable local field to ViewDataBinding.
        super(bindingComponent, root, 1);
        this.bottomNavigation = bottomNavigation;
        this.toolbar = toolbar;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
