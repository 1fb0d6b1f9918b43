package app.backgrounds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.stripe.android.PaymentSessionConfig;

import util.ViewUtils;

/**
 * Inflates list cells and their bindings from a parent, and the small view set-ups the screens
 * share: menu and search field tints, full-height bottom sheets, the server's background colour and
 * the payment session options.
 */
public final class BindingInflater {
    public BindingInflater() {
    }

    /** Inflates layoutId for parent (not attached unless attach) and gives its data binding. */
    @SuppressWarnings("unchecked")
    public static <T> T inflate(ViewGroup parent, int layoutId, boolean attach) {
        return (T) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, attach);
    }

    public static <T> T inflateBinding(ViewGroup parent, int layoutId, boolean attach) {
        return inflate(parent, layoutId, attach);
    }

    /** Inflates layoutId for parent without attaching it and gives the view. */
    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static View inflateView(ViewGroup parent, int layoutId) {
        return inflate(parent, layoutId);
    }

    /** Tints the item's icon with the colour named name; nothing changes when there is none. */
    public static void tintMenuItem(MenuItem item, Context context, String name) {
        Integer color = ViewUtils.findColor(context, name);
        if (item != null && color != null && item.getIcon() != null) {
            item.getIcon().mutate().setTint(color);
        }
    }

    public static void applyTint(MenuItem item, Context context, String name) {
        tintMenuItem(item, context, name);
    }

    /** Tints the drawable with the colour named name, like tintMenuItem; no colour, no change. */
    public static void tintDrawable(android.graphics.drawable.Drawable drawable, Context context, String name) {
        Integer color = ViewUtils.findColor(context, name);
        if (drawable != null && color != null) {
            drawable.mutate().setTint(color);
        }
    }

    public static boolean isViewFocused(View view) {
        return view != null && view.hasFocus();
    }

    /** Gives the search field inside view the navigation bar's tint for text and hint. */
    public static void styleSearchView(View view) {
        Integer color = ViewUtils.findColor(view, "navigationBarTint");
        if (color != null) {
            styleField(view, color);
        }
    }

    private static void styleField(View view, int color) {
        if (view instanceof EditText) {
            ((EditText) view).setTextColor(color);
            ((EditText) view).setHintTextColor(color & 0x80FFFFFF);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                styleField(group.getChildAt(i), color);
            }
        }
    }

    /** Opens a bottom sheet dialog fully expanded, skipping the half-open state. */
    public static void setUpBottomSheet(DialogFragment fragment) {
        Dialog dialog = fragment.getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetBehavior<?> behavior = ((BottomSheetDialog) dialog).getBehavior();
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public static void trackFragment(DialogFragment fragment) {
        setUpBottomSheet(fragment);
    }

    /** Paints the fragment's window (a dialog's) or view with the server's "background" colour. */
    public static void applyBackground(Fragment fragment) {
        Integer color = ViewUtils.findColor(fragment.getContext(), "background");
        if (color == null) {
            return;
        }
        Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color));
        } else if (fragment.getView() != null) {
            fragment.getView().setBackgroundColor(color);
        }
    }

    /** The payment session's options (the default set). */
    public static PaymentSessionConfig paymentSessionConfig() {
        return new PaymentSessionConfig.Builder().build();
    }

    public static PaymentSessionConfig createPaymentSessionConfig() {
        return paymentSessionConfig();
    }

    public static PaymentSessionConfig getPublishableKey() {
        return paymentSessionConfig();
    }
}
