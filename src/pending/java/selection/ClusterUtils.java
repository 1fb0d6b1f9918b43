/*
 * Reports layout values for a node and its siblings to an f_2 callback. Both entry points take a
 * node whose properties hold a t_2.f_4 entry, collect its children that pass the t_2.w check, and
 * use isCompact to decide which argument receives the count or position. applySelectionState
 * reports through callback.w and applyNodeInfo through callback.x. Nothing is stored between
 * calls, so each call rebuilds the child list.
 */
package selection;

import i2.l_2;
import i2.r_2;
import i2.t_2;

import java.util.ArrayList;
import java.util.List;


import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import s1.c_2;

import x3.f_2;

public final class ClusterUtils {
    // True when the summed vertical distance between neighbouring nodes is smaller than the summed horizontal one.
    public static final boolean isCompact(List<r_2> list) {
        // Zero or one node counts as compact at once, so the pair list built below holds at least
        // one entry and the reduce never sees an empty list.
        if (list.size() < 2) return true;
        List x;
        if ((list.size() == 0) || (list.size() == 1)) {
            x = EmptyList.INSTANCE;
        } else {
            ArrayList accumulator = new ArrayList();
            Object next = list.get(0);
            int lastIndex = CollectionsKt.getLastIndex(list);
            if (lastIndex > 0) {
                // Builds one c_2 per neighbouring pair from the absolute differences of both
                // components: with three nodes lastIndex is 2, so pairs (0,1) and (1,2) are added,
                // and the loop stops once i + 1 reaches 2.
                for (int i = 0; ; i++) {
                    Object next2 = list.get(i + 1);
                    accumulator.add(new c_2(
                            a2.c_2.i(
                                    Math.abs(c_2.c(((r_2) next).d().a()) - c_2.c(((r_2) next2).d().a())),
                                    Math.abs(c_2.d(((r_2) next).d().a()) - c_2.d(((r_2) next2).d().a())))));
                    if (i + 1 >= lastIndex) {
                        break;
                    }
                    next = next2;
                }
                x = accumulator;
            } else {
                x = accumulator;
            }
        }

        c_2 mean;
        if (x.size() == 1) {
            mean = (c_2) CollectionsKt.first(x);
        } else {
            if (x.isEmpty()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            // Folds the pair values from left to right with c_2.f, starting from the first entry.
            mean = (c_2) CollectionsKt.first(x);
            int lastIndex = CollectionsKt.getLastIndex(x);
            if (1 <= lastIndex) {
                for (int i = 1; ; i++) {
                    mean = new c_2(c_2.f(mean.a, ((c_2) x.get(i)).a));
                    if (i == lastIndex) break;
                }
            }
        }

        float xMean = c_2.c(mean.a);
        float yMean = c_2.d(mean.a);
        // Strictly smaller is required, so equal totals count as not compact.
        return yMean < xMean;
    }

    /**
     * A node with a t_2.g_2 entry reports zero rows and columns; otherwise nothing is reported
     * unless it has a t_2.f_4 entry and at least one qualifying child.
     */
    public static final void applySelectionState(r_2 node, f_2 callback) {
        if (l_2.a(node.g(), t_2.g_2) != null) {
            callback.w(f_2.b_2.a(0, 0, false, 0));
        } else {
            ArrayList<r_2> selectables = new ArrayList<>();
            if (l_2.a(node.g(), t_2.f_4) != null) {
                List children = node.f(false);
                int size = children.size() - 1;
                if (size >= 0) {
                    for (int i = 0; ; i++) {
                        r_2 child = (r_2) children.get(i);
                        if (child.g().f(t_2.w)) {
                            selectables.add(child);
                        }
                        if (i + 1 > size) {
                            break;
                        }
                    }
                }
            }

            // Compact children give (1, n) and others (n, 1): three compact children send a(1, 3,
            // false, 0).
            if (!selectables.isEmpty()) {
                boolean compact = ClusterUtils.isCompact(selectables);
                callback.w(
                        f_2.b_2.a(
                                compact ? 1 : selectables.size(),
                                compact ? selectables.size() : 1,
                                false,
                                0));
            }
        }
    }

    /**
     * May call callback.x twice: once with zeros when the node has a t_2.h_4 entry, and again for
     * its position among the parent's qualifying children.
     */
    public static final void applyNodeInfo(r_2 node, f_2 callback) {
        if (l_2.a(node.g(), t_2.h_4) != null) {
            callback.x(
                    f_2.c_2.a(
                            0,
                            0,
                            0,
                            0,
                            node.g().o(t_2.w, FalseSupplierTwo.INSTANCE).booleanValue()));
        }

        r_2 parent = node.h();
        if (parent != null) {
            if (l_2.a(parent.g(), t_2.f_4) != null) {
                i2.b_2 isActive = l_2.a(parent.g(), t_2.g_2);
                if (!node.g().f(t_2.w)) return;
                ArrayList<r_2> selectables = new ArrayList<>();
                List children = parent.f(false);
                int size = children.size() - 1;
                if (size >= 0) {
                    for (int i = 0; ; i++) {
                        r_2 child = (r_2) children.get(i);
                        if (child.g().f(t_2.w)) {
                            selectables.add(child);
                        }
                        if (i + 1 > size) {
                            break;
                        }
                    }
                }

                if (!selectables.isEmpty()) {
                    boolean compact = ClusterUtils.isCompact(selectables);
                    int lastIndex = selectables.size() - 1;
                    if (lastIndex >= 0) {
                        for (int j = 0; ; j++) {
                            r_2 candidate = selectables.get(j);
                            // Children are matched on their f field, and the loop runs to the end,
                            // so each matching entry sends its own report.
                            if (candidate.f == node.f) {
                                // Compact lists put the position in the third argument and others
                                // in the first: the third of four children gives (0, 1, 2, 1, ...)
                                // when compact and (2, 1, 0, 1, ...) otherwise.
                                int index = compact ? 0 : j;
                                int span = compact ? j : 0;
                                callback.x(
                                        f_2.c_2.a(
                                                index,
                                                1,
                                                span,
                                                1,
                                                candidate.g().o(t_2.w, FalseSupplierOne.INSTANCE).booleanValue()));
                            }
                            if (j + 1 > lastIndex) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

}
