/*
 * Gives typed access to the two views of the stamp-check footer layout and to the BaseViewModel
 * bound to it. Callers get an instance from inflate or bind, then hand it a view model through
 * setViewModel.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.BaseViewModel;

/** The binding of layout include_stamp_check_footer; IncludeStampCheckFooterBindingImpl binds it. */
public abstract class IncludeStampCheckFooterBinding extends ViewDataBinding {
    @NonNull public final ImageButton passCodeEnter;
    @NonNull public final ImageView specialEventEnter;

    /**
     * The concrete subclass writes this in setViewModel, and getViewModel returns it; it stays
     * null until a model is set.
     */
    @Nullable protected BaseViewModel mViewModel;

    protected IncludeStampCheckFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton passCodeEnter, ImageView specialEventEnter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passCodeEnter = passCodeEnter;
        this.specialEventEnter = specialEventEnter;
    }

    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static IncludeStampCheckFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the footer layout under root, adding it to root only when attachToRoot is true,
        // and returns the binding created for it.
        return DataBindingUtil.inflate(inflater, R.layout.include_stamp_check_footer, root, attachToRoot);
    }

    @NonNull
    public static IncludeStampCheckFooterBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
