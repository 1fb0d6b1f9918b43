/*
 * Handles two kinds of asynchronous results for a ReservationSpaceFragment, chosen by classId.
 * With classId 0 it takes a loaded ground overlay, adds it to the fragment's map and moves the
 * camera via animateToArea. Any other classId takes an API response and stores it as the
 * fragment's ReservationDetail. When the child fragment tagged reservation_space_order_batch is
 * present, it then rebuilds that fragment's model by grouping the store's orders for this
 * reservation into per-priority slot lists and refreshing the list. The toolbar is updated after
 * every API response.
 */
package app.reservation.batch;

import androidx.fragment.app.Fragment;

import app.action.AppState;
import app.state.IsNullOrderable;
import app.state.Priority;
import app.state.ReservationDetail;
import app.state.ReservationOrderBatch;

import io.reactivex.rxjava3.functions.Consumer;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ReservationOrderable;

import format.PriceFormatter;

import app.fragment.FragmentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlayOptions;

import reactive.ObservableUtils;

import store.StateStore;

public final class BatchLoadCallback implements Consumer {

  // Selects which of the two callbacks this instance runs.
  public final int classId;

  /**
   * The fragment whose fields both branches write.
   */
  public final ReservationSpaceFragment owner;

  public BatchLoadCallback(ReservationSpaceFragment reservationSpaceFragment, int classId) {
    this.classId = classId;
    this.owner = reservationSpaceFragment;
  }

