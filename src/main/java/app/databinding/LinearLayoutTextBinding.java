package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of QuestionnaireItemBinding (layout questionnaire_personal_info_button_item): the views its
 * layout binds, in the order its constructor passes them, and the values it paints them from.
 */
public abstract class LinearLayoutTextBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView textView;
    public Colors colors;

    protected LinearLayoutTextBinding(Object bindingComponent, View root, LinearLayout container, TextView textView) {
        super(bindingComponent, root, 1);
        this.container = container;
        this.textView = textView;
    }

    public abstract void setColors(Colors colors);
}
