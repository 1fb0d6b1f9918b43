/*
 * Callback that receives the list item whose row the user tapped.
 */
package app.spots;

public interface SpotItemClickListener {
    void onItemClicked(SpotListItem item);
}
