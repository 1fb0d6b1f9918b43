/*
 * Describes the analytics event for opening a headline's URL. The constructor builds the parameter
 * map and URL once from the headline. Equality, hashing and toString depend only on the headline.
 */
package app.analytics.events;

import com.solbevia.fespli.model.Headline;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public final class HeadlineUrlOpenEvent implements EventData {
   public final String eventName = "headline_url_open";
   /**
    * This field is not final, but the parameters and url are fixed at construction. Reassigning it
    * later changes equals and hashCode but not the reported values.
    */
   public Headline headline;
   public final Map<String, String> parameters;
   public final String url;

   public HeadlineUrlOpenEvent(Headline headline) {
      this.headline = headline;
      String id = String.valueOf(headline.getId());
      Headline current = this.headline;
      String label = current.getLabel();
      String name;
      // Only a null label triggers the fallback: id 7 gives "headline_7". An empty label is used
      // as is.
      if (label == null) {
         name = Intrinsics.stringPlus("headline_", current.getId());
      } else {
         name = label;
      }

      this.parameters = MapsKt.mapOf(new Pair[]{new Pair<>("item_id", id), new Pair<>("item_name", name), new Pair<>("content_type", "headline")});
      this.url = this.headline.getUrl();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HeadlineUrlOpenEvent)) {
         return false;
      } else {
         HeadlineUrlOpenEvent event = (HeadlineUrlOpenEvent)other;
         return Intrinsics.areEqual(this.headline, event.headline);
      }
   }

   @Override
   public String getName() {
      return this.eventName;
   }

   @Override
   public Map<String, String> getParameters() {
      return this.parameters;
   }

   @Override
   public String getUrl() {
      return this.url;
   }

   @Override
   public int hashCode() {
      return this.headline.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = StringBuilders.newBuilder("HeadlineUrlOpenEvent(headline=");
      builder.append(this.headline);
      builder.append(')');
      return builder.toString();
   }
}
