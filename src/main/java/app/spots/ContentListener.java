/*
 * Callback for choosing a map group or a single spot from listed content.
 */
package app.spots;

import app.state.MapGroup;
import app.state.SpotListItem;

public interface ContentListener {
  void onGroupSelected(MapGroup mapGroup);

  void onItemSelected(SpotListItem spotListItem);

}
