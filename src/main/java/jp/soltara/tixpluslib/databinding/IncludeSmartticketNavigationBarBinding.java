/*
 * Declares the typed handle for the navigation-bar layout: the root ConstraintLayout, the back
 * ImageButton, the TextViewWrap title and a single NavigationBarItem variable. The static methods
 * inflate or bind through DataBindingUtil. The subclass implements setNavigationBar and uses the
 * item to size the title.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.NavigationBarItem;
import jp.soltara.tixpluslib.ticket.TextViewWrap;

/** The binding of layout include_smartticket_navigation_bar (back button and title of a ticket page); IncludeSmartticketNavigationBarBindingImpl binds it. */
public abstract class IncludeSmartticketNavigationBarBinding extends ViewDataBinding {
    /**
     * Root view of the layout; the subclass takes it from binding slot 0.
     */
    @NonNull public final ConstraintLayout navigationMainLayout;
    @NonNull public final ImageButton backButton;
    /**
     * The subclass's binding pass sets only this view's text size.
     */
    @NonNull public final TextViewWrap headerTitle;

    /**
     * Written by the subclass's setNavigationBar; it is null until set, and while it is null the
     * title keeps the size from its layout.
     */
    @Nullable protected NavigationBarItem mNavigationBar;

    /**
     * The subclass passes the three views in slot order 0 to 2 and a local field count of 0.
     */
    protected IncludeSmartticketNavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout navigationMainLayout, ImageButton backButton, TextViewWrap headerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationMainLayout = navigationMainLayout;
        this.backButton = backButton;
        this.headerTitle = headerTitle;
    }

    public abstract void setNavigationBar(@Nullable NavigationBarItem navigationBar);

    @Nullable
    public NavigationBarItem getNavigationBar() {
        return mNavigationBar;
    }

    @NonNull
    public static IncludeSmartticketNavigationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding; with attachToRoot false, root only supplies
        // layout params and may be null.
        return DataBindingUtil.inflate(inflater, R.layout.include_smartticket_navigation_bar, root, attachToRoot);
    }

    @NonNull
    public static IncludeSmartticketNavigationBarBinding bind(@NonNull View view) {
        // The view must be the root of an inflated include_smartticket_navigation_bar layout.
        return DataBindingUtil.bind(view);
    }
}
