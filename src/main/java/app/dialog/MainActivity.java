/*
 * Hosts the main screen: a toolbar, a bottom navigation of seven tabs whose root fragments are
 * created on first use and then hidden or shown, and an overlay frame whose fragments go on the
 * back stack under the name "overlay". Every incoming link goes through handleUrlLink, which sends
 * guests to sign-in, and then openDestination, which routes each destination to a web view, an
 * external app, a dialog, an overlay, a screen pushed into the current tab, or a tab switch. Links
 * come from the launch intent, new intents, notifications and store events. Shared state lives in
 * the application's store, read through getAppState. The activity subscribes a RenderFunction to
 * that store between onStart and onStop, and dispatches actions back for navigation, parties,
 * albums, Spotify and Apple Music results. Launch dialogs pass through a queue that shows one at a
 * time, and the activity also serves as the host of the ticket picker used to accept party
 * invitations.
 */
package app.dialog;


import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.solbevia.fespli.FespliApplication;
import com.solbevia.fespli.PlayerActivity;
import com.solbevia.fespli.WebViewActivity;
import com.solbevia.fespli.api.CreatePartiesParams;
import com.solbevia.fespli.api.PartyInvitationParams;
import com.solbevia.fespli.api.TicketTransferParams;
import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Help;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.ImageType;
import com.solbevia.fespli.model.Introduction;
import com.solbevia.fespli.model.MerchItem;
import com.solbevia.fespli.model.Notification;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.Photo;
import com.solbevia.fespli.model.Quest;
import com.solbevia.fespli.model.Questionnaire;
import com.solbevia.fespli.model.Rally;
import com.solbevia.fespli.model.RallyState;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.Shop;
import com.solbevia.fespli.model.Tenant;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketOrderable;
import com.solbevia.fespli.model.TicketOrderableCategory;
import com.solbevia.fespli.model.User;
import com.solbevia.fespli.model.Walkthrough;
import com.solbevia.fespli.qr_scanner.QRScannerFragment;
import com.solbevia.fespli.reservation.TicketCardinality;
import com.solbevia.fespli.work.PurchasedPhotoDownloadWork;
import com.spotify.sdk.android.auth.LoginActivity;
import com.quarizo.fes.R;

import app.action.AppAction;
import app.action.AppState;
import app.action.TicketOrderState;
import admission.AdmissionFlow;
import admission.AdmissionFragment;
import app.analytics.events.DialogHost;
import app.api.ApiClient2;
import app.artistdetail.ArtistDetailFragment;
import app.checkout.CartFragment;
import app.checkout2.CheckoutFragment;
import app.checkout2.CheckoutPaymentFragment2;
import app.checkout2.CheckoutPaymentFragment;
import app.coin.CoinPageFragment;
import app.coin.CoinsTabFragment;
import app.checkout3.CoinOrderPaymentFragment;
import app.checkout3.CoinOrderPaymentFragment2;
import app.coin.orderable.CoinOrderableHostFragment;
import app.coin.orderable.CoinOrderableListFragment;
import app.databinding.TabBarBinding;
import help.HelpContentFragment;
import help.HelpDetailFragment;
import help.HelpListFragment;
import help.HelpListHostFragment;
import app.home.HomeFragment2;
import app.imageviewer.ImageViewerDialogFragment;
import introduction.IntroductionFragment;
import lineup.LineupFragment;
import app.spots.MapFragment;
import app.medialist.MediaListFragment;
import app.merch.MerchDetailFragment;
import app.mypage.MyPageFragment;
import app.myprofile.MyProfileFragment;
import app.notification.NotificationListFragment;
import app.reservation.OrderCompleteDialog;
import app.reservation.ReservationsListener;
import app.velsarix.PhotoAlbumFragment;
import app.velsarix.VelsaRixFragment;
import app.velsarix.PhotoDetailFragment;
import app.playlistmaker.PlaylistMakerDialogFragment;
import app.profile.ProfileFragment;
import app.questionnaire.QuestionnaireDialogFragment;
import app.questionnaire.QuestionnaireFlow;
import app.questionnaire.QuestionnaireSurveyFragment;
import app.questionnaire.QuestionnaireSurveyMode;
import app.callback.RallyFragment;
import app.notices.AlvatoFragment;
import ui.artistmerch.ArtistMerchFragment;
import app.news.NewsListFragment;
import app.news.SpecialNewsDetailFragment;
import app.shopdetail.ShopListFragment;
import app.userlist.UserListFragment;
import app.registration.RegistrationFragment;
import app.reservations.ReservationActionHandler;
import app.reservations.ReservationFragment;
import app.reservations.ReservationsFragment;
import app.reward.list.RewardListFragment;
import app.ui.SlideUpDialogFragment;
import app.ui.TabSelectionListener;
import app.shopdetail.ShopDetailFragment;
import app.signin.SignInDialogFragment;
import app.state.ApiException;
import app.state.DeepLink;
import app.state.LineupItem;
import app.state.LineupState;
import app.state.LinkDestination;
import app.state.MainTab;
import app.state.MerchState;
import app.state.Page;
import app.state.PartyInvitation;
import app.state.TicketTransfer;
import com.solbevia.fespli.api.APIResource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import app.state.PhotoState;
import app.state.Segue;
import app.state.SpotifyAuthorizationException;
import store.StateStore;
import app.tenant.TenantListDialogFragment;
import app.pelvitec.PickerHost;
import app.pelvitec.PelviTecDialog;
import ticketorder.TicketOrderFragment;
import ticketorder.TicketOrderableDetailFragment;
import app.ticket.TicketReservationFragment;
import app.timetable.TimetableFragment3;
import app.useredit.UserEditFragment;
import walkthrough.WalkthroughDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import util.ViewUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Ref.BooleanRef;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.ActionBar;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.core.content.ContextCompat;
import com.apple.android.sdk.authentication.AuthenticationFactory;
import com.apple.android.sdk.authentication.AuthenticationManager;
import com.apple.android.sdk.authentication.TokenError;
import com.apple.android.sdk.authentication.TokenResult;

/**
 * メイン画面となるActivity
 */
