/*
 * Renders a questionnaire as a list of rows: a header, inline choice grids, choice buttons that
 * open a dialog, single-line text fields, text areas and a footer. getItemViewType maps each
 * QuestionnaireRow subclass to a code from 0 to 5, onCreateViewHolder turns that code back into a
 * layout and holder, and onBindViewHolder fills the holder from the row. Colors and strings come
 * from the shared store's AppState when holders are created, while answers and selected choices
 * are asked of the listeners at bind time. Taps, edits and key presses go out through the holders,
 * which find their row in view tags set here.
 */
package app.questionnaire;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.NoWhenBranchMatchedException;
import app.analytics.events.ButtonStylesKt;
import app.image.ImageBindingAdapter;
import app.state.QuestionnaireRow;
import app.action.AppState;
import store.StateStore;
import app.ui.HtmlTextHost;
import app.ui.SpacingDecoration;
import unnamed.EnumUtils;
import unnamed.Helpers;
import unnamed.QuestionnaireViewType;
import unnamed.TicketUtils;
import util.ViewUtils;
import app.backgrounds.BindingInflater;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.Questionnaire;
import com.solbevia.fespli.model.QuestionnaireAnswer;
import com.solbevia.fespli.model.QuestionnaireChoice;
import com.solbevia.fespli.model.QuestionnaireItem;
import com.solbevia.fespli.model.QuestionnaireItemMetadata;
import com.quarizo.fes.R;

import app.databinding.ButtonTextBinding4;
import app.databinding.ColorsAndStringsLayoutBinding;
import app.databinding.InputFieldBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.TextInputColorBinding;
import app.databinding.TextPairColorBinding2;

import java.util.ArrayList;
import java.util.Objects;

public final class QuestionnaireAdapter extends RecyclerView.Adapter<QuestionnaireViewHolder> {
	/**
	 * Read live by position; callers that change the list must notify the adapter, and every row
	 * must be one of the six subclasses handled in getItemViewType.
	 */
	public final ArrayList<QuestionnaireRow> items;
	public final HtmlTextHost simpleHtmlable;
	public final QuestionnaireListener listener;
	public final SectionChoiceListener choiceInlineListener;
	public final Questionnaire questionnaire;

