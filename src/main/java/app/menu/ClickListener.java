package app.menu;

import app.state.MapGroup;

/**
 * Told which map group (an area or a category) was picked in the spot list's group menu.
 */
public interface ClickListener {
    void onSpotSelected(MapGroup mapGroup);
}
