/*
 * Feeds a fragment pager from a list of coin pages, creating a transaction or expiration fragment
 * for each position and using that page's own title as the tab label.
 */
package app.coin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class CoinPagerAdapter extends FragmentStatePagerAdapter {

    public final List<CoinPage> pages;
    /**
     * Weak references let fragments the pager drops be garbage-collected; a later getItem for the
     * same position replaces that position's entry.
     */
    public HashMap<Integer, WeakReference<Fragment>> fragmentRefs;

    public CoinPagerAdapter(FragmentManager fm, List<? extends CoinPage> pages) {
        super(fm);
        Intrinsics.checkNotNullParameter(pages, "pages");
        // Keeps the caller's list itself, so its size and order decide getCount and what each
        // position shows.
        this.pages = (List<CoinPage>) pages;
        fragmentRefs = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        CoinPage it = pages.get(position);

        Fragment fragment;
        if (it instanceof CoinPage.TransactionPage) {
            fragment = new CoinTransactionFragment();
        } else {
            if (!(it instanceof CoinPage.ExpirationPage)) {
                throw new NoWhenBranchMatchedException();
            }
            fragment = new CoinExpirationFragment();
        }

        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

}
