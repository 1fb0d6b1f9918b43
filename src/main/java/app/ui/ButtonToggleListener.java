/*
 * Handles Material toggle-group check events for one of two custom group classes, chosen by kind.
 * When a button becomes checked, it stores the group's checked button id as the selected index and
 * then notifies each of that group's listeners in iteration order. When a button is unchecked, it
 * posts a deferred task instead.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.solbevia.fespli.view.ActionBarButtonToggleGroup;
import com.solbevia.fespli.view.ButtonToggleGroup;

import java.util.Iterator;


public final class ButtonToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * Kind 0 expects group to be an ActionBarButtonToggleGroup and any other value expects a
     * ButtonToggleGroup. A mismatch fails the cast on the first event.
     */
    public final int kind;
    public final MaterialButtonToggleGroup group;
    public final Handler handler;

    public ButtonToggleListener(final MaterialButtonToggleGroup materialButtonToggleGroup, final Handler handler, final int i) {
        this.kind = i;
        this.group = materialButtonToggleGroup;
        this.handler = handler;
    }

    @Override
    public final void onButtonChecked(final MaterialButtonToggleGroup toggleGroup, final int n, final boolean b) {
        switch (this.kind) {
            case 0: {
                final ActionBarButtonToggleGroup actionBarButtonToggleGroup = (ActionBarButtonToggleGroup) this.group;
                final Handler handler2 = this.handler;
                if (b) {
                    // The id comes from the group, not from n, so it is whatever the group reports
                    // as checked at this moment. It is a view id, not a position.
                    final int checkedId = actionBarButtonToggleGroup.getCheckedButtonId();
                    actionBarButtonToggleGroup.selectedIndex = checkedId;
                    final Iterator<ActionBarButtonToggleGroup.OnSelectionChangeListener> iterator2 = actionBarButtonToggleGroup.listeners.iterator();
                    while (iterator2.hasNext()) {
                        // The index is set before the listeners run, so each one already sees the
                        // new selectedIndex.
                        iterator2.next().onSelectionChanged(actionBarButtonToggleGroup, checkedId);
                    }
                    return;
                }
                // Unchecking is handed to the handler, so the task runs after this toggle callback
                // has returned.
                // The unchecked button is checked again when no other one is, so one stays selected.
                handler2.post(() -> { if (actionBarButtonToggleGroup.getCheckedButtonId() == View.NO_ID) actionBarButtonToggleGroup.check(n); });
                return;
            }
            // Same steps as kind 0, but for the other group class and its own listener interface.
            default: {
                final ButtonToggleGroup buttonToggleGroup = (ButtonToggleGroup) this.group;
                final Handler handler = this.handler;
                if (b) {
                    final int checkedId = buttonToggleGroup.getCheckedButtonId();
                    buttonToggleGroup.selectedIndex = checkedId;
                    final Iterator<ButtonToggleGroup.OnToggleSelectedListener> iterator = buttonToggleGroup.listeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onToggleSelected(buttonToggleGroup, checkedId);
                    }
                    return;
                }
                // As in kind 0, the deferred task re-checks button n only if the group has nothing
                // checked when it runs.
                handler.post(() -> { if (buttonToggleGroup.getCheckedButtonId() == View.NO_ID) buttonToggleGroup.check(n); });
                return;
            }
        }
    }
}
