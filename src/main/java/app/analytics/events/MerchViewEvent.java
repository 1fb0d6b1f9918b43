/*
 * Event data for viewing a merch item, named "merch_view". Its parameters are built once in the
 * constructor: the id as text, the primary title or "" when it is null, and content type "merch".
 * getUrl returns null. Two events are equal when their items are equal.
 */
package app.analytics.events;

import com.solbevia.fespli.model.MerchItem;

import java.util.Map;
import java.util.Objects;

import collections.MapUtils;
import tuples.Pair2;

public final class MerchViewEvent implements EventData {

	public final String eventName;
	public final Map<String, String> parameters;
	public MerchItem item;

	public MerchViewEvent(MerchItem item) {
		this.item = item;
		this.eventName = "merch_view";
		// The pairs are passed to mapOf as an explicit array for its varargs. The constructor
		// calls getId on the item, so a null item fails here.
		this.parameters = MapUtils.mapOf(
				(Pair2<String, String>[])new Pair2[]{
						new Pair2<String, String>("item_id", String.valueOf(this.item.getId())),
						new Pair2<String, String>("item_name", item.getPrimaryTitle() == null ? "" : this.item.getPrimaryTitle()),
						new Pair2<String, String>("content_type", "merch")
				}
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
		return "MerchViewEvent(item=" + this.item + ')';
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof MerchViewEvent)) return false;
		MerchItem item = this.item;
		MerchItem item2 = ((MerchViewEvent) other).item;
		if (!Objects.equals(item, item2)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Calls hashCode on the item, so it fails if the public item field has been set to null.
		return this.item.hashCode();
	}
}
