/*
 * Runnable that acts on one view according to its mode: mode 0 re-enables the view, and any other
 * mode passes the view to InformationZoneView.a.
 */
package questionnaire;

import android.view.View;

import com.stripe.android.stripe3ds2.views.InformationZoneView;

public final class ViewRunnable implements Runnable {
    public final int mode;
    public final View view;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.view.setEnabled(true);
                return;
            default:
                InformationZoneView.a(this.view);
                return;
        }
    }

    public ViewRunnable(View view, int i) {
        this.mode = i;
        this.view = view;
    }
}
