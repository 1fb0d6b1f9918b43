/*
 * Holds one single-line questionnaire text field and reports its edits and Enter presses to the
 * QuestionnaireListener. The adapter tags the root and the edit text with the row and installs
 * this holder as key listener, while FocusChangeListener adds it as text watcher only while the
 * field has focus.
 */
package app.questionnaire;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.quarizo.fes.R;

import app.state.QuestionnaireRow;

public final class TextFieldViewHolder extends QuestionnaireViewHolder implements TextWatcher, View.OnKeyListener {
	public final View itemView;
	public final QuestionnaireListener listener;
	public final TextView title;
	public final TextInputEditText value;

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The row comes from the root tag set at bind time, and the whole current text is sent on
		// every change, not just the changed part.
		Object itemTag = itemView.getTag();
		if (itemTag instanceof QuestionnaireRow) {
			listener.onTextAnswer((QuestionnaireRow) itemTag, String.valueOf(editable));
		}
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		TextInputEditText inputEditText;
		// Enter key released
		if (keyCode != KeyEvent.KEYCODE_ENTER || event == null || event.getAction() != KeyEvent.ACTION_UP || !(view instanceof TextInputEditText)) {
			return false;
		}
		inputEditText = (TextInputEditText) view;
		Object tag = inputEditText.getTag();
		QuestionnaireRow.TextField textField = tag instanceof QuestionnaireRow.TextField ? (QuestionnaireRow.TextField) tag : null;
		if (textField == null) {
			return false;
		}
		listener.onTextInput(inputEditText, textField);
		return true;
	}

	public TextFieldViewHolder(View view, QuestionnaireListener listener) {
		super(view);
		this.itemView = view;
		this.listener = listener;
		this.title = (TextView) view.findViewById(R.id.questionnaire_text_field_title);
		this.value = (TextInputEditText) view.findViewById(R.id.questionnaire_text_field_value);
	}
}
