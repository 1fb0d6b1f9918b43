/*
 * Declares one method that shows a given fragment under a string tag.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

public interface DialogShower {
    void showDialog(Fragment fragment, String tag);
}
