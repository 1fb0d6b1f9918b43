/*
 * Acts as MainActivity's render step, as a two-argument Kotlin function bound to one activity.
 * Each call takes an action and an app state and updates that activity according to the action's
 * type. Many branches hand off to a single activity method. A few build UI here: the
 * version-update alert for AppInfoLoaded, the shop-order sheet and task dialogs. A
 * coin_order_complete task loads the order through the state's API client and routes the result to
 * OrderOrTokenConsumer or ErrorConsumer. Actions of any unlisted type change nothing.
 */
package app.dialog;

import androidx.fragment.app.FragmentManager;

import com.solbevia.fespli.model.User;
import app.action.AppAction;
import app.action.Action;
import app.action.AppState;
import app.state.LinkDestination;
import com.solbevia.fespli.service.RemoteResourceType;

import java.util.Objects;

import app.analytics.events.DialogHost;
import app.api.ApiClient2;
import com.solbevia.fespli.api.APIResource;
import app.state.AppInfo;
import app.state.AppVersion;
import app.state.MainTab;
import app.state.TaskItem;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.model.CoinOrder;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import reactive.ObservableUtils;
import io.reactivex.rxjava3.internal.functions.Functions;
import store.StateStore;
import app.ui.SlideUpDialogFragment;
import androidx.appcompat.app.AlertDialog;
import kotlin.text.StringsKt;

/**
 * Extends FunctionReferenceImpl so it can be passed wherever a Function2 is expected, with the
 * activity bound as its receiver.
 */
