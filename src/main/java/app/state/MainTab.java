/*
 * Serializable set of main screen tabs: seven fixed singleton tabs plus CustomTab, which carries
 * any container id. Each tab maps to a menu id through getMenuId, and that id builds the tag
 * string "main_fragment_" plus the id, fixed once in the constructor.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import com.quarizo.fes.R;
import java.io.Serializable;
import kotlin.NoWhenBranchMatchedException;

public abstract class MainTab implements Serializable {
    public static final Companion Companion = new Companion();
    public final String tag;

    /**
     * Calls getMenuId inside the constructor; this works for the singleton tabs because instanceof
     * already sees the subclass while the superclass constructor runs.
     */
    public MainTab() {
        this.tag = Intrinsics.stringPlus("main_fragment_", getMenuId());
    }

    private MainTab(int menuId) {
        this.tag = Intrinsics.stringPlus("main_fragment_", menuId);
    }

    public static final class Companion {
    }

    public static final class CustomTab extends MainTab {
        public final int containerId;

        public CustomTab(int i) {
            // Passes i up because containerId is still 0 while the superclass constructor runs, so
            // getMenuId would give 0 there.
            super(i);
            this.containerId = i;
        }

        public String toString() {
            return new StringBuilder("Custom(containerId=").append(this.containerId).append(')').toString();
        }

        /**
         * Two custom tabs are equal when their container ids match, consistent with hashCode; the
         * singleton tabs keep identity equality.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CustomTab)) {
                return false;
            }
            return this.containerId == ((CustomTab) obj).containerId;
        }

        public int hashCode() {
            return Integer.hashCode(this.containerId);
        }
    }

    public static final class HomeTab extends MainTab {
        public static final HomeTab INSTANCE = new HomeTab();
    }

    public static final class LineupTab extends MainTab {
        public static final LineupTab INSTANCE = new LineupTab();
    }

    public static final class TimetableTab extends MainTab {
        public static final TimetableTab INSTANCE = new TimetableTab();
    }

    public static final class MapTab extends MainTab {
        public static final MapTab INSTANCE = new MapTab();
    }

    public static final class ReservationTab extends MainTab {
        public static final ReservationTab INSTANCE = new ReservationTab();
    }

    public static final class TicketOrderTab extends MainTab {
        public static final TicketOrderTab INSTANCE = new TicketOrderTab();
    }

    public static final class MyProfileTab extends MainTab {
        public static final MyProfileTab INSTANCE = new MyProfileTab();
    }

    /**
     * Checks subclasses in a fixed order and returns the matching navigation resource id, or the
     * stored container id for CustomTab; e.g. CustomTab(42) yields 42 and the tag
     * "main_fragment_42".
     */
    public final int getMenuId() {
        if (this instanceof HomeTab) {
            return R.id.navigation_home;
        }
        if (this instanceof LineupTab) {
            return R.id.navigation_lineup;
        }
        if (this instanceof TimetableTab) {
            return R.id.navigation_timetable;
        }
        if (this instanceof MapTab) {
            return R.id.navigation_map;
        }
        if (this instanceof ReservationTab) {
            return R.id.navigation_reservation;
        }
        if (this instanceof TicketOrderTab) {
            return R.id.navigation_ticket_order;
        }
        if (this instanceof MyProfileTab) {
            return R.id.navigation_my_profile;
        }
        if (this instanceof CustomTab) {
            return ((CustomTab) this).containerId;
        }
        // Reached only by a subclass not listed above.
        throw new NoWhenBranchMatchedException();
    }
}
