/*
 * Turns a list of picker rows into RecyclerView cells: a header with link text, one cell per
 * ticket with a checked or unchecked mark, and a footer button. getItemViewType maps each row
 * class to 0, 1 or 2. onCreateViewHolder builds the matching holder for that number, and
 * onBindViewHolder copies the row's data into it. Header and footer layouts take their colors and
 * strings from the app state store found through the parent view, when there is one. Clicks go
 * from the holders to the shared PickerListener, and header text is rendered through the shared
 * HtmlTextHost.
 */
package app.pelvitec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.analytics.events.ButtonStylesKt;
import app.backgrounds.BindingInflater;
import app.databinding.ColorsStringsBinding2;
import app.databinding.TextStringsBinding;
import app.dialog.AppConstants;
import app.format.CollectionFormatter;
import store.StateStore;
import app.theme.ThemeResourceProvider;
import app.ui.HtmlTextHost;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.Ticket;
import com.quarizo.fes.R;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import ticket.view.TicketAccessory;

import ui.artistdetail.ArtistDetailBaseView;

import unnamed.EnumUtils;
import unnamed.TicketUtils;
import kotlin.NoWhenBranchMatchedException;

public final class PelviTecAdapter extends RecyclerView.Adapter<PickerViewHolder> {
   /**
    * Rows in display order; the list is stored as given, so its size and contents at call time
    * decide what is shown.
    */
   public final List<PickerItem> items;
   /**
    * Handed to every footer and ticket holder, which forward their clicks to it.
    */
   public final PickerListener listener;
   /**
    * Handed to each header holder to render its description as link text.
    */
   public final HtmlTextHost htmlable;

   /**
    * Builds an unbound holder for a view type from getItemViewType. It scans the values from
    * EnumUtils.values(3) for one whose ordinal equals viewType, then picks by that ordinal: 0 is
    * the header layout, 1 the ticket cell and 2 the footer layout. A viewType with no matching
    * ordinal ends the loop and throws NoSuchElementException.
    */
   public PickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The store can be null; then colors and strings below stay null and the bindings receive
      // null values.
      StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
      Objects.requireNonNull(CollectionFormatter.Companion);

      // Find the item type whose ordinal matches the requested view type.
      for(int type : EnumUtils.values(3)) {
         if(EnumUtils.ordinal(type) == viewType) {
            int ordinal = EnumUtils.ordinal(type);
            LocalizableStrings strings = null;
            PickerViewHolder holder;
            if(ordinal != 0) {
               if(ordinal != 1) {
                  if(ordinal != 2) {
                     throw new NoWhenBranchMatchedException();
                  }

                  ColorsStringsBinding2 footerBinding = (ColorsStringsBinding2)BindingInflater.inflate(parent, R.layout.ticket_picker_footer, false);
                  AppState state;
                  Colors colors;
                  // Colors and strings are read from the store state separately; each is null when
                  // the store or its state is missing.
                  if(store != null && (state = (AppState)store.state) != null) {
                     colors = state.colors;
                  } else {
                     colors = null;
                  }

                  footerBinding.setColors(colors);
                  if(store != null) {
                     AppState stringsState = (AppState)store.state;
                     if(stringsState != null) {
                        strings = stringsState.strings;
                     }
                  }

                  footerBinding.setStrings(strings);
                  // Applies colors and strings at once, so the footer shows them as soon as the
                  // holder exists rather than on a later frame.
                  footerBinding.executePendingBindings();
                  View root = footerBinding.getRoot();
                  Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                  holder = new PickerViewHolder.FooterViewHolder(root, this.listener);
               } else {
                  // The ticket cell is created in code, so it gets explicit layout params: full
                  // row width and the height of its content.
                  ThemeResourceProvider provider = AppConstants.imageLoader;
                  Context context = parent.getContext();
                  Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                  ArtistDetailBaseView cellView = provider.provideTitleIcon(context);
                  cellView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                  holder = new PickerViewHolder.TicketViewHolder(cellView, this.listener);
               }
            } else {
               // The header gets the same color and string setup as the footer, but its holder
               // receives the HtmlTextHost instead of the listener.
               TextStringsBinding headerBinding = (TextStringsBinding)BindingInflater.inflate(parent, R.layout.ticket_picker_header, false);
               AppState state;
               Colors colors;
               if(store != null && (state = (AppState)store.state) != null) {
                  colors = state.colors;
               } else {
                  colors = null;
               }

               headerBinding.setColors(colors);
               if(store != null) {
                  AppState stringsState = (AppState)store.state;
                  if(stringsState != null) {
                     strings = stringsState.strings;
                  }
               }

               headerBinding.setStrings(strings);
               headerBinding.executePendingBindings();
               View root = headerBinding.getRoot();
               Intrinsics.checkNotNullExpressionValue(root, "binding.root");
               holder = new PickerViewHolder.HeaderViewHolder(root, this.htmlable);
            }

            return holder;
         }
      }

