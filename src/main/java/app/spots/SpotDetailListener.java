/*
 * Receives image, save and share taps from the spot detail rows.
 */
package app.spots;

import app.state.Picture;

public interface SpotDetailListener {

    public abstract void onImageClick(Picture image);
    public abstract void onSaveClick();
    public abstract void onShareClick();
}
