/*
 * Wraps a sponsor as an analytics event for opening its URL. The constructor fixes the name, three
 * analytics parameters built from the sponsor's id and label, and the URL. equals, hashCode and
 * toString depend only on the sponsor field.
 */
package app.analytics.events;

import com.solbevia.fespli.model.Sponsor;

import java.util.Map;

import collections.MapUtils;
import kotlin.jvm.internal.Intrinsics;
import tuples.Pair2;

/**
 * Event when a customer opened a sponsor's URL
 *
 * @property sponsor    the sponsor whose URL was opened
 * @property name       always "sponsor_url_open"
 * @property parameters parameters for analytics
 */
public final class SponsorBannerUrlOpenEvent implements EventData {

    public final Map<String, String> parameters;
    /**
     * Not final: equality follows the current sponsor, while parameters and url keep their
     * construction-time values.
     */
    public Sponsor sponsor;
    public final String name;
    public final String url;

    /**
     * There is no null check, so a null sponsor throws NullPointerException at getId.
     */
    public SponsorBannerUrlOpenEvent(Sponsor sponsor) {
        this.sponsor = sponsor;
        this.name = "sponsor_url_open";
        Pair2<String, String>[] pairArr = new Pair2[3];
        // The item id is the sponsor id with a fixed prefix; for example, id 7 gives
        // "sponsor_banner_7".
        String id = "sponsor_banner_" + sponsor.getId();
        Pair2<String, String> pair2 = new Pair2<>("item_id", id);
        pairArr[0] = pair2;
        String label = this.sponsor.getLabel();
        Pair2<String, String> itemNamePair = new Pair2<>("item_name", label);
        pairArr[1] = itemNamePair;
        Pair2<String, String> contentTypePair = new Pair2<>("content_type", "sponsor_banner");
        pairArr[2] = contentTypePair;
        this.parameters = MapUtils.mapOf(pairArr);
        // The URL is copied without a fallback, so getUrl returns whatever sponsor.getUrl gave,
        // including null.
        this.url = this.sponsor.getUrl();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SponsorBannerUrlOpenEvent(sponsor=");
        stringBuilder.append(sponsor);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        return sponsor.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SponsorBannerUrlOpenEvent)) {
            return false;
        }

        SponsorBannerUrlOpenEvent equals = (SponsorBannerUrlOpenEvent) other;
        if (!Intrinsics.areEqual(sponsor, equals.sponsor)) {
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
