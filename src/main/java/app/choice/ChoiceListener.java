/*
 * Supplies a style for each choice card and receives clicks on it.
 */
package app.choice;

public interface ChoiceListener {
    int getItemStyle(ListItem.ChoiceItem item);

    void onItemClicked(ListItem.ChoiceItem item);
}
