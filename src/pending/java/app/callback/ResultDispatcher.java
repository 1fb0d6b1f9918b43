/*
 * Holds one behaviour per type number for several callback interfaces at once: each instance fixes
 * a target object and a type at construction, and every interface method switches on that type to
 * decide how to cast the target and the incoming value and what to do with them. The numbering
 * belongs to each method, so type 4 means a payment result in onActivityResult but a map overlay
 * in apply. Any type a method does not list falls into its default branch, which casts the target
 * to that branch's class. Both subscribe methods ignore the type and always use the target the
 * same way.
 */
package app.callback;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.AppleMusicTrackIdsAttributes;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.api.PartyInvitationParams;
import com.solbevia.fespli.api.SpecialNewsData;
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistResponse;
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistTracksRequest;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.AppleMusicLibraryPlaylist;
import com.solbevia.fespli.model.GroundOverlay;
import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.QuestionnaireAnswer;
import com.solbevia.fespli.model.QuestionnaireItem;
import com.solbevia.fespli.model.QuestionnaireResult;
import com.solbevia.fespli.model.ShopOrder;
import com.solbevia.fespli.model.SpecialNews;
import com.solbevia.fespli.model.Spot;
import com.solbevia.fespli.model.SpotifyPlaylist;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.qr_scanner.QRScannerFragment;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.DefaultPaymentSheetLauncher;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;
import com.stripe.android.stripe3ds2.transaction.ChallengeResult;
import com.stripe.android.view.AddPaymentMethodActivityStarter;
import com.stripe.android.view.PaymentMethodsActivity;

import app.action.AppAction;
import app.action.AppState;

import admission.AdmissionFragment;

import app.analytics.events.AlertDialogs;
import app.analytics.events.BitmapUtils;

import app.api.ApiClient2;

import app.applemusic.api.AppleMusicClient;
import app.applemusic.api.AppleMusicPlaylistApi;

import app.backgrounds.BackgroundBindingAdapter;

import app.db.FestivalDateEntity;

import app.effects.RemoteResourceSync;
import app.effects.TimetableReminders;

import app.fragment.FragmentUtils;
import app.camera.CallbackAdapter;

import lineup.LineupFragment;

import app.motion.Logger;

import app.notices.AlvatoFragment;

import app.merch.order.MerchOrderSheet;

import app.news.NewsListFragment;

import app.partydetail.PartyDetailDialog;
import app.partydetail.PartyDetailFragment;

import app.velsarix.VelsaRixManager;

import app.playlistmaker.PlaylistMakerParametersFragment;

import app.questionnaire.QuestionnaireDialogFragment;
import app.questionnaire.QuestionnaireFlow;

import app.questionnaire2.DateQuestionFragment;

import questionnaire.QuestionnaireImageCameraFragment;

import app.questionnaire3.PersonalInfoIndexPath;
import app.questionnaire3.QuestionnairePersonalInfoFragment;

import app.reservations.ReservationDetailFragment;
import app.reservations.ReservationsFragment;

import app.reservation.batch.ReservationSpaceFragment;

import app.shop.ShopCheckoutFragment;

import app.news.SpecialNewsDetailFragment;

import app.spots.LocationTracker;
import app.spots.MainCallbacks;
import app.spots.UserSpotEditFragment;

import app.state.Choice;
import app.state.DateItem;
import app.state.FestivalDateComparator;
import app.state.PartyInvitation;
import app.state.PlaylistSource;
import app.state.QuestionnaireSection;
import app.state.UserSpot;

import store.StateStore;

import sync.PlaylistSyncTask;

import app.useredit.UserEditFragment;

import androidx.appcompat.app.AppCompatDialog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;

import u8.p_2;

import util.ViewUtils;
import kotlin.Pair;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shared callback object: {@code type} selects which behaviour runs for {@code target}.
 */
