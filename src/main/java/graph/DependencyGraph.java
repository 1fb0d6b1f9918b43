package graph;

import android.util.SparseArray;

import androidx.core.util.Pools.SimplePool;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

public final class DependencyGraph {

    public final Object pool;
    public final Object edges;
    public final Cloneable sortedItems;
    public final Object visiting;

    // Any variant other than 1 sets up the containers used for sorting the graph; variant 1 holds plain maps.
    public DependencyGraph(int variant) {
        if (variant != 1) {
            this.pool = new SimplePool(10);
            this.edges = new SimpleArrayMap<>();
            this.sortedItems = new ArrayList<>();
            this.visiting = new HashSet<>();
            return;
        }
        // visit casts edges to g, so a graph built with variant 1 cannot be visited; edges is a
        // SparseArray here.
        this.pool = new ArrayMap<>();
        this.edges = new SparseArray<>();
        this.sortedItems = new LongSparseArray<>();
        this.visiting = new ArrayMap<>();
    }

    // Depth-first visit that adds a node to the output after all of its dependencies; fails on cycles.
    public final void visit(Object node, ArrayList output, HashSet visited) {
        // Nodes already emitted are skipped, so a shared dependency appears only once.
        if (output.contains(node)) {
            return;
        }
        // visited holds only the current recursion path, so meeting a node on it again means a
        // cycle.
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        ArrayList dependencies = (ArrayList) ((SimpleArrayMap) edges).getOrDefault(node, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                visit(dependencies.get(i), output, visited);
            }
        }
        // Leaving the path lets a node reached by two separate routes be emitted without being
        // taken for a cycle.
        visited.remove(node);
        // Post-order: if A depends on B, output becomes [B, A].
        output.add(node);
    }
}
