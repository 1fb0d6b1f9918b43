/*
 * Event data for opening a merch item's link. Its name and three string parameters are fixed once
 * in the constructor from the item, and getUrl returns null. equals and hashCode go by the item
 * alone, so events for equal items compare equal.
 */
package app.analytics.events;

import com.solbevia.fespli.model.MerchItemDetail;

import java.util.Map;
import java.util.Objects;

import collections.MapUtils;
import tuples.Pair2;

public final class MerchUrlOpenEvent implements EventData {

	public final String eventName;
	public final Map<String, String> parameters;
	/**
	 * Public and not final: reassigning it changes equals, hashCode and toString, but not
	 * parameters, which were built in the constructor.
	 */
	public MerchItemDetail item;

	public MerchUrlOpenEvent(MerchItemDetail item) {
		this.item = item;
		this.eventName = "merch_url_open";
		// For example, id 42 gives item_id "42". A null primary title becomes "" so that no
		// parameter value is null. The item must not be null, since getId is called on it.
		this.parameters = MapUtils.mapOf(
				new Pair2<String, String>("item_id", String.valueOf(this.item.getId())),
				new Pair2<String, String>("item_name", item.getPrimaryTitle() == null ? "" : this.item.getPrimaryTitle()),
				new Pair2<String, String>("content_type", "merch")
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
		return "MerchUrlOpenEvent(item=" + item + ')';
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof MerchUrlOpenEvent)) return false;
		if (!Objects.equals(
				this.item,
				((MerchUrlOpenEvent) other).item)
		) return false;
		return true;
	}

	@Override
	public int hashCode() {
		return item.hashCode();
	}
}
