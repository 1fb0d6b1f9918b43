/*
 * Receives user interactions from pass list rows; the holders in PassViewHolder read the tapped
 * view's tag and call the matching method with the list item, bundle, or ticket and its pass.
 */
package app.pass.ui2;

import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.Ticket;

import app.pass.ui2.PassListItem.ActionItem;
import app.pass.ui2.PassListItem.ImageItem;
import app.pass.ui2.PassListItem.SecondaryActionItem;
import app.pass.ui2.PassListItem.SpotItem;

public interface PassActionListener {
    void onActionClicked(ActionItem actionItem);

    void onBundleSliderCompleted(PassBundle passBundle);

    void onImageZoomClicked(ImageItem imageItem);

    void onSecondaryActionClicked(SecondaryActionItem secondaryActionItem);

    void onSpotClicked(SpotItem spotItem);

    void onTicketClicked(Ticket ticket, Pass pass);
}
