package app.reservations;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.action.AppState;
import app.dialog.DialogShower;
import app.dialog.FespliStore;
import app.partydetail.PartyDetailDialog;
import app.partydetail.PartyDetailFragment;
import app.pelvitec.PelviTecDialog;
import app.pelvitec.PickerHost;
import app.reservation.ReservationOrderDialog;
import app.reservation.ReservationOrderPaymentFragment;
import app.reservation.batch.ReservationSpaceFragment;
import app.state.OrderAction;
import app.state.PartyDetail;
import app.state.ReservationOrderForm;
import app.state.TicketOrder2;

import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.DistributionMethod;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.TargetCustomer;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketType;
import com.solbevia.fespli.reservation.TicketCardinality;

import java.util.ArrayList;
import java.util.List;

import reactive.ObservableUtils;
import ticketdetail.TicketDetailFragment;
import util.ViewUtils;

/**
 * 予約フローの進行役。予約の選択からチケット選択、パーティ、予約詳細、申込ダイアログまでの画面遷移をまとめる。
 * The application holds one instance built on the store; screens reach it through
 * ViewUtils.findReservationActionHandler.
 */
public final class ReservationActionHandler {
    public final FespliStore store;
    /** The same store, under the name the ticket and my-page screens read. */
    public final FespliStore stateHolder;
    /** The picker host of the running party flow; null when no flow waits on the ticket picker. */
    public PickerHost pelviTec;
    public ReservationDetailState navigator = ReservationDetailState.EmptyState.INSTANCE;

    public ReservationActionHandler(FespliStore store) {
        this.store = store;
        this.stateHolder = store;
    }

    private AppState state() {
        return (AppState) store.state;
    }

    /** How many tickets a user may hold, as the current tenant sets it. */
    public TicketCardinality getCardinality() {
        AppState state = state();
        return state.tenant == null ? null : state.tenant.getTicketCardinality();
    }

    /** The user's tickets valid for the reservation's area; every ticket when it has no area. */
    public List<Ticket> filterTicketsByArea(Reservation reservation) {
        List<Ticket> tickets = state().tickets;
        ArrayList<Ticket> result = new ArrayList<>();
        if (tickets == null) {
            return result;
        }
        Area area = reservation.getArea();
        for (Ticket ticket : tickets) {
            if (area == null || ticket.hasArea(area)) {
                result.add(ticket);
            }
        }
        return result;
    }

    /**
     * A reservation for parties first asks which ticket (and so which party) orders, then shows
     * that party; any other reservation opens its detail page at once.
     */
    public void handleReservationFrom(Fragment fragment, Reservation reservation) {
        start(new NavigationHost.FragmentHost(fragment), reservation);
    }

    private void start(NavigationHost host, Reservation reservation) {
        if (reservation.getTargetCustomer() == TargetCustomer.PARTY) {
            ReservationFlow step = new ReservationFlow(host);
            pelviTec = new PelviTecCallback(this, step, reservation, new ArrayList<>(filterTicketsByArea(reservation)));
            host.show(new PelviTecDialog(), "ticket_picker");
        } else {
            pelviTec = null;
            showReservationDetail(host, reservation, null);
        }
    }

    /** Called with the ticket picked for a party reservation: shows the ticket's party. */
    public void showPartyDialog(ReservationFlow step, Reservation reservation, Ticket ticket) {
        pelviTec = null;
        Party party = ticket.getParties().isEmpty() ? null : ticket.getParties().get(0);
        if (party == null) {
            // Without a party the detail page shows the reservation as it stands for this user.
            showReservationDetail(step.host, reservation, null);
            return;
        }
        // The party dialog shows the party (its own content) and, from its button, the reservation.
        PartyDetailDialog dialog = new PartyDetailDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable("reservation", reservation);
        arguments.putParcelable("ticket", ticket);
        arguments.putParcelable("party", party);
        dialog.setArguments(arguments);
        step.host.show(dialog, "party_detail");
    }

    public void showReservationDetail(NavigationHost host, Reservation reservation, PartyDetail party) {
        // A space lottery is ordered for the party's ticket on the space map, in the party dialog.
        Fragment from = host instanceof NavigationHost.FragmentHost ? ((NavigationHost.FragmentHost) host).fragment : null;
        if (party != null && from instanceof PartyDetailFragment && reservation.distributionMethod == DistributionMethod.SPACE_LOTTERY) {
            ReservationSpaceFragment space = new ReservationSpaceFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("reservation", reservation);
            arguments.putParcelable("ticket", ((PartyDetailFragment) from).ticket);
            arguments.putParcelable("party_detail", party);
            space.setArguments(arguments);
            host.show(space, "reservation_space");
            return;
        }
        // A lottery by date is applied for date by date, each date with its priority batch.
        Fragment fragment = reservation.distributionMethod == DistributionMethod.LOTTERY_BY_DATE
                ? new ReservationDatesFragment() : new ReservationDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("reservation", reservation);
        arguments.putParcelable("party", party);
        fragment.setArguments(arguments);
        navigator = new ReservationDetailState.DescriptionState();
        host.show(fragment, "reservation_detail");
    }

