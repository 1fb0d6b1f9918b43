/*
 * Event data for viewing a news article, named "news_view". The constructor builds three
 * parameters: the id as text, the title as given and content type "news". getUrl returns null.
 * equals and hashCode compare only the news object, and hashCode fails if the public news field is
 * later set to null.
 */
package app.analytics.events;

import com.solbevia.fespli.model.News;

import java.util.Map;
import java.util.Objects;

import collections.MapUtils;
import tuples.Pair2;

public final class NewsViewEvent implements EventData {
	
	public final String eventName;
	public final Map<String, String> parameters;
	public News news;
	
	public NewsViewEvent(News news) {
		this.news = news;
		this.eventName = "news_view";
		this.parameters = MapUtils.mapOf(
				new Pair2<>("item_id", String.valueOf(news.getId())),
				new Pair2<>("item_name", news.getTitle()),
				new Pair2<>("content_type", "news")
		);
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
		return null;
	}
	
	@Override
	public String toString() {
		return "NewsViewEvent(item=" + this.news + ')';
	}
	
	@Override
	public boolean equals(Object obj) {
		if ((this == obj)) {
			return true;
		}
		if ((!(obj instanceof NewsViewEvent))) {
			return false;
		}
		if (!Objects.equals(this.news, ((NewsViewEvent) obj).news)) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		return news.hashCode();
	}
}
