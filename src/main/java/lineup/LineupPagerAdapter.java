/*
 * Pager adapter that gives one LineupOfDayFragment per lineup, titled with the lineup's title.
 * Each new fragment gets its index and a recommendation flag as arguments. It is also stored in a
 * weak cache, so getExistingFragment can reach a live page without keeping that page from being
 * garbage-collected.
 */
package lineup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.state.FestivalDateKind;
import app.state.Lineup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class LineupPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<Lineup> lineups;
    public final boolean showRecommendations;
    /**
     * Maps each index to the last fragment made for it; a later getItem for the same index
     * replaces the entry.
     */
    public HashMap<Integer, WeakReference<LineupOfDayFragment>> fragmentCache = new HashMap<>();

    @Override
    public final Fragment getItem(int i) {
        LineupOfDayFragment lineupOfDayFragment = new LineupOfDayFragment();
        boolean needsRecommend = false;
        // Recommendations are requested only when the adapter allows them and the lineup's kind is
        // NoDate.
        if (this.showRecommendations && (this.lineups.get(i).kind instanceof FestivalDateKind.NoDate)) {
            needsRecommend = true;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("LINEUP_INDEX", i);
        bundle.putBoolean("NEEDS_RECOMMEND_KEY", needsRecommend);
        lineupOfDayFragment.setArguments(bundle);
        this.fragmentCache.put(Integer.valueOf(i), new WeakReference(lineupOfDayFragment));
        return lineupOfDayFragment;
    }

    public LineupPagerAdapter(FragmentManager fragmentManager, ArrayList<Lineup> lineups, boolean showRecommendations) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(lineups, "lineups");
        this.lineups = lineups;
        this.showRecommendations = showRecommendations;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.lineups.get(i).title;
    }

    public final LineupOfDayFragment getExistingFragment(int i) {
        WeakReference weakReference = (WeakReference) this.fragmentCache.get(Integer.valueOf(i));
        // Null when no fragment was ever made for i or the cached fragment has been collected.
        Object obj = weakReference == null ? null : weakReference.get();
        return (LineupOfDayFragment) obj;
    }

    @Override
    public final int getCount() {
        return this.lineups.size();
    }
}
