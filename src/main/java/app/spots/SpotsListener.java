package app.spots;

import app.state.MapGroup;

/**
 * Receives loading outcomes for the spot list: data, selection, refresh, failure or empty.
 */
public interface SpotsListener {
    void onItemsLoaded(MapGroup itemGroup);

    void onItemSelected(SpotListItem item);

    void onRefresh();

    void onLoadFailed();

    void onEmpty();
}