public final class ResultDispatcher implements ActivityResultCallback, Consumer, Function, ObservableOnSubscribe, Action, CompletableOnSubscribe {
	/**
	 * Chooses the branch in whichever callback method runs; it must match a case of that method
	 * (or its default) for the target's class, otherwise the casts throw ClassCastException.
	 */
	public final int type;
	/**
	 * The object the chosen behaviour acts on: a fragment, model, API client, list or observable,
	 * depending on type and on which interface method is called.
	 */
	public final Object target;

	/**
	 * Arguments come target first, then type, the reverse of the field order.
	 */
	public ResultDispatcher(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public void onActivityResult(Object obj) {
		switch (this.type) {
			// obj is the permission result map; fine location is checked first, then coarse, and
			// only when both are refused is the settings dialog shown.
			case 0: {
				// Location permission result: resume tracking, or offer to open the settings.
				RallyFragment rallyFragment = (RallyFragment) this.target;
				Map map = (Map) obj;
				// Starts false so a missing coarse entry or a null value counts as refused.
				boolean z = false;
				if (Objects.equals(map.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE)) {
					LocationTracker locationTracker = rallyFragment.locationUpdater;
					// A fragment without a tracker simply ignores the grant.
					if (locationTracker == null) {
						return;
					}
					locationTracker.resumeLocationUpdates();
					return;
				}
				Boolean bool = (Boolean) map.get("android.permission.ACCESS_COARSE_LOCATION");
				if (bool != null) {
					z = bool.booleanValue();
				}
				if (z) {
					LocationTracker locationTracker2 = rallyFragment.locationUpdater;
					if (locationTracker2 == null) {
						return;
					}
					locationTracker2.resumeLocationUpdates();
					return;
				}
				Context requireContext = rallyFragment.requireContext();
				String message = ViewUtils.localizedString(requireContext, "error_message_permission_denied")
						+ ViewUtils.localizedString(requireContext, "permission_request_message_location");
				String settingsLabel = ViewUtils.localizedString(requireContext, "goto_settings_button");
				// English labels stand in when the localized string cannot be found.
				if (settingsLabel == null) {
					settingsLabel = "Settings";
				}
				String cancelLabel = ViewUtils.localizedString(requireContext, "cancel_button");
				if (cancelLabel == null) {
					cancelLabel = "Cancel";
				}
				Observable dialog = AlertDialogs.Companion.showConfirm(rallyFragment, requireContext, "", message, settingsLabel, cancelLabel, false, 32, null);
				// A confirm is handed to the app.camera dispatcher with type 29 on the same
				// fragment; errors go to MainCallbacks.spotUpdateErrorIgnored and completion does
				// nothing.
				app.camera.ResultDispatcher onConfirm = new app.camera.ResultDispatcher(rallyFragment, 29);
				MainCallbacks onError = MainCallbacks.spotUpdateErrorIgnored;
				io.reactivex.rxjava3.functions.Action onComplete = Functions.EMPTY_ACTION;
				// Throws NullPointerException before subscribing if showConfirm returned null.
				Objects.requireNonNull(dialog);
				dialog.subscribe(new LambdaObserver<>(onConfirm, onError, onComplete, Functions.emptyConsumer()));
				return;
			}
			case 1: {
				// obj is not read: the photo is loaded from the fixed image capture file through
				// its content URI, and a null bitmap leaves the avatar and list as they were.
				UserEditFragment userEditFragment = (UserEditFragment) this.target;
				Context requireContext2 = userEditFragment.requireContext();
				Bitmap loadBitmap = BitmapUtils.loadBitmap(requireContext2, ViewUtils.contentUri(requireContext2, ViewUtils.imageCaptureFile(requireContext2)));
				if (loadBitmap != null) {
					userEditFragment.setAvatarBitmap(loadBitmap);
					userEditFragment.reloadItems();
					return;
				}
				return;
			}
			// Types 2 to 7 and the default forward a payment library result to its owner, either
			// through a static helper of the library class or by calling the owner's result method
			// directly.
			case 2:
				GooglePayLauncher.a((GooglePayLauncher.ResultCallback) this.target, (GooglePayLauncher.Result) obj);
				return;
			case 3:
				Stripe3ds2TransactionActivity.Q((Function1) this.target, (ChallengeResult) obj);
				return;
			case 4:
				((PaymentLauncher.PaymentResultCallback) this.target).onPaymentResult((PaymentResult) obj);
				return;
			case 5:
				DefaultPaymentSheetLauncher.a((PaymentSheetResultCallback) this.target, (PaymentSheetResult) obj);
				return;
			case 6:
				((PaymentSheetViewModel) this.target).onPaymentResult((PaymentResult) obj);
				return;
			case 7:
				((DefaultFlowController) this.target).onPaymentResult$paymentsheet_release((PaymentResult) obj);
				return;
			// Every type not listed above lands here, so the target must then be a
			// PaymentMethodsActivity.
			default:
				((PaymentMethodsActivity) this.target).onAddPaymentMethodResult$payments_core_release((AddPaymentMethodActivityStarter.Result) obj);
				return;
		}
	}

	@Override
	public Object apply(Object obj) {
		switch (this.type) {
			// Turns the emitted bitmap into overlay options covering the model's south-west to
			// north-east bounds.
			case 4: {
				GroundOverlay groundOverlay = (GroundOverlay) this.target;
				BitmapDescriptor image = (BitmapDescriptor) obj;
				GroundOverlayOptions options = new GroundOverlayOptions();
				LatLng southWest = groundOverlay.getSouthWest().toLatLng();
				LatLng northEast = groundOverlay.getNorthEast().toLatLng();
				LatLngBounds latLngBounds = new LatLngBounds(southWest, northEast);
				LatLng latLng = options.d;
				boolean z = true;
				if (latLng != null) {
					z = false;
				}
				p_2.l(z, "Position has already been set using position: " + latLng);
				options.y = latLngBounds;
				// Java's remainder keeps the sign of the dividend, so 360 is added before the
				// second remainder to land in 0 up to 360: a bearing of -30 gives (-30 + 360) %
				// 360 = 330, and 400 gives (40 + 360) % 360 = 40.
				options.R1 = ((float) groundOverlay.getBearing() % 360.0f + 360.0f) % 360.0f;
				options.c = image;
				return options;
			}
			// Keeps the spot beside its marker options so later steps can tell which spot a marker
			// belongs to; type 7 does the same for a user spot.
			case 6: {
				Spot spot = (Spot) this.target;
				MarkerOptions marker = (MarkerOptions) obj;
				return new Pair<>(spot, marker);
			}
			case 7: {
				UserSpot userSpot = (UserSpot) this.target;
				MarkerOptions marker = (MarkerOptions) obj;
				return new Pair<>(userSpot, marker);
			}
			// A resource that does not parse into an invitation yields
			// BackgroundBindingAdapter.failure in place of the update request; otherwise the
			// invitation's id and code go into the update call.
			case 11: {
				ApiClient2 apiClient2 = (ApiClient2) this.target;
				APIResource aPIResource = (APIResource) obj;
				PartyInvitation invitation = PartyInvitation.Companion.fromResource(aPIResource);
				if (invitation == null) {
					return BackgroundBindingAdapter.failure("Unexpected response");
				}
				return apiClient2.partyAPI.updatePartyInvitation(invitation.partyInvitationId, new PartyInvitationParams(invitation.code));
			}
			case 13: {
				// Adds the tracks chunk by chunk, one request after the other.
				PlaylistSyncTask playlistSyncTask = (PlaylistSyncTask) this.target;
				// obj pairs the track id resource (first) with the library playlist response
				// (second); only the first playlist in the response is used.
				Pair pair = (Pair) obj;
				APIResource aPIResource2 = (APIResource) pair.getFirst();
				AppleMusicLibraryPlaylistResponse appleMusicLibraryPlaylistResponse = (AppleMusicLibraryPlaylistResponse) pair.getSecond();
				ArrayList<PartialResourceData> arrayList = ((AppleMusicTrackIdsAttributes) ((APIResourceData) aPIResource2.data).attributes).getIds();
				AppleMusicLibraryPlaylist appleMusicLibraryPlaylist = (AppleMusicLibraryPlaylist) CollectionsKt.firstOrNull(appleMusicLibraryPlaylistResponse.getData());
				if (appleMusicLibraryPlaylist == null) {
					return BackgroundBindingAdapter.failure("Playlist doesn't exist");
				}
				List chunks = CollectionsKt.c1(arrayList);
				// Capacity is the chunk count, or 10 when the size is not known.
				ArrayList requests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chunks, 10));
				for (List list : (ArrayList<List>) chunks) {
					AppleMusicPlaylistApi playlistApi = ((AppleMusicClient) playlistSyncTask.source).playlistApi;
					String playlistId = appleMusicLibraryPlaylist.playlistId;
					ArrayList arrayList3 = new ArrayList<>();
					CollectionsKt.toCollection(list, arrayList3);
					// One add request per chunk, holding a copy of that chunk's ids; each result
					// is mapped back to the playlist by the app.camera dispatcher with type 26.
					Observable request = playlistApi.addTracksToPlaylist(playlistId, new AppleMusicLibraryPlaylistTracksRequest(arrayList3));
					app.camera.ResultDispatcher toPlaylist = new app.camera.ResultDispatcher(appleMusicLibraryPlaylist, 26);
					Objects.requireNonNull(request);
					requests.add(new ObservableMap(request, toPlaylist));
				}
				// Each flatMap with type 14 swaps the current item for the next request, so the
				// requests run strictly in list order, each only after the previous one emits.
				// Three chunks give just(playlist) then r1, then r2, then r3, and an error in any
				// request ends the chain. With no ids there are no requests and the chain emits
				// the playlist itself.
				Observable chain = Observable.just(appleMusicLibraryPlaylist);
				for (Observable next : (ArrayList<Observable>) requests) {
					chain = chain.flatMap(new ResultDispatcher(next, 14));
				}
				// The full id list, not one chunk, goes to the final mapping step.
				CallbackAdapter withIds = new CallbackAdapter(arrayList, 29);
				return new ObservableMap<>(chain, withIds);
			}
			// Ignores the upstream item and hands back the stored observable, which is what makes
			// the chain above sequential.
			case 14: {
				Observable next = (Observable) this.target;
				return next;
			}
			// Pairs the emitted playlist with the list held as target.
			case 16: {
				ArrayList arrayList4 = (ArrayList) this.target;
				SpotifyPlaylist spotifyPlaylist = (SpotifyPlaylist) obj;
				return new PlaylistSource.SpotifySource(spotifyPlaylist, arrayList4);
			}
			// Ignores the upstream item and returns the stored playlist.
			case 17: {
				SpotifyPlaylist spotifyPlaylist2 = (SpotifyPlaylist) this.target;
				return spotifyPlaylist2;
			}
			// Every other type pairs the target list (first) with the emitted list (second).
			default: {
				List results = (List) this.target;
				List list3 = (List) obj;
				return new Pair<>(results, list3);
			}
		}
	}

	/**
	 * Used for Completable.create: it refreshes the timetable reminders from the state's context
	 * and reminder flag, then completes. An exception thrown by the update reaches the subscriber
	 * as an error instead of completion.
	 */
	@Override
	public void subscribe(CompletableEmitter emitter) {
		AppState appState = (AppState) this.target;
		TimetableReminders.INSTANCE.updateTimetableReminders(appState.context, appState.isMyTimetableReminderEnabled);
		emitter.onComplete();
	}

	@Override
	public void accept(Object obj) {
		switch (this.type) {
			// obj is the search text, passed on as it is.
			case 0: {
				LineupFragment lineupFragment = (LineupFragment) this.target;
				String str = (String) obj;
				lineupFragment.setSearchQuery(str);
				return;
			}
			// true opens the app's system settings; false leaves the screen by popping the parent
			// back stack. Type 19 does the same for the camera screen.
			case 1: {
				Fragment userSpotEditFragment = (UserSpotEditFragment) this.target;
				Boolean bool = (Boolean) obj;
				if (bool.booleanValue()) {
					Context requireContext = userSpotEditFragment.requireContext();
					ViewUtils.openAppSettings(requireContext);
					return;
				}
				userSpotEditFragment.getParentFragmentManager().popBackStack();
				return;
			}
			// Error path: stops the refresh indicator before logging, so the spinner never stays
			// on after a failure; types 9 and 24 follow the same pattern.
			case 2: {
				AlvatoFragment alvatoFragment = (AlvatoFragment) this.target;
				Throwable th = (Throwable) obj;
				SwipeRefreshLayout swipeRefreshLayout = alvatoFragment.swipeRefreshLayout;
				swipeRefreshLayout.setRefreshing(false);
				Logger.log("Failed to fetch merches " + th);
				return;
			}
			case 3: {
				MerchOrderSheet merchOrderSheet = (MerchOrderSheet) this.target;
				APIResource aPIResource = (APIResource) obj;
				SwipeRefreshLayout swipeRefreshLayout2 = merchOrderSheet.swipeRefreshLayout;
				swipeRefreshLayout2.setRefreshing(false);
				// The order must be set before updateAdapter so the adapter reads the new order.
				merchOrderSheet.setOrder(new MerchOrder(aPIResource));
				merchOrderSheet.updateAdapter();
				return;
			}
			case 8: {
				SpecialNewsDetailFragment specialNewsDetailFragment = (SpecialNewsDetailFragment) this.target;
				APIResource aPIResource2 = (APIResource) obj;
				SpecialNews specialNews = new SpecialNews((SpecialNewsData) aPIResource2.data);
				// The fetched news is stored as the override before it is bound, then the refresh
				// indicator is stopped.
				specialNewsDetailFragment.setOverrideNews(specialNews);
				specialNewsDetailFragment.bindNews(specialNews);
				SwipeRefreshLayout swipeRefreshLayout3 = specialNewsDetailFragment.swipeRefreshLayout;
				swipeRefreshLayout3.setRefreshing(false);
				return;
			}
			case 9: {
				NewsListFragment newsListFragment = (NewsListFragment) this.target;
				Throwable th2 = (Throwable) obj;
				SwipeRefreshLayout swipeRefreshLayout4 = newsListFragment.swipeRefreshLayout;
				swipeRefreshLayout4.setRefreshing(false);
				Logger.log("Failed to fetch news " + th2);
				return;
			}
			case 10: {
				PartyDetailFragment partyDetailFragment = (PartyDetailFragment) this.target;
				Boolean bool2 = (Boolean) obj;
				// The progress dialog is dismissed whatever the result; the remaining steps run
				// only on true.
				AppCompatDialog dialog = partyDetailFragment.getAlertDialog();
				if (dialog != null) {
					dialog.dismiss();
				}
				if (bool2.booleanValue()) {
					StateStore store = FragmentUtils.storeOf(partyDetailFragment);
					if (store != null) {
						// Init is dispatched before TicketUpdated, so the ticket update comes
						// after the re-initialised state.
						store.dispatch(AppAction.Init.INSTANCE);
					}
					Ticket ticket = partyDetailFragment.getTicket();
					if (ticket != null) {
						StateStore store2 = FragmentUtils.storeOf(partyDetailFragment);
						if (store2 != null) {
							store2.dispatch(new AppAction.TicketUpdated(ticket));
						}
					}
					// A dialog parent is dismissed; any other parent pops its child back stack;
					// with no parent nothing more happens.
					Fragment parentFragment = partyDetailFragment.getParentFragment();
					if (parentFragment instanceof PartyDetailDialog) {
						((PartyDetailDialog) parentFragment).dismiss();
						return;
					} else if (parentFragment != null) {
						FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
						if (childFragmentManager != null) {
							childFragmentManager.popBackStack();
						}
						return;
					} else {
						return;
					}
				} else {
					return;
				}
			}
			case 12:
				// Clears the static flag and ignores obj.
				VelsaRixManager.refreshRequested = false;
				return;
			case 15: {
				PlaylistMakerParametersFragment playlistMakerParametersFragment = (PlaylistMakerParametersFragment) this.target;
				Throwable th4 = (Throwable) obj;
				playlistMakerParametersFragment.showError(th4);
				return;
			}
			case 18: {
				QRScannerFragment qrScannerFragment = (QRScannerFragment) this.target;
				qrScannerFragment.cameraPermissionLauncher.a("android.permission.CAMERA");
				return;
			}
			case 19: {
				Fragment questionnaireImageCameraFragment = (QuestionnaireImageCameraFragment) this.target;
				Boolean bool3 = (Boolean) obj;
				if (bool3.booleanValue()) {
					Context requireContext2 = questionnaireImageCameraFragment.requireContext();
					ViewUtils.openAppSettings(requireContext2);
					return;
				}
				questionnaireImageCameraFragment.getParentFragmentManager().popBackStack();
				return;
			}
			case 20: {
				// Only true does anything: this screen is popped, then the result goes to an
				// admission parent, or else to the controller of a questionnaire dialog parent,
				// submitted with true. A null result, or a parent of neither kind, ends without
				// saving.
				DateQuestionFragment dateQuestionFragment = (DateQuestionFragment) this.target;
				Boolean bool4 = (Boolean) obj;
				if (bool4.booleanValue()) {
					Fragment parentFragment2 = dateQuestionFragment.getParentFragment();
					dateQuestionFragment.getParentFragmentManager().popBackStack();
					if (parentFragment2 instanceof AdmissionFragment) {
						QuestionnaireResult questionnaireResult = dateQuestionFragment.getResult();
						if (questionnaireResult != null) {
							((AdmissionFragment) parentFragment2).saveQuestionnaireResult(questionnaireResult);
							return;
						}
						return;
					}
					QuestionnaireResult questionnaireResult2 = dateQuestionFragment.getResult();
					if (questionnaireResult2 != null) {
						Fragment parentFragment3 = dateQuestionFragment.getParentFragment();
						QuestionnaireFlow questionnaireFlow = null;
						QuestionnaireDialogFragment questionnaireDialogFragment = parentFragment3 instanceof QuestionnaireDialogFragment ? (QuestionnaireDialogFragment) parentFragment3 : null;
						if (!(questionnaireDialogFragment == null || (questionnaireFlow = questionnaireDialogFragment.getController()) == null)) {
							questionnaireFlow.submitResult(questionnaireResult2, true);
							return;
						}
						return;
					}
					return;
				}
				return;
			}
			case 22: {
				RallyFragment rallyFragment = (RallyFragment) this.target;
				rallyFragment.onPermissionResult();
				return;
			}
			case 24: {
				ReservationDetailFragment reservationDetailFragment = (ReservationDetailFragment) this.target;
				Throwable th6 = (Throwable) obj;
				SwipeRefreshLayout swipeRefreshLayout5 = reservationDetailFragment.swipeRefreshLayout;
				swipeRefreshLayout5.setRefreshing(false);
				Logger.log("Failed to fetch reservation " + th6);
				return;
			}
			case 25: {
				ReservationsFragment reservationsFragment = (ReservationsFragment) this.target;
				// Rebinds the list from the store's current state; without a store nothing is
				// bound.
				AppState appState = null;
				StateStore store = FragmentUtils.storeOf(reservationsFragment);
				if (store != null) {
					appState = (AppState) store.state;
				}
				if (appState != null) {
					reservationsFragment.bindReservations(appState.reservation.itemsByCategory, appState.passes);
				}
				return;
			}
			case 26: {
				ReservationSpaceFragment reservationSpaceFragment = (ReservationSpaceFragment) this.target;
				GroundOverlayOptions overlayOptions = (GroundOverlayOptions) obj;
				// The overlay is marked loaded and its options kept before the camera moves to the
				// area.
				reservationSpaceFragment.overlayLoaded = true;
				reservationSpaceFragment.mapListenerHandle = overlayOptions;
				reservationSpaceFragment.animateToArea(reservationSpaceFragment);
				return;
			}
			// Every other type handles a shop checkout response: the progress dialog closes first,
			// and a response that parses into an order is dispatched to the store.
			default: {
				ShopCheckoutFragment shopCheckoutFragment = (ShopCheckoutFragment) this.target;
				APIResource aPIResource3 = (APIResource) obj;
				AppCompatDialog progressDialog = shopCheckoutFragment.progressDialog;
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				ShopOrder order = ShopOrder.Companion.fromResource(aPIResource3);
				if (order != null) {
					StateStore store = FragmentUtils.storeOf(shopCheckoutFragment);
					if (store != null) {
						store.dispatch(new AppAction.ShopOrderUpdated(order));
					}
				}
				return;
			}
		}
	}

	// Emits the date choices: "all dates" first, then each stored festival date when there are several.
	@Override
	public void subscribe(ObservableEmitter emitter) {
		AppDatabase appDatabase = (AppDatabase) this.target;
		List dates = appDatabase.festivalDateDao().getAll();
		// A single stored date, or none, leaves only the all-dates choice; several are sorted with
		// FestivalDateComparator before they are added as named choices.
		ArrayList choices = CollectionsKt.arrayListOf(new Choice[]{DateItem.AllDateItem.INSTANCE});
		if (dates.size() > 1) {
			Iterable sorted = CollectionsKt.sortedWith(dates, new FestivalDateComparator<>());
			ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
			for (FestivalDateEntity festivalDate2 : (Iterable<FestivalDateEntity>) sorted) {
				arrayList.add(new DateItem.NamedDateItem(festivalDate2.date, festivalDate2.name));
			}
			ArrayList namedItems = new ArrayList<>();
			CollectionsKt.toCollection(arrayList, namedItems);
			choices.addAll(namedItems);
		}
		io.reactivex.rxjava3.core.ObservableEmitter singleEmitter = (io.reactivex.rxjava3.core.ObservableEmitter) emitter;
		// Emits exactly one list and then completes.
		singleEmitter.onNext(choices);
		singleEmitter.onComplete();
	}

	@Override
	public void run() {
		switch (this.type) {
			// Flattens every section's items, then refills the answer text of the three address
			// fields from the saved result; a field with no position or view is skipped, and a
			// missing answer clears the text.
			case 21: {
				QuestionnairePersonalInfoFragment questionnairePersonalInfoFragment = (QuestionnairePersonalInfoFragment) this.target;
				Iterable<QuestionnaireSection> iterable = questionnairePersonalInfoFragment.getSections();
				ArrayList arrayList = new ArrayList<>();
				for (QuestionnaireSection questionnaireSection : iterable) {
					CollectionsKt.addAll(arrayList, questionnaireSection.items);
				}
				for (QuestionnaireItem questionnaireItem : (ArrayList<QuestionnaireItem>) arrayList) {
					String str = questionnaireItem.getName();
					if (Objects.equals(str, "address_state") || Objects.equals(str, "address_city") || Objects.equals(str, "address_line1")) {
						PersonalInfoIndexPath findPosition = questionnairePersonalInfoFragment.findPosition(questionnaireItem);
						if (findPosition != null) {
							TextView findAnswerTextView = questionnairePersonalInfoFragment.findAnswerTextView(findPosition);
							if (findAnswerTextView != null) {
								QuestionnaireResult questionnaireResult = questionnairePersonalInfoFragment.getResult();
								String str2 = null;
								if (questionnaireResult != null) {
									QuestionnaireAnswer answer = questionnaireResult.answerFor(str);
									if (answer != null) {
										str2 = answer.value;
									}
								}
								findAnswerTextView.setText(str2);
							}
						}
					}
				}
				// Runs once, after all fields are refilled, so the button state reflects the
				// updated answers.
				questionnairePersonalInfoFragment.updateNextButtonState();
				return;
			}
			default: {
				// Every other type reports to the store that the sync's resource type was
				// retrieved; without a store nothing is dispatched.
				RemoteResourceSync remoteResourceSync = (RemoteResourceSync) this.target;
				StateStore store = remoteResourceSync.getStore();
				if (store != null) {
					store.dispatch(new AppAction.RetrievedRemoteResource(remoteResourceSync.getResourceType()));
					return;
				}
				return;
			}
		}
	}
}
