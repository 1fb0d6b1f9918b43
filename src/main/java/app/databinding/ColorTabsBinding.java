/*
 * Abstract data binding that exposes a FrameLayout container, a TabLayout and a ViewPager from one
 * layout, plus a Colors variable whose setter subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;

public abstract class ColorTabsBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public Colors colors;

    public abstract void setColors(Colors colors);

    public ColorTabsBinding(Object bindingComponent, View view, FrameLayout frameLayout, TabLayout tabLayout, ViewPager viewPager) {
        // Reserves one local-field slot, index 0, for observing a registered variable; the three
        // views are stored as they are passed.
        super(bindingComponent, view, 1);
        this.container = frameLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
