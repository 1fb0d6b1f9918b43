/*
 * Abstract data binding that exposes three TabLayouts, three ViewPagers and a FrameLayout
 * container from one layout, with a Colors variable whose setter subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;

public abstract class TabPagerBinding4 extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final TabLayout tabLayout2;
    public final TabLayout tabLayout3;
    public final FrameLayout container;
    public final ViewPager pager;
    public final ViewPager pager2;
    public final ViewPager pager3;
    public Colors colors;

    public abstract void setColors(Colors colors);

    public TabPagerBinding4(Object bindingComponent, View view, TabLayout tabLayout, ViewPager pager, TabLayout tabLayout3, ViewPager pager2, TabLayout tabLayout2, ViewPager pager3, FrameLayout container) {
        super(bindingComponent, view, 1);
        this.tabLayout = tabLayout;
        this.pager = pager;
        // Fields are set by parameter name, not by position: the third argument is stored as
        // tabLayout3 and the fifth as tabLayout2, so callers must match this order.
        this.tabLayout3 = tabLayout3;
        this.pager2 = pager2;
        this.tabLayout2 = tabLayout2;
        this.pager3 = pager3;
        this.container = container;
    }
}
