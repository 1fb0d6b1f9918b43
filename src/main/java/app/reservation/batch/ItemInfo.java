/*
 * Read-only access to an item's display name and image.
 */
package app.reservation.batch;

import com.solbevia.fespli.model.Image;

public interface ItemInfo {

  String getName();

  Image getImage();
}
