/*
 * Toolbar menu handler shared by two bottom sheets and chosen by kind. Kind 0 treats the owner as
 * a PartyDetailDialog; any other value treats it as a ReservationOrderDetailFragment. Either way,
 * any menu item dismisses the owner and the click is reported as handled.
 */
package app.partydetail;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.reservation.ReservationOrderDetailFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final int kind;
    /**
     * Must be the sheet type that matches kind, or the cast in onMenuItemClick throws at click
     * time.
     */
    public final BottomSheetDialogFragment owner;

    public ToolbarMenuClickListener(BottomSheetDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        // The menu item is never examined, so every item in the menu dismisses the sheet.
        switch (this.kind) {
            case 0: {
                PartyDetailDialog this$0 = (PartyDetailDialog)this.owner;
                PartyDetailDialog.Companion companion = PartyDetailDialog.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                // Returning true consumes the click, so no other menu handling runs.
                return true;
            }
            default: {
                ReservationOrderDetailFragment this$0 = (ReservationOrderDetailFragment)this.owner;
                ReservationOrderDetailFragment.Companion companion = ReservationOrderDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                return true;
            }
        }
    }
}
