/*
 * Routes three kinds of callbacks to a target chosen per instance: image availability, reactive
 * results, and HTML submissions from a challenge web view. The kind value means something
 * different in each callback, so the same number selects a capture state in onImageAvailable but a
 * tickets fragment in accept. Each branch casts target, and usually the received value, to the
 * type it expects, so a kind paired with the wrong target throws ClassCastException. The HTML
 * callback ignores kind and hands the HTML to the web view target.
 */
package app.camera;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.MetadataImageReader;
import androidx.fragment.app.Fragment;

import admission.AdmissionFragment;
import admission.AdmissionRegistrationFragment;
import app.account.UserAccountFragment;
import app.action.AppAction;
import app.action.ReservationAction;
import app.backgrounds.ImageSource;
import app.callbacks2.CameraLog;
import loading.LoadingDialog;
import app.navigation.FragmentNavigator;
import app.registration.UserVerificationConfirmFragment;
import app.registration.UserVerificationFragment;
import app.reservations.ReservationFragment;
import app.state.TicketBundle;
import app.state.TicketRegistration;
import app.ticket.TicketRegistrationAuthFragment;
import app.ticket.TicketRegistrationTicketsFragment;
import app.ticket.TicketReservationFragment;
import app.timetable.ImageTimetableFragment;
import app.timetable.TimetableFragment2;
import app.useredit.UserEditFragment;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.ImageAttribute;
import com.solbevia.fespli.api.UserAttributes;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Ticket;
import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView;
import com.stripe.android.stripe3ds2.views.ThreeDS2WebViewClient;
import com.quarizo.fes.R;
import app.analytics.events.DialogHost;
import app.fragment.FragmentUtils;
import io.reactivex.rxjava3.functions.Consumer;
import store.StateStore;
import ticketorder.MyTicketsFragment;
import util.ViewUtils;

import java.util.List;
import java.util.Objects;

