/*
 * Toolbar menu listener that closes the payment bottom sheet: a click on any menu item dismisses
 * the fragment it was built with and reports the click as handled.
 */
package app.reservation;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class BottomSheetDismissListener implements Toolbar.OnMenuItemClickListener {
    public final ReservationOrderPaymentFragment fragment;

    public BottomSheetDismissListener(ReservationOrderPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BottomSheetDialogFragment sheet = this.fragment;
        sheet.dismiss();
        // Returning true marks the click as consumed, so the toolbar does no further handling of
        // it.
        return true;
    }
}
