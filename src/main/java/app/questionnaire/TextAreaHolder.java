/*
 * Holds a questionnaire text-area row: its title, a character counter and the input field, with a
 * counter limit of 300. FocusChangeRouter kind 0 adds this holder as the field's TextWatcher on
 * focus and removes it on blur. After each edit it refreshes the counter and reports the full text
 * to the listener, but only while the view's tag is a QuestionnaireRow.
 */
package app.questionnaire;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.state.QuestionnaireRow;

import com.google.android.material.textfield.TextInputEditText;
import com.quarizo.fes.R;

import util.ViewUtils;

public final class TextAreaHolder extends QuestionnaireViewHolder implements TextWatcher {
  public final View view;
  public final QuestionnaireListener listener;
  public final TextView titleView;
  public final TextView countView;
  public final TextInputEditText valueInput;
  /**
   * Used only to render the counter in this class; it starts at 300.
   */
  public int maxLength;

  public TextAreaHolder(final View view, final QuestionnaireListener listener) {
    super(view);
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.view = view;
    this.listener = listener;
    final View viewById = view.findViewById(R.id.questionnaire_textarea_title);
    Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.q\u2026tionnaire_textarea_title)");
    this.titleView = (TextView) viewById;
    final View viewById2 = view.findViewById(R.id.questionnaire_textarea_text_count);
    Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById((R.id.\u2026ire_textarea_text_count))");
    this.countView = (TextView) viewById2;
    final View viewById3 = view.findViewById(R.id.questionnaire_textarea_value);
    Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.q\u2026tionnaire_textarea_value)");
    this.valueInput = (TextInputEditText) viewById3;
    this.maxLength = 300;
  }

  @Override
  public final void afterTextChanged(final Editable editable) {
    final Object tag = this.view.getTag();
    // Edits are ignored, counter included, unless the view's tag is a QuestionnaireRow. The row is
    // passed along with the full current text.
    if (tag instanceof QuestionnaireRow) {
      final String string = String.valueOf(editable);
      this.updateCount(string, this.maxLength);
      this.listener.onTextAnswer((QuestionnaireRow) tag, string);
    }
  }

  /**
   * Required by TextWatcher; all handling happens in afterTextChanged.
   */
  @Override
  public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
  }

  // Shows "<length>/<maxLength>" in the counter.
  public final void updateCount(final String s, final int maxLength) {
    final TextView textView = this.countView;
    final StringBuilder sb = new StringBuilder();
    sb.append(s.length());
    sb.append('/');
    sb.append(maxLength);
    ViewUtils.setText(textView, sb.toString());
  }

  @Override
  public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
  }
}
