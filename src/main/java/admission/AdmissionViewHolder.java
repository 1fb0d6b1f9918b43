/*
 * Provides the RecyclerView view holders for admission registration rows: a date row and an action
 * row. The date row reads its AdmissionRegistrationItem from the root view's tag, and each of its
 * handlers returns without doing anything while that tag holds no such item. Picking a date in the
 * toggle group reports it to the RegistrationListener, restyles the completion button from the
 * item's completion map, and rebuilds one button per questionnaire for that date. Clicks on those
 * buttons come back through onClick, which tells the completion button apart by view id and
 * questionnaire buttons by their tag. The action row forwards any click to the listener.
 */
package admission;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Questionnaire;
import com.solbevia.fespli.model.QuestionnaireType;
import com.solbevia.fespli.view.ButtonToggleGroup;
import com.solbevia.fespli.view.RoundTextButton;
import com.quarizo.fes.R;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.HtmlTextHost;

import util.ViewUtils;

/**
 * Base for the two admission row holders; keeps the row view handed to RecyclerView in view.
 */
public abstract class AdmissionViewHolder extends RecyclerView.ViewHolder {
  public final View view;

  public AdmissionViewHolder(View view, DefaultConstructorMarker marker) {
    super(view);
    this.view = view;
  }

  /**
   * Row with a header, a date toggle group, a container of questionnaire buttons for the chosen
   * date and a completion button. It is the click listener for the questionnaire buttons it
   * creates and the selection listener for the toggle group.
   */
  public static final class DateViewHolder extends AdmissionViewHolder
    implements View.OnClickListener, ButtonToggleGroup.OnToggleSelectedListener {

    public final View rootView;
    public final RegistrationListener listener;
    public final LinearLayout headerView;
    public final ImageView headerImage;
    public final TextView headerSubtitle;
    public final TextView headerTitle;
    public final LinearLayout normalContainer;
    public final ButtonToggleGroup datesToggle;
    public final LinearLayout dateContainer;
    public final TextView dateDescription;
    public final MaterialButton completionButton;

    /**
     * Each child is looked up by id once, so the layout must contain these ids; a missing id
     * leaves the field null and its later use fails.
     */
    public DateViewHolder(View v, RegistrationListener listener) {
      super(v, null);
      this.rootView = v;
      this.listener = listener;
      this.headerView = (LinearLayout) v.findViewById(R.id.admission_registration_item_header);
      this.headerImage = (ImageView) v.findViewById(R.id.admission_registration_item_header_image);
      this.headerSubtitle = (TextView) v.findViewById(R.id.admission_registration_item_header_subtitle);
      this.headerTitle = (TextView) v.findViewById(R.id.admission_registration_item_header_title);
      this.normalContainer = (LinearLayout) v.findViewById(R.id.admission_registration_normal_container);
      this.datesToggle = (ButtonToggleGroup) v.findViewById(R.id.admission_registration_dates_toggle_button);
      this.dateContainer = (LinearLayout) v.findViewById(R.id.admission_registration_date_container);
      this.dateDescription = (TextView) v.findViewById(R.id.admission_registration_date_description);
      this.completionButton = (MaterialButton) v.findViewById(R.id.admission_registration_completion_button);
      v.findViewById(R.id.admission_registration_item_divider);
    }

    /**
     * Appends one full-width questionnaire button to container. The title is the questionnaire
     * type's localized label, or the questionnaire's own title when that label is null; the detail
     * line shows a status string whose colour follows the status. Only status ordinals 0 to 2 are
     * handled; any other throws NoWhenBranchMatchedException.
     */
    public final void addQuestionnaireButton(LinearLayout container, RegistrationStatus state, Questionnaire section) {
      Integer pickTextColor;
      Context c = rootView.getContext();
      View view = rootView;
      Context context = view.getContext();
      RoundTextButton roundTextButton = new RoundTextButton(context, null);
      // -1 is MATCH_PARENT width; the height is 44 dp converted to pixels for this view's density.
      roundTextButton.setLayoutParams(new LinearLayout.LayoutParams(
        -1, (int) ViewUtils.dpToPx(view, 44.0F)));
      QuestionnaireType questionnaireType = section.questionnaireType;
      String s = questionnaireType.getLabel(c);
      String title = s == null ? section.getTitle() : s;
      Integer pickFillColor;
      // Title colour: ordinal 0 uses the quaternary text colour, ordinals 1 and 2 both use the
      // secondary one.
      int ordinal = state.ordinal();
      if (ordinal == 0) {
        pickTextColor = ViewUtils.themeColor(c, "textColorQuarternary");
      } else if (ordinal == 1 || ordinal == 2) {
        pickTextColor = ViewUtils.themeColor(c, "textColorSecondary");
      } else {
        throw new NoWhenBranchMatchedException();
      }
      // The status text is a string resource found by name from the type key and the status key;
      // for a type key "a" and status key "b" the name looked up is "admission_a_b".
      String statusText = ViewUtils.stringByName(c, "admission_" + section.questionnaireType.getKey() + "_" + state.key);
      // Detail colour: ordinal 0 uses the quaternary text colour, 1 the alert colour and 2 the
      // success colour.
      int ordinal2 = state.ordinal();
      if (ordinal2 == 0) {
        pickFillColor = ViewUtils.themeColor(c, "textColorQuarternary");
      } else if (ordinal2 == 1) {
        pickFillColor = ViewUtils.themeColor(c, "colorAlert");
      } else if (ordinal2 == 2) {
        pickFillColor = ViewUtils.themeColor(c, "colorSuccess");
      } else {
        throw new NoWhenBranchMatchedException();
      }
      Integer quaternaryFillColor = ViewUtils.themeColor(c, "quaternaryFill");
      roundTextButton.titleView.setText(title);
      // Each theme colour lookup may return null; the button then keeps its default colour for
      // that part.
      if (pickTextColor != null) {
        roundTextButton.titleView.setTextColor(pickTextColor.intValue());
      }
      roundTextButton.detailView.setText(statusText);
      if (pickFillColor != null) {
        roundTextButton.detailView.setTextColor(pickFillColor.intValue());
      }
      if (quaternaryFillColor != null) {
        roundTextButton.getBackgroundView().setBackground(new ColorDrawable(quaternaryFillColor.intValue()));
      }
      // An unavailable questionnaire gets no click listener, so tapping it does nothing.
      if (state == RegistrationStatus.UNAVAILABLE) {
        roundTextButton.setOnClickListener(null);
      } else {
        roundTextButton.setOnClickListener(this);
      }
      // The tag carries the questionnaire so onClick can tell which one was tapped.
      roundTextButton.setTag(section);
      container.addView(roundTextButton);
    }

    /**
     * Adds an empty full-width view 8 dp tall, used as the gap between questionnaire buttons.
     */
    public final void addSpacer(LinearLayout container) {
      View view = new View(rootView.getContext());
      view.setLayoutParams(new LinearLayout.LayoutParams(
        -1, (int) ViewUtils.dpToPx(rootView, 8.0F)));
      container.addView(view);
    }

    /**
     * Called with the id of the toggled button; the loop below maps it back to the FestivalDate
     * whose id equals that button id.
     */
    @Override
    public final void onToggleSelected(ButtonToggleGroup view, int buttonId) {
      AdmissionRegistrationItem admissionRegistrationItem;
      Object tag = rootView.getTag();
      if (tag instanceof AdmissionRegistrationItem) {
        admissionRegistrationItem = (AdmissionRegistrationItem) tag;
      } else {
        admissionRegistrationItem = null;
      }
      if (admissionRegistrationItem == null) {
        return;
      }
      Iterator<FestivalDate> iterator = admissionRegistrationItem.dates.iterator();
      FestivalDate festivalDate = null;
      while (iterator.hasNext()) {
        FestivalDate candidate = iterator.next();
        if (candidate.getId() == buttonId) {
          festivalDate = candidate;
          break;
        }
      }
      // A button id that matches no date is ignored and nothing is reported.
      if (festivalDate == null) {
        return;
      }
      // The listener is told before the row is redrawn, and the tag is read again afterwards
      // instead of reusing the item found above.
      listener.onDateSelected(admissionRegistrationItem, festivalDate);
      updateCompletionButton(festivalDate);
      Object currentTag = rootView.getTag();
      AdmissionRegistrationItem admissionRegistrationItem2 = currentTag instanceof AdmissionRegistrationItem ? (AdmissionRegistrationItem) currentTag : null;
      if (admissionRegistrationItem2 != null) {
        // The container is cleared first, so a date with no entry in questionnairesMap leaves it
        // empty.
        dateContainer.removeAllViews();
        List<Questionnaire> list = admissionRegistrationItem2.questionnairesMap.get(festivalDate);
        if (list == null) {
          return;
        }
        Iterator<IndexedValue<Questionnaire>> indexedIterator = CollectionsKt.withIndex(list).iterator();
        while (indexedIterator.hasNext()) {
          IndexedValue<Questionnaire> indexedValue = indexedIterator.next();
          int index = indexedValue.getIndex();
          Questionnaire questionnaire = indexedValue.getValue();
          // Buttons after the first are separated by a spacer
          if (index != 0) {
            addSpacer(dateContainer);
          }
          RegistrationStatus registrationStatus = admissionRegistrationItem2.answerStateMap.get(questionnaire);
          // A questionnaire missing from answerStateMap is shown as not registered.
          if (registrationStatus == null) {
            registrationStatus = RegistrationStatus.NOT_REGISTERED;
          }
          addQuestionnaireButton(dateContainer, registrationStatus, questionnaire);
        }
      }
    }

    /**
     * Shared click handler: the completion button is recognised by its view id, any other view by
     * a Questionnaire tag; views with neither are ignored, as are all clicks while the row's tag
     * holds no item.
     */
    @Override
    public final void onClick(View view) {
      FestivalDate selectedDate;
      AdmissionRegistrationItem admissionRegistrationItem;
      Object tag = rootView.getTag();
      if (tag instanceof AdmissionRegistrationItem) {
        admissionRegistrationItem = (AdmissionRegistrationItem) tag;
      } else {
        admissionRegistrationItem = null;
      }
      if (admissionRegistrationItem == null) {
        return;
      }
      Integer viewId = view == null ? null : Integer.valueOf(view.getId());
      if (viewId != null && viewId.intValue() == R.id.admission_registration_completion_button) {
        // Finds the date whose id equals the toggle group's checked button id; if none matches,
        // selectedDate ends up null and is still passed to the listener.
        Iterator<FestivalDate> iterator = admissionRegistrationItem.dates.iterator();
        while (true) {
          if (!iterator.hasNext()) {
            selectedDate = null;
            break;
          }
          selectedDate = iterator.next();
          if (selectedDate.getId() == datesToggle.getCheckedButtonId()) {
            break;
          }
        }
        listener.onCompletionClicked(admissionRegistrationItem, selectedDate);
        return;
      }
      // A null view or a tag that is not a Questionnaire ends the click here.
      Object viewTag = view == null ? null : view.getTag();
      Questionnaire questionnaire = viewTag instanceof Questionnaire ? (Questionnaire) viewTag : null;
      if (questionnaire == null) {
        return;
      }
      listener.onQuestionnaireClicked(admissionRegistrationItem, questionnaire);
    }

    /**
     * Enables the completion button only when isCompletedMap holds true for the date; a missing
     * entry counts as not completed. Each colour comes from a theme attribute and falls back to
     * the matching colour resource when the lookup returns null: primary text on the primary
     * colour when enabled, tertiary text on the window background tint otherwise.
     */
    public final void updateCompletionButton(FestivalDate festivalDate) {
      Context context = rootView.getContext();
      Object tag = rootView.getTag();
      AdmissionRegistrationItem admissionRegistrationItem = tag instanceof AdmissionRegistrationItem ? (AdmissionRegistrationItem) tag : null;
      if (admissionRegistrationItem == null) {
        return;
      }
      Boolean bool = admissionRegistrationItem.isCompletedMap.get(festivalDate);
      boolean isCompleted = bool == null ? false : bool.booleanValue();
      completionButton.setEnabled(isCompleted);
      int textColor;
      if (isCompleted) {
        MaterialButton materialButton = completionButton;
        Integer primaryText = ViewUtils.themeColor(context, "textColorPrimary");
        if (primaryText == null) {
          textColor = ViewUtils.resourceColor(context, R.color.textColorPrimary);
        } else {
          textColor = primaryText.intValue();
        }
        materialButton.setTextColor(textColor);
        MaterialButton materialButton2 = completionButton;
        Integer primaryBackground = ViewUtils.themeColor(context, "colorPrimary");
        if (primaryBackground == null) {
          primaryBackground = Integer.valueOf(ViewUtils.resourceColor(context, R.color.colorPrimary));
        }
        materialButton2.setBackgroundColor(primaryBackground.intValue());
        return;
      }
      MaterialButton materialButton3 = completionButton;
      Integer tertiaryText = ViewUtils.themeColor(context, "textColorTertiary");
      if (tertiaryText == null) {
        textColor = ViewUtils.resourceColor(context, R.color.textColorTertiary);
      } else {
        textColor = tertiaryText.intValue();
      }
      materialButton3.setTextColor(textColor);
      MaterialButton materialButton4 = completionButton;
      Integer tintBackground = ViewUtils.themeColor(context, "windowBackgroundTint");
      if (tintBackground == null) {
        tintBackground = Integer.valueOf(ViewUtils.resourceColor(context, R.color.windowBackgroundTint));
      }
      materialButton4.setBackgroundColor(tintBackground.intValue());
    }
  }

  /**
   * Row with a title, a message and an action button; every click it receives, whatever the view,
   * becomes onActionClicked.
   */
  public static final class ActionViewHolder extends AdmissionViewHolder
    implements View.OnClickListener {

    public final View rootView;
    public final RegistrationListener listener;
    public final HtmlTextHost htmlSource;
    public final TextView titleView;
    public final TextView messageView;
    public final MaterialButton actionButton;

    public ActionViewHolder(View rootView, RegistrationListener listener,
                            HtmlTextHost htmlSource) {
      super(rootView, null);
      this.rootView = rootView;
      this.listener = listener;
      this.htmlSource = htmlSource;
      this.titleView = (TextView) rootView.findViewById(R.id.admission_registration_action_title);
      this.messageView = (TextView) rootView.findViewById(R.id.admission_registration_action_message);
      this.actionButton = (MaterialButton) rootView.findViewById(R.id.admission_registration_action_button);
    }

    @Override
    public final void onClick(View view) {
      this.listener.onActionClicked();
    }
  }

}
