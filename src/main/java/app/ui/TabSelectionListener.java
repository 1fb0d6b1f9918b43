/*
 * Callbacks for a tab being selected, or selected again.
 */
package app.ui;

public interface TabSelectionListener {
    void onItemSelected(SlideUpDialogFragment f);

    void onItemReselected(SlideUpDialogFragment f);
}
