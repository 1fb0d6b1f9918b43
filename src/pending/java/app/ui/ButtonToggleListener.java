package app.ui;

import android.os.Handler;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.solbevia.fespli.view.ActionBarButtonToggleGroup;
import com.solbevia.fespli.view.ButtonToggleGroup;

import java.util.Iterator;

import tasks.GroupTask;
import toggles.ToggleTask;

/**
 * Kind 0 expects an ActionBarButtonToggleGroup and any other kind a ButtonToggleGroup. A
 * mismatched group fails the cast.
 */
public final class ButtonToggleListener implements MaterialButtonToggleGroup.d_2 {
    public final int kind;
    public final MaterialButtonToggleGroup group;
    public final Handler handler;

    public ButtonToggleListener(final MaterialButtonToggleGroup materialButtonToggleGroup, final Handler handler, final int i) {
        this.kind = i;
        this.group = materialButtonToggleGroup;
        this.handler = handler;
    }

    @Override
    public final void a(final int n, final boolean b) {
        switch (this.kind) {
            case 0: {
                final ActionBarButtonToggleGroup actionBarButtonToggleGroup = (ActionBarButtonToggleGroup) this.group;
                final Handler handler2 = this.handler;
                // On check, stores the checked button id in selectedIndex, then notifies every
                // listener in order with that id.
                if (b) {
                    final int checkedId = actionBarButtonToggleGroup.getCheckedButtonId();
                    actionBarButtonToggleGroup.selectedIndex = checkedId;
                    final Iterator<ActionBarButtonToggleGroup.OnSelectionChangeListener> iterator2 = actionBarButtonToggleGroup.listeners.iterator();
                    while (iterator2.hasNext()) {
                        iterator2.next().onSelectionChanged(actionBarButtonToggleGroup, checkedId);
                    }
                    return;
                }
                // Unchecking is handed to the handler, so the task runs after this toggle callback
                // has returned.
                handler2.post(new GroupTask(actionBarButtonToggleGroup, n, 1));
                return;
            }
            default: {
                final ButtonToggleGroup buttonToggleGroup = (ButtonToggleGroup) this.group;
                final Handler handler = this.handler;
                if (b) {
                    // Same rule as kind 0: store the checked id, then notify each listener.
                    final int checkedId = buttonToggleGroup.getCheckedButtonId();
                    buttonToggleGroup.selectedIndex = checkedId;
                    final Iterator<ButtonToggleGroup.OnToggleSelectedListener> iterator = buttonToggleGroup.listeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onToggleSelected(buttonToggleGroup, checkedId);
                    }
                    return;
                }
                handler.post(new ToggleTask(buttonToggleGroup, n, 1));
                return;
            }
        }
    }
}
