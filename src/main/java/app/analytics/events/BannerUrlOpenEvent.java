/*
 * Describes the analytics event for opening a banner's URL. The constructor computes the parameter
 * map and URL once from the banner. Equality, hashing and toString depend only on the banner.
 */
package app.analytics.events;

import com.solbevia.fespli.model.Banner;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public final class BannerUrlOpenEvent implements EventData {
   public final String eventName = "banner_url_open";
   /**
    * This field is not final. The parameters and url below are captured at construction and do not
    * follow a later reassignment, while equals and hashCode read this field live.
    */
   public Banner banner;
   public final Map<String, String> parameters;
   public final String url;

   public BannerUrlOpenEvent(Banner banner) {
      this.banner = banner;
      // item_id and item_name both come out as "banner_" plus the label, so the label "summer"
      // gives "banner_summer" for each. Intrinsics.stringPlus turns a null label into
      // "banner_null".
      String id = Intrinsics.stringPlus("banner_", banner.getLabel());
      String name = Intrinsics.stringPlus("banner_", this.banner.getLabel());
      this.parameters = MapsKt.mapOf(new Pair[]{new Pair<>("item_id", id), new Pair<>("item_name", name), new Pair<>("content_type", "banner")});
      this.url = this.banner.getUrl();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BannerUrlOpenEvent)) {
         return false;
      } else {
         BannerUrlOpenEvent event = (BannerUrlOpenEvent)other;
         return Intrinsics.areEqual(this.banner, event.banner);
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
      return this.banner.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = StringBuilders.newBuilder("BannerUrlOpenEvent(banner=");
      builder.append(this.banner);
      builder.append(')');
      return builder.toString();
   }
}
