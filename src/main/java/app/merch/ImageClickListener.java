/*
 * Callback that receives the Image a user tapped in ImageAdapter.
 */
package app.merch;

import com.solbevia.fespli.model.Image;

public interface ImageClickListener {
    void onImageSelected(Image image);
}
