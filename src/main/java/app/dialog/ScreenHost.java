package app.dialog;

import android.view.View;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.state.DeepLink;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.ActionBar;

/**
 * Screen-level callbacks that a host implements on top of DialogShower.
 */
public interface ScreenHost
extends DialogShower
{
  void clearContent();

  default boolean onBackPressed2() { return BackStackHelper.popChildFragment(this); }

  int getMenuResId();

  void setupToolbar(Toolbar toolbar,
    @NonNull ActionBar config, @NonNull LayoutInflater inflater);

  void showLinkTarget(@NonNull DeepLink link);

  /**
   * Visibility of the activity's toolbar while this screen shows: getMenuResId, which the hosts
   * answer with a View visibility (0 VISIBLE; home gives 4, INVISIBLE, over its own list).
   */
  default int getToolbarVisibility() { return getMenuResId(); }

  final class BackStackHelper
  {
    /** Pops the child back stack of a fragment host; returns whether anything was popped. */
    public static boolean popChildFragment(final ScreenHost host)
    {
      Fragment fragment = null;

      Intrinsics.checkNotNullParameter(host, "this");

      // Only a Fragment has a child back stack. Any other host always reports that nothing was
      // popped.
      if (host instanceof Fragment) {
        fragment = (Fragment) host;
      }

      if (fragment == null) { return false; }
      // An empty child back stack is left alone and reported as false.
      if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
        fragment.getChildFragmentManager().popBackStack();
        return true;
      }
      return false;
    }
  }
}
