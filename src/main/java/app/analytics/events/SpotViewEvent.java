/*
 * Describes the analytics event for viewing a spot. The constructor fixes the parameter map from
 * the spot's id and name, with content_type always "spot". Equality and hashing follow only the
 * spot.
 */
package app.analytics.events;

import com.solbevia.fespli.model.Spot;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public final class SpotViewEvent implements EventData {
   public final String eventName = "spot_view";
   public final Map<String, String> parameters;
   public final Spot spot;

   public SpotViewEvent(Spot spot) {
      this.spot = spot;
      // The id is turned into a string, so id 12 becomes "12". The name is passed through without
      // a null check.
      String id = String.valueOf(spot.getId());
      String name = spot.getName();
      this.parameters = MapsKt.mapOf(new Pair[]{new Pair<>("item_id", id), new Pair<>("item_name", name), new Pair<>("content_type", "spot")});
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SpotViewEvent)) {
         return false;
      } else {
         SpotViewEvent event = (SpotViewEvent)other;
         return Intrinsics.areEqual(this.spot, event.spot);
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
      // A view opens no link, so the URL is always null here.
      return null;
   }

   @Override
   public int hashCode() {
      return this.spot.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = StringBuilders.newBuilder("SpotViewEvent(spot=");
      builder.append(this.spot);
      builder.append(')');
      return builder.toString();
   }
}
