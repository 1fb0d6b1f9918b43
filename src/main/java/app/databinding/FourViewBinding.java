/*
 * Abstract data-binding base exposing four views and a Colors variable for layouts whose four
 * views differ in concrete type. Each constructor takes the views in its own parameter order and
 * assigns all four final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class FourViewBinding extends ViewDataBinding {

    public Colors colors;

    public final View viewOne;

    public final View viewTwo;

    public final View viewThree;

    public final View viewFour;

    public FourViewBinding(Object _bindingComponent, View _root, View viewOne, CardView viewTwo, FrameLayout viewThree, View viewFour
    ) {
        // The third argument reserves one observable field slot in ViewDataBinding.
        super(_bindingComponent, _root, 1
        );

        this.viewOne = viewOne;

        this.viewTwo = viewTwo;

        this.viewThree = viewThree;

        this.viewFour = viewFour;
    }

    /**
     * Here viewFour comes first and is a TextView, while viewTwo is a LinearLayout; the fields end
     * up the same.
     */
    public FourViewBinding(Object _bindingComponent, View _root, TextView viewFour, View viewOne, LinearLayout viewTwo, TextView viewThree
    ) {
        super(_bindingComponent, _root, 1
        );

        this.viewFour = viewFour;

        this.viewOne = viewOne;

        this.viewTwo = viewTwo;

        this.viewThree = viewThree;
    }

    public FourViewBinding(Object _bindingComponent, View _root, TextView viewOne, LinearLayout viewFour, TextView viewTwo, TextView viewThree
    ) {
        // Unlike the other two constructors, this one reserves two observable field slots, so a
        // subclass can register a second observable beside colors.
        super(_bindingComponent, _root, 2
        );

        this.viewOne = viewOne;

        this.viewFour = viewFour;

        this.viewTwo = viewTwo;

        this.viewThree = viewThree;
    }

}
