/*
 * Sorts lineup sections by the lineupPriority of the stage whose name matches each section's key,
 * with higher priority first.
 */
package app.state;

import com.solbevia.fespli.model.Stage;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StageOrderComparator implements Comparator<LineupSection> {
    public final List<Stage> stages;

    public StageOrderComparator(List<Stage> stages) {
        this.stages = stages;
    }

    @Override
    public int compare(LineupSection section1, LineupSection section2) {
        List<Stage> list1 = this.stages;

        // Scans the list for the first stage whose name equals the key. A null section, a null key
        // or no match leaves the priority at 0.
        Iterator iterator = list1.iterator();
        Object obj = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Stage candidate = (Stage) next;
            if (Intrinsics.areEqual(candidate.getName(), section1 == null ? null : section1.key)) {
                obj = next;
                break;
            }
        }
        Stage stage = (Stage) obj;
        int priority1 = stage == null ? 0 : stage.lineupPriority;

        List<Stage> list2 = this.stages;
        Iterator iterator2 = list2.iterator();
        Object obj2 = null;
        while (iterator2.hasNext()) {
            Object next = iterator2.next();
            Stage candidate = (Stage) next;
            if (Intrinsics.areEqual(candidate.getName(), section2 == null ? null : section2.key)) {
                obj2 = next;
                break;
            }
        }
        Stage stage2 = (Stage) obj2;
        // With priority 5 for section1 and 2 for section2, the result is 2 - 5 = -3, which puts
        // section1 first. Two unmatched sections compare as equal.
        int priority2 = stage2 == null ? 0 : stage2.lineupPriority;

        // Higher lineup priority sorts first
        return priority2 - priority1;
    }
}