      throw new NoSuchElementException("Array contains no element matching the predicate.");
   }

   /**
    * The wildcard list is cast so it can be stored as List<PickerItem>; this class only reads from
    * it, so the cast never lets a wrong element in.
    */
   @SuppressWarnings("unchecked")
   public PelviTecAdapter(List<? extends PickerItem> items, PickerListener listener, HtmlTextHost simpleHtmlable) {
      this.items = (List<PickerItem>)items;
      this.listener = listener;
      this.htmlable = simpleHtmlable;
   }

   public int getItemCount() {
      return this.items.size();
   }

   /**
    * Must return the numbers onCreateViewHolder expects: HeaderItem 0, TicketItem 1, FooterItem 2.
    * Any other PickerItem subclass throws NoWhenBranchMatchedException.
    */
   public int getItemViewType(int position) {
      PickerItem item = this.items.get(position);
      int viewType;
      if(item instanceof PickerItem.HeaderItem) {
         viewType = 0;
      } else {
         if(item instanceof PickerItem.TicketItem) {
            return 1;
         }

         if(!(item instanceof PickerItem.FooterItem)) {
            throw new NoWhenBranchMatchedException();
         }

         viewType = 2;
      }

      return viewType;
   }

   /**
    * Binds only when the holder kind and the row kind agree; a mismatched pair leaves the holder
    * unchanged. Each branch sets every field it uses, because a recycled holder still carries its
    * previous row's state.
    */
   public void onBindViewHolder(PickerViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      PickerItem item = this.items.get(position);
      boolean matches;
      if(holder instanceof PickerViewHolder.HeaderViewHolder) {
         matches = item instanceof PickerItem.HeaderItem;
         if(matches) {
            PickerViewHolder.HeaderViewHolder headerHolder = (PickerViewHolder.HeaderViewHolder)holder;
            PickerItem.HeaderItem headerItem = (PickerItem.HeaderItem)item;
            Intrinsics.checkNotNullParameter(headerItem, "item");
            headerHolder.htmlable.showLinkText(headerHolder.descriptionView, headerItem.description);
         }
      } else if(holder instanceof PickerViewHolder.FooterViewHolder) {
         matches = item instanceof PickerItem.FooterItem;
         if(matches) {
            PickerViewHolder.FooterViewHolder footerHolder = (PickerViewHolder.FooterViewHolder)holder;
            PickerItem.FooterItem footerItem = (PickerItem.FooterItem)item;
            Intrinsics.checkNotNullParameter(footerItem, "item");
            footerHolder.button.setText(footerItem.buttonTitle);
            // An enabled footer routes clicks through the holder to onFooterClick and gets the
            // primary tonal style; a disabled one has its click listener cleared and the window
            // background style, so taps do nothing.
            if(footerItem.enabled) {
               footerHolder.button.setOnClickListener(footerHolder);
               ButtonStylesKt.applyPrimaryTonalStyle(footerHolder.button);
            } else {
               footerHolder.button.setOnClickListener(null);
               ButtonStylesKt.applyWindowBackgroundStyle(footerHolder.button);
            }
         }
      } else {
         matches = holder instanceof PickerViewHolder.TicketViewHolder;
         if(matches) {
            boolean isTicket = item instanceof PickerItem.TicketItem;
            if(isTicket) {
               PickerViewHolder.TicketViewHolder ticketHolder = (PickerViewHolder.TicketViewHolder)holder;
               PickerItem.TicketItem ticketItem = (PickerItem.TicketItem)item;
               Intrinsics.checkNotNullParameter(ticketItem, "item");
               ArtistDetailBaseView cellView = ticketHolder.cellView;
               Ticket ticket = ticketItem.ticket;
               TicketAccessory accessory;
               // Selection shows only through the accessory: selected rows get CHECKED and all
               // others UNCHECKED.
               if(ticketItem.selected) {
                  accessory = TicketAccessory.CHECKED;
               } else {
                  accessory = TicketAccessory.UNCHECKED;
               }

               // The holder is passed as the click listener, so a tap on the cell reaches
               // PickerListener.onTicketClick with this ticket.
               cellView.bindTicketSlot(ticket, accessory, null, ticketHolder);
            }
         }
      }

   }
}
