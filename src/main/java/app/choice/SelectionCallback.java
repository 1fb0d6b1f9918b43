/*
 * Callbacks from a choice dialog for dismiss, toggle and card selection, plus a query for each
 * card's state.
 */
package app.choice;

public interface SelectionCallback {
    void onCardDismissed(ChoiceDialogFragment fragment);

    void onCardSelected(ChoiceDialogFragment fragment, ListItem.ChoiceItem item);

    void onCardToggled(ChoiceDialogFragment fragment);

    int getCardState(ChoiceDialogFragment fragment, ListItem.ChoiceItem item);
}
