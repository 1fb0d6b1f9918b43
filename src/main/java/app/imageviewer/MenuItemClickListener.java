/*
 * Handles a toolbar menu click for one of four dialog fragments, chosen by the kind number fixed
 * at construction. Every branch dismisses its owner and returns true, so the click always counts
 * as handled. Kind 0 closes an image viewer and kind 2 closes a playlist maker. Kind 1 first tells
 * the parent fragment that more was asked for, and any other kind first asks the questionnaire
 * dialog's parent callback to clear its selection.
 */
package app.imageviewer;

import app.merch.MerchOrderableDialog;
import app.merch.OrderableListener;
import app.playlistmaker.PlaylistMakerDialogFragment;
import app.questionnaire.ChoiceListener;
import app.questionnaire.QuestionnaireChoiceDialog;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatDialogFragment;

public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    /**
     * Picks the branch in onMenuItemClick. It must match the concrete class of owner, because each
     * branch casts owner and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final AppCompatDialogFragment owner;

    public MenuItemClickListener(final AppCompatDialogFragment fragment, final int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        switch (this.kind) {
            case 0: {
                final ImageViewerDialogFragment fragment4 = (ImageViewerDialogFragment) (Fragment) this.owner;
                fragment4.dismiss();
                return true;
            }
            case 1: {
                final MerchOrderableDialog fragment3 = ((MerchOrderableDialog) this.owner);
                final Fragment parentFragment = fragment3.getParentFragment();
                // If there is no parent, or the parent is not an OrderableListener, the call is
                // skipped and the dialog is still dismissed.
                final OrderableListener orderableListener = (parentFragment instanceof OrderableListener ? ((OrderableListener) parentFragment) : null);
                if (orderableListener != null)
                    orderableListener.onMoreClicked();
                fragment3.dismiss();
                return true;
            }
            case 2: {
                final PlaylistMakerDialogFragment fragment2 = ((PlaylistMakerDialogFragment) this.owner);
                fragment2.dismiss();
                return true;
            }
            // Any kind other than 0, 1 or 2 lands here, so owner must then be a
            // QuestionnaireChoiceDialog.
            default: {
                final QuestionnaireChoiceDialog fragment = (QuestionnaireChoiceDialog) this.owner;
                final ChoiceListener choiceListener = fragment.getParentCallback();
                if (choiceListener != null) {
                    choiceListener.onClearSelection();
                }
                fragment.dismiss();
                return true;
            }
        }
    }
}
