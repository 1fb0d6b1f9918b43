/*
 * Holds immutable row data with value equality: two rows of the same kind are equal when all their
 * fields are equal, so a rebuilt row with unchanged content compares equal to the old one.
 * hashCode follows the same fields as equals, and toString labels rows as Header, Footer or Cell.
 */
package app.pelvitec;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Ticket;

/**
 * Row models for the ticket picker list. Each subclass maps to one view type in
 * PelviTecAdapter.
 */
public abstract class PickerItem {

   public static final class HeaderItem extends PickerItem {
      /**
       * Rendered by the header holder as link text.
       */
      public final String description;

      public HeaderItem(String description) {
         this.description = description;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("Header(description=");
         builder.append(this.description);
         builder.append(')');
         return builder.toString();
      }

      public boolean equals(Object other) {
         boolean result;
         if(this == other) {
            result = true;
         } else if(!(other instanceof PickerItem.HeaderItem)) {
            result = false;
         } else if(!Intrinsics.areEqual(this.description, ((PickerItem.HeaderItem)other).description)) {
            result = false;
         } else {
            result = true;
         }

         return result;
      }

      public int hashCode() {
         return this.description.hashCode();
      }
   }

   public static final class FooterItem extends PickerItem {
      public final String buttonTitle;
      /**
       * False makes the adapter clear the button's click listener and apply the window background
       * style.
       */
      public final boolean enabled;

      public FooterItem(String buttonTitle, boolean enabled) {
         Intrinsics.checkNotNullParameter(buttonTitle, "buttonTitle");
         this.buttonTitle = buttonTitle;
         this.enabled = enabled;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("Footer(buttonTitle=");
         builder.append(this.buttonTitle);
         builder.append(", isEnabled=");
         builder.append(this.enabled);
         builder.append(')');
         return builder.toString();
      }

      public boolean equals(Object other) {
         boolean same = true;
         boolean result;
         if(this == other) {
            result = true;
         } else if(!(other instanceof PickerItem.FooterItem)) {
            result = false;
         } else if(!Intrinsics.areEqual(this.buttonTitle, ((PickerItem.FooterItem)other).buttonTitle)) {
            result = false;
         } else if(this.enabled != ((PickerItem.FooterItem)other).enabled) {
            result = false;
         } else {
            result = true;
         }

         boolean equal = same;
         if(!result) {
            equal = false;
         }

         return equal;
      }

      /**
       * Combines the fields as titleHash * 31 + (enabled ? 1 : 0). For a title "A", whose hash is
       * 65, that gives 2015 when disabled and 2016 when enabled.
       */
      public int hashCode() {
         int result = this.buttonTitle.hashCode() * 31;
         boolean enabled = this.enabled;
         int flag = 0;
         if(enabled) {
            flag = 1;
         }

         return result + flag;
      }
   }

   public static final class TicketItem extends PickerItem {
      public final Ticket ticket;
      /**
       * Chooses the CHECKED or UNCHECKED accessory when the cell is bound.
       */
      public final boolean selected;

      public TicketItem(Ticket ticket, boolean selected) {
         // The ticket must be non-null, because equals, hashCode and binding all use it.
         Intrinsics.checkNotNullParameter(ticket, "ticket");
         this.ticket = ticket;
         this.selected = selected;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("Cell(ticket=");
         builder.append(this.ticket);
         builder.append(", selected=");
         builder.append(this.selected);
         builder.append(')');
         return builder.toString();
      }

      public boolean equals(Object other) {
         boolean result;
         if(this == other) {
            result = true;
         } else if(!(other instanceof PickerItem.TicketItem)) {
            result = false;
         } else if(!Intrinsics.areEqual(this.ticket, ((PickerItem.TicketItem)other).ticket)) {
            result = false;
         } else if(this.selected != ((PickerItem.TicketItem)other).selected) {
            result = false;
         } else {
            result = true;
         }

         return result;
      }

      /**
       * Uses the same scheme as FooterItem: the ticket hash times 31, plus 1 when selected.
       */
      public int hashCode() {
         int result = this.ticket.hashCode() * 31;
         boolean selected = this.selected;
         boolean flag = selected;
         if(selected) {
            flag = true;
         }

         return result + (flag ? 1 : 0);
      }
   }
}