  @Override
  public final void accept(Object result) {
    switch (classId) {
      case 0:
        ReservationSpaceFragment reservationSpaceFragment = this.owner;
        // The result type depends on classId; a wrong pairing fails at this cast with a
        // ClassCastException.
        GroundOverlayOptions mapListenerHandle = (GroundOverlayOptions) result;
        Intrinsics.checkNotNullParameter(reservationSpaceFragment, "this$0");
        // Marked loaded even when no map controller exists; in that case the overlay is not added
        // and the stored handle becomes null.
        reservationSpaceFragment.overlayLoaded = true;
        GoogleMap mapController = reservationSpaceFragment.mapController;
        reservationSpaceFragment.pendingListenerCleaner =
            mapController != null
                ? mapController.addGroundOverlay(mapListenerHandle)
                : null;
        reservationSpaceFragment.animateToArea(reservationSpaceFragment);
        break;
      default:
        ReservationSpaceFragment reservationSpaceFragment2 = this.owner;
        APIResource resource = (APIResource) result;
        Intrinsics.checkNotNullParameter(reservationSpaceFragment2, "this$0");
        Intrinsics.checkNotNullExpressionValue(resource, "it");
        // Replaced on every response; animateToArea and the batch model below both read this new
        // value.
        reservationSpaceFragment2.reservationHolder =
            ReservationDetail.Companion.fromResponse(resource);
        reservationSpaceFragment2.animateToArea(reservationSpaceFragment2);
        Fragment batchFragmentCandidate =
            reservationSpaceFragment2.getChildFragmentManager().findFragmentByTag("reservation_space_order_batch");
        SpaceOrderBatchFragment spaceOrderBatchFragment =
            batchFragmentCandidate instanceof SpaceOrderBatchFragment ? (SpaceOrderBatchFragment) batchFragmentCandidate : null;
        ReservationDetail reservationDetail =
            reservationSpaceFragment2.reservationHolder;
        // Without a detail or an attached batch fragment no model is built, but the toolbar is
        // still updated below.
        if (reservationDetail != null && spaceOrderBatchFragment != null) {
          AppState appState;
          Iterable allOrders;
          List filteredOrders;
          StateStore store = FragmentUtils.getStore(spaceOrderBatchFragment);
          // A missing store, state or order list is treated as no orders, through the EmptyList
          // fallback.
          if (store != null
              && (appState = (AppState) store.state) != null
              && (allOrders = appState.reservationOrders) != null) {
            ArrayList matchingOrders = new ArrayList();
            for (Object candidate : allOrders) {
              ReservationOrderable reservationOrderable =
                  ((ReservationOrder) candidate).getOrderable();
              Reservation reservation;
              // Keeps only orders whose orderable belongs to this reservation, compared by id;
              // orders with no orderable or no reservation are skipped.
              if (reservationOrderable != null
                  && (reservation = reservationOrderable.reservation) != null
                  && reservation.id == reservationDetail.reservation.id) {
                matchingOrders.add(candidate);
              }
            }
            filteredOrders = matchingOrders;
          } else {
            filteredOrders = null;
          }
          List reservationOrders =
              filteredOrders != null ? filteredOrders : EmptyList.INSTANCE;
          Area area = reservationDetail.reservation.getArea();
          Priority primary = Priority.PRIMARY;
          // Each primary starts with one null slot, so a primary with no active order still has
          // one empty entry. For example, two active PRIMARY orders a and b give [a, b]: a fills
          // the null and b is appended.
          ArrayList primarySlots = PriceFormatter.arrayListOf(new ReservationOrderable[]{null});
          Priority secondary = Priority.SECONDARY;
          ArrayList secondarySlots = PriceFormatter.arrayListOf(new ReservationOrderable[]{null});
          Priority tertiary = Priority.TERTIARY;
          ArrayList tertiarySlots = PriceFormatter.arrayListOf(new ReservationOrderable[]{null});
          Priority quaternary = Priority.QUATERNARY;
          ArrayList quaternarySlots = PriceFormatter.arrayListOf(new ReservationOrderable[]{null});
          Priority quinary = Priority.QUINARY;
          ArrayList quinarySlots = PriceFormatter.arrayListOf(new ReservationOrderable[]{null});
          Priority senary = Priority.SENARY;
          ArrayList senarySlots = PriceFormatter.arrayListOf(new ReservationOrderable[]{null});
          Priority septenary = Priority.SEPTENARY;
          ArrayList septenarySlots = PriceFormatter.arrayListOf(new ReservationOrderable[]{null});
          Priority octonary = Priority.OCTONARY;
          ArrayList octonarySlots = PriceFormatter.arrayListOf(new ReservationOrderable[]{null});
          Priority nonary = Priority.NONARY;
          ArrayList nonarySlots = PriceFormatter.arrayListOf(new ReservationOrderable[]{null});
          Priority denary = Priority.DENARY;
          // All ten priorities get a list, so every priority key is present with at least one
          // entry even when it has no orders.
          HashMap slotsByPriority =
              MapsKt.hashMapOf(
                  new Pair(primary, primarySlots),
                  new Pair(secondary, secondarySlots),
                  new Pair(tertiary, tertiarySlots),
                  new Pair(quaternary, quaternarySlots),
                  new Pair(quinary, quinarySlots),
                  new Pair(senary, senarySlots),
                  new Pair(septenary, septenarySlots),
                  new Pair(octonary, octonarySlots),
                  new Pair(nonary, nonarySlots),
                  new Pair(
                      denary, PriceFormatter.arrayListOf(new ReservationOrderable[]{null})));
          // Example: one active SECONDARY order c and one inactive PRIMARY order d leave PRIMARY
          // as [null] and SECONDARY as [c]; an order whose priority has no key in the map is
          // skipped.
          for (ReservationOrder reservationOrder : (List<ReservationOrder>) reservationOrders) {
            if (reservationOrder.getStatus().isActive()) {
              ReservationOrderable orderable =
                  reservationOrder.getOrderable();
              ArrayList slots =
                  (ArrayList)
                      slotsByPriority.get(reservationOrder.getPriority());
              if (slots != null) {
                // Fill the first empty slot, otherwise append.
                Integer emptyIndex = ObservableUtils.indexOfFirst(slots, IsNullOrderable.INSTANCE);
                if (emptyIndex != null) {
                  slots.set(emptyIndex.intValue(), orderable);
                } else {
                  slots.add(orderable);
                }
              }
            }
          }
          // The model is replaced before refreshList so that the fragment redraws from the new
          // slots.
          spaceOrderBatchFragment.viewModel =
              new ReservationOrderBatch(1, reservationDetail, null, area, slotsByPriority, false);
          spaceOrderBatchFragment.refreshList();
        }
        reservationSpaceFragment2.updateToolbar();
        break;
    }
  }
}
