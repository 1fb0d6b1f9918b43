/*
 * Event data for opening a news article's link, named "news_url_open". The constructor captures
 * the article's id, title and URL. getUrl returns that URL, not null. Equality and hash go by the
 * news object alone.
 */
package app.analytics.events;

import com.solbevia.fespli.model.News;

import java.util.Map;
import java.util.Objects;

import collections.MapUtils;
import tuples.Pair2;

public final class NewsUrlOpenEvent implements EventData {
	
	public final String eventName;
	public final Map<String, String> parameters;
	public News news;
	public final String url;
	
	public NewsUrlOpenEvent(News news) {
		this.news = news;
		this.eventName = "news_url_open";
		this.parameters = MapUtils.mapOf(
				new Pair2<>("item_id", String.valueOf(news.getId())),
				new Pair2<>("item_name", news.getTitle()),
				new Pair2<>("content_type", "news")
		);
		// Read once here, so later changes to the article do not reach getUrl.
		this.url = news.getUrl();
	}
	
	@Override
	public String getName() {
		return eventName;
	}
	
	@Override
	public Map<String, String> getParameters() {
		return parameters;
	}
	
	@Override
	public String getUrl() {
		return url;
	}
	
	@Override
	public String toString() {
		return "NewsUrlOpenEvent(news=" + this.news + ')';
	}
	
	@Override
	public boolean equals(Object object) {
		if ((this == object)) {
			return true;
		}
		if ((!(object instanceof NewsUrlOpenEvent))) {
			return false;
		}
		if (!Objects.equals(this.news, ((NewsUrlOpenEvent) object).news)) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		return news.hashCode();
	}
}
