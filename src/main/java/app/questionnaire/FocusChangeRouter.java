/*
 * One focus listener class serves several owners: kind selects how target is cast and which
 * handler receives the view and the focus flag. Kind 0 attaches or detaches a TextAreaHolder as
 * the text watcher of its field. Kinds 1 to 3 go to three card entry views, and any other value
 * goes to a country input layout.
 */
package app.questionnaire;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.stripe.android.view.CardFormView;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.CountryTextInputLayout;

public final class FocusChangeRouter implements View.OnFocusChangeListener {
  /**
   * Chooses the branch in onFocusChange. The target passed with it must have the type that branch
   * casts to, or a ClassCastException is thrown on the first focus change.
   */
  public final int kind;
  public final Object target;

  // Forwards the focus change to the owner selected by kind.
  @Override
  public final void onFocusChange(final View view, final boolean hasFocus) {
    switch (kind) {
      case 0: {
        final TextAreaHolder self = (TextAreaHolder) target;
        Intrinsics.checkNotNullParameter(self, "this$0");
        final TextView valueInput = self.valueInput;
        // Only count text while the field has focus.
        if (hasFocus) {
          valueInput.addTextChangedListener(self);
        } else {
          // Detaching on blur means text set while the field is unfocused neither updates the
          // counter nor reaches the listener.
          valueInput.removeTextChangedListener(self);
        }
        break;
      }
      case 1: {
        final CardFormView self = (CardFormView) target;
        CardFormView.a(self, view, hasFocus);
        break;
      }
      case 2: {
        final CardInputWidget self = (CardInputWidget) target;
        CardInputWidget.d(self, view, hasFocus);
        break;
      }
      case 3: {
        final CardMultilineWidget self = (CardMultilineWidget) target;
        CardMultilineWidget.b(self, view, hasFocus);
        break;
      }
      default: {
        final CountryTextInputLayout self = (CountryTextInputLayout) target;
        CountryTextInputLayout.a(self, view, hasFocus);
        break;
      }
    }
  }

  public FocusChangeRouter(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }
}
