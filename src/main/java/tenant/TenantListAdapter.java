/*
 * Shows a list of tenants in a RecyclerView as header, tenant and spacer rows, and reports which
 * tenant the user picks. Each item's view type goes through EnumUtils.ordinal, and
 * onCreateViewHolder maps that ordinal back to one of three holder kinds. onBindViewHolder fills
 * only tenant rows and passes the adapter itself as their click listener. onTenantClick then
 * forwards the tenant to the TenantSelectionListener given at construction.
 */
package tenant;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.TitleSubtitleBinding4;
import app.dialog.AppConstants;
import app.shopdetail.MediaDrmHelper;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Tenant;
import com.quarizo.fes.R;

import store.StateStore;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import listeners.TenantClickListener;

import ui.artistdetail.ArtistDetailBaseView;

import unnamed.EnumUtils;
import unnamed.TicketUtils;
import util.ViewUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TenantListAdapter extends RecyclerView.Adapter implements TenantClickListener {
  public final TenantSelectionListener listener;
  /**
   * Holds the caller's list by reference, not a copy; its size and order are what the adapter
   * shows.
   */
  public final List<TenantListItem> items;

  public TenantListAdapter(List<? extends TenantListItem> tenantListItems, TenantSelectionListener tenantSelectionListener) {
    Intrinsics.checkNotNullParameter(tenantSelectionListener, "listener");
    this.listener = tenantSelectionListener;
    this.items = (List<TenantListItem>) tenantListItems;
  }

  @Override
  final public void onTenantClick(ArtistDetailBaseView artistDetailBaseView, Tenant tenant) {
    // The clicked view is only null-checked; only the tenant is passed on.
    Intrinsics.checkNotNullParameter(artistDetailBaseView, "v");
    this.listener.onTenantSelected(tenant);
  }

  @Override
  final public int getItemCount() {
    return this.items.size();
  }

  @Override
  final public int getItemViewType(int n) {
    // Converts the item's view type number through EnumUtils.ordinal. onCreateViewHolder compares
    // against the same conversion, so both sides stay in step.
    return EnumUtils.ordinal(((TenantListItem) this.items.get(n)).getViewType());
  }

  @Override
  final public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Holds app state for the parent's context and may be null, in which case the header gets null
    // colors and strings.
    StateStore s = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
    // Find the item kind whose ordinal is the requested view type
    for (int type : EnumUtils.values(3)) {
      // Uses only the first of the three types whose ordinal matches. A view type that none of
      // them match falls through to the NoSuchElementException below.
      if (EnumUtils.ordinal(type) == viewType) {
        int ordinal = EnumUtils.ordinal(type);
        ItemViewHolder holder;
        // Ordinal 0 builds the header from its layout and binds the app colors and strings to it.
        if (ordinal == 0) {
          TitleSubtitleBinding4 titleSubtitleBinding = (TitleSubtitleBinding4) BindingInflater.inflate(viewGroup, R.layout.tenant_list_header, false);
          AppState appState;
          titleSubtitleBinding.setColors((s != null && (appState = (AppState) s.state) != null) ? appState.colors : null);
          titleSubtitleBinding.setStrings((s != null && (appState = (AppState) s.state) != null) ? appState.strings : null);
          View headerRoot = titleSubtitleBinding.getRoot();
          Intrinsics.checkNotNullExpressionValue(headerRoot, "binding.root");
          holder = new TenantListAdapter.ItemViewHolder.HeaderViewHolder(headerRoot);
        } else if (ordinal == 1) {
          AppConstants appConstants = AppConstants.INSTANCE;
          Context context = viewGroup.getContext();
          Intrinsics.checkNotNullExpressionValue(context, "parent.context");
          // Ordinal 1 gets its tenant view from AppConstants.imageLoader, and the holder keeps
          // that view for binding later.
          ArtistDetailBaseView view = AppConstants.imageLoader.provideMenuIcon(context);
          // MATCH_PARENT width and WRAP_CONTENT height.
          view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
          holder = new TenantListAdapter.ItemViewHolder.TenantViewHolder(view);
        } else if (ordinal == 2) {
          View spacerView = new View(viewGroup.getContext());
          Context context = viewGroup.getContext();
          Intrinsics.checkNotNullExpressionValue(context, "parent.context");
          // Ordinal 2 is a blank full-width view 64 dp tall, converted to pixels for this
          // context's density.
          spacerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ViewUtils.dpToPx(context, 64.0F)));
          holder = new TenantListAdapter.ItemViewHolder.SpacerViewHolder(spacerView);
        } else {
          throw new NoWhenBranchMatchedException();
        }
        return holder;
      }
    }

    throw new NoSuchElementException("Array contains no element matching the predicate.");
  }

  @Override
  final public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int n) {
    // The cast assumes every holder came from onCreateViewHolder above.
    ItemViewHolder tenantItem = (ItemViewHolder) itemViewHolder;
    Intrinsics.checkNotNullParameter(tenantItem, "holder");
    TenantListItem tenantItemCast = (TenantListItem) this.items.get(n);
    // Header and spacer rows show fixed content and need no binding. A tenant holder is bound only
    // when the item at this position really is a TenantItem.
    if (tenantItem instanceof ItemViewHolder.TenantViewHolder) {
      if (tenantItemCast instanceof TenantListItem.TenantItem) {
        // Binding passes the tenant, whether it is current, and this adapter as the click target.
        TenantListItem.TenantItem item = (TenantListItem.TenantItem) tenantItemCast;
        Intrinsics.checkNotNullParameter(item, "item");
        ((ItemViewHolder.TenantViewHolder) tenantItem).tenantView.bindTenant(item.tenant, item.isCurrent, this);
      }
    }
  }

  public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view, DefaultConstructorMarker marker) {
      super(view);
    }

    public static final class HeaderViewHolder extends ItemViewHolder {
      public HeaderViewHolder(View view) {
        super(view, null);
        View descriptionView = view.findViewById(R.id.tenant_list_header_description);
        // Throws at creation if the header layout lacks the description view.
        Intrinsics.checkNotNullExpressionValue(descriptionView, "view.findViewById(R.id.t\u2026_list_header_description)");
        TextView description = (TextView) descriptionView;
      }
    }

    public final static class TenantViewHolder extends ItemViewHolder {
      public final ArtistDetailBaseView tenantView;

      public TenantViewHolder(ArtistDetailBaseView artistDetailBaseView) {
        super(artistDetailBaseView, null);
        // Kept typed so onBindViewHolder can call bindTenant without a cast.
        this.tenantView = artistDetailBaseView;
      }
    }

    public final static class SpacerViewHolder extends ItemViewHolder {
      public SpacerViewHolder(View view) {
        super(view, null);
      }
    }
  }
}
