/*
 * Describes the analytics event for opening one of an artist's external links. The constructor
 * builds the parameter map and URL once, from the lineup entry and the link, and the EventData
 * getters return those stored values. Equality, hashing and toString use only lineup and link,
 * because the other fields derive from them.
 */
package app.analytics.events;

import java.util.Map;

import app.state.ArtistLink;
import app.state.LineupItem;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.EnumLabels;
import unnamed.StringBuilders;

public final class ArtistUrlOpenEvent implements EventData {
   public final String eventName = "artist_url_open";
   public final ArtistLink link;
   public final LineupItem lineup;
   public final Map<String, String> parameters;
   public final String url;

   public ArtistUrlOpenEvent(LineupItem lineup, ArtistLink link) {
      this.lineup = lineup;
      this.link = link;
      String id = String.valueOf(lineup.artistId);
      String name = lineup.name;
      // The link type's ordinal is shifted by one before its label is looked up, so the first enum
      // constant (ordinal 0) is looked up as 1.
      String contentType = EnumLabels.socialTypeName(link.type.ordinal() + 1);
      // The artist id is turned into a string, so id 42 becomes "42". The keys match the other
      // events in this package.
      this.parameters = MapsKt.mapOf(new Pair[]{new Pair<>("item_id", id), new Pair<>("item_name", name), new Pair<>("content_type", contentType)});
      this.url = link.url;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ArtistUrlOpenEvent)) {
         return false;
      } else {
         ArtistUrlOpenEvent event = (ArtistUrlOpenEvent)other;
         if (!Intrinsics.areEqual(this.lineup, event.lineup)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.link, event.link);
         }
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
      int result = this.lineup.hashCode();
      // Combines the two hashes with the usual multiplier: lineup hash times 31, plus the link
      // hash.
      return this.link.hashCode() + result * 31;
   }

   @Override
   public String toString() {
      StringBuilder builder = StringBuilders.newBuilder("ArtistUrlOpenEvent(lineup=");
      builder.append(this.lineup);
      builder.append(", link=");
      builder.append(this.link);
      builder.append(')');
      return builder.toString();
   }
}
