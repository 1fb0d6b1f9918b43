/*
 * Supplies the pages of a fragment pager, one page for each entry of pageTypes, with each title
 * taken from pageTitles at the same index. Each page's fragment is built on demand from its
 * PhotoFilter, and a weak reference to it is kept under its position.
 */
package app.velsarix;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
{
    public static final Companion Companion;
    public final List<PhotoFilter> pageTypes;
    public final List<String> pageTitles;
    /**
     * Weak references let the pager's discarded fragments be garbage collected. An entry is
     * overwritten whenever getItem builds that position again.
     */
    public HashMap<Integer, WeakReference<Fragment>> fragmentRefs;
    
    public PhotoPagerAdapter(final FragmentManager fragmentManager, final List<? extends PhotoFilter> list, final List<String> list2) {
        super(fragmentManager);
        this.pageTypes = (List<PhotoFilter>)list;
        this.pageTitles = list2;
        this.fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
    }
    
    @Override
    public final int getCount() {
        return this.pageTypes.size();
    }
    
    /**
     * Ordinal 0 gives AllPhotoFragment and ordinal 1 gives PurchasedPhotoFragment; any other
     * filter throws.
     */
    @Override
    public final Fragment getItem(final int n) {
        final Bundle args = new Bundle();
        args.putInt("PAGE_INDEX", n);
        Fragment item;
        switch (this.pageTypes.get(n).ordinal()) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case 1: {
                item = new PurchasedPhotoFragment();
                break;
            }
            case 0: {
                item = new AllPhotoFragment();
                break;
            }
        }
        this.fragmentRefs.put(n, new WeakReference<Fragment>(item));
        return item;
    }
    
    @Override
    public final CharSequence getPageTitle(final int n) {
        // pageTitles must be at least as long as pageTypes, or a lookup past its end throws.
        return this.pageTitles.get(n);
    }
    
    static {
        Companion = new Companion();
    }
    
    public static final class Companion
    {
    }
}
