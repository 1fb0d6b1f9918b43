/*
 * Describes the analytics event for viewing an artist, keyed by a single lineup entry. The
 * constructor fixes the parameter map, and content_type is always the literal "artist". The event
 * carries no URL, and equality and hashing follow only the lineup entry.
 */
package app.analytics.events;

import java.util.Map;

import app.state.LineupItem;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public final class ArtistViewEvent implements EventData {
   public final String eventName = "artist_view";
   public final LineupItem lineup;
   public final Map<String, String> parameters;

   public ArtistViewEvent(LineupItem lineup) {
      this.lineup = lineup;
      String id = String.valueOf(lineup.artistId);
      String name = lineup.name;
      // The same artistId and name that the link-open event reports are used here, so both events
      // share an item_id for the same artist.
      this.parameters = MapsKt.mapOf(new Pair[]{new Pair<>("item_id", id), new Pair<>("item_name", name), new Pair<>("content_type", "artist")});
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ArtistViewEvent)) {
         return false;
      } else {
         ArtistViewEvent event = (ArtistViewEvent)other;
         return Intrinsics.areEqual(this.lineup, event.lineup);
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
      // A view opens no link, so this returns null. Code that reads EventData URLs must allow
      // null.
      return null;
   }

   @Override
   public int hashCode() {
      return this.lineup.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = StringBuilders.newBuilder("ArtistViewEvent(lineup=");
      builder.append(this.lineup);
      builder.append(')');
      return builder.toString();
   }
}
