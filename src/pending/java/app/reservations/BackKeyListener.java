package app.reservations;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import app.analytics.events.DialogHost;
import app.camera.TaskDispatcher;

import app.fragment.FragmentUtils;

/**
 * Catches the back key and asks for confirmation instead of leaving straight away.
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final BatchOrderFragment fragment;
    public final Context context;

    public BackKeyListener(BatchOrderFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        BatchOrderFragment fragment = this.fragment;
        Context context = this.context;
        boolean handled;
        // Only key-down opens the dialog, so one press shows it once rather than on both down and
        // up.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHost.Companion.show(fragment, context, null,
                    FragmentUtils.localizedString(fragment, "reservation_batch_confirm_back"), null, null, false, 56, null)
                    .addListener(new TaskDispatcher(fragment, 28));
            // Consuming the event keeps the back press from being handled elsewhere.
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
