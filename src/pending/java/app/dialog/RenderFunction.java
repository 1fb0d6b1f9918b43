package app.dialog;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.g1_2;
import androidx.fragment.app.FragmentManager;

import com.solbevia.fespli.model.User;
import app.action.AppAction;
import com.solbevia.fespli.reducer.AppEvent;
import app.action.AppState;
import com.solbevia.fespli.reducer.Link;
import com.solbevia.fespli.reducer.TabTarget;
import com.solbevia.fespli.service.RemoteResourceType;

import java.util.Objects;

import app.analytics.events.DialogHost;
import app.api.ApiClient;
import app.state.AppInfo;
import app.state.AppVersion;
import app.state.MainTab;
import app.state.TaskItem;
import dialogs.MaterialDialogBuilder;
import extensions.ContextExtensions;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import links.LinkHandler;
import mappers.ResponseMappers;
import observers.CallbackObserver;
import operators.MappedSource;
import reactive.Source;
import runnables.StateRunnable;
import schedulers.SchedulerExtensions;
import sources.SourceFactory;
import store.StateStore;
import support.FunctionHelpers;
import tasks.TaskDialog;
import ticket.AppDialog;
import kotlin.text.StringsKt;

/**
 * Bound reference to MainActivity.render, called with (event, state). Each event type maps to one
 * UI reaction. Events not listed fall through and only Unit is returned.
 */
