/*
 * Defers one of two small UI updates as a Runnable, choosing by kind. For kind 0 it casts target
 * to DateQuestionFragment and tells that fragment's list adapter to redraw row id; for any other
 * kind it casts target to a toggle group and checks the button whose id is id. The constructor
 * takes target, id and kind in that order, which differs from the field order.
 */
package app.questionnaire2;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.timetable.TimetableFragment3;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.solbevia.fespli.view.ActionBarButtonToggleGroup;

public final class PostedAction implements Runnable {
    // 0 refreshes a questionnaire row; any other value checks a toggle group button.
    public final int kind;
    public final Object target;
    public final int id;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DateQuestionFragment dateQuestionFragment = (DateQuestionFragment) this.target;
                int i = this.id;
                DateQuestionFragment.Companion companion = DateQuestionFragment.Companion;
                Intrinsics.checkNotNullParameter(dateQuestionFragment, "this$0");
                RecyclerView recyclerView = dateQuestionFragment.recyclerView;
                // If recyclerView is still null, run throws UninitializedPropertyAccessException,
                // while a missing adapter just skips the refresh.
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(i);
                }
                return;
            }
            default: {
                // Every non-zero kind lands here, so target must then be an
                // ActionBarButtonToggleGroup or the cast throws.
                MaterialButtonToggleGroup toggleGroup = (ActionBarButtonToggleGroup) this.target;
                int i = this.id;
                TimetableFragment3.Companion companion = TimetableFragment3.Companion;
                Intrinsics.checkNotNullParameter(toggleGroup, "$toggleGroup");
                toggleGroup.check(i);
                return;
            }
        }
    }

    public PostedAction(Object target, int id, int kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }
}
