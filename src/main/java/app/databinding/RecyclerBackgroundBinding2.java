/*
 * Paints the background of the single recycler view inherited from RecyclerBinding3 with the
 * groupedBackground entry of a colors model. setColors and whole-object notices from the model set
 * bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears them, then sets a fresh
 * ColorDrawable when either is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class RecyclerBackgroundBinding2 extends RecyclerBinding3 {

    // Dirty Flag
    public long mDirtyFlags = -1L;

    public RecyclerBackgroundBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot and no id map, slot 0 is the root view, which is also the recycler view
        // passed to the parent.
        super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x2, the full-rebind bit, which the 0x3 mask honours.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.colors == variableId) {
                setColors((com.solbevia.fespli.model.Colors) variable);
            }
        else {
            // Unknown variable ids are refused with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only BR._all notices mark colors dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock keeps a concurrent setter's bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // read colors
            com.solbevia.fespli.model.Colors colors = this.colors;
            // read colors.getColor("groupedBackground", root.context)
            int colorsGetColorCustomColorsGroupedBackgroundRootContext = 0;

        // Runs for the colors bit, the full-rebind bit or both; when colors is null, the color
        // stays 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // read colors

            if (colors != null) {
                // read colors.getColor("groupedBackground", root.context)
                colorsGetColorCustomColorsGroupedBackgroundRootContext = colors.getColor("groupedBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setBackground(new android.graphics.drawable.ColorDrawable(colorsGetColorCustomColorsGroupedBackgroundRootContext));
        }
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Switches observable slot 0 to the new model.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
}
