/*
 * Abstract binding base exposing a frame container, a tab strip and a ViewPager, plus a Colors
 * field with one observable slot. Subclasses must implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;

public abstract class TabPagerBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager pager;
    public Colors colors;

    public TabPagerBindingBase(Object bindingComponent, @NonNull View root_
        , @NonNull FrameLayout container, @NonNull TabLayout tabs
        , @NonNull ViewPager pager) {
        // One observable slot is reserved for updateRegistration.
        super(bindingComponent, root_, 1);
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }
    public abstract void setColors(@Nullable Colors colors);
}
