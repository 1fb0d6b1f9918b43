package app.lineup;

import android.content.Context;

import app.state.LineupItem;

/**
 * What a lineup list (rows, carousels, related artists) asks of its owner: the cells it builds and
 * what a tap on a cell or on its like button does. Cells call the forms below; each owner
 * implements the names it uses and the others hand on to them.
 */
public interface CarouselItemListener {
    void onItemClick(LineupItem item);

    /** A card opens its item: related artists open it in onItemFollowClick, the lineup in onItemClick. */
    default void onItemClicked(LineupItem item) {
        onItemFollowClick(item);
    }

    default void onItemSelect(LineupItem item) {
        onItemClick(item);
    }

    /** Editable (merch) cells open the item within its lineup. */
    default void onEditableItemClicked(LineupItem item) {
        onFavoriteClick(item);
    }

    default void onFavoriteClick(LineupItem item) {
        onItemFollowClick(item);
    }

    default void onItemFollowClick(LineupItem item) {
        onItemClick(item);
    }

    /** The like button toggles the like. */
    default void onLikeClick(LineupItem item) {
        onItemsChanged(item);
    }

    default void onLikeClicked(LineupItem item) {
        onItemsChanged(item);
    }

    /** Related artists like in onItemClick; the lineup overrides this. */
    default void onItemsChanged(LineupItem item) {
        onItemClick(item);
    }

    default void onItemFollowToggle(LineupItem item) {
    }

    /** Cell of a one-column list. */
    default BaseCellView createListCell(Context context) {
        return getDefaultPresenter(context);
    }

    /** Cell of a grid with several columns. */
    default BaseCellView createGridCell(Context context) {
        return getPresenter(context);
    }

    default BaseCellView getPresenter(Context context) {
        return createLinkCell(context);
    }

    default BaseCellView getDefaultPresenter(Context context) {
        return createFooterCell(context);
    }

    default BaseCellView createLinkCell(Context context) {
        return null;
    }

    default BaseCellView createFooterCell(Context context) {
        return null;
    }
}
