/*
 * Lets a view ask before leaving on the back key: a back press opens a localized confirmation
 * through DialogHost, and only a confirmed answer pops the parent fragment manager's back stack.
 * The fragment and context given at construction are used for both the dialog and the pop.
 */
package app.reservations;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import app.analytics.events.DialogHost;

import app.fragment.FragmentUtils;

public final class BackKeyListener implements View.OnKeyListener {
    public final ReservationFragment2 fragment;
    public final Context context;

    public BackKeyListener(ReservationFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        ReservationFragment2 fragment = this.fragment;
        Context context = this.context;
        boolean handled;
        // Only the down event opens the dialog, so one press shows one confirmation; the up event
        // of that press returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHost.DialogHostKt.showConfirm(fragment, context, null,
                    FragmentUtils.localizedString(fragment, "reservation_batch_confirm_back"), null, null, false, 56, null)
                    // Only true leaves (a null result would throw on unboxing).
                    .subscribe(confirmed -> { if ((Boolean) confirmed) fragment.getParentFragmentManager().popBackStack(); });
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
