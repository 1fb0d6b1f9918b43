/*
 * Binds a colors object to a timetable screen with three tab layout and pager pairs, three tab
 * indicator views and a container, plus an included placeholder layout and three page views found
 * by id. The constructor checks the placeholder for its message view and throws if it is absent.
 * executeBindings paints every tab layout and pager with windowBackground, sets each tab layout's
 * indicator to colorPrimary, and passes colorUnselected to StringBuilders.setIndicatorColor for
 * the three indicator views. Bit 0x1 marks colors dirty and 0x2 a full invalidate.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import app.adapter.ColorBindingAdapters;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import util.ViewUtils;
import unnamed.StringBuilders;

public final class TimetableTabsBinding extends TabPagerBinding4 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 13 are filled by id lookup instead of by layout tag.
        sViewsWithIds.put(R.id.timetable_tba, 10);
        sViewsWithIds.put(R.id.all_timetable_page, 11);
        sViewsWithIds.put(R.id.my_timetable_page, 12);
        sViewsWithIds.put(R.id.image_timetable_page, 13);
    }
    public final View firstTab;
    public final View secondTab;
    public final View thirdTab;

    public TimetableTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 container, 1 to 9 the tagged tab views, 10 to 13 the views mapped by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private TimetableTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives three TabLayouts (slots 1, 7, 4), three ViewPagers (slots 3, 9,
        // 6) and the container from slot 0; slots 2, 5 and 8 become this class's indicator fields.
        super(bindingComponent, root, ((TabLayout) bindings[1])
                , ((ViewPager) bindings[3])
                , ((TabLayout) bindings[7])
                , ((ViewPager) bindings[9])
                , ((TabLayout) bindings[4])
                , ((ViewPager) bindings[6])
                , ((FrameLayout) bindings[0])
                );
        // the included "to be announced" layout must contain its message view
        if (bindings[10] != null) {
            View timetableTba = (View) bindings[10];
            // Looks for the message view inside the included layout; its absence makes
            // construction fail.
            if ((TextView) ViewUtils.findChildViewById(timetableTba, R.id.timetable_tba_message) == null) {
                // The resource name of the expected id goes into the exception message to identify
                // the missing view.
                String resourceName = timetableTba.getResources().getResourceName(R.id.timetable_tba_message);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Tags are cleared only after the check above, so a failing layout is never partly
        // untagged.
        this.tabLayout.setTag(null);
        this.pager.setTag(null);
        this.tabLayout2.setTag(null);
        this.pager2.setTag(null);
        this.firstTab = (View) bindings[2];
        this.firstTab.setTag(null);
        this.secondTab = (View) bindings[5];
        this.secondTab.setTag(null);
        this.thirdTab = (View) bindings[8];
        this.thirdTab.setTag(null);
        this.tabLayout3.setTag(null);
        this.pager3.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2 so every view is colored before setColors is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors colors) {
        // The slot 0 listener follows the current colors object and routes its notifications to
        // onFieldChange case 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only BR._all sets the dirty bit; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed in one locked step, so a concurrent setColors keeps its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // prepare variables
        Colors colors = this.colors;

        // read colors.getColor("colorPrimary", getContext())
        int colorsGetColorColorPrimaryColorsGetContext = 0;
        // read colors.getColor("colorUnselected", getContext())
        int colorsGetColorColorUnselectedColorsGetContext = 0;
        // read colors.getColor("windowBackground", getContext())
        int colorsGetColorWindowBackgroundColorsGetContext = 0;

        // Example: flags 0x1 give 0x1 & 0x3 = 1, so all three colors are read once and reused for
        // the twelve view updates below.
        if ((dirtyFlags & 0x3L) != 0) {
                // Null colors leave all three ints at 0, fully transparent, and every view is
                // still updated.
                if (colors != null) {
                    // read colors.getColor("colorPrimary", getContext())
                    colorsGetColorColorPrimaryColorsGetContext = colors.getColor("colorPrimary", getRoot().getContext());
                    // read colors.getColor("colorUnselected", getContext())
                    colorsGetColorColorUnselectedColorsGetContext = colors.getColor("colorUnselected", getRoot().getContext());
                    // read colors.getColor("windowBackground", getContext())
                    colorsGetColorWindowBackgroundColorsGetContext = colors.getColor("windowBackground", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Each background is a fresh ColorDrawable, so no drawable instance is shared among
            // the six views.
            this.tabLayout.setBackground(new ColorDrawable(colorsGetColorWindowBackgroundColorsGetContext));
            ColorBindingAdapters.setTabIndicatorColor(this.tabLayout, colorsGetColorColorPrimaryColorsGetContext);
            this.pager.setBackground(new ColorDrawable(colorsGetColorWindowBackgroundColorsGetContext));
            this.tabLayout2.setBackground(new ColorDrawable(colorsGetColorWindowBackgroundColorsGetContext));
            ColorBindingAdapters.setTabIndicatorColor(this.tabLayout2, colorsGetColorColorPrimaryColorsGetContext);
            this.pager2.setBackground(new ColorDrawable(colorsGetColorWindowBackgroundColorsGetContext));
            // The three standalone indicator views take the unselected color, unlike the tab
            // layouts' own indicators, which take colorPrimary.
            StringBuilders.setIndicatorColor(colorsGetColorColorUnselectedColorsGetContext, this.firstTab);
            StringBuilders.setIndicatorColor(colorsGetColorColorUnselectedColorsGetContext, this.secondTab);
            StringBuilders.setIndicatorColor(colorsGetColorColorUnselectedColorsGetContext, this.thirdTab);
            this.tabLayout3.setBackground(new ColorDrawable(colorsGetColorWindowBackgroundColorsGetContext));
            ColorBindingAdapters.setTabIndicatorColor(this.tabLayout3, colorsGetColorColorPrimaryColorsGetContext);
            this.pager3.setBackground(new ColorDrawable(colorsGetColorWindowBackgroundColorsGetContext));

        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
