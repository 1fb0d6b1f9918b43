package app.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.action.AppAction;
import app.dialog.FespliStore;

import com.solbevia.fespli.FespliApplication;

import java.io.Reader;

import util.ViewUtils;

/**
 * Fragment helpers: the app's store and application seen from a fragment (null once detached),
 * server texts by key (resource of that name as fallback), child fragment swaps and opening links.
 */
public final class FragmentUtils {
    private static final String TAG = "FragmentUtils";

    public FragmentUtils() {
    }

    // ---- store and application ----

    public static FespliStore getStore(Object owner) { return ViewUtils.getStateStore(owner); }
    public static FespliStore findStore(Object owner) { return ViewUtils.getStateStore(owner); }
    public static FespliStore getStateStore(Object owner) { return ViewUtils.getStateStore(owner); }
    public static FespliStore stateStore(Object owner) { return ViewUtils.getStateStore(owner); }
    public static FespliStore store(Object owner) { return ViewUtils.getStateStore(owner); }
    public static FespliStore findStateStore(Object owner) { return ViewUtils.getStateStore(owner); }
    public static FespliStore stateStoreOf(Object owner) { return ViewUtils.getStateStore(owner); }
    public static FespliStore appStore(Object owner) { return ViewUtils.getStateStore(owner); }
    public static FespliStore storeOf(Object owner) { return ViewUtils.getStateStore(owner); }
    public static FespliStore findFespliStore(Object owner) { return ViewUtils.getStateStore(owner); }
    public static FespliStore supplyStore(Object owner) { return ViewUtils.getStateStore(owner); }
    public static FespliStore baseStore(Object owner) { return ViewUtils.getStateStore(owner); }

    /** Hands action to the app's store; nothing happens without one. */
    public static void holdState(Object owner, AppAction action) {
        FespliStore store = ViewUtils.getStateStore(owner);
        if (store != null) {
            store.dispatch(action);
        }
    }

    public static FespliApplication application(Object owner) {
        Context context = ViewUtils.context(owner);
        Context app = context == null ? null : context.getApplicationContext();
        return app instanceof FespliApplication ? (FespliApplication) app : null;
    }

    public static FespliApplication fespliApplication(Object owner) { return application(owner); }
    public static FespliApplication findApplication(Object owner) { return application(owner); }
    public static FespliApplication getApplication(Object owner) { return application(owner); }

    // ---- texts ----

    /** The server's text for key, else the string resource named key, else null. */
    public static String getString(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String localizedString(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String localize(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String stringFor(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String getLocalizedString(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String getStringResource(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String localizedText(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String stringOrNull(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String fragmentTitle(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String getStringByName(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String getStringByKey(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String findString(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String titleFor(Object owner, String key) { return ViewUtils.findString(owner, key); }
    public static String stringForKey(Object owner, String key) { return ViewUtils.findString(owner, key); }

    /** The fragment's argument named key, else null (works before the fragment is attached). */
    public static String argString(Fragment fragment, String key) {
        Bundle arguments = fragment.getArguments();
        return arguments == null ? null : arguments.getString(key);
    }

    // ---- child fragments ----

    private static void swap(FragmentManager manager, int containerId, Fragment fragment, String tag, boolean add,
                             boolean backStack) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (add) {
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.replace(containerId, fragment, tag);
        }
        if (backStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts fragment into the parent's container (in its child fragment manager) under tag, on the
     * back stack: back brings the previous content again (the hosts' showDialog, the QR scanner).
     */
    public static void replaceFragment(Fragment parent, int containerId, Fragment fragment, String tag) {
        swap(parent.getChildFragmentManager(), containerId, fragment, tag, false, true);
    }

    /** Puts fragment into the parent's container under tag, off the back stack (a screen's first content). */
    public static void setFragment(Fragment parent, int containerId, Fragment fragment, String tag) {
        swap(parent.getChildFragmentManager(), containerId, fragment, tag, false, false);
    }

    /** Puts fragment into the container; with addToBackStack, back brings the previous one again. */
    public static void replaceFragment(Fragment parent, int containerId, Fragment fragment, boolean addToBackStack) {
        swap(parent.getChildFragmentManager(), containerId, fragment, null, false, addToBackStack);
    }

    /** As replaceFragment: the admission screens' questionnaires pop themselves off when done. */
    public static void replaceChildFragment(Fragment parent, int containerId, Fragment fragment, String tag) {
        replaceFragment(parent, containerId, fragment, tag);
    }

    public static void replaceChild(Fragment parent, int containerId, Fragment fragment, boolean addToBackStack) {
        replaceFragment(parent, containerId, fragment, addToBackStack);
    }

    public static void showFragment(Fragment parent, int containerId, Fragment fragment, String tag) {
        replaceFragment(parent, containerId, fragment, tag);
    }

    /** Shows fragment in the container over what it holds; back brings that again. */
    public static void showChildFragment(Fragment parent, int containerId, Fragment fragment, String tag) {
        swap(parent.getChildFragmentManager(), containerId, fragment, tag, false, true);
    }

    public static void showChildFragment(Fragment parent, int containerId, Fragment fragment, boolean addToBackStack) {
        replaceFragment(parent, containerId, fragment, addToBackStack);
    }

    /** Adds fragment over what the container holds; back removes it again. */
    public static void addFragment(Fragment parent, int containerId, Fragment fragment, String tag) {
        swap(parent.getChildFragmentManager(), containerId, fragment, tag, true, true);
    }

    /** Drops every child fragment the back stack holds. */
    public static void resetChildStack(Fragment parent) {
        FragmentManager manager = parent.getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** Takes the fragment out of its manager; nothing happens when it is not added. */
    public static void detach(Fragment fragment) {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Closes the soft keyboard over the fragment's view, as the user edit screen does before it
     * rebuilds its list (from onStart, where no fragment transaction may run) and on its buttons.
     */
    public static void reload(Fragment fragment) {
        ViewUtils.hideKeyboard(fragment.getView());
    }

    // ---- links ----

    public static boolean isWebUri(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean isHttpUri(Uri uri) { return isWebUri(uri); }

    /** Opens uri in the app that handles it (the browser for web links); null does nothing. */
    public static void openUri(Object owner, Uri uri) {
        if (uri != null) {
            ViewUtils.openUri(owner, uri);
        }
    }

    public static void openUrl(Object owner, Uri uri) { openUri(owner, uri); }
    public static void openInChrome(Object owner, Uri uri) { openUri(owner, uri); }

    // ---- misc ----

    /** Reads everything the reader gives, as one string (Kotlin's readText; the reader stays open). */
    public static String readText(Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }

    public static void log(Object owner, Throwable error) {
        Log.w(owner == null ? TAG : owner.getClass().getSimpleName(), error);
    }
}
