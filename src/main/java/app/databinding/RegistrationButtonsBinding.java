/*
 * Binds a scrollable registration panel of three buttons and a caption to a Colors palette and a
 * LocalizableStrings table. Setters and observer callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, resolves the named colors
 * and texts for the root view's context, and writes just the groups whose bits were set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RegistrationButtonsBinding extends TicketPaymentButtonsBinding  {

    // bit 0: colors, bit 1: strings, bit 2: rebind all
    public long mDirtyFlags = -1L;
    /**
     * LinearLayout at binding index 1; it receives the window background color.
     */
    public final LinearLayout container;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags together under the lock means a setter running during the
        // pass sets fresh bits for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Colors currentColors = this.colors;
        LocalizableStrings currentStrings = this.strings;
        int backgroundColor = 0;
        int prColor = 0;
        String spotifyText = null;
        String tb = null;
        String fb = null;
        // Mask 5 is bit 0 plus bit 2, and mask 6 is bit 1 plus bit 2. Example: after setColors
        // alone the flags are 1, so 1 & 5 applies colors while 1 & 6 is 0 and the button texts
        // stay as they were.
        long maskedFlags = dirtyFlags & 5L;
        if (maskedFlags != 0L && currentColors != null) {
            backgroundColor = currentColors.getColor("windowBackground", this.getRoot().getContext());
            prColor = currentColors.getColor("textColorSecondary", this.getRoot().getContext());
        }

        maskedFlags = dirtyFlags & 6L;
        if (maskedFlags != 0L && currentStrings != null) {
            spotifyText = currentStrings.getString("registration_with_spotify", this.getRoot().getContext());
            tb = currentStrings.getString("registration_with_twitter", this.getRoot().getContext());
            fb = currentStrings.getString("registration_with_facebook", this.getRoot().getContext());
        }

        // maskedFlags now holds the strings mask; with a null strings table the null texts are
        // still passed on.
        if (maskedFlags != 0L) {
            TextViewBindingAdapter.setText(this.firstButton, fb);
            TextViewBindingAdapter.setText(this.secondButton, spotifyText);
            TextViewBindingAdapter.setText(this.thirdButton, tb);
        }

        // With colors null but this mask set, the zero defaults declared above are written.
        if ((dirtyFlags & 5L) != 0L) {
            BackgroundBindingAdapter.setBackgroundColor(backgroundColor, this.container);
            this.textView.setTextColor(prColor);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone triggers both groups, since masks 5 and 6 both include it.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = true;
        // Slot 0 is the Colors registration and slot 1 the LocalizableStrings one, as set up by
        // updateRegistration in setVariable.
        switch(localFieldId) {
            case 0:
                result = onFieldChangeColors((Colors)object, fieldId);
                break;
            case 1:
                result = onFieldChangeStrings((LocalizableStrings)object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onFieldChangeColors(Colors value, int fieldId) {
        boolean changed = true;
        // Only a whole-object notification (BR._all) dirties colors. For any other property id
        // false is returned, and ViewDataBinding then requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    private boolean onFieldChangeStrings(LocalizableStrings value, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (BR.colors == variableId) {
            Colors newColors = (Colors)variable;
            // Moving the observer to the new object first makes its later change events arrive as
            // slot 0 in onFieldChange.
            this.updateRegistration(0, newColors);
            this.colors = newColors;
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(BR.colors);
            super.requestRebind();
        } else {
            if (BR.strings != variableId) {
                handled = false;
            } else {
                LocalizableStrings newStrings = (LocalizableStrings)variable;
                this.updateRegistration(1, newStrings);
                this.strings = newStrings;
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                this.notifyPropertyChanged(BR.strings);
                super.requestRebind();
            }
        }

        return handled;
    }

    public RegistrationButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the six tagged views under root into an array indexed by binding
        // tag; no include layouts or id-only views are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private RegistrationButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 2 to 5 hold the caption and the three buttons, handed to the
        // TicketPaymentButtonsBinding constructor in its parameter order.
        super(bindingComponent, root,
                (MaterialButton)bindings[4],
                (TextView)bindings[2],
                (MaterialButton)bindings[5],
                (MaterialButton)bindings[3]);
        ((NestedScrollView)bindings[0]).setTag(null);
        this.container = (LinearLayout)bindings[1];
        this.container.setTag(null);
        this.firstButton.setTag(null);
        this.textView.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

}