	@Override
	public QuestionnaireViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The store or its state may be absent; every branch then binds null colors, and the
		// footer also binds null strings.
		StateStore lens = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
		Objects.requireNonNull(QuestionnaireViewType.Companion);
		// Find the view type whose code matches; unknown codes fall back to the blank row
		int type = 0;
		// Walks the values listed by EnumUtils.values(7) and keeps the first whose ordinal equals
		// the requested code; if none matches, type stays 0.
		for (int value : EnumUtils.values(7)) {
			if (EnumUtils.ordinal(value) == viewType) {
				type = value;
				break;
			}
		}
		Colors colors = null;
		LocalizableStrings strings = null;
		QuestionnaireViewHolder holder;
		// Cases 0 to 5 must stay in step with the codes returned by getItemViewType; any other
		// ordinal reaches the default branch.
		switch (EnumUtils.ordinal(type != 0 ? type : 7)) {
			case 0:
				// Each branch inflates its layout without attaching it to the parent, binds colors
				// and runs executePendingBindings so the first frame already uses them.
				TextPairColorBinding2 binding = (TextPairColorBinding2) BindingInflater.inflate(parent, R.layout.questionnaire_header, false);
				if (lens != null) {
					AppState state = ((AppState) lens.state);
					if (state != null) {
						colors = state.colors;
					}
				}
				binding.setColors(colors);
				binding.executePendingBindings();
				View headerView = binding.getRoot();
				holder = new HeaderViewHolder(headerView, this.listener);
				break;
			case 1:
				SingleTextBinding2 binding2 = (SingleTextBinding2) BindingInflater.inflate(parent, R.layout.questionnaire_choices_inline, false);
				if (lens != null) {
					AppState state = ((AppState) lens.state);
					if (state != null) {
						colors = state.colors;
					}
				}
				binding2.setColors(colors);
				binding2.executePendingBindings();
				View choiceInlineView = binding2.getRoot();
				// Inline choices get the section-level choice listener; every other holder shares
				// the questionnaire listener.
				holder = new InlineChoicesViewHolder(choiceInlineView, this.choiceInlineListener);
				break;
			case 2:
				ButtonTextBinding4 binding3 = (ButtonTextBinding4) BindingInflater.inflate(parent, R.layout.questionnaire_choices_dialog, false);
				if (lens != null) {
					AppState state = ((AppState) lens.state);
					if (state != null) {
						colors = state.colors;
					}
				}
				binding3.setColors(colors);
				binding3.executePendingBindings();
				View choiceDialogView = binding3.getRoot();
				holder = new ChoicesDialogViewHolder(choiceDialogView, this.listener);
				break;
			case 3:
				InputFieldBinding binding4 = (InputFieldBinding) BindingInflater.inflate(parent, R.layout.questionnaire_text_field, false);
				if (lens != null) {
					AppState state = ((AppState) lens.state);
					if (state != null) {
						colors = state.colors;
					}
				}
				binding4.setColors(colors);
				binding4.executePendingBindings();
				View textFieldView = binding4.getRoot();
				holder = new TextFieldViewHolder(textFieldView, this.listener);
				break;
			case 4:
				TextInputColorBinding binding5 = (TextInputColorBinding) BindingInflater.inflate(parent, R.layout.questionnaire_textarea, false);
				if (lens != null) {
					AppState state = ((AppState) lens.state);
					if (state != null) {
						colors = state.colors;
					}
				}
				binding5.setColors(colors);
				binding5.executePendingBindings();
				View textAreaView = binding5.getRoot();
				holder = new TextAreaHolder(textAreaView, this.listener);
				break;
			case 5:
				ColorsAndStringsLayoutBinding binding6 = (ColorsAndStringsLayoutBinding) BindingInflater.inflate(parent, R.layout.questionnaire_footer, false);
				if (lens != null) {
					AppState state = ((AppState) lens.state);
					if (state != null) {
						colors = state.colors;
						// Only the footer also takes localized strings from the state.
						strings = state.strings;
					}
				}
				binding6.setColors(colors);
				binding6.setStrings(strings);
				binding6.executePendingBindings();
				View footerView = binding6.getRoot();
				holder = new FooterViewHolder(footerView, this.listener);
				break;
			default:
				Context c = parent.getContext();
				FrameLayout blankView = new FrameLayout(c);
				// A full-width row of zero height, so an unrecognised code takes up no space.
				int height = (int) ViewUtils.dpToPx(c, 0.0F);
				blankView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
				holder = new BlankViewHolder(blankView);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(QuestionnaireViewHolder holder, int position) {
		QuestionnaireRow item = items.get(position);
		QuestionnaireRow questionnaireRow = item;
		// A holder is filled only when holder class and row class agree; on a mismatch it keeps
		// whatever an earlier bind left in it.
		if (holder instanceof HeaderViewHolder) {
			if (questionnaireRow instanceof QuestionnaireRow.Header) {
				HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
				QuestionnaireRow.Header headerRow = (QuestionnaireRow.Header) questionnaireRow;
				ViewUtils.setTextOrHide(headerViewHolder.descriptionView, headerRow.description);
				simpleHtmlable.showLinkText(headerViewHolder.messageView, headerRow.message);
				ImageView logoView = headerViewHolder.logoView;
				Context context = headerViewHolder.itemView.getContext();
				// The logo comes from the questionnaire's image under the key logo, not from the
				// row.
				ImageBindingAdapter.loadImage(logoView, questionnaire.getImage("logo", context), false);
			}
		} else if (holder instanceof ChoicesDialogViewHolder) {
			if (questionnaireRow instanceof QuestionnaireRow.ChoicesDialog) {
				ChoicesDialogViewHolder choicesDialogViewHolder = (ChoicesDialogViewHolder) holder;
				QuestionnaireRow.ChoicesDialog choicesDialogRow = (QuestionnaireRow.ChoicesDialog) questionnaireRow;
				TextView title = choicesDialogViewHolder.titleView;
				Context context = choicesDialogViewHolder.itemView.getContext();
				// The title falls back to the item's name when no localized title resolves; the
				// other rows below follow the same pattern.
				String name = choicesDialogRow.item.resolveTitle(context);
				if (name == null) {
					name = choicesDialogRow.item.getName();
				}
				ViewUtils.setTextOrHide(title, name);
				TextView valueView = choicesDialogViewHolder.button;
				// The button shows the selected choice's label, localized with the item name, or
				// the questionnaire_unselected string when nothing is selected or the label comes
				// back null.
				QuestionnaireChoice choice = choicesDialogViewHolder.listener.getSelectedChoice(choicesDialogRow);
				String label = null;
				if (choice != null) {
					label = choice.localize(choicesDialogRow.item.getName(), choicesDialogViewHolder.itemView.getContext());
				}
				valueView.setText(label == null ? choicesDialogViewHolder.itemView.getContext().getString(R.string.questionnaire_unselected) : label);
				// The row rides on the button's tag and the holder is the click listener, so the
				// click can tell which row was tapped.
				choicesDialogViewHolder.button.setTag(choicesDialogRow);
				choicesDialogViewHolder.button.setOnClickListener(choicesDialogViewHolder);
			}
		} else if (holder instanceof InlineChoicesViewHolder) {
			if (questionnaireRow instanceof QuestionnaireRow.ChoicesInline) {
				InlineChoicesViewHolder inlineChoicesViewHolder = (InlineChoicesViewHolder) holder;
				QuestionnaireRow.ChoicesInline choicesInlineRow = (QuestionnaireRow.ChoicesInline) questionnaireRow;
				TextView title = inlineChoicesViewHolder.titleView;
				Context context = inlineChoicesViewHolder.itemView.getContext();
				String name = choicesInlineRow.item.resolveTitle(context);
				if (name == null) {
					name = choicesInlineRow.item.getName();
				}
				ViewUtils.setTextOrHide(title, name);
				// Each bind installs a fresh three-column grid.
				inlineChoicesViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(inlineChoicesViewHolder.itemView.getContext(), 3));
				// Recycled holders keep their old decoration, and removing index 0 before adding
				// stops spacing from stacking up; this relies on the spacing being the list's only
				// decoration.
				if (inlineChoicesViewHolder.recyclerView.getItemDecorationCount() > 0) {
					inlineChoicesViewHolder.recyclerView.removeItemDecorationAt(0);
				}
				RecyclerView recyclerView = inlineChoicesViewHolder.recyclerView;
				Context context2 = inlineChoicesViewHolder.itemView.getContext();
				// spacingDp is converted to pixels, and the column count of 3 matches the grid
				// above.
				recyclerView.addItemDecoration(new SpacingDecoration((int) ViewUtils.dpToPx(context2, inlineChoicesViewHolder.spacingDp), 3));
				// A new ChoiceAdapter is built from this row on every bind.
				inlineChoicesViewHolder.recyclerView.setAdapter(new ChoiceAdapter(choicesInlineRow, inlineChoicesViewHolder.listener));
			}
		} else if (holder instanceof TextFieldViewHolder) {
			if (questionnaireRow instanceof QuestionnaireRow.TextField) {
				TextFieldViewHolder textFieldViewHolder = (TextFieldViewHolder) holder;
				QuestionnaireRow.TextField textFieldRow = (QuestionnaireRow.TextField) questionnaireRow;
				TextView title2 = textFieldViewHolder.title;
				Context context3 = textFieldViewHolder.itemView.getContext();
				String name2 = textFieldRow.item.resolveTitle(context3);
				if (name2 == null) {
					name2 = textFieldRow.item.getName();
				}
				ViewUtils.setTextOrHide(title2, name2);
				QuestionnaireAnswer answer = textFieldViewHolder.listener.getAnswer(textFieldRow);
				TextInputEditText textInputEditText = textFieldViewHolder.value;
				// While the field is unfocused no text watcher is attached, so this stored answer
				// is not reported back as a new edit.
				textInputEditText.setText(answer != null ? answer.value : null);
				TextInputEditText textInputEditText2 = textFieldViewHolder.value;
				QuestionnaireItem questionnaireItem = textFieldRow.item;
				Context context4 = textFieldViewHolder.itemView.getContext();
				textInputEditText2.setHint(questionnaireItem.resolvePlaceholder(context4));
				// Replaces the focus listener from any earlier bind; on focus it attaches the
				// holder as text watcher.
				textFieldViewHolder.value.setOnFocusChangeListener(new FocusChangeListener(textFieldViewHolder, 0));
				textFieldViewHolder.value.setOnKeyListener(textFieldViewHolder);
				// The edit text's tag feeds onKey, which needs a TextField row, and the root's tag
				// feeds afterTextChanged.
				textFieldViewHolder.value.setTag(textFieldRow);
				textFieldViewHolder.itemView.setTag(textFieldRow);
			}
		} else if (holder instanceof TextAreaHolder) {
			if (questionnaireRow instanceof QuestionnaireRow.Textarea) {
				TextAreaHolder textAreaHolder = (TextAreaHolder) holder;
				QuestionnaireRow.Textarea textareaRow = (QuestionnaireRow.Textarea) questionnaireRow;
				TextView titleView = textAreaHolder.titleView;
				Context context5 = textAreaHolder.itemView.getContext();
				String name3 = textareaRow.item.resolveTitle(context5);
				if (name3 == null) {
					name3 = textareaRow.item.getName();
				}
				ViewUtils.setTextOrHide(titleView, name3);
				textAreaHolder.valueInput.setOnFocusChangeListener(new FocusChangeRouter(textAreaHolder, 0));
				QuestionnaireAnswer answer2 = textAreaHolder.listener.getAnswer(textareaRow);
				textAreaHolder.valueInput.setText(answer2 != null ? answer2.value : null);
				QuestionnaireItemMetadata questionnaireItemMetadata = textareaRow.item.getMetadata();
				// Default length limit when the item does not define one
				int maxLength = 300;
				if (questionnaireItemMetadata != null) {
					Double limit = questionnaireItemMetadata.getMax();
					if (limit != null) {
						// The metadata maximum is a Double cast to int, which truncates: 150.9
						// gives 150.
						maxLength = (int) limit.doubleValue();
					}
				}
				textAreaHolder.maxLength = maxLength;
				// setFilters replaces any filter from an earlier bind, so only this row's limit
				// applies.
				textAreaHolder.valueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textAreaHolder.maxLength)});
				TextView textView = textAreaHolder.valueInput;
				QuestionnaireItem questionnaireItem2 = textareaRow.item;
				Context context6 = textAreaHolder.itemView.getContext();
				textView.setHint(questionnaireItem2.resolvePlaceholder(context6));
				textAreaHolder.itemView.setTag(textareaRow);
				String bAnswer;
				// A missing answer or missing value counts as empty text, so the counter starts
				// from 0 against maxLength.
				if (answer2 == null || (bAnswer = answer2.value) == null) {
					bAnswer = "";
				}
				textAreaHolder.updateCount(bAnswer, textAreaHolder.maxLength);
			}
		} else if (holder instanceof FooterViewHolder) {
			if (questionnaireRow instanceof QuestionnaireRow.Footer) {
				FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
				QuestionnaireRow.Footer footerRow = (QuestionnaireRow.Footer) questionnaireRow;
				Context context = footerViewHolder.itemView.getContext();
				// The footer is filled only when the agreement string and all four resources
				// resolve; if any is null, the holder is left unbound, buttons included.
				String agreement = questionnaire.getString("agreement", context);
				if (agreement != null) {
					String termsUrl = ViewUtils.getStringResource(context, "terms_of_service_url");
					if (termsUrl != null) {
						String termsLabel = ViewUtils.getStringResource(context, "questionnaire_terms_of_service");
						if (termsLabel != null) {
							String privacyUrl = ViewUtils.getStringResource(context, "privacy_policy_url");
							if (privacyUrl != null) {
								String privacyLabel = ViewUtils.getStringResource(context, "questionnaire_privacy_policy");
								if (privacyLabel != null) {
									// The agreement text is used as a format string with two
									// arguments: the terms link first, then the privacy link.
									String message = Helpers.format(new Object[]{ViewUtils.makeLink(termsUrl, termsLabel), ViewUtils.makeLink(privacyUrl, privacyLabel)}, 2,
											agreement, "format(format, *args)");
									simpleHtmlable.showLinkText(footerViewHolder.agreementText, message);
									MaterialButton doneButton = footerViewHolder.doneButton;
									ViewUtils.setTextOrHide(doneButton, questionnaire.getString("done", context));
									// The done button's enabled state follows the row's canSubmit
									// flag, which is recomputed by whoever builds the rows.
									if (footerRow.canSubmit) {
										ButtonStylesKt.enable(footerViewHolder.doneButton);
									} else {
										ButtonStylesKt.disable(footerViewHolder.doneButton);
									}
									MaterialButton skipButton = footerViewHolder.skipButton;
									// Uses the theme's colorPrimary when it resolves and otherwise
									// falls back to the app's colorPrimary resource.
									Integer primary = ViewUtils.colorByName(footerViewHolder.itemView, "colorPrimary");
									int color;
									if (primary == null) {
										color = ViewUtils.getColor(context, R.color.colorPrimary);
									} else {
										color = primary;
									}
									skipButton.setTextColor(color);
									// A transparent background leaves the skip button as text
									// only.
									footerViewHolder.skipButton.setBackgroundColor(Color.TRANSPARENT);
									// A required questionnaire cannot be skipped, so its skip
									// button is hidden; otherwise the button's text is the
									// questionnaire's skip string, passed to setTextOrHide.
									if (footerRow.isRequired) {
										ViewUtils.hide(footerViewHolder.skipButton);
									} else {
										ViewUtils.setTextOrHide(footerViewHolder.skipButton, questionnaire.getString("skip", context));
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// These codes must match the switch in onCreateViewHolder; a row of any other subclass
		// throws NoWhenBranchMatchedException.
		QuestionnaireRow it = items.get(position);
		if (it instanceof QuestionnaireRow.Header) {
			return 0;
		}
		else if (it instanceof QuestionnaireRow.ChoicesInline) {
			return 1;
		}
		else if (it instanceof QuestionnaireRow.ChoicesDialog) {
			return 2;
		}
		else if (it instanceof QuestionnaireRow.TextField) {
			return 3;
		}
		else if (it instanceof QuestionnaireRow.Textarea) {
			return 4;
		} else if (it instanceof QuestionnaireRow.Footer) {
			return 5;
		} else {
			throw new NoWhenBranchMatchedException();
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public QuestionnaireAdapter(ArrayList<QuestionnaireRow> items, HtmlTextHost simpleHtmlable, QuestionnaireListener listener, SectionChoiceListener choiceInlineListener, Questionnaire questionnaire) {
		this.items = items;
		this.simpleHtmlable = simpleHtmlable;
		this.listener = listener;
		this.choiceInlineListener = choiceInlineListener;
		this.questionnaire = questionnaire;
	}
}