public class MainActivity extends AppCompatActivity implements ScreenCallbacks, PickerHost,
        FragmentManager.OnBackStackChangedListener, ReservationsListener, DialogHost, TabSelectionListener {

    public static final Companion Companion = new Companion();

    /**
     * Alert dialog handed to DialogHost through getAlertDialog and setAlertDialog; this activity
     * only stores and returns it and never shows or dismisses it itself.
     */
    public AlertDialog dialog;

    /**
     * Layout listener added to the root view's tree observer in onStart; it is kept here so that
     * onStop can remove the very same instance it added.
     */
    public KeyboardVisibilityListener globalLayoutListener;

    /**
     * パーティー招待
     */
    public PartyInvitation partyState;

    /**
     * Subscription of a RenderFunction to the store, live from onStart to onStop. onStart
     * unsubscribes any earlier subscription before subscribing again, so this activity holds at
     * most one at a time.
     */
    public StateStore.StoreSubscription stateSubscription;

    /**
     * Name and dialog currently shown from dialogQueue. While it is non-null, showNextDialog does
     * nothing and addDialogToQueue rejects a dialog with the same name. resetDialogState clears it
     * after a queued dialog has been dismissed.
     */
    public Pair<String, ? extends DialogFragment> pendingDialog;

    /**
     * Id of the purchased-photo download that is waiting for the storage permission. While it is
     * non-null, requestExportDownload ignores new requests. startDownload or a denied permission
     * result clears it.
     */
    public Integer pendingDownloadId;

    /**
     * Assigned in onCreate from the inflated layout and made the support action bar there; every
     * toolbar update reads it through getToolbar.
     */
    public Toolbar toolbar;

    /**
     * Bottom navigation assigned in onCreate. It is also the anchor view of every snackbar this
     * activity shows, and the source getSelectedMenu reads the selected tab from.
     */
    public BottomNavigationView bottomNavigation;

    /**
     * Created in onCreate from the application context rather than from the activity.
     */
    public AuthenticationManager appleMusicAuthManager;

    public AlertDialog alertDialog;

    /**
     * Handler on the main looper. Launch, notification and new-intent links are posted through it,
     * as is the delayed reset of the dialog queue, so all of them run on the UI thread after the
     * current callback returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 自動的に表示するDialog
     */
    public ArrayList<Pair<String, DialogFragment>> dialogQueue = new ArrayList<>();

    /**
     * Listener for bottom navigation item selection, installed in onCreate. onBackPressed reaches
     * it indirectly by calling setSelectedItemId.
     */
    public final AcceptDialogConsumer navigationListener = new AcceptDialogConsumer(this, 0);

    public final ActivityResultLauncher<String> notificationPermissionLauncher;

    /**
     * registerForActivityResult must be called before the activity reaches the STARTED state, so
     * the notification permission launcher is registered here in the constructor. Its result
     * callback is empty: whether the permission is granted or denied does not change anything
     * here.
     */
    public MainActivity() {
        ActivityResultLauncher launcher = registerForActivityResult(new RequestPermission(), isGranted -> {
        });
        this.notificationPermissionLauncher = launcher;
    }

    /**
     * Shows at most one queued dialog at a time. It returns while pendingDialog is set or the
     * queue is empty; otherwise it removes the head of dialogQueue, records it as pendingDialog
     * and shows it under the tag "AUTO_DIALOG". Example: with dialogs A and B queued, the first
     * call shows A; calls made while A is open do nothing, and B appears only after
     * resetDialogState runs.
     */
    public final void showNextDialog() {
        if (this.pendingDialog != null) {
            return;
        }

        if (this.dialogQueue.isEmpty()) {
            return;
        }

        // The removed pair stays in pendingDialog until resetDialogState, so a dialog with the
        // same name cannot be queued again while it is on screen.
        this.pendingDialog = this.dialogQueue.remove(0);

        if (this.pendingDialog != null) {
            DialogFragment dialog = this.pendingDialog.getSecond();
            if (dialog != null) {
                dialog.show(this.getSupportFragmentManager(), "AUTO_DIALOG");
            }
        }
    }

    /**
     * Finds the questionnaire by id in the store's state and shows it according to the segue
     * ordinal. Ordinal 1 pushes the flow's fragment into the current tab. Ordinals 0, 2 and 3 show
     * a QuestionnaireDialogFragment with the id. Any other ordinal does nothing. Without a store,
     * or with an id that is not in the state, nothing is shown.
     */
    public final void showQuestionnaire(int questionnaireId, Segue segue, int mode) {
        FespliStore store = this.getAppState();
        if (store == null) {
            return;
        }

        Questionnaire questionnaire = null;
        // A linear search that stops at the first questionnaire with a matching id; duplicate ids
        // therefore resolve to the earliest entry.
        Iterator<Questionnaire> iterator = ((AppState) store.state).questionnaires.iterator();

        while (iterator.hasNext()) {
            Questionnaire candidate = iterator.next();
            if (candidate.id == questionnaireId) {
                questionnaire = candidate;
                break;
            }
        }

        if (questionnaire == null) {
            return;
        }

        int ordinal = segue.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2 && ordinal != 3) {
                    return;
                }
            } else {
                // QuestionnaireFlow decides which fragment type to create; only a
                // QuestionnaireSurveyFragment that already carries arguments receives the mode.
                Fragment fragment = new QuestionnaireFlow(this, store, questionnaire.id).createFragmentForType();
                if (fragment instanceof QuestionnaireSurveyFragment) {
                    Bundle args = ((QuestionnaireSurveyFragment) fragment).getArguments();
                    if (args != null) {
                        // mode counts from 1. Mode 1 stores the name of the first
                        // QuestionnaireSurveyMode constant. Mode 0, or a value past the number of
                        // constants, throws ArrayIndexOutOfBoundsException. openDestination always
                        // passes 1.
                        args.putString("mode", QuestionnaireSurveyMode.values()[mode - 1].name());
                    }
                }

                this.showInTab(fragment, "questionnaire");
                return;
            }
        }

        // Ordinals 0, 2 and 3 all end here. The dialog gets only the id and looks the
        // questionnaire up again itself.
        QuestionnaireDialogFragment questionnaireDialog = new QuestionnaireDialogFragment();
        int id = questionnaire.id;
        Bundle bundle = new Bundle();
        bundle.putInt("questionnaire_id", id);
        questionnaireDialog.setArguments(bundle);
        questionnaireDialog.show(this.getSupportFragmentManager(), "questionnaire");
    }

    /**
     * Picker callback that creates a party from the picked tickets. It collects their ids, posts
     * them together with the invitation token to the party API, and maps the response to a Party.
     * On success it dispatches PartyUpdated and dismisses the picker. When the reservation
     * handler's cardinality has ordinal 1, the picked list is replaced by every ticket in the
     * state. Without an API client nothing is sent and the picker stays open.
     */
    @Override
    public final void setTicketsFor(PelviTecDialog fragment, ArrayList<Ticket> tickets) {
        List ticketList = tickets;
        ReservationActionHandler lastNavigator = ViewUtils.findReservationActionHandler(this);
        ApiClient2 api = null;

        TicketCardinality cardinality;
        if (lastNavigator == null) {
            cardinality = null;
        } else {
            cardinality = lastNavigator.getCardinality();
        }

        // For cardinality ordinal 1, a missing store, state or ticket list becomes an empty list,
        // so an empty id list is sent rather than a null.
        if (cardinality != null && cardinality.ordinal() == 1) {
            FespliStore store = this.getAppState();
            AppState state;
            if (store != null && (state = (AppState) store.state) != null) {
                ticketList = state.tickets;
            } else {
                ticketList = null;
            }
            if (ticketList == null) {
                ticketList = EmptyList.INSTANCE;
            }
        }

        // collectionSizeOrDefault sizes the new list from the source's size, or 10 when the source
        // is not a Collection. Ids keep the tickets' order: tickets with ids 5 and 9 give [5, 9].
        ArrayList<Integer> ticketIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ticketList, 10));
        Iterator iterator = ticketList.iterator();

        while (iterator.hasNext()) {
            ticketIds.add(Integer.valueOf(((Ticket) iterator.next()).getId()));
        }

        FespliStore store = this.getAppState();
        if (store != null) {
            AppState state = (AppState) store.state;
            if (state != null) {
                api = state.api;
            }
        }

        // A missing API client ends the call silently, with no error dialog.
        if (api == null) {
            return;
        }

        PartyInvitation invitation = this.partyState;
        String invitationToken;
        // Without an invitation or an invitation token, an empty string is sent as the token.
        if (invitation == null || (invitationToken = invitation.token) == null) {
            invitationToken = "";
        }

        Observable request = api.partyAPI.createParties(new CreatePartiesParams(invitationToken, ticketIds));
        // The mapper turns the raw API resource into a Party before the success consumer sees it.
        Function mapper = resource -> Party.Companion.fromResource((APIResource) resource);
        Objects.requireNonNull(request);
        Observable single = reactive.ObservableUtils.applySchedulers(new ObservableMap<>(request, mapper));
        // store here is the one read just above. It is non-null on this path, because api could
        // only come from its state.
        Consumer onSuccess = party -> {
            store.dispatch(new AppAction.PartyUpdated((Party) party));
            fragment.dismiss();
        };
        // Failures go to ErrorDialogConsumer with index 2. The picker is dismissed only on
        // success, so after an error it stays open for another try.
        ErrorDialogConsumer onError = new ErrorDialogConsumer(this, 2);
        io.reactivex.rxjava3.functions.Action completeAction = Functions.EMPTY_ACTION;
        single.subscribe(new LambdaObserver<>(onSuccess, onError, completeAction, Functions.emptyConsumer()));
    }

    /**
     * Tickets offered in the picker. With no invited party, this is all of getAllTickets. With a
     * party, only tickets that hasParty reports as not yet in that party are kept. Each call
     * returns a new list.
     */
    @Override
    public final ArrayList<Ticket> getSelectedTickets() {
        PartyInvitation partyInvitation = this.partyState;
        Party party;
        if (partyInvitation == null) {
            party = null;
        } else {
            party = partyInvitation.party;
        }

        if (party == null) {
            // Copies the result so the caller can change the list without touching what
            // getAllTickets built.
            return new ArrayList<>(getAllTickets());
        } else {
            Iterable list = this.getAllTickets();
            Collection collection = new ArrayList();

            for (Object ticket : list) {
                if (!((Ticket) ticket).hasParty(party)) {
                    collection.add(ticket);
                }
            }

            return new ArrayList<>(collection);
        }
    }

    /**
     * Shows a one-button alert. Nothing is shown while the activity is finishing or destroyed,
     * since it no longer has a usable window. title may be null, as isTicketSelectable passes it.
     */
    public final void showAlert(String title, String message) {
        if (this.isFinishing()) {
            return;
        }

        if (this.isDestroyed()) {
            return;
        }

        // The builder is given theme override 0 in its constructor, so the activity's own dialog
        // theme applies.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0).setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    /**
     * Long snackbar anchored on the bottom navigation, drawn in inverted theme colours:
     * textColorSecondary as background, windowBackground for the message, and colorPrimary for the
     * action text. Each theme attribute that resolveThemeColor can't find falls back to the colour
     * resource of the same name.
     */
    public final void showSnackbar(String text) {
        Snackbar snackbar = Snackbar.make(this.getBottomNavigation(), text, Snackbar.LENGTH_LONG);

        Integer backgroundColor = ViewUtils.resolveThemeColor(this, "textColorSecondary");
        ColorStateList backgroundTint = ColorStateList.valueOf(backgroundColor == null
                ? ViewUtils.getColor(this, R.color.textColorSecondary) : backgroundColor.intValue());
        snackbar.getView().setBackgroundTintList(backgroundTint);

        Integer textColor = ViewUtils.resolveThemeColor(this, "windowBackground");
        int textColorInt = textColor == null ? ViewUtils.getColor(this, R.color.windowBackground) : textColor.intValue();
        // The snackbar view's first child is cast to SnackbarContentLayout, which holds both the
        // message and the action views; the cast depends on the Material snackbar layout keeping
        // that view first.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
        contentLayout.getMessageView().setTextColor(textColorInt);

        Integer actionTextColor = ViewUtils.resolveThemeColor(this, "colorPrimary");
        int actionTextColorInt = actionTextColor == null ? ViewUtils.getColor(this, R.color.colorPrimary) : actionTextColor.intValue();
        SnackbarContentLayout actionLayout = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
        actionLayout.getActionView().setTextColor(actionTextColorInt);

        // The message view is allowed to wrap over up to 16 lines, so longer texts are not cut
        // down to a single line.
        View messageView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        TextView textView = messageView instanceof TextView ? (TextView) messageView : null;
        if (textView != null) {
            textView.setSingleLine(false);
            textView.setMaxLines(16);
        }

        snackbar.show();
    }

    /**
     * Opens the cart overlay for the first cart in the state. With no store, no state, or an empty
     * or missing cart list, the fragment still opens, just without a cart.
     */
    public final void showCart() {
        FespliStore store = this.getAppState();
        Cart cart = null;
        if (store != null) {
            AppState appState = (AppState) store.state;
            if (appState != null) {
                List<Cart> carts = appState.carts;
                if (carts != null) {
                    cart = (Cart) CollectionsKt.firstOrNull(carts);
                }
            }
        }

        CartFragment cartFragment = new CartFragment();
        if (cart != null) { cartFragment.withCart(cart); }
        this.showOverlay(cartFragment);
    }

    /**
     * Applies tab text colours, icon tints and localized titles to the bottom navigation. It is
     * called from onCreate after the selection listener is set. A tab missing from the current
     * menu is skipped, so menus that lack some tabs are handled.
     */
    public final void updateBottomNavTitles() {
        BottomNavigationView navigation = this.getBottomNavigation();
        Integer colorFromTheme = ViewUtils.resolveThemeColor(this, "tabBarTitle");
        int color = colorFromTheme == null ? ViewUtils.getColor(this, R.color.tabBarTitle) : colorFromTheme.intValue();

        // The order of the states matters: the first entry matches unchecked items and takes
        // colorUnselected, the second matches checked items and takes tabBarTitle. An unresolved
        // colorUnselected becomes 0, a fully transparent colour.
        int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        int[] colors = new int[2];
        Context context = navigation.getContext();
        Integer unselectedColor = ViewUtils.resolveThemeColor(context, "colorUnselected");
        colors[0] = unselectedColor == null ? 0 : unselectedColor.intValue();
        colors[1] = color;
        ColorStateList colorStateList = new ColorStateList(states, colors);
        navigation.setItemTextColor(colorStateList);

        AppConstants constants = AppConstants.instance;
        // Icons share the text colours only when tabIconTintEnabled is set; a null tint list makes
        // the view draw the icons in their own colours.
        navigation.setItemIconTintList(!AppConstants.tabIconTintEnabled ? null : colorStateList);

        // Titles come from localized strings looked up by key, so they follow the current strings
        // rather than the menu resource.
        MenuItem menuItem = this.getBottomNavigation().getMenu().findItem(R.id.navigation_home);
        if (menuItem != null) {
            menuItem.setTitle(ViewUtils.getLocalizedString(this, "home_title"));
        }

        menuItem = this.getBottomNavigation().getMenu().findItem(R.id.navigation_lineup);
        if (menuItem != null) {
            menuItem.setTitle(ViewUtils.getLocalizedString(this, "lineup_title"));
        }

        menuItem = this.getBottomNavigation().getMenu().findItem(R.id.navigation_timetable);
        if (menuItem != null) {
            menuItem.setTitle(ViewUtils.getLocalizedString(this, "timetable_title"));
        }

        menuItem = this.getBottomNavigation().getMenu().findItem(R.id.navigation_map);
        if (menuItem != null) {
            menuItem.setTitle(ViewUtils.getLocalizedString(this, "map_title"));
        }

        menuItem = this.getBottomNavigation().getMenu().findItem(R.id.navigation_reservation);
        if (menuItem != null) {
            menuItem.setTitle(ViewUtils.getLocalizedString(this, "reservation_title"));
        }

        menuItem = this.getBottomNavigation().getMenu().findItem(R.id.navigation_ticket_order);
        if (menuItem != null) {
            menuItem.setTitle(ViewUtils.getLocalizedString(this, "ticket_order_title"));
        }

        menuItem = this.getBottomNavigation().getMenu().findItem(R.id.navigation_my_profile);
        if (menuItem != null) {
            menuItem.setTitle(ViewUtils.getLocalizedString(this, "my_profile_title"));
        }
    }

    /**
     * Confirm check for the picker. With cardinality ordinal 1 it always passes, because
     * setTicketsFor then sends every ticket in the state. Otherwise at least one ticket must be
     * picked.
     */
    @Override
    public final boolean validate(PelviTecDialog fragment) {
        ReservationActionHandler navigator = ViewUtils.findReservationActionHandler(this);
        TicketCardinality cardinality;
        if (navigator == null) {
            cardinality = null;
        } else {
            cardinality = navigator.getCardinality();
        }

        if (cardinality != null && cardinality.ordinal() == 1) {
            return true;
        } else {
            return !fragment.getSelectedTickets().isEmpty();
        }
    }

    /** Several tickets may be picked only where a user may hold several. */
    @Override
    public final boolean isSelectionEnabled() {
        ReservationActionHandler navigator = ViewUtils.findReservationActionHandler(this);
        TicketCardinality cardinality = navigator == null ? null : navigator.getCardinality();
        // With no reservation handler, the cardinality is null and selection stays enabled.
        return cardinality == null || cardinality == TicketCardinality.MULTIPLE;
    }

    /**
     * Blocks picking a ticket that is already in the invited party and shows an alert explaining
     * why. With no invitation, or an invitation without a party, every ticket can be picked.
     */
    @Override
    public final boolean isTicketSelectable(PelviTecDialog fragment, Ticket ticket) {
        PartyInvitation invitation = this.partyState;
        Party party;
        if (invitation == null) {
            party = null;
        } else {
            party = invitation.party;
        }
        if (party == null) {
            return true;
        } else if (ticket.hasParty(party)) {
            this.showAlert(null, ViewUtils.getLocalizedString(this, "party_invitation_acceptance_already_exist"));
            return false;
        }

        return true;
    }

    /**
     * The picker's title is the invitation's confirm message, or null when there is no invitation.
     */
    @Override
    public final String getPickerTitle() {
        PartyInvitation invitation = this.partyState;
        return invitation == null ? null : invitation.confirmMessage;
    }

    @Override
    public final String getFooterText() {
        // Localized footer and description texts for the picker; a missing key gives an empty
        // string instead of null.
        String title = ViewUtils.getLocalizedString(this, "party_invitation_acceptance_title");
        return title == null ? "" : title;
    }

    @Override
    public final String getDescription() {
        String text = ViewUtils.getLocalizedString(this, "party_invitation_acceptance_accept");
        return text == null ? "" : text;
    }

    /**
     * Candidate tickets for the picker. Cardinality ordinal 1 gives an empty list. Otherwise each
     * ticket in the state is kept when it matches the invited party's festival date and area, and
     * a missing date or area accepts any value. Example: a party on date D in area A keeps a
     * ticket with D and A, but drops a ticket with D in another area.
     */
    @Override
    public final ArrayList<Ticket> getAllTickets() {
        ReservationActionHandler navigator = ViewUtils.findReservationActionHandler(this);
        TicketCardinality cardinality;
        if (navigator == null) {
            cardinality = null;
        } else {
            cardinality = navigator.getCardinality();
        }

        if (cardinality != null && cardinality.ordinal() == 1) {
            return new ArrayList<>();
        } else {
            FespliStore store = this.getAppState();
            Iterable tickets = null;
            if (store != null) {
                AppState state = (AppState) store.state;
                if (state != null) {
                    tickets = state.tickets;
                }
            }

            // A missing store, state or ticket list is treated as an empty list, so the result is
            // empty rather than null.
            Iterable ticketsOrEmpty = tickets;
            if (tickets == null) {
                ticketsOrEmpty = EmptyList.INSTANCE;
            }

            Collection filtered = new ArrayList();

            for (Object element : ticketsOrEmpty) {
                Ticket ticket = (Ticket) element;

                // Filter by the invited party's festival date and area
                PartyInvitation invitation = this.partyState;
                FestivalDate festivalDate = null;
                if (invitation != null && invitation.party != null) {
                    festivalDate = invitation.party.getFestivalDate();
                }

                Area area = null;
                if (invitation != null && invitation.party != null) {
                    area = invitation.party.getArea();
                }

                boolean filter = false;
                // filter true means the ticket is kept. Both checks must pass, and each is skipped
                // when the party gives no value for it.
                if (festivalDate == null || ticket.hasDate(festivalDate)) {
                    if (area == null || ticket.hasArea(area)) {
                        filter = true;
                    }
                }

                if (filter) {
                    filtered.add(element);
                }
            }

            return new ArrayList<>(filtered);
        }
    }

    /**
     * Adds the fragment over the tabs in content_overlay_frame under the tag "overlay", and pushes
     * the transaction on the back stack under the same name. Back handling, resetScreens and the
     * toolbar code all rely on that tag and name. 4097 is
     * FragmentTransaction.TRANSIT_FRAGMENT_OPEN.
     */
    public final void showOverlay(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setTransition(4097);
        transaction.add(R.id.content_overlay_frame, fragment, "overlay");
        // Being on the back stack is what lets back pop the overlay and triggers
        // onBackStackChanged to set the toolbar up for it.
        transaction.addToBackStack("overlay");
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Sets the toolbar up again for what is shown (the overlay first) once its content has changed;
     * the overlay itself stays (its screens call this from their own view and store updates).
     */
    public final void clearOverlay() {
        this.updateToolbarForFragment(null);
    }

    /**
     * Queues a launch dialog under a name, unless a dialog with that name is already queued or
     * currently showing; such duplicates are dropped, not replaced. Queueing shows nothing by
     * itself; showNextDialog does that.
     */
    public final void addDialogToQueue(DialogFragment dialog, String name) {
        Iterator<Pair<String, DialogFragment>> iterator = this.dialogQueue.iterator();

        Object existing;

        // A linear search for the first queued pair with the same name. existing stays null when
        // nothing matches, so the method goes on to check the showing dialog.
        do {
            if (!iterator.hasNext()) {
                existing = null;
                break;
            }

            existing = iterator.next();
        } while (!Objects.equals(((Pair) existing).getFirst(), name));

        if (existing != null) {
            return;
        }

        Pair<String, ? extends DialogFragment> pendingDialog = this.pendingDialog;

        // A dialog that is showing right now counts as a duplicate too, even though it has already
        // left the queue.
        String pendingName = pendingDialog != null ? pendingDialog.getFirst() : null;
        if (Objects.equals(pendingName, name)) {
            return;
        } else {
            this.dialogQueue.add(new Pair(name, dialog));
        }
    }

    /**
     * Reservation listener. Once orders have loaded, it shows the completion dialog: the title
     * comes from the distribution method, and the body is the reservation's own complete message,
     * or empty text. The orders list itself is not read here.
     */
    @Override
    public final void onOrdersLoaded(Reservation reservation, List<ReservationOrder> orders) {
        String title = reservation.distributionMethod.completeMessage(this);
        String completeMessage = reservation.completeMessage;
        String message = completeMessage == null ? "" : completeMessage;
        String buttonText = ViewUtils.getLocalizedString(this, "reservation_order_complete_button");
        OrderCompleteDialog order = new OrderCompleteDialog();
        order.withArguments(title, message, buttonText);
        order.show(this.getSupportFragmentManager(), "order_complete");
    }

    /**
     * Enqueues a one-time PurchasedPhotoDownloadWork with the id under the input key "ID", shows a
     * snackbar, and then clears pendingDownloadId so a new download can be requested.
     */
    public final void startDownload(Integer id) {
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>("ID", id);
        androidx.work.Data.Builder dataBuilder = new androidx.work.Data.Builder();

        // The loop runs over the single pair and copies it into the work data; Data.Builder.put
        // stores the boxed Integer as an int value.
        for (int index = 0; index < 1; ++index) {
            Pair pair = pairs[index];
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        androidx.work.Data data = dataBuilder.build();

        androidx.work.OneTimeWorkRequest.Builder request = new androidx.work.OneTimeWorkRequest.Builder(PurchasedPhotoDownloadWork.class);
        request.setInputData(data);

        androidx.work.OneTimeWorkRequest workRequest = request.build();

        // The work is handed to WorkManager, so the download runs outside this activity's
        // lifecycle.
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(this);
        Objects.requireNonNull(workManager);
        workManager.enqueue(Collections.singletonList(workRequest));

        String text = ViewUtils.getLocalizedString(this, "download_started");
        // Falls back to fixed English text when the localized string is missing.
        String msg = text == null ? "Download Started" : text;
        this.showSnackbar(msg);
        this.pendingDownloadId = null;
    }

    /**
     * Entry point for every incoming link. A guest opening a link that needs authentication gets
     * the sign-in dialog with the link's url and opener; otherwise the link is resolved and routed
     * by openDestination. A missing user counts as not being a guest, so such links are resolved
     * directly.
     */
    public void handleUrlLink(DeepLink urlLink) {
        Segue modal = Segue.MODAL;
        Segue fullscreen = Segue.FULLSCREEN;
        FespliStore store = this.getAppState();
        AppState state;
        User user;
        if (store != null && (state = (AppState) store.state) != null) {
            user = state.user;
        } else {
            user = null;
        }
        // Links that need authentication open the sign-in dialog for guest users
        boolean isGuest = user != null && user.isGuest();
        if (urlLink.needsAuth && isGuest) {
            this.showSignIn(urlLink.url, urlLink.opener);
            return;
        }
        // resolve may return null, and openDestination ignores a null destination.
        LinkDestination destination = urlLink.resolve(this);
        this.openDestination(destination, urlLink);
    }

    /**
     * Opens a resolved destination. urlLink gives the web opener and goes with the navigation
     * action; it is null for a destination received as an event (RenderFunction).
     */
    public final void openDestination(LinkDestination destination, DeepLink urlLink) {
        // Routes a resolved destination. Web destinations go by the opener's ordinal. Internal
        // pages go by their Page type: most open a screen and return, others pick a tab and fall
        // through to the tab switch at the end. External app destinations open their URI. Any
        // other destination type does nothing.
        Segue modal = Segue.MODAL;
        Segue fullscreen = Segue.FULLSCREEN;
        if (destination == null) {
            return;
        }

        Uri externalUrl;
        if (destination instanceof LinkDestination.WebDestination) {
            Uri url = ((LinkDestination.WebDestination) destination).url;
            // Opener ordinals: 0, also used when urlLink is null, opens WebViewActivity; 1 goes to
            // ViewUtils.openUrl; 2 falls through to openUri at the end; 3 shows the URL in the
            // image viewer; 4 plays it in PlayerActivity; any other ordinal does nothing.
            int ordinal = urlLink == null ? 0 : urlLink.opener.ordinal();
            if (ordinal == 0) {
                try {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("webview_url", String.valueOf(url));
                    this.startActivity(intent);
                    return;
                } catch (Throwable error) {
                    ViewUtils.logError(error);
                    return;
                }
            }
            if (ordinal == 1) {
                ViewUtils.openUrl(this, url);
                return;
            }
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        return;
                    }
                    Intent player = new Intent(this, PlayerActivity.class);
                    player.putExtra(PlayerActivity.PLAYER_URL, String.valueOf(url));
                    this.startActivity(player);
                    return;
                }
                ImageViewerDialogFragment imageViewer = new ImageViewerDialogFragment();
                // An Image of type WEB built only from the URL; every other field is left null.
                Image image = new Image(ImageType.WEB, String.valueOf(url), null, null, null, null, null, null);
                Bundle bundle = new Bundle();
                bundle.putParcelable("image", image);
                imageViewer.setArguments(bundle);
                imageViewer.show(this.getSupportFragmentManager(), "image_viewer");
                return;
            }
            externalUrl = url;
        } else {
            if (destination instanceof LinkDestination.InternalAppDestination) {
                LinkDestination.InternalAppDestination internal = (LinkDestination.InternalAppDestination) destination;
                Page link = internal.link;
                MainTab tab;
                // These pages only need the home tab. They fall through to the tab switch, and the
                // link is passed on in NavigationMenuSelected.
                if (link instanceof Page.Account || link instanceof Page.Search || link instanceof Page.News
                        || link instanceof Page.Ranking) {
                    tab = MainTab.HomeTab.INSTANCE;
                } else if (link instanceof Page.Notifications) {
                    this.showOverlay(new NotificationListFragment());
                    return;
                } else if (link instanceof Page.MerchList) {
                    tab = MainTab.HomeTab.INSTANCE;
                } else if (link instanceof Page.Merch) {
                    // The merch item is looked up in the loaded merch state. An id that isn't
                    // loaded yet opens nothing, and only the id is passed to the detail screen.
                    int merchItemId = ((Page.Merch) link).id;
                    MerchItem merchItem = null;
                    FespliStore currentStore = this.getAppState();
                    if (currentStore != null) {
                        AppState currentState = (AppState) currentStore.state;
                        if (currentState != null) {
                            MerchState merch = currentState.merch;
                            if (merch != null) {
                                Iterable items = merch.items;
                                if (items != null) {
                                    for (Object element : items) {
                                        if (((MerchItem) element).getId() == merchItemId) {
                                            merchItem = (MerchItem) element;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (merchItem != null) {
                        Fragment merchFragment = new MerchDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("merch_item_id", merchItem.getId());
                        merchFragment.setArguments(bundle);
                        this.showOverlay(merchFragment);
                    }
                    return;
                } else if (link instanceof Page.Logout) {
                    tab = MainTab.HomeTab.INSTANCE;
                } else if (link instanceof Page.Shop) {
                    // The shop is found by shop id in state.shops, and the whole Shop is passed as
                    // a parcelable. An unknown id opens nothing.
                    int shopId = ((Page.Shop) link).id;
                    Shop shop = null;
                    FespliStore currentStore = this.getAppState();
                    if (currentStore != null) {
                        AppState currentState = (AppState) currentStore.state;
                        if (currentState != null) {
                            Iterable shops = currentState.shops;
                            if (shops != null) {
                                for (Object element : shops) {
                                    if (((Shop) element).getShopId() == shopId) {
                                        shop = (Shop) element;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (shop != null) {
                        Fragment shopFragment = new ShopDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("shop", shop);
                        shopFragment.setArguments(bundle);
                        this.showOverlay(shopFragment);
                    }
                    return;
                } else if (link instanceof Page.Maintenance
                        || link instanceof Page.Lottery || link instanceof Page.Wallet || link instanceof Page.Intro) {
                    tab = MainTab.HomeTab.INSTANCE;
                } else if (link instanceof Page.Helps) {
                    ArrayList<String> categoryNameList = ((Page.Helps) link).categoryNames;
                    // The help list's segue defaults to MODAL. Ordinal 0 shows
                    // HelpListHostFragment as a dialog with the category names in its arguments; 1
                    // pushes a HelpListFragment into the current tab; 2 and 3 show it as an
                    // overlay; any other ordinal does nothing.
                    Segue segue = internal.segue != null ? internal.segue : modal;
                    int type = segue.ordinal();
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2 && type != 3) {
                                return;
                            }

                            HelpListFragment helpListFragment = new HelpListFragment();
                            helpListFragment.setCategoryNames(categoryNameList);
                            this.showOverlay(helpListFragment);
                        } else {
                            HelpListFragment helpListFragment = new HelpListFragment();
                            helpListFragment.setCategoryNames(categoryNameList);
                            this.showInTab(helpListFragment, "help_list");
                        }
                    } else {
                        HelpListHostFragment helpListHost = new HelpListHostFragment();
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("category_names", categoryNameList);
                        helpListHost.setArguments(bundle);
                        helpListHost.show(this.getSupportFragmentManager(), "help_list");
                    }
                    return;
                } else if (link instanceof Page.Help) {
                    String name = ((Page.Help) link).name;
                    Segue segue = internal.segue != null ? internal.segue : modal;
                    // Same segue rules as the help list. The tag is "help_" plus the name, e.g.
                    // "help_faq", so the screens of different help pages get distinct tags.
                    String tag = "help_" + name;
                    int type = segue.ordinal();
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2 && type != 3) {
                                return;
                            }

                            HelpContentFragment helpContentFragment = new HelpContentFragment();
                            helpContentFragment.setHelp(new Help(name));
                            this.showOverlay(helpContentFragment);
                        } else {
                            HelpContentFragment helpContentFragment = new HelpContentFragment();
                            helpContentFragment.setHelp(new Help(name));
                            this.showInTab(helpContentFragment, tag);
                        }
                    } else {
                        HelpDetailFragment helpDetailFragment = new HelpDetailFragment();
                        Help help = new Help(name);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("name", help);
                        helpDetailFragment.setArguments(bundle);
                        helpDetailFragment.show(this.getSupportFragmentManager(), tag);
                    }
                    return;
                } else if (link instanceof Page.MediaList) {
                    String group = ((Page.MediaList) link).group;
                    // The media list defaults to PUSH. Ordinal 1 puts it into the current tab, 0,
                    // 2 and 3 show it as an overlay, and any other ordinal shows nothing.
                    Segue segue = internal.segue == null ? Segue.PUSH : internal.segue;
                    MediaListFragment mediaListFragment = new MediaListFragment();
                    int type = segue.ordinal();
                    if (type != 0) {
                        if (type == 1) {
                            this.showInTab(mediaListFragment, "media");
                            return;
                        }
                        if (type != 2 && type != 3) {
                            return;
                        }
                    }
                    this.showOverlay(mediaListFragment);
                    return;
                } else if (link instanceof Page.Feedback || link instanceof Page.Contact) {
                    tab = MainTab.HomeTab.INSTANCE;
                } else if (link instanceof Page.Lineup) {
                    tab = MainTab.LineupTab.INSTANCE;
                } else if (link instanceof Page.Artist) {
                    FespliStore currentStore = this.getAppState();
                    AppState currentState;
                    LineupState lineup;
                    LineupItem artist;
                    if (currentStore != null && (currentState = (AppState) currentStore.state) != null
                            && (lineup = currentState.lineup) != null) {
                        // The artist is looked up with lineup.getDay using the page's id. When
                        // nothing is found, or the lineup isn't loaded, nothing opens.
                        artist = lineup.getDay(((Page.Artist) link).id);
                    } else {
                        artist = null;
                    }

                    if (artist == null) {
                        return;
                    }

                    AppConstants constants = AppConstants.instance;
                    KeyboardVisibilityEvent httpClient = AppConstants.httpClient;
                    ArtistDetailFragment artistDetailFragment = new ArtistDetailFragment();
                    artistDetailFragment.withArguments(artist, null);
                    this.showOverlay(artistDetailFragment);
                    return;
                } else if (link instanceof Page.Timetable || link instanceof Page.MyTimetable) {
                    tab = MainTab.TimetableTab.INSTANCE;
                } else if (link instanceof Page.Map || link instanceof Page.LocationLink
                        || link instanceof Page.SpotCategory || link instanceof Page.Sitemap
                        || link instanceof Page.Spot) {
                    tab = MainTab.MapTab.INSTANCE;
                } else if (link instanceof Page.TicketOrder) {
                    // With a visible ticket-order tab, the code falls through and switches to that
                    // tab. When the menu lacks the tab or hides it, TicketOrderFragment opens as
                    // an overlay flagged with is_overlay.
                    Menu menu = this.getBottomNavigation().getMenu();
                    tab = MainTab.TicketOrderTab.INSTANCE;
                    MenuItem menuItem = menu.findItem(tab.getMenuId());
                    boolean noTabButton = menuItem == null || !menuItem.isVisible();
                    if (noTabButton) {
                        Fragment ticketOrderFragment = new TicketOrderFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_overlay", true);
                        ticketOrderFragment.setArguments(bundle);
                        this.showOverlay(ticketOrderFragment);
                        return;
                    }
                } else if (link instanceof Page.TicketOrderableCategory) {
                    int categoryId = ((Page.TicketOrderableCategory) link).id;
                    FespliStore currentStore = this.getAppState();
                    AppState currentState;
                    TicketOrderState ticketOrder;
                    Iterable orderables;
                    if (currentStore != null && (currentState = (AppState) currentStore.state) != null
                            && (ticketOrder = currentState.ticketOrder) != null) {
                        orderables = ticketOrder.items;
                    } else {
                        orderables = null;
                    }

                    if (orderables == null) {
                        orderables = new ArrayList<>();
                    }

                    // Builds one category entry per orderable, so the same category can appear
                    // several times; the first one with the page's id is taken. Example:
                    // orderables a in category 3, b in 5 and c in 3, with id 3, give category 3
                    // with [a, c]. Id 7 opens nothing.
                    ArrayList categories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderables, 10));
                    for (TicketOrderable orderable : (Iterable<TicketOrderable>) orderables) {
                        categories.add(orderable.getCategory());
                    }

                    TicketOrderableCategory category = null;
                    for (Object element : categories) {
                        if (((TicketOrderableCategory) element).getId() == categoryId) {
                            category = (TicketOrderableCategory) element;
                            break;
                        }
                    }

                    if (category != null) {
                        Fragment orderableFragment = new TicketOrderableDetailFragment();
                        ArrayList matching = new ArrayList<>();
                        // Orderables are matched by category id, not by object identity, so every
                        // copy of the category counts.
                        for (Object element : orderables) {
                            if (((TicketOrderable) element).getCategory().getId() == category.getId()) {
                                matching.add(element);
                            }
                        }
                        ArrayList matchingList = new ArrayList(matching);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ticket_orderable_category", category);
                        bundle.putParcelableArrayList("ticket_orderables", matchingList);
                        orderableFragment.setArguments(bundle);
                        this.showOverlay(orderableFragment);
                    }
                    return;
                } else if (link instanceof Page.Reservation) {
                    // Same rule as for ticket orders: when the reservation tab is missing or
                    // hidden, the reservations list opens in the current tab, with no ids and no
                    // ticket registration.
                    Menu menu = this.getBottomNavigation().getMenu();
                    tab = MainTab.ReservationTab.INSTANCE;
                    MenuItem menuItem = menu.findItem(tab.getMenuId());
                    if (menuItem == null || !menuItem.isVisible()) {
                        this.showReservations(EmptyList.INSTANCE, Boolean.FALSE);
                        return;
                    }
                } else if (link instanceof Page.ReservationDetail) {
                    // Availability is fetched through the reservation handler. The origin is the
                    // current tab fragment when there is one, and the activity otherwise. Without
                    // a handler, nothing happens.
                    int reservationId = ((Page.ReservationDetail) link).id;
                    Fragment currentFragment = this.getCurrentFragment();
                    if (currentFragment != null) {
                        ReservationActionHandler actionHandler = ViewUtils.findReservationActionHandler(this);
                        if (actionHandler != null) {
                            actionHandler.fetchAvailability(reservationId,
                                    new ReservationActionHandler.Origin.FragmentOrigin(currentFragment));
                        }
                    } else {
                        ReservationActionHandler actionHandler = ViewUtils.findReservationActionHandler(this);
                        if (actionHandler != null) {
                            actionHandler.fetchAvailability(reservationId,
                                    new ReservationActionHandler.Origin.ActivityOrigin(this));
                        }
                    }
                    return;
                } else if (link instanceof Page.Reservations) {
                    Page.Reservations reservations = (Page.Reservations) link;
                    this.showReservations(reservations.ids, reservations.needsTicketRegistration);
                    return;
                } else if (link instanceof Page.Tenants) {
                    // Tenant list, ticket registration, registration and playlist maker pages each
                    // open their own dialog under a fixed tag.
                    new TenantListDialogFragment().show(this.getSupportFragmentManager(), "tenant_list");
                    return;
                } else if (link instanceof Page.SignIn) {
                    this.showSignIn(null, null);
                    return;
                } else if (link instanceof Page.Register) {
                    RegistrationFragment registrationFragment = new RegistrationFragment();
                    registrationFragment.setArguments(new Bundle());
                    registrationFragment.show(this.getSupportFragmentManager(), "registration");
                    return;
                } else if (link instanceof Page.MyPage) {
                    // The reservation handler may supply the ticket fragment; MyPageFragment is
                    // used when it doesn't. Either way the fragment goes into the current tab.
                    Fragment myPageFragment = null;
                    ReservationActionHandler actionHandler = ViewUtils.findReservationActionHandler(this);
                    if (actionHandler != null) {
                        myPageFragment = actionHandler.createTicketFragment();
                    }
                    if (myPageFragment == null) {
                        myPageFragment = new MyPageFragment();
                    }
                    this.showInTab(myPageFragment, "my_page");
                    return;
                } else if (link instanceof Page.TicketRegistration) {
                    new TicketReservationFragment().show(this.getSupportFragmentManager(), "ticket_registration");
                    return;
                } else if (link instanceof Page.Admission) {
                    // Admission needs an AdmissionFlow from the application; without one, nothing
                    // opens.
                    Application application = this.getApplication();
                    AdmissionFlow admissionFlow;
                    if (application == null) {
                        admissionFlow = null;
                    } else {
                        admissionFlow = ViewUtils.getAdmissionFlow(application);
                    }

                    if (admissionFlow != null) {
                        this.showOverlay(new AdmissionFragment());
                        // Show the introduction once, until "admission" is recorded as displayed
                        if (admissionFlow.introduction != null
                                && !((AppState) admissionFlow.appState.state).getDisplayedIntroductions().contains("admission")) {
                            Introduction introduction = admissionFlow.introduction;
                            IntroductionFragment introductionFragment = null;
                            if (introduction != null) {
                                introductionFragment = new IntroductionFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("introduction", introduction);
                                introductionFragment.setArguments(bundle);
                            }

                            if (introductionFragment != null) {
                                introductionFragment.show(this.getSupportFragmentManager(), "introduction");
                            }

                            // The listener for the "introduction" result is bound to this
                            // activity's lifecycle and is registered only when the introduction
                            // was due.
                            this.getSupportFragmentManager().setFragmentResultListener("introduction", this, new IntroductionResultListener(this));
                        }
                    }
                    return;
                } else if (link instanceof Page.Questionnaire) {
                    int questionnaireId = ((Page.Questionnaire) link).id;
                    Segue segue = internal.segue;
                    // The questionnaire's segue defaults to FULLSCREEN, and mode 1 selects the
                    // first survey mode.
                    this.showQuestionnaire(questionnaireId, segue != null ? segue : fullscreen, 1);
                    return;
                } else if (link instanceof Page.PlaylistMaker) {
                    new PlaylistMakerDialogFragment().show(this.getSupportFragmentManager(), "playlist_maker");
                    return;
                } else if (link instanceof Page.Photos) {
                    this.showOverlay(new PhotoAlbumFragment());
                    return;
                } else if (link instanceof Page.Gallery) {
                    tab = MainTab.HomeTab.INSTANCE;
                } else if (link instanceof Page.Photo) {
                    int photoId = ((Page.Photo) link).id;
                    Photo photo = null;
                    FespliStore currentStore = this.getAppState();
                    if (currentStore != null) {
                        AppState currentState = (AppState) currentStore.state;
                        if (currentState != null) {
                            PhotoState photoState = currentState.photo;
                            if (photoState != null) {
                                Iterable photos = photoState.photos;
                                if (photos != null) {
                                    for (Object element : photos) {
                                        if (((Photo) element).id == photoId) {
                                            photo = (Photo) element;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (photo != null) {
                        Fragment photoFragment = new PhotoDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("photo", photo);
                        photoFragment.setArguments(bundle);
                        this.showOverlay(photoFragment);
                    }
                    return;
                } else if (link instanceof Page.Album) {
                    // Dispatches AddAlbum for the reference number. The snackbar confirms the
                    // album even when there is no store to dispatch to.
                    String refNumber = ((Page.Album) link).refNumber;
                    FespliStore currentStore = this.getAppState();
                    if (currentStore != null) {
                        currentStore.dispatch(new AppAction.AddAlbum(refNumber));
                    }

                    String message = ViewUtils.getLocalizedString(this, "album_added_message");
                    this.showSnackbar(message == null ? "Album added" : message);
                    return;
                } else if (link instanceof Page.Coins) {
                    Segue segue = internal.segue;
                    // Coins default to FULLSCREEN. Ordinal 0 shows CoinPageFragment as a dialog; 1
                    // puts CoinsTabFragment into the tab; 2 and 3 show it as an overlay.
                    int type = (segue != null ? segue : fullscreen).ordinal();
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2 && type != 3) {
                                return;
                            }

                            this.showOverlay(new CoinsTabFragment());
                        } else {
                            this.showInTab(new CoinsTabFragment(), "coin_orderable_list");
                        }
                    } else {
                        new CoinPageFragment().show(this.getSupportFragmentManager(), "coin");
                    }
                    return;
                } else if (link instanceof Page.CoinOrderables) {
                    Segue segue = internal.segue != null ? internal.segue : fullscreen;
                    CoinOrderableListFragment listFragment = new CoinOrderableListFragment();
                    // Ordinals 0 and 3 both show CoinOrderableHostFragment as a dialog; 1 puts the
                    // list into the tab and 2 shows it as an overlay. Any other ordinal shows
                    // nothing.
                    int type = segue.ordinal();
                    if (type != 0) {
                        if (type == 1) {
                            this.showInTab(listFragment, "coin_orderable_list");
                            return;
                        }
                        if (type == 2) {
                            this.showOverlay(listFragment);
                            return;
                        }
                        if (type != 3) {
                            return;
                        }
                    }
                    new CoinOrderableHostFragment().show(this.getSupportFragmentManager(), "coin_orderable_list");
                    return;
                } else if (link instanceof Page.CoinOrderable) {
                    Page.CoinOrderable coinOrder = (Page.CoinOrderable) link;
                    String name = coinOrder.name;
                    String code = coinOrder.code;
                    Segue segue = internal.segue != null ? internal.segue : fullscreen;
                    CoinOrderPaymentFragment2 orderFragment = new CoinOrderPaymentFragment2();
                    orderFragment.withArguments(name, code);
                    // Arguments are set on the full-screen fragment first, and for ordinal 0 the
                    // dialog reuses that same Bundle. Ordinals other than 0 to 3 build the
                    // fragments but show nothing.
                    int type = segue.ordinal();
                    if (type != 0) {
                        if (type == 1) {
                            this.showInTab(orderFragment, "coin_orderable_list");
                        } else if (type == 2 || type == 3) {
                            this.showOverlay(orderFragment);
                        }
                    } else {
                        CoinOrderPaymentFragment orderDialog = new CoinOrderPaymentFragment();
                        orderDialog.setArguments(orderFragment.getArguments());
                        orderDialog.show(this.getSupportFragmentManager(), "coin_orderable_list");
                    }
                    return;
                } else if (link instanceof Page.Checkout) {
                    this.showOverlay(new CheckoutFragment());
                    return;
                } else if (link instanceof Page.CheckoutPayment) {
                    int orderableId = ((Page.CheckoutPayment) link).id;
                    Segue segue = internal.segue != null ? internal.segue : fullscreen;
                    Fragment paymentFragment = new CheckoutPaymentFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderable_id", orderableId);
                    paymentFragment.setArguments(bundle);
                    // Ordinal 0 shows CheckoutPaymentFragment as a dialog with the same
                    // orderable_id bundle; 1 puts the payment screen into the tab; 2 and 3 show it
                    // as an overlay.
                    int type = segue.ordinal();
                    if (type != 0) {
                        if (type == 1) {
                            this.showInTab(paymentFragment, "checkout_payment");
                        } else if (type == 2 || type == 3) {
                            this.showOverlay(paymentFragment);
                        }
                    } else {
                        CheckoutPaymentFragment paymentDialog = new CheckoutPaymentFragment();
                        paymentDialog.setArguments(bundle);
                        paymentDialog.show(this.getSupportFragmentManager(), "coin_orderable_list");
                    }
                    return;
                } else if (link instanceof Page.Rewards) {
                    // Rewards always open in the current tab, with the segment string as their
                    // argument, whatever the segue.
                    String segmentValue = ((Page.Rewards) link).segment;
                    Fragment rewardFragment = new RewardListFragment();
                    Bundle rewardBundle = new Bundle();
                    rewardBundle.putString("segment", segmentValue);
                    rewardFragment.setArguments(rewardBundle);
                    this.showInTab(rewardFragment, "rewards");
                    return;
                } else if (link instanceof Page.Dashboard) {
                    return;
                } else if (link instanceof Page.Rally) {
                    // A rally found by id in the rally state opens in the current tab; an unknown
                    // id opens nothing.
                    int rallyId = ((Page.Rally) link).id;
                    Rally rally = null;
                    FespliStore currentStore = this.getAppState();
                    if (currentStore != null) {
                        AppState currentState = (AppState) currentStore.state;
                        if (currentState != null) {
                            RallyState rallyState = currentState.rally;
                            if (rallyState != null) {
                                Iterable rallies = rallyState.getRallies();
                                if (rallies != null) {
                                    for (Object element : rallies) {
                                        if (((Rally) element).getId() == rallyId) {
                                            rally = (Rally) element;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (rally != null) {
                        Fragment rallyFragment = new RallyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("rally_id", rally.getId());
                        rallyFragment.setArguments(bundle);
                        this.showInTab(rallyFragment, "rally");
                    }
                    return;
                } else if (link instanceof Page.Quest) {
                    Page.Quest questLink = (Page.Quest) link;
                    String hashid = questLink.hashid;
                    String code = questLink.code;
                    Rally rally = null;
                    FespliStore currentStore = this.getAppState();
                    if (currentStore != null) {
                        AppState currentState = (AppState) currentStore.state;
                        if (currentState != null) {
                            RallyState rallyState = currentState.rally;
                            if (rallyState != null) {
                                // Find the rally that contains the quest with this hashid
                                rallySearch:
                                for (Rally candidate : rallyState.getRallies()) {
                                    for (Quest quest : candidate.getQuests()) {
                                        if (Objects.equals(hashid, quest.getHashid())) {
                                            rally = candidate;
                                            break rallySearch;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (rally != null) {
                        Fragment rallyFragment = new RallyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("rally_id", rally.getId());
                        // The quest's hashid and code go to the rally screen under hashid_id and
                        // code_id, next to the rally id.
                        bundle.putString("hashid_id", hashid);
                        bundle.putString("code_id", code);
                        rallyFragment.setArguments(bundle);
                        this.showInTab(rallyFragment, "rally");
                    }
                    return;
                } else if (link instanceof Page.DownloadPurchasedPhotos) {
                    // Requests the export download with id 0; the request is ignored while another
                    // download is pending.
                    this.requestExportDownload(0);
                    return;
                } else if (link instanceof Page.Cart) {
                    this.showCart();
                    return;
                } else if (link instanceof Page.Profile) {
                    this.showOverlay(new ProfileFragment());
                    return;
                } else if (link instanceof Page.UserEdit) {
                    this.showUserEdit();
                    return;
                } else if (link instanceof Page.TicketTransfer) {
                    Page.TicketTransfer transfer = (Page.TicketTransfer) link;
                    int transferId = transfer.id;
                    String code = transfer.code;
                    ApiClient2 api = null;
                    FespliStore currentStore = this.getAppState();
                    if (currentStore != null) {
                        AppState currentState = (AppState) currentStore.state;
                        if (currentState != null) {
                            api = currentState.api;
                        }
                    }

                    Observable request;
                    // Without an API client no call is made. An error observable carries the message
                    // instead, and the result still goes through the same subscription and
                    // consumers as a real request.
                    if (api == null) {
                        request = Observable.error(new Exception("FespliApi isn't initialized"));
                    } else {
                        Observable transferRequest = api.ticketTransferAPI.transfer(transferId, new TicketTransferParams(code));
                        Function mapper = resource -> TicketTransfer.Companion.fromApiResource((APIResource) resource);
                        Objects.requireNonNull(transferRequest);
                        request = new ObservableMap<>(transferRequest, mapper);
                    }
                    Observable single = reactive.ObservableUtils.applySchedulers(request);
                    AcceptDialogConsumer onSuccess = new AcceptDialogConsumer(this, 2);
                    ErrorDialogConsumer onError = new ErrorDialogConsumer(this, 1);
                    io.reactivex.rxjava3.functions.Action completeAction = Functions.EMPTY_ACTION;
                    single.subscribe(new LambdaObserver<>(onSuccess, onError, completeAction, Functions.emptyConsumer()));
                    return;
                } else if (link instanceof Page.PartyInvitation) {
                    // Accepts a party invitation in the same way as the ticket transfer. The
                    // response is mapped to a PartyInvitation, and without an API client an error
                    // observable reports the missing client to the same error consumer.
                    Page.PartyInvitation invitationLink = (Page.PartyInvitation) link;
                    int partyId = invitationLink.id;
                    String code = invitationLink.code;
                    ApiClient2 api = null;
                    FespliStore currentStore = this.getAppState();
                    if (currentStore != null) {
                        AppState currentState = (AppState) currentStore.state;
                        if (currentState != null) {
                            api = currentState.api;
                        }
                    }

                    Observable request;
                    if (api == null) {
                        request = Observable.error(new Exception("FespliApi isn't initialized"));
                    } else {
                        Observable invitationRequest = api.partyAPI.updatePartyInvitation(partyId, new PartyInvitationParams(code));
                        Function mapper = resource -> PartyInvitation.Companion.fromResponse((APIResource) resource);
                        Objects.requireNonNull(invitationRequest);
                        request = new ObservableMap<>(invitationRequest, mapper);
                    }
                    Observable single = reactive.ObservableUtils.applySchedulers(request);
                    AcceptDialogConsumer onSuccess = new AcceptDialogConsumer(this, 1);
                    ErrorDialogConsumer onError = new ErrorDialogConsumer(this, 0);
                    io.reactivex.rxjava3.functions.Action completeAction = Functions.EMPTY_ACTION;
                    single.subscribe(new LambdaObserver<>(onSuccess, onError, completeAction, Functions.emptyConsumer()));
                    return;
                } else if (link instanceof Page.MedicalQuestionnaire) {
                    // Without an id the dialog's flow takes the first open medical questionnaire.
                    Integer medicalId = ((Page.MedicalQuestionnaire) link).id;
                    QuestionnaireDialogFragment medicalDialog = new QuestionnaireDialogFragment();
                    if (medicalId != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("questionnaire_id", medicalId);
                        medicalDialog.setArguments(bundle);
                    }
                    medicalDialog.show(this.getSupportFragmentManager(), "questionnaire");
                    return;
                } else if (link instanceof Page.TwitterLoginCallback) {
                    return;
                } else if (link instanceof Page.Home || link instanceof Page.Rallies || link instanceof Page.Settings
                        || link instanceof Page.Information || link instanceof Page.NoticeBoard || link instanceof Page.UserVerification) {
                    tab = MainTab.HomeTab.INSTANCE;
                } else if (link instanceof Page.TimetableItem) {
                    tab = MainTab.TimetableTab.INSTANCE;
                } else if (link instanceof Page.SpotCategories) {
                    tab = MainTab.MapTab.INSTANCE;
                } else if (link instanceof Page.Alvato) {
                    this.showOverlay(new AlvatoFragment());
                    return;
                } else if (link instanceof Page.ArtistMerch) {
                    this.showOverlay(new ArtistMerchFragment());
                    return;
                } else if (link instanceof Page.NewsList) {
                    this.showOverlay(new NewsListFragment());
                    return;
                } else if (link instanceof Page.SpecialNews) {
                    this.showOverlay(new SpecialNewsDetailFragment());
                    return;
                } else if (link instanceof Page.Shops) {
                    this.showOverlay(new ShopListFragment());
                    return;
                } else if (link instanceof Page.VelsaRix) {
                    this.showOverlay(new VelsaRixFragment());
                    return;
                } else if (link instanceof Page.UserList) {
                    UserListFragment userListFragment = new UserListFragment();
                    Bundle bundle = new Bundle();
                    // The page's id is passed as a parcelable under user_list_id.
                    bundle.putParcelable("user_list_id", ((Page.UserList) link).id);
                    userListFragment.setArguments(bundle);
                    this.showOverlay(userListFragment);
                    return;
                } else if (link instanceof Page.QrScanner) {
                    this.showOverlay(new QRScannerFragment());
                    return;
                } else if (!(link instanceof Page.CustomUrl)) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    return;
                }

                // Tab-switch tail. It checks the tab's menu item, then dispatches
                // NavigationMenuSelected with the tab, the link (null for events) and the tab that
                // getSelectedMenu reads from the bottom navigation afterwards. The fragments
                // themselves are not switched here.
                this.selectMenuItem(tab);
                FespliStore navigationStore = this.getAppState();
                if (navigationStore == null) {
                    return;
                }
                navigationStore.dispatch(new AppAction.NavigationMenuSelected(tab, urlLink, this.getSelectedMenu()));
                return;
            }
            if (!(destination instanceof LinkDestination.ExternalAppDestination)) {
                return;
            }

            // External app destinations and web links with opener ordinal 2 both end at openUri
            // below.
            externalUrl = ((LinkDestination.ExternalAppDestination) destination).url;
        }

        ViewUtils.openUri(this, externalUrl);
    }

    /**
     * Shows the sign-in dialog under the tag "signin", with url and opener passed to configure.
     * onSignedIn finds the dialog again by that tag.
     */
    public final void showSignIn(String url, DeepLink.Opener opener) {
        SignInDialogFragment signInDialog = new SignInDialogFragment();
        SignInDialogFragment.configure(signInDialog, url, opener);
        signInDialog.show(this.getSupportFragmentManager(), "signin");
    }

    public final void showUserEdit() {
        new UserEditFragment().show(this.getSupportFragmentManager(), "user_edit");
    }

    /**
     * Static variant whose fragment, mask and marker arguments are all ignored; it refreshes the
     * toolbar with the default lookup order.
     */
    public static void updateToolbarForFragmentDefault(MainActivity activity, Fragment fragment, int mask, Object marker) {
        activity.updateToolbarForFragment(null);
    }

    /**
     * Shows one tab. It finds the tab's fragment by tag, or creates it into the tab's container,
     * then hides every other tab fragment, clearing ScreenHost content first. After the commit,
     * for a ScreenHost it updates the toolbar and passes on the link.
     */
    public final void showMenu(MainTab menu, DeepLink link) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // A tab's fragment that an earlier call still has pending is found by its tag once added.
        supportFragmentManager.executePendingTransactions();
        // Set current fragment
        Fragment currentFragment = this.getSupportFragmentManager().findFragmentByTag(menu.tag);
        // A missing fragment is created by createFragment and added under the tab's tag, which
        // later lookups by getCurrentFragment and resetScreens rely on.
        if (currentFragment == null) {
            currentFragment = this.createFragment(menu);
            transaction.add(this.getContainerId(menu), currentFragment, menu.tag);
        }

        for (MainTab key : getMenuItems()) {
            Fragment other = this.getSupportFragmentManager().findFragmentByTag(key.tag);
            // The tab being shown is left out of the hiding loop, so it is never hidden and shown
            // in the same transaction.
            if (other != null && !Objects.equals(other, currentFragment)) {
                if (other instanceof ScreenHost) {
                    ((ScreenHost) other).clearContent();
                }
                // A tab fragment attached to another FragmentManager can't be hidden by this
                // transaction, so the method fails fast with an IllegalStateException.
                FragmentManager fragmentManager = other.isAdded() ? other.getParentFragmentManager() : null;
                if (fragmentManager != null && fragmentManager != supportFragmentManager) {
                    throw new IllegalStateException(new StringBuilder("Cannot hide Fragment attached to a different FragmentManager. Fragment ")
                            .append(other.toString()).append(" is already attached to a FragmentManager.")
                            .toString());
                }
                transaction.hide(other);
            }
        }

        transaction.setTransition(4097);
        transaction.show(currentFragment);
        // commit is asynchronous, so the toolbar is set up from the fragment reference itself; the
        // overlay check inside still goes through a tag lookup.
        transaction.commit();
        if (currentFragment instanceof ScreenHost) {
            this.updateToolbarForFragment(currentFragment);
            if (link != null) {
                ((ScreenHost) currentFragment).showLinkTarget(link);
            }
        }
    }

    /**
     * Fragment of the tab recorded in the store's menu, found by that tab's tag. It is null
     * without a store, state or menu, or when no fragment has been added for the tab.
     */
    public final Fragment getCurrentFragment() {
        FespliStore store = this.getAppState();
        MainTab menu;
        AppState state;
        if (store != null && (state = (AppState) store.state) != null) {
            menu = state.menu;
        } else {
            menu = null;
        }

        if (menu == null) {
            return null;
        } else {
            return getSupportFragmentManager().findFragmentByTag(menu.tag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the view, the toolbar and the bottom navigation. On a fresh start with no saved
        // state, it dispatches Launch, handles the launch link and any notification, and queues
        // the walkthrough or the tenant list. On every creation it applies the tenant and shows
        // the store's tab.
        super.onCreate(savedInstanceState);

        // Apple Music authentication manager
        Context applicationContext = this.getApplicationContext();
        this.appleMusicAuthManager = AuthenticationFactory.createAuthenticationManager(applicationContext);

        // prepare app's main binding contract

        this.setContentView(R.layout.activity_fespli_main);
        // The binding is made on the first child of the content frame, which is the root of the
        // inflated layout; the cast to TabBarBinding requires that layout's binding class.
        ViewDataBinding binder = DataBindingUtil.bind(
                ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0));
        TabBarBinding binding = (TabBarBinding) binder;
        FespliStore store = this.getAppState();
        AppState state;
        Colors colors;
        if (store != null && (state = (AppState) store.state) != null) {
            colors = state.colors;
        } else {
            colors = null;
        }

        // The colours may be null when there is no store or state; executePendingBindings applies
        // them immediately.
        binding.setColors(colors);

        binding.executePendingBindings();

        View toolbarView = this.findViewById(R.id.toolbar);
        this.toolbar = (Toolbar) toolbarView;

        View navigationView = this.findViewById(R.id.main_bottom_navigation);
        this.bottomNavigation = (BottomNavigationView) navigationView;

        // The toolbar becomes the support action bar, so getSupportActionBar returns non-null for
        // later toolbar updates.
        this.setSupportActionBar(this.getToolbar());

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
        }

        ActionBar actionBar1 = this.getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.show();
        }

        this.getBottomNavigation().setOnNavigationItemSelectedListener(this.navigationListener);
        this.updateBottomNavTitles();
        // Launch work runs only on a fresh start; after recreation the store already holds its
        // state and the dialogs are not queued again.
        if (savedInstanceState == null) {
            FespliStore launchStore = this.getAppState();
            if (launchStore != null) {
                launchStore.dispatch(AppAction.Launch.INSTANCE);
            }

            Intent intent = this.getIntent();
            Uri uri;
            if (intent == null) {
                uri = null;
            } else {
                uri = intent.getData();
            }

            if (uri != null) {
                Uri launchUri = uri;
                // The launch link is handled one second later through the main handler, after
                // Launch has been dispatched.
                this.handler.postDelayed(() -> this.handleUrlLink(new DeepLink(launchUri.toString(), DeepLink.Opener.SYSTEM)), 1000L);
            }

            // A notification in the launch intent is dispatched to the store and its url is
            // opened. A missing url, or one that parseUri turns into null, falls back to the
            // "notifications" link. This link is posted without a delay.
            Notification notification = Notification.Companion.fromIntent(this.getIntent());
            if (notification != null) {
                FespliStore notificationStore = this.getAppState();
                if (notificationStore != null) {
                    notificationStore.dispatch(new AppAction.ReceiveNotification(notification));
                }

                String url = notification.url;
                Uri notificationUri;
                if (url == null) {
                    notificationUri = null;
                } else {
                    notificationUri = ViewUtils.parseUri(url);
                }

                if (notificationUri == null) {
                    notificationUri = ViewUtils.getUriForKey(this, "notifications");
                }

                if (notificationUri != null) {
                    Uri linkUri = notificationUri;
                    this.handler.post(() -> this.handleUrlLink(new DeepLink(linkUri.toString(), DeepLink.Opener.SYSTEM)));
                }
            }

            FespliApplication application = this.getFespliApplication();
            Walkthrough walkthrough;
            if (application == null) {
                walkthrough = null;
            } else {
                walkthrough = application.walkthrough;
            }

            // Check if we need to show walkthrough tutorial at app launch
            SharedPreferences preferences = ViewUtils.getPreferences(this);
            FespliApplication application1 = this.getFespliApplication();
            Walkthrough currentWalkthrough;
            int version;
            if (application1 != null && (currentWalkthrough = application1.walkthrough) != null) {
                version = currentWalkthrough.getVersion();
            } else {
                version = 0;
            }

            // Example: a stored version of 2 and a walkthrough version of 3 show the walkthrough.
            // With no walkthrough the version is 0, and 0 < 0 is false. The stored version is not
            // written here.
            boolean isNewWalkthrough = preferences.getInt("walkthrough_version", 0) < version;
            if (isNewWalkthrough && walkthrough != null) {
                // Queue the walkthrough dialog
                WalkthroughDialogFragment walkthroughDialogFragment = new WalkthroughDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("WALKTHROUGH", walkthrough);
                walkthroughDialogFragment.setArguments(bundle);
                // Not cancelable, so the queued walkthrough can't be dismissed by back or by
                // tapping outside it.
                walkthroughDialogFragment.setCancelable(false);
                this.addDialogToQueue(walkthroughDialogFragment, "walkthrough");
            } else {
                // Without a new walkthrough, the tenant list may be queued and the notification
                // permission is requested; when the walkthrough is due, neither happens on this
                // launch.
                if (ViewUtils.shouldShowTenantList(this)) {
                    DialogFragment tenantList = new TenantListDialogFragment();
                    tenantList.setCancelable(false);
                    this.addDialogToQueue(tenantList, "tenant_list");
                }

                this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }

            // Shows the first queued dialog, if there is one.
            this.showNextDialog();
        }

        FespliStore tenantStore = this.getAppState();
        if (tenantStore != null && tenantStore.state != null) {
            // Runs on every creation, including recreation from saved state.
            this.onTenantChanged(tenantStore.state.tenant);
        }

        FespliStore menuStore = this.getAppState();
        AppState menuState;
        MainTab menu;
        if (menuStore != null && (menuState = (AppState) menuStore.state) != null) {
            menu = menuState.menu;
        } else {
            menu = null;
        }

        // Without a tab in the state no tab is shown, and the method ends here, before the
        // back-stack listener below is registered.
        if (menu == null) {
            return;
        }

        this.showMenu(menu, null);
        this.selectMenuItem(menu);
        // Registers this activity with the fragment manager, which calls back into
        // onBackStackChanged to refresh the toolbar.
        this.getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public final void onStart() {
        // Subscribes a RenderFunction to the store and adds the keyboard layout listener; onStop
        // undoes both.
        super.onStart();
        StateStore.StoreSubscription subscription = this.stateSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }

        FespliStore store = this.getAppState();
        this.stateSubscription = (StateStore.StoreSubscription) (store == null ? null : store.subscribe(new RenderFunction(this)));

        // Watch layout changes of the content view
        BooleanRef visibleRef = new BooleanRef();
        // The current keyboard visibility seeds the shared ref that is passed to the listener.
        visibleRef.element = KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(this);
        KeyboardVisibilityListener keyboardListener = new KeyboardVisibilityListener(this, visibleRef, this);
        this.findViewById(android.R.id.content).getRootView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        this.globalLayoutListener = keyboardListener;
    }

    @Override
    public final void onStop() {
        // Unsubscribing stops store updates while the activity is stopped; the next onStart
        // subscribes again.
        super.onStop();

        StateStore.StoreSubscription subscription = this.stateSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }

        this.stateSubscription = null;

        KeyboardVisibilityListener listener = this.globalLayoutListener;
        if (listener != null) {
            this.findViewById(android.R.id.content).getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 100 is the storage request from requestExportDownload. When granted (0 is
        // PERMISSION_GRANTED), the pending download starts; when denied, it is cleared so that a
        // new request can be made.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            this.startDownload(this.pendingDownloadId);
        } else if (requestCode == 100) {
            this.pendingDownloadId = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Links from new intents are posted to the main handler rather than handled inside
        // onNewIntent; an intent without data is ignored.
        super.onNewIntent(intent);
        Uri uri;
        if (intent == null) {
            uri = null;
        } else {
            uri = intent.getData();
        }

        if (uri == null) {
            return;
        }

        Uri intentUri = uri;
        this.handler.post(() -> this.handleUrlLink(new DeepLink(intentUri.toString(), DeepLink.Opener.SYSTEM)));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 carries a Spotify authorization response, read by
        // AuthorizationClient.getResponse. Its type ordinal decides what is dispatched: 1 the
        // access token and its expiry, 0 the code, 2 the error text, and anything else, including
        // a null type, a SpotifyAuthorizationException.
        if (requestCode == 10) {
            com.spotify.sdk.android.auth.AuthorizationResponse response;
            response = com.spotify.sdk.android.auth.AuthorizationClient.getResponse(resultCode, data);

            int responseType = -1;
            if (response.getType() != null) {
                responseType = response.getType().ordinal();
            }
            if (responseType == 1) {
                FespliStore store = this.getAppState();
                if (store == null) {
                    return;
                }

                String accessToken = response.getAccessToken();
                int expiresIn = response.getExpiresIn();
                store.dispatch(new AppAction.ReceiveSpotifyAuthorizationToken(accessToken, expiresIn));
            } else if (responseType == 0) {
                FespliStore store = this.getAppState();
                if (store == null) {
                    return;
                }

                String code = response.getCode();
                store.dispatch(new AppAction.ReceiveSpotifyAuthorizationCode(code));
            } else if (responseType == 2) {
                FespliStore store = this.getAppState();
                if (store == null) {
                    return;
                }

                String error = response.getError();
                Exception exception = new Exception(error);
                store.dispatch(new AppAction.FailToReceiveSpotifyAuthorizationCode(exception));
            } else {
                FespliStore store = this.getAppState();
                if (store == null) {
                    return;
                }

                SpotifyAuthorizationException exception = new SpotifyAuthorizationException();
                store.dispatch(new AppAction.FailToReceiveSpotifyAuthorizationCode(exception));
            }
        } else if (requestCode == 20) {
            // Request code 20 carries an Apple Music user token, or an error code in
            // music_user_token_error (4 when that extra is missing). The code is matched against
            // each TokenError's code; an unmatched code is logged and stays UNKNOWN, and so does
            // an intent with neither extra.
            TokenError errorCode = TokenError.UNKNOWN;
            TokenResult tokenResult;
            if (data != null && data.hasExtra("music_user_token")) {
                String musicUserToken = data.getStringExtra("music_user_token");
                tokenResult = new TokenResult(musicUserToken);
            } else if (data != null && data.hasExtra("music_user_token_error")) {
                int errorValue = data.getIntExtra("music_user_token_error", 4);
                TokenError[] errorCodes = TokenError.values();
                int index = 0;
                while (true) {
                    if (index >= errorCodes.length) {
                        Log.e("TokenError", "getErrorFromValue: mapping not found for error value :" + errorValue);
                        break;
                    }
                    TokenError candidate = errorCodes[index];
                    if (candidate.getErrorCode() == errorValue) {
                        errorCode = candidate;
                        break;
                    }
                    index++;
                }
                tokenResult = new TokenResult(errorCode);
            } else {
                tokenResult = new TokenResult(errorCode);
            }

            // An error result dispatches FailToReceiveAppleMusicUserToken wrapping the TokenError;
            // a success dispatches the token. Either way, nothing is dispatched without a store.
            if (tokenResult.isError()) {
                // Error
                FespliStore store = this.getAppState();
                if (store != null) {
                    TokenError tokenError = tokenResult.getError();
                    store.dispatch(new AppAction.FailToReceiveAppleMusicUserToken(new ApiException(tokenError)));
                }
                return;
            }

            // Success
            FespliStore store = this.getAppState();
            if (store != null) {
                String musicUserToken = tokenResult.getMusicUserToken();
                store.dispatch(new AppAction.ReceiveAppleMusicUserToken(musicUserToken));
            }
        }
    }

    /** The loading dialog shown from Loading until LoadingFinished. */
    public AlertDialog progressDialog;

    /** The version-up dialog; the next AppInfoLoaded dismisses it before showing another. */
    public AlertDialog versionUpDialog;

    /**
     * Replaces any open progress dialog with a non-cancelable one that holds a progress bar, so at
     * most one is shown at a time.
     */
    public final void showProgress(String title) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = new MaterialAlertDialogBuilder(this, 0).setTitle(title)
                .setView(new android.widget.ProgressBar(this)).setCancelable(false).show();
    }

    public final void showMessage(String title, String message) {
        this.showAlert(title, message);
    }

    /** Drops every tab's screens and the overlay, then shows the state's tab from its root. */
    public final void resetScreens() {
        FragmentManager manager = this.getSupportFragmentManager();
        // Pops the overlay entries first, then removes the tab fragments with commitNow. Because
        // the removal is done at once, showMenu's tag lookup finds nothing and creates fresh root
        // fragments.
        manager.popBackStack("overlay", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = manager.beginTransaction();
        for (MainTab key : getMenuItems()) {
            Fragment fragment = manager.findFragmentByTag(key.tag);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNow();
        FespliStore store = this.getAppState();
        if (store != null && store.state != null && store.state.menu != null) {
            this.showMenu(store.state.menu, null);
            this.selectMenuItem(store.state.menu);
        }
    }

    /** The cart shows in the toolbar, so the toolbar of the screen on top is built again. */
    public final void refreshCart(Cart cart) {
        // invalidateOptionsMenu makes the options menu be built again; the cart argument is not
        // read.
        this.invalidateOptionsMenu();
        this.updateToolbarForFragment(this.getCurrentFragment());
    }

    /** A signed-in user no longer needs the sign-in dialog. */
    public final void onSignedIn() {
        Fragment signIn = this.getSupportFragmentManager().findFragmentByTag("signin");
        // dismissAllowingStateLoss lets the dialog be dismissed even after the activity's state
        // has been saved.
        if (signIn instanceof DialogFragment) {
            ((DialogFragment) signIn).dismissAllowingStateLoss();
        }
        this.refreshCart(null);
    }

    /** The link the app was started with, once the first data is in. */
    public final void handleInitialData(DeepLink data) {
        if (data != null) {
            this.handleUrlLink(data);
        }
    }

    /**
     * Same path as handleInitialData, used for later navigation events; a null destination is
     * ignored.
     */
    public final void handleNavigation(DeepLink destination) {
        if (destination != null) {
            this.handleUrlLink(destination);
        }
    }

    /** The session ended: the screens restart from the tab roots. */
    public final void handleSessionEnd() {
        this.resetScreens();
    }

    /**
     * Shows the tab and checks its item without dispatching anything to the store.
     */
    public final void selectTab(MainTab tab) {
        this.showMenu(tab, null);
        this.selectMenuItem(tab);
    }

    public final MainTab getSelectedTab() {
        return this.getSelectedMenu();
    }

    /** The keyboard opened (KeyboardVisibilityListener): the bottom navigation makes room for it. */
    @Override
    public final void onRetry() {
        this.getBottomNavigation().setVisibility(View.GONE);
    }

    /** The keyboard closed. */
    @Override
    public final void onDismiss() {
        this.getBottomNavigation().setVisibility(View.VISIBLE);
    }

    /**
     * Checks the tab's menu item; a tab missing from the current menu is ignored.
     */
    public final void selectMenuItem(MainTab menu) {
        MenuItem item = this.getBottomNavigation().getMenu().findItem(menu.getMenuId());
        if (item != null) {
            item.setChecked(true);
        }
    }

    /**
     * All seven tab singletons in menu order; listOfNotNull drops none of them, so the list has
     * seven entries.
     */
    public final List<MainTab> getMenuItems() {
        return CollectionsKt.listOfNotNull(new MainTab[]{MainTab.HomeTab.INSTANCE, MainTab.LineupTab.INSTANCE,
                MainTab.TimetableTab.INSTANCE, MainTab.MapTab.INSTANCE, MainTab.ReservationTab.INSTANCE,
                MainTab.TicketOrderTab.INSTANCE, MainTab.MyProfileTab.INSTANCE});
    }

    /**
     * The tab whose menu id equals the bottom navigation's selected item id; null when no tab
     * matches, for example after clearNavigationSelection.
     */
    public final MainTab getSelectedMenu() {
        Iterator<MainTab> iterator = getMenuItems().iterator();

        while (iterator.hasNext()) {
            MainTab tab = iterator.next();
            if (this.getBottomNavigation().getSelectedItemId() == tab.getMenuId()) {
                return tab;
            }
        }

        return null;
    }

    /** Rebuilds what depends on the tenant (the flavour inflates its bottom navigation menu). */
    public void onTenantChanged(Tenant tenant) {
    }

    /**
     * Opens the reservations list in the current tab. Null ids stay null, a null flag counts as
     * false, and the third argument is an empty list.
     */
    public final void showReservations(List<Integer> ids, Boolean needsTicketRegistration) {
        ReservationsFragment reservationsFragment = new ReservationsFragment();
        ArrayList<Integer> idList = ids == null ? null : new ArrayList<>(ids);

        boolean needsRegistration = needsTicketRegistration == null ? false : needsTicketRegistration.booleanValue();

        reservationsFragment.withArguments(idList, needsRegistration, new ArrayList<>());
        showInTab(reservationsFragment, "RESERVATIONS");
    }

    /**
     * Starts the download at once on API level 29 and later, or when the storage permission is
     * already held. Otherwise it asks for the permission with request code 100, and
     * onRequestPermissionsResult continues from there. A second call while a download is pending
     * is ignored.
     */
    public final void requestExportDownload(Integer id) {
        if (this.pendingDownloadId != null) {
            return;
        }
        this.pendingDownloadId = id;
        if (Build.VERSION.SDK_INT >= 29 || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            this.startDownload(id);
        } else {
            this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        }
    }

    public final boolean canShowDialog() {
        return true;
    }

    /**
     * Called when a queued dialog closes. After 200 ms the showing slot is freed and the next
     * queued dialog is shown.
     */
    public final void onAutoDialogDismissed() {
        this.handler.postDelayed(new Runnable() {
            public final void run() {
                MainActivity.this.resetDialogState();
            }
        }, 200L);
    }

    /**
     * Clears the showing slot and shows the next queued dialog; with nothing queued, it only
     * clears the slot.
     */
    public final void resetDialogState() {
        this.pendingDialog = null;
        this.showNextDialog();
    }

    public final void clearNavigationSelection() {
        ViewUtils.clearSelection(this.getBottomNavigation());
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    public final BottomNavigationView getBottomNavigation() {
        return this.bottomNavigation;
    }

    public final BottomNavigationView getNavigation() {
        return this.bottomNavigation;
    }

    public final FespliApplication getFespliApplication() {
        Application application = this.getApplication();
        // Null when the application is of another class, which makes getAppState null as well;
        // most methods then return early.
        return application instanceof FespliApplication ? (FespliApplication) application : null;
    }

    public final FespliStore getAppState() {
        FespliApplication application = this.getFespliApplication();
        return application == null ? null : application.getStore();
    }

    /** getAppState, by the name the playlist maker reads it (mainActivity.store). */
    public final FespliStore getStore() {
        return this.getAppState();
    }

    /**
     * Toolbar source in priority order: an overlay that is a ToolbarFragment, then the given
     * fragment if it is a ScreenHost, then the current tab's ScreenHost. Without an action bar
     * nothing changes, and when no source is found the toolbar is left as it is.
     */
    public final void updateToolbarForFragment(Fragment fragment) {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        Fragment overlay = this.getSupportFragmentManager().findFragmentByTag("overlay");
        if (overlay instanceof ToolbarFragment) {
            ToolbarFragment toolbarFragment = (ToolbarFragment) overlay;
            // configure the toolbar for the overlay
            Toolbar toolbarView = this.getToolbar();
            LayoutInflater layoutInflater = this.getLayoutInflater();
            toolbarFragment.setupToolbar(toolbarView, actionBar, layoutInflater);
            return;
        }

        if (fragment instanceof ScreenHost) {
            this.updateToolbar((ScreenHost) fragment);
            return;
        }

        Fragment currentFragment = this.getCurrentFragment();
        ScreenHost screenHost;
        if (currentFragment instanceof ScreenHost) {
            screenHost = (ScreenHost) currentFragment;
        } else {
            screenHost = null;
        }

        if (screenHost != null) {
            this.updateToolbar(screenHost);
        }
    }

    /**
     * Visibility is taken from the screen before the action bar check, so it is applied even when
     * there is no action bar.
     */
    public final void updateToolbar(ScreenHost screenHost) {
        this.getToolbar().setVisibility(screenHost.getToolbarVisibility());
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        Toolbar toolbarView = this.getToolbar();
        LayoutInflater layoutInflater = this.getLayoutInflater();
        screenHost.setupToolbar(toolbarView, actionBar, layoutInflater);
    }

    /**
     * Back order: an overlay ToolbarFragment that handles back, then any back stack entry (the
     * overlays), then the current tab's screen, then a switch to Home from another tab. Only on
     * Home with nothing else to handle does the system back run. Example: on the map tab with no
     * overlay, back selects Home.
     */
    @Override
    public final void onBackPressed() {
        Fragment overlay = this.getSupportFragmentManager().findFragmentByTag("overlay");
        if (overlay instanceof ToolbarFragment && ((ToolbarFragment) overlay).onBackPressed2()) {
            return;
        }

        if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            this.getSupportFragmentManager().popBackStack();
            return;
        }

        Fragment currentFragment = this.getCurrentFragment();
        if (currentFragment instanceof ScreenHost && ((ScreenHost) currentFragment).onBackPressed2()) {
            return;
        }

        FespliStore store = this.getAppState();
        MainTab menu = null;
        if (store != null) {
            AppState state = (AppState) store.state;
            if (state != null) {
                menu = state.menu;
            }
        }

        MainTab homeTab = MainTab.HomeTab.INSTANCE;
        if (!Objects.equals(menu, homeTab)) {
            // Selecting the item goes through the navigation listener rather than calling showMenu
            // directly here.
            this.getBottomNavigation().setSelectedItemId(homeTab.getMenuId());
            return;
        }

        super.onBackPressed();
    }

    /**
     * Dispatches OpenUrl with the BROWSER opener; without a store nothing happens.
     */
    public final void openInBrowser(Uri url) {
        FespliStore store = this.getAppState();
        if (store != null) {
            String urlString = url.toString();
            DeepLink.Opener opener = DeepLink.Opener.BROWSER;
            DeepLink link = new DeepLink(urlString, opener);
            store.dispatch(new AppAction.OpenUrl(link));
        }
    }

    /**
     * Menu items go to the overlay ToolbarFragment first, then to the current tab's screen; an
     * unhandled home (up) item acts like back.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Fragment overlay = this.getSupportFragmentManager().findFragmentByTag("overlay");
        if (overlay instanceof ToolbarFragment && overlay.onOptionsItemSelected(item)) {
            return true;
        }

        Fragment fragment = this.getCurrentFragment();
        if (fragment instanceof ScreenHost && fragment.onOptionsItemSelected(item)) {
            return true;
        }

        // Up button pressed
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Creates a tab's root fragment; a tab that isn't listed gets a plain, empty Fragment.
     */
    public Fragment createFragment(MainTab menu) {
        Fragment fragment;
        if (Objects.equals(menu, MainTab.HomeTab.INSTANCE)) {
            fragment = new HomeFragment2();
        } else if (Objects.equals(menu, MainTab.LineupTab.INSTANCE)) {
            fragment = new LineupFragment();
        } else if (Objects.equals(menu, MainTab.TimetableTab.INSTANCE)) {
            fragment = new TimetableFragment3();
        } else if (Objects.equals(menu, MainTab.MapTab.INSTANCE)) {
            fragment = new MapFragment();
        } else if (Objects.equals(menu, MainTab.ReservationTab.INSTANCE)) {
            fragment = new ReservationFragment();
        } else if (Objects.equals(menu, MainTab.TicketOrderTab.INSTANCE)) {
            fragment = new TicketOrderFragment();
        } else if (Objects.equals(menu, MainTab.MyProfileTab.INSTANCE)) {
            fragment = new MyProfileFragment();
        } else {
            fragment = new Fragment();
        }

        return fragment;
    }

    /**
     * Pushes a fragment into the current tab through its ScreenHost. When the current tab fragment
     * is missing or isn't a ScreenHost, the fragment is not shown at all.
     */
    public final void showInTab(Fragment fragment, String tag) {
        Fragment currentFragment = this.getCurrentFragment();

        ScreenHost navigator;
        if (currentFragment instanceof ScreenHost) {
            navigator = (ScreenHost) currentFragment;
        } else {
            navigator = null;
        }
        if (navigator != null) {
            navigator.showDialog(fragment, tag);
        }
    }

    /**
     * Home has a container of its own, and every other tab shares content_frame.
     */
    public int getContainerId(MainTab menu) {
        return Objects.equals(menu, MainTab.HomeTab.INSTANCE)
                ? R.id.content_frame_for_home : R.id.content_frame;
    }

    // Refreshes the toolbar for the overlay or the current tab fragment
    @Override
    public final void onBackStackChanged() {
        // Registered at the end of onCreate; it runs after overlays are pushed or popped. Unlike
        // updateToolbarForFragment, this overlay branch also makes the toolbar visible.
        Fragment overlay = this.getSupportFragmentManager().findFragmentByTag("overlay");
        if (overlay instanceof ToolbarFragment) {
            // The toolbar is shown.
            this.getToolbar().setVisibility(View.VISIBLE);
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                ToolbarFragment toolbarFragment = (ToolbarFragment) overlay;
                Toolbar toolbarView = this.getToolbar();
                LayoutInflater layoutInflater = this.getLayoutInflater();
                toolbarFragment.setupToolbar(toolbarView, actionBar, layoutInflater);
            }
            return;
        }

        Fragment currentFragment = this.getCurrentFragment();
        ScreenHost screenHost = null;
        if (currentFragment instanceof ScreenHost) {
            screenHost = (ScreenHost) currentFragment;
        }
        if (screenHost != null) {
            this.updateToolbar(screenHost);
        }
    }

    /**
     * Selecting or reselecting an item in a slide-up dialog only closes the dialog.
     */
    @Override
    public final void onItemSelected(SlideUpDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onItemReselected(SlideUpDialogFragment dialog) {
        dialog.dismiss();
    }

    /**
     * Uses DialogHost's default confirm implementation, with this activity as the host.
     */
    @Override
    public final Observable<Boolean> confirm(Context context, String title, String message, String okText, String cancelText, boolean destructive) {
        return DialogHost.DefaultImpls.confirm(this, context, title, message, okText, cancelText, destructive);
    }

    @Override
    public final AlertDialog getAlertDialog() {
        return this.dialog;
    }

    @Override
    public final void setAlertDialog(AlertDialog dialogValue) {
        this.dialog = dialogValue;
    }

    public static final class Companion {
    }
}
