package app.dialog;

import java.util.List;

import app.resources.DefaultThemeResourceProvider;
import app.state.ListFilter;
import app.theme.ThemeResourceProvider;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import kotlin.collections.CollectionsKt;

/**
 * Mutable process-wide statics. The defaults below hold until something reassigns them.
 */
public final class AppConstants
{
  public static final AppConstants instance = null;

  public static String appTag = "fespli";

  public static boolean notificationsEnabled = true;

  public static KeyboardVisibilityEvent httpClient = KeyboardVisibilityEvent.INSTANCE;

  public static ThemeResourceProvider imageLoader =
    new DefaultThemeResourceProvider();

  /** The object Kotlin callers name (AppConstants.INSTANCE); it reads the statics above. */
  public static final AppConstants INSTANCE = new AppConstants();

  public final ThemeResourceProvider getImageLoader() { return imageLoader; }

  public static int pendingCount;

  /** Set per tenant by MainActivity.onTenantChanged: only the fallback tenant opens the rally module. */
  public static boolean openRallyModule;

  public static int appType;

  /** Whether the bottom navigation tints its icons with the tab colours. */
  public static boolean tabIconTintEnabled = true;

  /**
   * Tab filters in display order: ALL first, then MY.
   */
  public static List<? extends ListFilter> tabFilters = CollectionsKt.listOf(
    new ListFilter[]{ListFilter.ALL, ListFilter.MY});
}