    /** Asks for the order's confirmation; the dialog sends the order. */
    public void showOrderDialog(Context context, FragmentManager manager, ReservationOrderForm form) {
        new ReservationOrderDialog().withForm(form, null).show(manager, "reservation_order");
    }

    /**
     * An order whose tickets are not yet chosen opens the ticket picker first (its host is the
     * calling page, which then calls showOrderDialog); a paid order opens the payment sheet; any
     * other goes straight to the confirmation dialog.
     */
    public void showOrderForm(Context context, FragmentManager manager, ReservationOrderForm form) {
        if (form.orderType instanceof TicketOrder2.UndeterminedOrder) {
            pelviTec = null;
            new PelviTecDialog().show(manager, "ticket_picker");
        } else if (form.formType instanceof OrderAction.PaymentOrder || form.formType instanceof OrderAction.PaymentBatchOrder) {
            ReservationOrderPaymentFragment fragment = new ReservationOrderPaymentFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("reservation_order_form", form);
            fragment.setArguments(arguments);
            fragment.show(manager, "reservation_order_payment");
        } else {
            showOrderDialog(context, manager, form);
        }
    }

    /** Sends a batch form the same way as a single one. */
    public void send(Context context, FragmentManager manager, ReservationOrderForm form) {
        showOrderForm(context, manager, form);
    }

    /**
     * Fetches the reservation (with the user's ticket types) and starts its flow from the origin.
     * A failure is only logged: the screen stays as it was.
     */
    public void fetchAvailability(int id, Origin origin) {
        AppState state = state();
        if (state.api == null) {
            return;
        }
        ArrayList<Integer> ticketTypeIds = new ArrayList<>();
        if (state.tickets != null) {
            for (Ticket ticket : state.tickets) {
                TicketType type = ticket.getType();
                if (!ticketTypeIds.contains(type.getTypeId())) {
                    ticketTypeIds.add(type.getTypeId());
                }
            }
        }
        ObservableUtils.applySchedulers(state.api.reservationAPI.getReservation(id, ticketTypeIds)).subscribe(resource -> {
            Reservation reservation = Reservation.Companion.fromData(resource.data,
                    resource.included == null ? new ArrayList<>() : resource.included);
            if (reservation != null) {
                start(origin.host(), reservation);
            }
        }, ViewUtils::logThrowable);
    }

    /**
     * With one ticket per user (single, single per day) and exactly one ticket held, my page is
     * that ticket's detail; otherwise null, and callers show the usual my page.
     */
    public Fragment createTicketFragment() {
        TicketCardinality cardinality = getCardinality();
        List<Ticket> tickets = state().tickets;
        if ((cardinality == TicketCardinality.SINGLE || cardinality == TicketCardinality.SINGLE_PER_DAY)
                && tickets != null && tickets.size() == 1) {
            return new TicketDetailFragment().withTicket(tickets.get(0));
        }
        return null;
    }

    /** One run of the party flow: where its next pages are shown. */
    public static final class ReservationFlow {
        public final NavigationHost host;

        public ReservationFlow(NavigationHost host) {
            this.host = host;
        }
    }

    /** Where the flow's pages go. */
    public abstract static class NavigationHost {
        private NavigationHost() {
        }

        public abstract void show(Fragment content, String tag);

        /**
         * Dialogs show over the fragment; pages go to the nearest fragment (itself or a parent)
         * that shows pages, else over the activity.
         */
        public static final class FragmentHost extends NavigationHost {
            public final Fragment fragment;

            public FragmentHost(Fragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void show(Fragment content, String tag) {
                if (content instanceof DialogFragment) {
                    ((DialogFragment) content).show(fragment.getChildFragmentManager(), tag);
                    return;
                }
                for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
                    if (f instanceof DialogShower) {
                        ((DialogShower) f).showDialog(content, tag);
                        return;
                    }
                }
                new ActivityHost(fragment.requireActivity()).show(content, tag);
            }
        }

        public static final class ActivityHost extends NavigationHost {
            public final FragmentActivity activity;

            public ActivityHost(FragmentActivity activity) {
                this.activity = activity;
            }

            @Override
            public void show(Fragment content, String tag) {
                FragmentManager manager = activity.getSupportFragmentManager();
                if (content instanceof DialogFragment) {
                    ((DialogFragment) content).show(manager, tag);
                } else if (activity instanceof DialogShower) {
                    ((DialogShower) activity).showDialog(content, tag);
                } else {
                    manager.beginTransaction().add(android.R.id.content, content, tag).addToBackStack(tag).commit();
                }
            }
        }
    }

    /** Where a deep link into a reservation came from. */
    public abstract static class Origin {
        private Origin() {
        }

        abstract NavigationHost host();

        public static final class FragmentOrigin extends Origin {
            public final Fragment fragment;

            public FragmentOrigin(Fragment fragment) {
                this.fragment = fragment;
            }

            @Override
            NavigationHost host() {
                return new NavigationHost.FragmentHost(fragment);
            }
        }

        public static final class ActivityOrigin extends Origin {
            public final FragmentActivity activity;

            public ActivityOrigin(FragmentActivity activity) {
                this.activity = activity;
            }

            @Override
            NavigationHost host() {
                return new NavigationHost.ActivityHost(activity);
            }
        }
    }
}