public final class RenderFunction extends FunctionReferenceImpl implements Function2 {
    public RenderFunction(Object obj) {
        super(2, obj, MainActivity.class, "render", "render(Lcom/solbevia/fespli/reducer/AppEvent;Lcom/solbevia/fespli/reducer/AppState;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppEvent event = (AppEvent) obj;
        AppState state = (AppState) obj2;
        Intrinsics.f(event, "p0");
        Intrinsics.f(state, "p1");
        MainActivity activity = (MainActivity) this.receiver;
        Objects.requireNonNull(activity);
        if (event instanceof AppEvent.Reset) {
            activity.resetScreens();
            // A reset also reloads the cart, not just the screens.
            activity.refreshCart(null);
        } else if (event instanceof AppEvent.Message) {
            AppEvent.Message message = (AppEvent.Message) event;
            activity.showMessage(message.title, message.message);
        } else if (event instanceof AppEvent.Loading) {
            // The progress dialog has an empty message. LoadingFinished dismisses
            // activity.progressDialog, if one is set.
            DialogHost.DialogHostKt.showProgress(activity, activity, activity.getString(com.quarizo.fes.R.string.progress_title), "");
        } else if (event instanceof AppEvent.Initialized) {
            StateStore store = activity.getAppState();
            AppState currentState;
            User sessionUser;
            boolean signedIn = true;
            // The user counts as signed in only if the store, its state and the session user all
            // exist and the user is authenticated. Any missing link counts as signed out.
            if (store == null || (currentState = (AppState) store.state) == null || (sessionUser = currentState.sessionUser) == null || !sessionUser.isAuthenticated()) {
                signedIn = false;
            }
            if (signedIn) {
                activity.onSignedIn();
            }
            // onSignedIn runs first. This runnable runs 200 ms later, after handleInitialData has
            // already been called.
            activity.handler.postDelayed(new g1_2(activity, 16), 200L);
            activity.handleInitialData(((AppEvent.Initialized) event).data);
        } else if (event instanceof AppEvent.LoadingFinished) {
            AppDialog progressDialog = activity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else if (event instanceof AppEvent.Navigate) {
            activity.handleNavigation(((AppEvent.Navigate) event).destination);
        } else if (event instanceof AppEvent.SessionEnded) {
            activity.handleSessionEnd();
        } else if (event instanceof AppEvent.AppInfoLoaded) {
            AppInfo appInfo = ((AppEvent.AppInfoLoaded) event).appInfo;
            Intrinsics.f(appInfo, "app");
            AppDialog versionUpDialog = activity.versionUpDialog;
            // Any earlier version dialog is dismissed first, so repeated AppInfoLoaded events
            // never stack dialogs.
            if (versionUpDialog != null) {
                versionUpDialog.dismiss();
            }
            AppInfo.Companion companion = AppInfo.Companion;
            AppVersion current = companion.parseVersion(ContextExtensions.versionName(activity));
            AppVersion required = companion.parseVersion(appInfo.requiredVersion);
            // 2: update required, 1: update optional, 0: up to date
            int updateLevel = 2;
            // A lower major or minor gives 2. A lower patch with equal major and minor gives 1.
            // Anything else, including a negative current component, gives 0. For example,
            // required 1.2.5: current 1.1.9 gives 2, 1.2.3 gives 1, and 2.0.0 gives 0.
            int requiredMajor = required.major;
            int currentMajor = current.major;
            if (!(currentMajor >= 0 && currentMajor < requiredMajor)) {
                if (currentMajor == requiredMajor) {
                    int requiredMinor = required.minor;
                    int currentMinor = current.minor;
                    if (!(currentMinor >= 0 && currentMinor < requiredMinor)) {
                        if (currentMinor == requiredMinor) {
                            int requiredPatch = required.patch;
                            int currentPatch = current.patch;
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
            MaterialDialogBuilder builder = null;
            if (updateLevel != 0) {
                MaterialDialogBuilder dialogBuilder = new MaterialDialogBuilder(activity, 0);
                dialogBuilder.setTitle(com.quarizo.fes.R.string.version_up_title);
                AlertController.b_2 params = dialogBuilder.params;
                params.f = params.a.getText(com.quarizo.fes.R.string.version_up_message);
                builder = dialogBuilder.setPositiveButton(com.quarizo.fes.R.string.version_up_button, new ActivityClickListener(activity, 4));
                Intrinsics.e(builder, "MaterialAlertDialogBuild\u2026toreUrl()))\n            }");
                builder.params.k = false;
                if (updateLevel == 1) {
                    // Only level 1 gets a close button. Level 2 shows the update button alone.
                    builder.setNegativeButton(com.quarizo.fes.R.string.close_button, null);
                }
            }
            if (builder != null) {
                // Kept so the next AppInfoLoaded can dismiss it.
                activity.versionUpDialog = builder.show();
            }
        } else if (event instanceof AppEvent.StateRestored) {
            // Deferred by 200 ms, capturing the state that was passed to render.
            activity.handler.postDelayed(new StateRunnable(state, activity, 16), 200L);
        } else if (event instanceof AppEvent.UserUpdated) {
            StateStore store = activity.getAppState();
            AppState currentState;
            User sessionUser;
            boolean signedIn = true;
            // Same signed-in rule as Initialized, with no delayed post or data handling.
            if (store == null || (currentState = (AppState) store.state) == null || (sessionUser = currentState.sessionUser) == null || !sessionUser.isAuthenticated()) {
                signedIn = false;
            }
            if (signedIn) {
                activity.onSignedIn();
            }
        } else if (event instanceof AppEvent.CartUpdated || event instanceof AppEvent.OrderUpdated) {
            activity.refreshCart(null);
        } else if (event instanceof AppEvent.ResourceChanged) {
            RemoteResourceType resourceType = ((AppEvent.ResourceChanged) event).resourceType;
            // Only cart and merch order changes refresh the cart. Other resource types are
            // ignored.
            if (resourceType == RemoteResourceType.CART || resourceType == RemoteResourceType.MERCH_ORDER) {
                activity.refreshCart(null);
            }
        } else if (event instanceof AppEvent.LinkReceived) {
            Link link = ((AppEvent.LinkReceived) event).link;
            // Only internal links are opened. Other links, or a missing link handler, are silently
            // ignored.
            if (link instanceof Link.Internal) {
                LinkHandler linkHandler = ContextExtensions.linkHandler(activity);
                if (linkHandler != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.e(supportFragmentManager, "supportFragmentManager");
                    linkHandler.open(activity, supportFragmentManager, ((Link.Internal) link).target);
                }
            }
        } else if (event instanceof AppEvent.TabRequested) {
            // Only the default target is handled.
            if (((AppEvent.TabRequested) event).target instanceof TabTarget.Default) {
                MainTab.Default tab = MainTab.Default.INSTANCE;
                activity.selectTab(tab);
                StateStore store = activity.getAppState();
                if (store != null) {
                    // getSelectedTab() is read after selectTab, so swapping these steps changes
                    // what the action carries.
                    store.dispatch(new AppAction.TabSelected(tab, null, activity.getSelectedTab()));
                }
            }
        } else if (event instanceof AppEvent.TaskReceived) {
            TaskItem task = ((AppEvent.TaskReceived) event).task;
            Intrinsics.f(task, "task");
            // Coin order completion tasks fetch the order by id. Every other task type opens a
            // generic TaskDialog.
            if (Intrinsics.a(task.type, "coin_order_complete")) {
                Integer orderId = StringsKt.toIntOrNull(task.id);
                // If the task id yields no Integer, nothing is fetched or shown.
                if (orderId != null) {
                    int id = orderId;
                    ApiClient apiClient = null;
                    StateStore store = activity.getAppState();
                    if (store != null) {
                        AppState currentState = (AppState) store.state;
                        if (currentState != null) {
                            apiClient = currentState.apiClient;
                        }
                    }
                    Source source;
                    if (apiClient == null) {
                        // With no API client the source fails immediately, so the error still
                        // reaches onError instead of being lost.
                        source = SourceFactory.error("not api");
                    } else {
                        Source request = apiClient.coinOrders.fetch(id);
                        ResponseMappers mapper = ResponseMappers.COIN_ORDER;
                        Objects.requireNonNull(request);
                        source = new MappedSource<>(request, mapper);
                    }
                    Source scheduled = SchedulerExtensions.applySchedulers(source);
                    // Mode 0 on success updates the coin balance and shows the completion sheet.
                    // Mode 0 on error shows the error dialog.
                    OrderOrTokenConsumer onSuccess = new OrderOrTokenConsumer(activity, 0);
                    ErrorConsumer onError = new ErrorConsumer(activity, 0);
                    FunctionHelpers.EmptyAction onComplete = FunctionHelpers.EMPTY_ACTION;
                    scheduled.subscribe(new CallbackObserver<>(onSuccess, onError, onComplete));
                }
            } else {
                TaskDialog taskDialog = new TaskDialog();
                taskDialog.withArguments(task.title, task.message, task.actionLabel, null);
                taskDialog.show(activity.getSupportFragmentManager(), "TASK");
            }
        }
        return Unit.INSTANCE;
    }
}
