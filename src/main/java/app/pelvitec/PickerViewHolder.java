/*
 * Holds the three kinds of picker list cells and wires their views to shared collaborators. The
 * header keeps its description TextView and the HtmlTextHost used to fill it. The footer keeps its
 * button and forwards button clicks to PickerListener.onFooterClick, and the ticket holder keeps
 * its cell view and forwards cell clicks to PickerListener.onTicketClick. Views are looked up once
 * in the constructors, so binding only sets data.
 */
package app.pelvitec;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Ticket;
import com.quarizo.fes.R;

import ticket.view.TicketClickListener;

import ui.artistdetail.ArtistDetailBaseView;

public abstract class PickerViewHolder extends RecyclerView.ViewHolder {
   public PickerViewHolder(View view) {
      super(view);
   }

   /**
    * Tagged with InsetItemDecoration.NoInset, as is the footer holder; ticket holders are not.
    */
   public static final class HeaderViewHolder extends PickerViewHolder implements InsetItemDecoration.NoInset {
      public final HtmlTextHost htmlable;
      public final TextView descriptionView;

      public HeaderViewHolder(View view, HtmlTextHost simpleHtmlable) {
         super(view);
         Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
         this.htmlable = simpleHtmlable;
         // Throws if the header layout lacks this view id, so a layout change fails when the
         // holder is created rather than at bind time.
         View found = view.findViewById(R.id.ticket_picker_header_description);
         Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.t…icker_header_description)");
         this.descriptionView = (TextView)found;
      }
   }

   public static final class FooterViewHolder extends PickerViewHolder implements View.OnClickListener, InsetItemDecoration.NoInset {
      public final PickerListener listener;
      public final MaterialButton button;

      public FooterViewHolder(View view, PickerListener listener) {
         super(view);
         Intrinsics.checkNotNullParameter(listener, "listener");
         this.listener = listener;
         View found = view.findViewById(R.id.ticket_picker_footer_button);
         Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.t…ket_picker_footer_button)");
         this.button = (MaterialButton)found;
      }

      /**
       * The adapter sets this holder as the button's listener only while the footer item is
       * enabled.
       */
      public void onClick(View view) {
         this.listener.onFooterClick();
      }
   }

   public static final class TicketViewHolder extends PickerViewHolder implements TicketClickListener {
      public final ArtistDetailBaseView cellView;
      public final PickerListener listener;

      public TicketViewHolder(ArtistDetailBaseView cellView, PickerListener listener) {
         super(cellView);
         Intrinsics.checkNotNullParameter(listener, "listener");
         this.cellView = cellView;
         this.listener = listener;
      }

      /**
       * The cell view argument is only null-checked; the ticket goes to the listener as received.
       */
      public void onTicketClick(ArtistDetailBaseView v, Ticket ticket) {
         Intrinsics.checkNotNullParameter(v, "v");
         this.listener.onTicketClick(ticket);
      }
   }
}
