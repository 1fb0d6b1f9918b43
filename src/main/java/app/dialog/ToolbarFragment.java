package app.dialog;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.ActionBar;

public interface ToolbarFragment extends DialogShower {

    final class BackStackHelper  {
        /**
         * Returns true only when the implementer is a Fragment and its child FragmentManager's back
         * stack count is above zero, after popping it. Otherwise nothing is changed.
         */
        public static boolean popChildBackStack(ToolbarFragment toolbarFragment) {
            Intrinsics.checkNotNullParameter(toolbarFragment, "this");
            Fragment fragment = (Fragment) (!(toolbarFragment instanceof Fragment) ? null : toolbarFragment);
            if (fragment == null) {
                return false;
            }
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            if (childFragmentManager.getBackStackEntryCount() <= 0) {
                return false;
            }
            fragment.getChildFragmentManager().popBackStack();
            return true;
        }
    }

    /** By default back pops this fragment's own child back stack first (see BackStackHelper). */
    default boolean onBackPressed2() { return BackStackHelper.popChildBackStack(this); }

    void setupToolbar(Toolbar toolbar, ActionBar config, LayoutInflater layoutInflater);
}
