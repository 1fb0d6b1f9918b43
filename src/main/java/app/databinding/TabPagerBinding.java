/*
 * Abstract binding base for a tab screen. It holds the container FrameLayout, TabLayout and
 * ViewPager passed in by a subclass, a public Colors field, and an abstract setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;

public abstract class TabPagerBinding extends ViewDataBinding {
  public final FrameLayout container;
  public final TabLayout tabLayout;
  public final ViewPager viewPager;

  public Colors colors;

	public TabPagerBinding(Object _bindingComponent, View _root, FrameLayout container, TabLayout tabLayout, ViewPager viewPager) {
    // The 1 reserves one observed-object slot in ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
