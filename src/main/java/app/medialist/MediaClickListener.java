/*
 * Callback that receives the Media entry a user tapped in a list.
 */
package app.medialist;

import com.solbevia.fespli.model.Media;

public interface MediaClickListener {
    void onMediaClicked(Media media);
}
