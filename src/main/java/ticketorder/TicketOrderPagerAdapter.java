/*
 * Pager adapter that builds one tab fragment for each TicketOrderContent entry and labels each tab
 * from a parallel list of titles. getItem picks the fragment class by the entry's enum ordinal and
 * passes the page index in the arguments under TICKET_ORDER_INDEX. It also records a weak
 * reference to each built fragment by position, which does not keep the fragment alive.
 */
package ticketorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solbevia.fespli.ticket_order.TicketOrderContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class TicketOrderPagerAdapter extends FragmentPagerAdapter {
    public static final Companion Companion = new Companion();
    public final ArrayList<TicketOrderContent> contents;
    public HashMap<Integer, WeakReference<Fragment>> fragmentsByPosition;
    /**
     * Titles share their index with contents. Because getCount counts contents, this list must be
     * at least as long or getPageTitle throws.
     */
    public final List<String> titles;

    public TicketOrderPagerAdapter(FragmentManager fragmentManager, ArrayList<TicketOrderContent> contents, List<String> titles) {
        super(fragmentManager);
        this.contents = contents;
        this.titles = titles;
        this.fragmentsByPosition = new HashMap<>();
    }

    public final Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        bundle.putInt("TICKET_ORDER_INDEX", position);
        int ordinal = this.contents.get(position).ordinal();
        if (ordinal == 0) {
            fragment = new TicketOrderablesFragment();
        } else if (ordinal == 1) {
            fragment = new MyTicketsFragment();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        fragment.setArguments(bundle);
        // A later getItem for the same position replaces the earlier entry in the map.
        this.fragmentsByPosition.put(Integer.valueOf(position), new WeakReference<>(fragment));
        return fragment;
    }

    public final int getCount() {
        return this.contents.size();
    }

    public final CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public static final class Companion {
    }
}
