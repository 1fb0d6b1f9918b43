/*
 * Runs one UI action, chosen by kind, on a target of the matching type. The actions are rebuilding
 * the party list, refreshing a timetable, showing a dialog's message, updating a time view, or
 * showing a pending deep link. The target is cast according to kind, so a target of the wrong type
 * makes run throw ClassCastException.
 */
package app.party.ui;

import android.widget.TextView;

import app.partydetail.PartyDetailFragment;
import app.state.DeepLink;
import app.state.TimetableSheet;
import app.timetable.BaseTimetableFragment;
import app.ui.HtmlTextHost;
import app.ui.SlideUpDialogFragment;

import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.view.TimeView;
import com.solbevia.fespli.view.timetable.TimetableView;

import factories.ArtistDetailViewFactory;

import java.util.Date;

/** Runs one of several UI callbacks on its target, chosen by kind. */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    PartyDetailFragment fragment = (PartyDetailFragment) target;
                    fragment.rebuildList();
                    return;
                }
            case 1:
                {
                    BaseTimetableFragment fragment = (BaseTimetableFragment) target;
                    TimetableSheet sheet = fragment.getSelectedDay();
                    // Scrolls to the current time only when a day is selected, that day has a
                    // date, and the date is ongoing. Any null along that chain skips the scroll,
                    // and onDataReset runs in every case.
                    boolean isOngoing = true;
                    FestivalDate date;
                    if (sheet == null || (date = sheet.date) == null || !date.isOngoing()) {
                        isOngoing = false;
                    }
                    if (isOngoing) {
                        TimetableView view = fragment.getTimetableView();
                        view.scrollToTime(view.timeToOffset(new Date()));
                    }
                    fragment.onDataReset();
                    return;
                }
            case 2:
                {
                    SlideUpDialogFragment fragment = (SlideUpDialogFragment) target;
                    TextView view = fragment.messageTextView;
                    // The message is passed through the fragment's showLinkText rather than set on
                    // the view as plain text.
                    fragment.showLinkText(view, fragment.getMessage());
                    return;
                }
            case 3:
                {
                    TimeView timeView = (TimeView) target;
                    timeView.updateTime();
                    return;
                }
            default:
                {
                    // Any kind other than 0 to 3 treats the target as the white-label ticket
                    // order tab (SoltaraViewFactory's base), which holds a link that came early.
                    ArtistDetailViewFactory activity = (ArtistDetailViewFactory) target;
                    DeepLink deepLink = activity.pendingLink;
                    if (deepLink != null) {
                        activity.showLinkTarget(deepLink);
                        // Clearing the link after showing it keeps a later run from showing it
                        // again.
                        activity.pendingLink = null;
                    }
                    return;
                }
        }
    }
}
