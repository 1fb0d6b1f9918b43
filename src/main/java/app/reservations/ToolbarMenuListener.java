/*
 * Closes the reservation bottom sheet when any toolbar menu item is tapped, and reports every tap
 * as handled.
 */
package app.reservations;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final ReservationBottomSheet fragment;

    public ToolbarMenuListener(ReservationBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        fragment.dismiss();
        return true;
    }
}
