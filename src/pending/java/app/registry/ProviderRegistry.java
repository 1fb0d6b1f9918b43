package app.registry;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import host.FragmentHost;

import providers.ProviderGroupA;
import providers.ProviderGroupB;
import providers.ProviderGroupC;

import security.random.RandomSource;

/**
 * Registry of the provider handles, frozen into one unmodifiable set.
 */
public final class ProviderRegistry {

    public final RandomSource engine;

    /** The complete, immutable set of provider handles. */
    public static final Set<FragmentHost> PROVIDERS;

    static {
        // Insertion order keeps group A, then B, then C. A handle present in several groups is
        // kept once, at its first position.
        Set<FragmentHost> temp = new LinkedHashSet<>();
        temp.addAll(ProviderGroupA.entries);
        temp.addAll(ProviderGroupB.entries);
        temp.addAll(ProviderGroupC.entries);
        PROVIDERS = Collections.unmodifiableSet(temp);
    }

    public ProviderRegistry() {
        this.engine = new RandomSource();
    }
}
