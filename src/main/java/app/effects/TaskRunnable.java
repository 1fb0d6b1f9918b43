/*
 * Captures one target and, when run, calls one refresh-style method on it chosen by kind; it holds
 * no other state, so posting the same instance again repeats the same call. Case 3 is the only
 * branch that touches views: it rebuilds the three timetable pagers and the TBA visibility, and
 * does nothing while the fragment has no view.
 */
package app.effects;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quarizo.fes.R;

import app.party.ui.TicketTransferAcceptFragment;
import app.pelvitec.PelviTecDialog;
import app.timetable.BaseTimetableFragment;
import app.timetable.TabType;
import app.timetable.TimetableFragment3;

import kotlin.jvm.internal.Intrinsics;

/**
 * One Runnable that picks its action from kind. o must match it: 0 a RemoteResourceSync, 1 a
 * PelviTecDialog, 2 a TicketTransferAcceptFragment, 3 a TimetableFragment3, any other value a
 * BaseTimetableFragment. A mismatch throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object o;

    public TaskRunnable(Object o, int kind) {
        this.kind = kind;
        this.o = o;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                RemoteResourceSync this$0 = (RemoteResourceSync) o;
                // Fails fast with an exception if o was null, before any method is called on it.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.refreshIfNeeded();
                break;
            }
            case 1: {
                PelviTecDialog this$0 = (PelviTecDialog) o;
                PelviTecDialog.Companion companion = PelviTecDialog.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.refreshAdapter();
                break;
            }
            case 2: {
                TicketTransferAcceptFragment this$0 = (TicketTransferAcceptFragment) o;
                TicketTransferAcceptFragment.Companion companionHolder = TicketTransferAcceptFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.updateViews();
                break;
            }
            case 3: {
                TimetableFragment3 this$0 = (TimetableFragment3) o;
                TimetableFragment3.Companion companion = TimetableFragment3.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                View view = this$0.getView();
                // getView is null before the fragment's view exists or after it is destroyed, so
                // the rebuild is skipped in those windows instead of failing in findViewById.
                if (view != null) {
                    // Each pager has its current adapter detached before setupPager runs for its
                    // tab, in the fixed order ALL, MY, IMAGE; the same view is passed to every
                    // call.
                    TabType all = TabType.ALL;
                    ((ViewPager) view.findViewById(R.id.all_timetable_view_pager)).setAdapter(null);
                    this$0.setupPager(all, view);
                    TabType my = TabType.MY;
                    ((ViewPager) view.findViewById(R.id.my_timetable_view_pager)).setAdapter(null);
                    this$0.setupPager(my, view);
                    TabType image = TabType.IMAGE;
                    ((ViewPager) view.findViewById(R.id.image_timetable_view_pager)).setAdapter(null);
                    this$0.setupPager(image, view);
                    // Runs only after all three pagers are rebuilt, so it sees the new pager
                    // state.
                    this$0.updateTbaVisibility();
                }
                break;
            }
            default: {
                BaseTimetableFragment this$0 = (BaseTimetableFragment) o;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.renderNow();
                break;
            }
        }
    }
}
