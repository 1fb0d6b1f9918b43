/*
 * Abstract binding base for a header layout that holds colors, title, subtitle and image as public
 * variables and leaves every setter to a subclass; strings are accepted by setStrings but no field
 * here stores them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class BaseHeaderBinding extends ViewDataBinding {

    // variables
    public Colors mColors;
    public String mTitle;
    public String mSubtitle;
    public Image mImage;

    public BaseHeaderBinding(Object bindingComponent, View root) {
        // The 2 reserves two local observer slots in the base binding; a subclass passes these
        // slot ids to updateRegistration.
        super(bindingComponent, root, 2);
    }
    public abstract void setColors(Colors colors);

    public abstract void setTitle(String title);

    public abstract void setStrings(LocalizableStrings strings);

    public abstract void setSubtitle(String subtitle);

    public abstract void setImage(Image image);
}
