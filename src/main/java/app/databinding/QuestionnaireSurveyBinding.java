/*
 * Paints the survey list's background from the Colors entry windowBackground. setColors registers
 * the value as local field 0 and marks it dirty, whole-object changes on that field mark it too,
 * and invalidateAll forces a full pass. executeBindings copies and clears the flags under the
 * object's lock before painting, so a change arriving mid-pass schedules a new pass rather than
 * being lost. The constructor ends with invalidateAll, so the first pending pass always paints.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import com.solbevia.fespli.model.Colors;

/**
 * Binding of fragment_questionnaire_survey: colors the survey list background. Dirty bits: 0x1
 * colors, 0x2 full rebind.
 */
public final class QuestionnaireSurveyBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the list is found by id, at slot 1; slot 0, the container, is found by its binding
        // tag, so mapBindings is given 2 slots.
        sViewsWithIds.put(R.id.questionnaire_recycler_view, 1);
    }

    public final LinearLayout container;
    public final RecyclerView recyclerView;

    public Colors mColors;

    /**
     * -1 sets every bit; the constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public QuestionnaireSurveyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private QuestionnaireSurveyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields; colors uses field 0.
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        // The list is found by id and not by a binding tag, so only the container's tag is
        // cleared.
        this.recyclerView = (RecyclerView) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public Colors getColors() {
        return mColors;
    }

    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to a single Colors property, or on any field above 0, returns false, so
        // ViewDataBinding requests no rebind for it.
        if (fieldId != BR._all || localFieldId > 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int windowBackground = 0;
        // Mask 0x3 covers both bits, so setColors and invalidateAll each repaint. Example: after
        // the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so the list is painted; with null
        // colors it gets 0, which is transparent.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            windowBackground = colors.getColor("windowBackground", getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(windowBackground, this.recyclerView);
        }
    }
}
