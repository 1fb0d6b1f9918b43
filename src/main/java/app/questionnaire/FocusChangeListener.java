/*
 * Routes a view's focus changes by kind. For a text field holder it attaches the holder as text
 * watcher on focus and detaches it on blur; otherwise it hands the change to one of two Stripe
 * card widgets.
 */
package app.questionnaire;

import android.view.View;
import android.widget.TextView;

import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.CardMultilineWidget;

public final class FocusChangeListener implements View.OnFocusChangeListener {
	// 0: TextFieldViewHolder, 1: CardInputWidget, otherwise: CardMultilineWidget
	public final int kind;
	// TextFieldViewHolder / CardInputWidget / CardMultilineWidget
	public final Object target;

	public FocusChangeListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		switch (this.kind) {
			case 0:
				// Only watch text changes while the field has focus
				TextFieldViewHolder textHolder = (TextFieldViewHolder) target;
				TextView root = textHolder.value;
				if (hasFocus) {
					// Pairing add on gain with remove on loss keeps at most one watcher attached,
					// and text set while unfocused, as during binding, is not reported.
					root.addTextChangedListener(textHolder);
				} else {
					root.removeTextChangedListener(textHolder);
				}
				return;
			case 1:
				CardInputWidget.a((CardInputWidget) target, view, hasFocus);
				return;
			// Any kind other than 0 or 1 lands here, so the target must then be a
			// CardMultilineWidget or the cast throws.
			default:
				CardMultilineWidget.a((CardMultilineWidget) target, view, hasFocus);
				return;
		}
	}
}
