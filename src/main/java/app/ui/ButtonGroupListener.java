/*
 * Receives the button group and an index when a button in it is selected.
 */
package app.ui;

import com.solbevia.fespli.view.ButtonGroup;

public interface ButtonGroupListener {
    public void onButtonSelected(ButtonGroup group, int oldSelectedIndex);
}
