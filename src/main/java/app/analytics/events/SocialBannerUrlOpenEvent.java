/*
 * Wraps a social media account as an analytics event for opening its URL. The constructor fixes
 * the name, the three analytics parameters built from the label, and the URL. equals, hashCode and
 * toString read only the banner field.
 */
package app.analytics.events;

import com.solbevia.fespli.model.SocialMediaAccount;

import java.util.Map;

import collections.MapUtils;
import kotlin.jvm.internal.Intrinsics;
import tuples.Pair2;

/**
 * Event when a customer opened a social banner's URL
 *
 * @property banner     the banner whose URL was opened
 * @property name       always "sns_url_open"
 * @property parameters parameters for analytics
 */
public final class SocialBannerUrlOpenEvent implements EventData {

    public final Map<String, String> parameters;
    /**
     * Not final: equals and hashCode read the current banner, while parameters and url stay as
     * computed at construction.
     */
    public SocialMediaAccount banner;
    public final String name;
    public final String url;

    /**
     * There is no null check, so a null banner throws NullPointerException at the first getLabel
     * call.
     */
    public SocialBannerUrlOpenEvent(SocialMediaAccount banner) {
        this.banner = banner;
        this.name = "sns_url_open";
        Pair2<String, String>[] pairArr = new Pair2[3];
        // The item id is the label with a fixed prefix; for example, the label "Twitter" gives
        // "social_banner_Twitter". A null label gives "social_banner_null".
        String id = "social_banner_" + banner.getLabel();
        Pair2<String, String> itemIdPair = new Pair2<>("item_id", id);
        pairArr[0] = itemIdPair;
        String label = this.banner.getLabel();
        Pair2<String, String> itemNamePair = new Pair2<>("item_name", label);
        pairArr[1] = itemNamePair;
        Pair2<String, String> contentTypePair = new Pair2<>("content_type", "social_banner");
        pairArr[2] = contentTypePair;
        this.parameters = MapUtils.mapOf(pairArr);
        String bannerUrl = this.banner.getUrl();
        // A null banner URL is stored as "", so getUrl never returns null here.
        this.url = bannerUrl != null ? bannerUrl : "";
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SocialBannerUrlOpenEvent(banner=");
        stringBuilder.append(banner);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        return banner.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SocialBannerUrlOpenEvent)) {
            return false;
        }

        SocialBannerUrlOpenEvent equals = (SocialBannerUrlOpenEvent) other;
        if (!Intrinsics.areEqual(banner, equals.banner)) {
            return false;
        }

        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map<String, String> getParameters() {
        return parameters;
    }
}
