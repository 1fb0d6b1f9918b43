/*
 * Abstract data-binding base for a tabbed layout: it keeps a FrameLayout container, a TabLayout
 * and a ViewPager given by the subclass constructor, and leaves storing and applying colors to
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBinding3 extends ViewDataBinding {
    public TabPagerBinding3(Object bindingComponent, View root
        , android.widget.FrameLayout container, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        // One observable slot, enough for the colors variable.
        super(bindingComponent, root, 1
        );
        this.container = container;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public final android.widget.FrameLayout container;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager.widget.ViewPager viewPager;
        public com.solbevia.fespli.model.Colors colors;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
