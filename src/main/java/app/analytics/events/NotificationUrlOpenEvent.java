/*
 * Event data for opening a notification's link, named "notification_url_open". The constructor
 * builds the parameters and copies the notification's url field for getUrl. Every field is public
 * and not final. Reassigning one after construction changes what the getters return, but
 * parameters are not rebuilt. Equality goes by the notification alone.
 */
package app.analytics.events;

import com.solbevia.fespli.model.Notification;

import java.util.Map;
import java.util.Objects;

import collections.MapUtils;
import tuples.Pair2;

public final class NotificationUrlOpenEvent implements EventData {
	
	public String eventName;
	public Map<String, String> parameters;
	public Notification notification;
	public String url;
	
	public NotificationUrlOpenEvent(Notification notification) {
		this.notification = notification;
		this.eventName = "notification_url_open";
		this.parameters = MapUtils.mapOf(
				(Pair2<String, String>[])new Pair2[]{
						new Pair2<String, String>("item_id", "notification_" + notification.getId()),
						new Pair2<String, String>("item_name", this.notification.getTitle()),
						new Pair2<String, String>("content_type", "notification")
				}
		);
		// Read from the public url field rather than a getter; getUrl returns this copy.
		this.url = notification.url;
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
		return "NotificationUrlOpenEvent(notification=" + this.notification + ')';
	}
	
	@Override
	public boolean equals(Object other) {
		if ((this == other)) {
			return true;
		}
		if ((!(other instanceof NotificationUrlOpenEvent))) {
			return false;
		}
		if (!Objects.equals(this.notification, ((NotificationUrlOpenEvent) other).notification)) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		return notification.hashCode();
	}
}
