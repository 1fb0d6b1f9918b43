/*
 * Reads and changes the drag state of choice items within a ChoiceListFragment.
 */
package app.choice;

public interface DragCallback {
    int getDragState(ChoiceListFragment fragment, ListItem.ChoiceItem item);

    void onDragChanged(ChoiceListFragment fragment, ListItem.ChoiceItem item);
}
