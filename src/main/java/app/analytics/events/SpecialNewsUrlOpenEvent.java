/*
 * Wraps a special news item as an analytics event for opening its URL. The constructor fixes the
 * name, three parameters keyed item_id, item_name and content_type, and the URL taken from the
 * news. equals, hashCode and toString depend only on the news field.
 */
package app.analytics.events;

import com.solbevia.fespli.model.SpecialNews;

import java.util.Map;

import collections.MapUtils;
import kotlin.jvm.internal.Intrinsics;
import tuples.Pair2;

/**
 * Event when a customer opened a special news URL
 *
 * @property news       the special news whose URL was opened
 * @property name       always "special_news_url_open"
 * @property parameters parameters for analytics
 */
public final class SpecialNewsUrlOpenEvent implements EventData {

    public final Map<String, String> parameters;
    /**
     * Not final: equality follows the current news object, but parameters and url keep their
     * construction-time values.
     */
    public SpecialNews news;
    public final String name;
    public final String url;

    /**
     * There is no null check, so a null news throws NullPointerException when getId is called.
     */
    public SpecialNewsUrlOpenEvent(SpecialNews news) {
        this.news = news;
        this.name = "special_news_url_open";
        Pair2<String, String>[] pairArr = new Pair2[3];
        // The numeric id becomes text; for example, 15 gives "15".
        String itemId = String.valueOf(news.getId());
        Pair2<String, String> pair2 = new Pair2<>("item_id", itemId);
        pairArr[0] = pair2;
        String title = this.news.getTitle();
        Pair2<String, String> itemNamePair = new Pair2<>("item_name", title);
        pairArr[1] = itemNamePair;
        Pair2<String, String> contentTypePair = new Pair2<>("content_type", "special_news");
        pairArr[2] = contentTypePair;
        this.parameters = MapUtils.mapOf(pairArr);
        // Unlike the social banner event, no fallback is applied, so getUrl returns whatever
        // news.getUrl gave, including null.
        this.url = this.news.getUrl();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SpecialNewsUrlOpenEvent(news=");
        stringBuilder.append(news);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        return news.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SpecialNewsUrlOpenEvent)) {
            return false;
        }

        SpecialNewsUrlOpenEvent equals = (SpecialNewsUrlOpenEvent) other;
        if (!Intrinsics.areEqual(news, equals.news)) {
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