// Each instance forwards to the target selected by kind.
public final class DispatchingListener
        implements ImageSource.OnImageAvailableListener, Consumer, ThreeDS2WebViewClient.OnHtmlSubmitListener {

    /**
     * Fixed at construction; any value outside a switch's listed cases falls to that switch's
     * default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // region ImageSource.OnImageAvailableListener
    @Override
    public final void onImageAvailable(ImageSource proxy) {
        // Kind 0 adds the latest image to the capture state's queue; any other kind drains the
        // proxy into the metadata reader.
        switch (kind) {
            case 0: {
                CameraCaptureState state = (CameraCaptureState) this.target;
                Objects.requireNonNull(state);
                // A null result queues nothing.
                final var imageProxy = proxy.acquireLatestImage();
                if (imageProxy != null) {
                    state.pendingImages.add(imageProxy);
                }
                break;
            }
            default: {
                var imageReader = (MetadataImageReader) target;
                // The drain runs while holding the reader's monitor a, and it is skipped entirely
                // when d is set.
                synchronized (imageReader.a) {
                    if (!imageReader.d) {
                        ImageProxy image;
                        int numImages = 0;
                        // Pulls images until one comes back null or maxImages have been taken. For
                        // example, with maxImages 2 and three images waiting, two are stored and
                        // the loop exits.
                        do {
                            image = null;
                            try {
                                image = proxy.acquireNextImage();
                            } catch (IllegalStateException e) {
                                String tag = CameraLog.tag("MetadataImageReader");
                                if (CameraLog.isLoggable(tag, 3)) {
                                    Log.d(tag, "Failed to acquire next image.", e);
                                }
                            } finally {
                                // Because this runs in finally, every successful acquisition is
                                // counted, stored in i keyed by its timestamp, and followed by m()
                                // before the loop test.
                                if (image != null) {
                                    numImages++;
                                    imageReader.i.put(image.r0().getTimestamp(), image);
                                    imageReader.m();
                                }
                            }
                        } while (image != null && numImages < proxy.getMaxImages());
                    }
                }
                break;
            }
        }
    }
    // endregion

    // region onResult
    @Override public void accept(Object it) {
        switch (kind) {
            // Converts the response to tickets, stores them when a store exists, closes the
            // progress dialog, then shows the bundle built with the fragment's bundleArgument.
            case 0: {
                MyTicketsFragment fragment = (MyTicketsFragment) target;
                APIResource resource = (APIResource) it;
                List<Ticket> tickets = Ticket.Companion.listFrom(resource);
                StateStore store = FragmentUtils.getStore(fragment);
                if (store != null) {
                    store.dispatch(new AppAction.LoadTickets(tickets));
                }
                LoadingDialog dialog = fragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                fragment.showTicketBundle(new TicketBundle(tickets, fragment.bundleArgument));
                break;
            }
            case 1: {
                TicketRegistrationAuthFragment fragment = (TicketRegistrationAuthFragment) target;
                APIResource resource = (APIResource) it;
                // The dialog is closed before parsing, so it also goes away when no registration
                // can be built and the branch ends without navigating.
                LoadingDialog dialog = fragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                TicketRegistration registration = TicketRegistration.Companion.from((APIResourceData) resource.data);
                if (registration != null) {
                    StateStore store = FragmentUtils.getStore(fragment);
                    if (store != null) {
                        store.dispatch(new AppAction.Reservation2(new ReservationAction.Start(registration)));
                    }
                    // Navigation happens only when the parent is a FragmentNavigator; otherwise
                    // the start action is dispatched but the screen stays as it is.
                    Fragment parentFragment = fragment.getParentFragment();
                    if (parentFragment instanceof FragmentNavigator) {
                        ((FragmentNavigator) parentFragment).push(new TicketRegistrationTicketsFragment(), "ticket_registration_tickets");
                    }
                }
                break;
            }
            case 2: {
                TicketRegistrationTicketsFragment fragment = (TicketRegistrationTicketsFragment) target;
                APIResource resource = (APIResource) it;
                List<Ticket> tickets = Ticket.Companion.listFrom(resource);
                LoadingDialog dialog = fragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The toast appears only when the string lookup succeeds; duration 0 is
                // Toast.LENGTH_SHORT.
                String message = FragmentUtils.getString(fragment, "ticket_registration_complete_message");
                if (message != null) {
                    Toast.makeText(fragment.requireContext(), message, 0).show();
                }
                StateStore store = FragmentUtils.getStore(fragment);
                if (store != null) {
                    store.dispatch(new AppAction.LoadTickets(tickets));
                }
                Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment != null) {
                    // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the ticket_registration entry itself
                    // is popped along with everything above it.
                    parentFragment.getChildFragmentManager().popBackStack("ticket_registration", 1);
                    // After popping, the parent is closed according to its type. An
                    // AdmissionFragment is handled differently: it resets its child stack and
                    // shows a new registration fragment, but only when it has an admission.
                    if (parentFragment instanceof TicketReservationFragment) {
                        ((TicketReservationFragment) parentFragment).dismiss();
                    } else if (parentFragment instanceof ReservationFragment) {
                        ((ReservationFragment) parentFragment).close();
                    } else if (parentFragment instanceof AdmissionFragment) {
                        AdmissionFragment admissionFragment = (AdmissionFragment) parentFragment;
                        if (admissionFragment.getAdmission() != null) {
                            AdmissionRegistrationFragment registrationFragment = new AdmissionRegistrationFragment();
                            FragmentUtils.resetChildStack(admissionFragment);
                            FragmentUtils.replaceChild(admissionFragment, R.id.admission_child_container, registrationFragment, false);
                        }
                    }
                }
                break;
            }
            case 3: {
                ImageTimetableFragment fragment = (ImageTimetableFragment) target;
                // The emitted value is ignored; only the loading view is hidden.
                ViewUtils.hide(fragment.getLoadingView());
                break;
            }
            case 4: {
                TimetableFragment2 fragment = (TimetableFragment2) target;
                // Writes the current selection back to the selection state and ignores the emitted
                // value.
                fragment.getSelectionState().update(fragment.getSelectionState().current());
                break;
            }
            case 5: {
                UserAccountFragment fragment = (UserAccountFragment) target;
                // Kinds 5 and 7 and the default branch all treat the value as a Throwable and show
                // it through DialogHost with a null third argument.
                Throwable error = (Throwable) it;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the error arrives.
                Context context = fragment.requireContext();
                DialogHost.DefaultImpls.showError(fragment, context, null, error);
                break;
            }
            case 6: {
                UserEditFragment fragment = (UserEditFragment) target;
                APIResource resource = (APIResource) it;
                LoadingDialog dialog = fragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Assumes the resource data's attributes are UserAttributes; any other type throws
                // ClassCastException.
                UserAttributes attributes = (UserAttributes) ((APIResourceData) resource.data).attributes;
                StateStore store = FragmentUtils.getStore(fragment);
                if (store != null) {
                    String name = attributes.name;
                    String email = attributes.getEmail();
                    ImageAttribute imageAttribute = attributes.getImage();
                    // A missing image attribute yields a null image in the profile update.
                    Image image = imageAttribute != null ? new Image(imageAttribute) : null;
                    store.dispatch(new AppAction.UpdatedUserProfile(name, email, image, attributes.getIdentities(), attributes.getProfiles()));
                }
                // The edit fragment is dismissed even when no store was found and nothing was
                // dispatched.
                fragment.dismiss();
                break;
            }
            case 7: {
                UserVerificationConfirmFragment fragment = (UserVerificationConfirmFragment) target;
                Throwable error = (Throwable) it;
                Context context = fragment.requireContext();
                DialogHost.DefaultImpls.showError(fragment, context, null, error);
                break;
            }
            // Handles kind 8 and any other value not listed above.
            default: {
                UserVerificationFragment fragment = (UserVerificationFragment) target;
                Throwable error = (Throwable) it;
                Context context = fragment.requireContext();
                DialogHost.DefaultImpls.showError(fragment, context, null, error);
                break;
            }
        }
    }
    // endregion

    // region ThreeDS2WebViewClient.OnHtmlSubmitListener
    @Override public void onHtmlSubmit(String html) { ChallengeZoneWebView.a((ChallengeZoneWebView) target, html); }
    // endregion
}