public final class RenderFunction extends FunctionReferenceImpl implements Function2 {
    public RenderFunction(Object obj) {
        // Gives arity 2 and the receiver object; the name and signature strings only describe the
        // referenced render method.
        super(2, obj, MainActivity.class, "render", "render(Lcom/solbevia/fespli/reducer/AppEvent;Lcom/solbevia/fespli/reducer/AppState;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Action event = (Action) obj;
        AppState state = (AppState) obj2;
        // Both arguments are required; a null action or state throws before the activity is
        // touched.
        Intrinsics.checkNotNullParameter(event, "p0");
        Intrinsics.checkNotNullParameter(state, "p1");
        // The receiver is the object given to the constructor and must be a MainActivity, or the
        // cast fails.
        MainActivity activity = (MainActivity) this.receiver;
        Objects.requireNonNull(activity);
        if (event instanceof Action.Activated) {
            // A tenant (the first or a newly selected one) is open: rebuild its menu.
            activity.onTenantChanged(((Action.Activated) event).tenant);
        } else if (event instanceof Action.NavigationMenuChanged) {
            Action.NavigationMenuChanged changed = (Action.NavigationMenuChanged) event;
            activity.showMenu(changed.menu, changed.urlLink);
        } else if (event instanceof Action.Reset) {
            activity.resetScreens();
            activity.refreshCart(null);
        } else if (event instanceof Action.Message) {
            Action.Message message = (Action.Message) event;
            activity.showMessage(message.title, message.message);
        } else if (event instanceof Action.Loading) {
            // Paired with LoadingFinished, which dismisses activity.progressDialog if one is set.
            activity.showProgress(activity.getString(com.quarizo.fes.R.string.progress_title));
        } else if (event instanceof Action.Initialized) {
            StateStore store = activity.getAppState();
            AppState currentState;
            User sessionUser;
            boolean signedIn = true;
            // The user counts as signed in only when there is a store, a state and a non-guest
            // user. Any missing link, such as no user yet, skips onSignedIn.
            if (store == null || (currentState = (AppState) store.state) == null || (sessionUser = currentState.user) == null || sessionUser.isGuest()) {
                signedIn = false;
            }
            if (signedIn) {
                activity.onSignedIn();
            }
            // onSignedIn runs first. This runnable runs 200 ms later, after handleInitialData has
            // already been called, and shows the first queued dialog.
            activity.handler.postDelayed(activity::showNextDialog, 200L);
            activity.handleInitialData(((Action.Initialized) event).data);
        } else if (event instanceof Action.LoadingFinished) {
            AlertDialog progressDialog = activity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else if (event instanceof Action.Navigate) {
            activity.handleNavigation(((Action.Navigate) event).destination);
        } else if (event instanceof Action.SessionEnded) {
            activity.handleSessionEnd();
        } else if (event instanceof Action.AppInfoLoaded) {
            AppInfo appInfo = ((Action.AppInfoLoaded) event).appInfo;
            Intrinsics.checkNotNullParameter(appInfo, "app");
            // Any earlier update alert is closed first, so a repeated AppInfoLoaded leaves at most
            // one alert on screen.
            AlertDialog versionUpDialog = activity.versionUpDialog;
            if (versionUpDialog != null) {
                versionUpDialog.dismiss();
            }
            AppInfo.VersionParser companion = AppInfo.Companion;
            // The installed version name, or an empty string when it is unknown, goes through the
            // companion's parser.
            AppVersion current = companion.parse(versionName(activity));
            AppVersion required = companion.parse(appInfo.appVersion);
            // 2: update required, 1: update optional, 0: up to date
            int updateLevel = 2;
            // For example, installed 1.2.5 against required 1.3.0: the majors are equal and minor
            // 2 is below 3, so updateLevel stays 2.
            int requiredMajor = required.major;
            int currentMajor = current.major;
            // A negative installed major skips the lower-than test and yields 0 unless it equals
            // the required major.
            if (!(currentMajor >= 0 && currentMajor < requiredMajor)) {
                if (currentMajor == requiredMajor) {
                    int requiredMinor = required.minor;
                    int currentMinor = current.minor;
                    if (!(currentMinor >= 0 && currentMinor < requiredMinor)) {
                        if (currentMinor == requiredMinor) {
                            int requiredPatch = required.patch;
                            int currentPatch = current.patch;
                            // Only a lower patch with equal major and minor yields 1. Installed
                            // 1.3.0 against required 1.3.2 gives an optional prompt, while 1.3.2
                            // or 1.4.0 gives 0.
                            if (currentPatch >= 0 && currentPatch < requiredPatch) {
                                updateLevel = 1;
                            } else {
                                updateLevel = 0;
                            }
                        } else {
                            updateLevel = 0;
                        }
                    }
                } else {
                    updateLevel = 0;
                }
            }
            MaterialAlertDialogBuilder builder = null;
            // No dialog is built at level 0, so an up-to-date app only has any previous alert
            // closed.
            if (updateLevel != 0) {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
                dialogBuilder.setTitle(com.quarizo.fes.R.string.version_up_title);
                MaterialAlertDialogBuilder params = dialogBuilder;
                params.setMessage(params.getContext().getText(com.quarizo.fes.R.string.version_up_message));
                builder = dialogBuilder.setPositiveButton(com.quarizo.fes.R.string.version_up_button, (dialog, which) -> activity.openInBrowser(Uri.parse("market://details?id=" + activity.getPackageName())));
                Intrinsics.checkNotNullExpressionValue(builder, "MaterialAlertDialogBuild\u2026toreUrl()))\n            }");
                // Back presses and outside taps can't close the alert, so a required update leaves
                // only the store button.
                builder.setCancelable(false);
                if (updateLevel == 1) {
                    // Level 1 adds a close button; with a null listener, a tap just dismisses the
                    // alert.
                    builder.setNegativeButton(com.quarizo.fes.R.string.close_button, null);
                }
            }
            if (builder != null) {
                // Kept so that the next AppInfoLoaded can dismiss it.
                activity.versionUpDialog = builder.show();
            }
        } else if (event instanceof Action.StateRestored) {
            // Deferred by 200 ms, capturing the state that was passed to render: its menu is shown again.
            activity.handler.postDelayed(() -> activity.showMenu(state.menu, null), 200L);
        } else if (event instanceof Action.UserUpdated) {
            StateStore store = activity.getAppState();
            AppState currentState;
            User sessionUser;
            boolean signedIn = true;
            // The same sign-in check as for Initialized, but with no delayed dialog and no initial
            // data handling.
            if (store == null || (currentState = (AppState) store.state) == null || (sessionUser = currentState.user) == null || sessionUser.isGuest()) {
                signedIn = false;
            }
            if (signedIn) {
                activity.onSignedIn();
            }
        } else if (event instanceof Action.CartUpdated || event instanceof Action.OrderUpdated) {
            activity.refreshCart(null);
        } else if (event instanceof Action.ResourceChanged) {
            RemoteResourceType resourceType = ((Action.ResourceChanged) event).resourceType;
            // Other remote resource types are ignored here.
            if (resourceType == RemoteResourceType.CART || resourceType == RemoteResourceType.MERCH_ORDER) {
                activity.refreshCart(null);
            }
        } else if (event instanceof Action.ShowShopOrder) {
            app.order.ui.ShopOrderFragment sheet = new app.order.ui.ShopOrderFragment();
            android.os.Bundle arguments = new android.os.Bundle();
            // The order reaches the sheet as a Parcelable in its arguments, under the key
            // shop_order.
            arguments.putParcelable("shop_order", ((Action.ShowShopOrder) event).order);
            sheet.setArguments(arguments);
            sheet.show(activity.getSupportFragmentManager(), "shop_order");
        } else if (event instanceof Action.LinkReceived) {
            LinkDestination link = ((Action.LinkReceived) event).link;
            // Links of other LinkDestination kinds are not opened by this method.
            if (link instanceof LinkDestination.InternalAppDestination) {
                activity.openDestination(link, null);
            }
        } else if (event instanceof Action.TabRequested) {
            // Only a Home tab target is handled; other targets are ignored.
            if (((Action.TabRequested) event).target instanceof MainTab.HomeTab) {
                MainTab.HomeTab tab = MainTab.HomeTab.INSTANCE;
                activity.selectTab(tab);
                StateStore store = activity.getAppState();
                if (store != null) {
                    // Dispatched after selectTab, carrying getSelectedTab's value at that point as
                    // the third argument.
                    store.dispatch(new AppAction.NavigationMenuSelected(tab, null, activity.getSelectedTab()));
                }
            }
        } else if (event instanceof Action.TaskReceived) {
            TaskItem task = ((Action.TaskReceived) event).task;
            Intrinsics.checkNotNullParameter(task, "task");
            // The task name picks the path: coin_order_complete fetches an order, and any other
            // name shows a slide-up dialog built from the task's texts.
            if (Intrinsics.areEqual(task.taskName, "coin_order_complete")) {
                // A non-numeric id such as abc gives null, and the task is dropped silently; an id
                // of 42 proceeds as order 42.
                Integer orderId = StringsKt.toIntOrNull(task.taskId);
                if (orderId != null) {
                    int id = orderId;
                    ApiClient2 apiClient = null;
                    StateStore store = activity.getAppState();
                    if (store != null) {
                        AppState currentState = (AppState) store.state;
                        if (currentState != null) {
                            apiClient = currentState.api;
                        }
                    }
                    Observable source;
                    if (apiClient == null) {
                        // Without an API client the stream fails at once, so ErrorConsumer mode 0
                        // receives an Exception with the message not api.
                        source = Observable.error(new Exception("not api"));
                    } else {
                        Observable request = apiClient.coinOrderAPI.getCoinOrder(id);
                        // Turns the raw API resource into a CoinOrder before it reaches the
                        // success consumer.
                        Function mapper = resource -> CoinOrder.Companion.fromResource((APIResource) resource);
                        Objects.requireNonNull(request);
                        source = new ObservableMap<>(request, mapper);
                    }
                    Observable scheduled = ObservableUtils.applySchedulers(source);
                    OrderOrTokenConsumer onSuccess = new OrderOrTokenConsumer(activity, 0);
                    ErrorConsumer onError = new ErrorConsumer(activity, 0);
                    io.reactivex.rxjava3.functions.Action onComplete = Functions.EMPTY_ACTION;
                    // Success goes to OrderOrTokenConsumer mode 0, which credits the coins and
                    // shows the completion sheet. Failure goes to ErrorConsumer mode 0, and the
                    // completion and subscription callbacks do nothing.
                    scheduled.subscribe(new LambdaObserver<>(onSuccess, onError, onComplete, Functions.emptyConsumer()));
                }
            } else {
                SlideUpDialogFragment taskDialog = new SlideUpDialogFragment();
                // The title, message and action label come from the task; the fourth argument is
                // null.
                taskDialog.withArguments(task.title, task.message, task.actionLabel, null);
                taskDialog.show(activity.getSupportFragmentManager(), "TASK");
            }
        }
        // Function2 must return an object, so the Kotlin Unit singleton stands for no result.
        return Unit.INSTANCE;
    }

    /** The installed app's version name; "" when the package manager does not know it. */
    private static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
