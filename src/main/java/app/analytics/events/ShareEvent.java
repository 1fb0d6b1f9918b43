package app.analytics.events;

import java.util.Map;

import collections.MapUtils;
import tuples.Pair2;

/**
 * Event data for sharing the timetable as an image. Name, parameters and null URL are all fixed,
 * and callers use the single INSTANCE. With no equals override, identity decides equality.
 */
public final class ShareEvent implements EventData {

	public final static ShareEvent INSTANCE = new ShareEvent();

	/**
	 * Static, so every call to getParameters returns this same map.
	 */
	public final static Map<String, String> parameters = MapUtils.mapOf(
			new Pair2<>("item_id", "my_timetable"),
			new Pair2<>("item_name", "my_timetable"),
			new Pair2<>("content_type", "image")
	);

	@Override
	public String getName() {
		return "share";
	}

	@Override
	public Map<String, String> getParameters() {
		return parameters;
	}

	@Override
	public String getUrl() {
		return null;
	}

}
