/*
 * Declares the smart ticket screen's typed view handles, a view-model slot and two factories that
 * reach the concrete binding through DataBindingUtil. The subclass fills every field through the
 * protected constructor and decides what setViewModel does. getViewModel only returns what the
 * subclass stored.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.MyConstraintLayout;
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel;

/** The binding of layout fragment_smartticket (SmartTicketFragment); FragmentSmartticketBindingImpl binds it. */
public abstract class FragmentSmartticketBinding extends ViewDataBinding {
    @NonNull public final ImageButton gatePassEnter;
    /**
     * This is the included navigation bar's binding, not a View. The subclass invalidates it and
     * flushes it together with this binding.
     */
    @NonNull public final IncludeSmartticketNavigationBarBinding includeSmartTicketNavigationBar;
    /**
     * The included footer's binding, and the only child that is handed the view model.
     */
    @NonNull public final IncludeSmartticketFooterBinding includeSmartticketFooter;
    @NonNull public final MyConstraintLayout smartTicketMainLayout;
    @NonNull public final RecyclerView smartTicketRecyclerView;
    @NonNull public final FrameLayout vaccineViewFrame;

    /**
     * Written only by the subclass's setViewModel, and null until a view model is set.
     */
    @Nullable protected SmartTicketViewModel mViewModel;

    protected FragmentSmartticketBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton gatePassEnter, IncludeSmartticketNavigationBarBinding includeSmartTicketNavigationBar,
            IncludeSmartticketFooterBinding includeSmartticketFooter, MyConstraintLayout smartTicketMainLayout,
            RecyclerView smartTicketRecyclerView, FrameLayout vaccineViewFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gatePassEnter = gatePassEnter;
        this.includeSmartTicketNavigationBar = includeSmartTicketNavigationBar;
        this.includeSmartticketFooter = includeSmartticketFooter;
        this.smartTicketMainLayout = smartTicketMainLayout;
        this.smartTicketRecyclerView = smartTicketRecyclerView;
        this.vaccineViewFrame = vaccineViewFrame;
    }

    /**
     * The implementation stores the view model and marks bit 0 dirty, so the next rebind passes it
     * to the footer.
     */
    public abstract void setViewModel(@Nullable SmartTicketViewModel viewModel);

    @Nullable
    public SmartTicketViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates R.layout.fragment_smartticket. With attachToRoot false, root only supplies layout
     * params, as with LayoutInflater.
     */
    @NonNull
    public static FragmentSmartticketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_smartticket, root, attachToRoot);
    }

    /**
     * Wraps a view already inflated from this layout. DataBindingUtil picks the binding class from
     * the view's layout tag.
     */
    @NonNull
    public static FragmentSmartticketBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
