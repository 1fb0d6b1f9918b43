/*
 * Abstract data-binding base for a layout with three text views and a swipe-refresh layout. It
 * keeps those views as final fields and leaves setColors to a subclass, which stores the current
 * value in colors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;

public abstract class SpecialNewsDetailBindingBase extends ViewDataBinding {

    // views
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;
    public final SwipeRefreshLayout refreshLayout;

    public SpecialNewsDetailBindingBase(Object _bindingComponent, View _root, TextView titleView, TextView subtitleView, TextView footerView, SwipeRefreshLayout refreshLayout) {
        // One observable slot, for the single colors variable.
        super(_bindingComponent, _root, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setColors(Colors colors);
    public Colors colors;
}
