package com.solbevia.fespli;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ThreeTextViewBinding;
import app.databinding.ConfirmTextBinding;
import app.databinding.MedicalTextFieldBinding;
import app.databinding.ButtonBinding;
import app.databinding.PlaylistServiceSelectBinding;
import app.databinding.QuestionnaireConfirmTextAreaBinding;
import app.databinding.SecondaryTextBinding2;
import app.databinding.ReservationBatchItemBinding;
import app.databinding.TextPairBinding;
import app.databinding.TextInputBinding2;
import app.databinding.QuestionnaireItemBinding;
import app.databinding.ColoredTextBinding;
import app.databinding.QuestionnaireFooterBinding;
import app.databinding.QuestionnairePersonalInfoCheckboxItemBinding;
import app.databinding.PassImageBinding;
import app.databinding.AgreementItemBinding;
import app.databinding.QuestionnaireHeaderBinding;
import app.databinding.RecyclerBinding2;
import app.databinding.PassMessageBinding;
import app.databinding.QuestionnaireAnswersBinding;
import app.databinding.QuestionnaireImageConfirmBinding;
import app.databinding.QuestionnairePersonalInfoBinding;
import app.databinding.PhotoBannerBinding;
import app.databinding.QuestionnaireResultBinding;
import app.databinding.ColorContainerBinding;
import app.databinding.ColorTextBinding2;
import app.databinding.ProductVelsaRixBinding;
import app.databinding.GroupedBackgroundBinding6;
import app.databinding.QuestionnaireImageBinding3;
import app.databinding.TextInputBinding5;
import app.databinding.PhotoCellBinding;
import app.databinding.ButtonColorBinding2;
import app.databinding.QuestionnaireImageInfoBinding;
import app.databinding.QuestionnaireTextAreaBinding;
import app.databinding.PhotoMessageBinding;
import app.databinding.ButtonTextBinding5;
import app.databinding.QuestionnaireChoiceDialogBinding;
import app.databinding.GroupedBackgroundBinding8;
import app.databinding.TextPairBinding5;
import app.databinding.QuestionnaireChoicesBinding;
import app.databinding.SingleLayoutBinding2;
import app.databinding.ReservationDatesItemBinding;
import app.databinding.TertiaryButtonBinding;
import app.databinding.MedicalQuestionnaireButtonBinding;
import app.databinding.SecondaryTextPairBinding;
import app.databinding.ReservationOrderableBinding;
import app.databinding.PlaylistMakerParameterChoicesBinding;
import app.databinding.CheckoutFormBinding;
import app.databinding.TertiaryTextBinding4;
import app.databinding.SecondaryTextFrameBinding;

/**
 * Maps each localized layout id in the range 201 to 250 to the binding class for that layout.
 * Every id has exactly one case, and each case checks the view's tag before it builds anything.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Returns a new binding for the view when the id is in 201 to 250 and the tag matches that id's
   * layout. Throws IllegalArgumentException when the id is known but the tag does not match.
   * Returns null for any other id. The component is passed unchanged to the binding constructor.
   */
  public final ViewDataBinding getDataBinder3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Case order here has no effect, since the switch selects by value. Adding a layout means
    // adding a case with a new id and its own tag string. Reusing an id would not compile.
    switch(localizedLayoutId) {
      case  201: {
        // The literal is the receiver of equals, so a null tag does not throw a
        // NullPointerException. It simply fails the match and reaches the IllegalArgumentException
        // below. The tag must equal the whole string, including the "layout/" prefix and the "_0"
        // suffix. A prefix or a near match is rejected.
        if ("layout/pass_image_0".equals(tag)) {
          return new PassImageBinding(component, view);
        }
        // A known id with the wrong tag is treated as an error rather than returning null. This
        // keeps a view from being wrapped by a binding meant for a different layout. The message
        // uses the bare layout name and appends the received tag, so a null tag prints as "null".
        throw new IllegalArgumentException("The tag for pass_image is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/pass_message_0".equals(tag)) {
          return new PassMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pass_message is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/photo_banner_0".equals(tag)) {
          return new PhotoBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_banner is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/photo_cart_0".equals(tag)) {
          return new ProductVelsaRixBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_cart is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/photo_cell_0".equals(tag)) {
          return new PhotoCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_cell is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/photo_message_0".equals(tag)) {
          return new PhotoMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_message is invalid. Received: " + tag);
      }
      case  207: {
        // Binding classes are paired with layouts only by these cases, not by matching names. For
        // example, photo_section yields TextPairBinding5. Renaming a class or a layout means
        // editing the pairing here.
        if ("layout/photo_section_0".equals(tag)) {
          return new TextPairBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_section is invalid. Received: " + tag);
      }
      case  208: {
        // For id 208, the tag names playlist_maker_parameter_choice and the binding is
        // TertiaryButtonBinding. Id 209, the plural choices layout, gets its own class. The two
        // ids must not be swapped.
        if ("layout/playlist_maker_parameter_choice_0".equals(tag)) {
          return new TertiaryButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for playlist_maker_parameter_choice is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/playlist_maker_parameter_choices_0".equals(tag)) {
          return new PlaylistMakerParameterChoicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for playlist_maker_parameter_choices is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/playlist_maker_parameter_description_0".equals(tag)) {
          return new ThreeTextViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for playlist_maker_parameter_description is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/playlist_maker_parameter_services_0".equals(tag)) {
          return new PlaylistServiceSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for playlist_maker_parameter_services is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/product_list_cell_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_list_cell is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/product_list_header_0".equals(tag)) {
          return new ColoredTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_list_header is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/questionnaire_agreement_item_0".equals(tag)) {
          return new AgreementItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_agreement_item is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/questionnaire_answers_button_0".equals(tag)) {
          return new QuestionnaireAnswersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_answers_button is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/questionnaire_answers_result_0".equals(tag)) {
          return new QuestionnaireResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_answers_result is invalid. Received: " + tag);
      }
      case  217: {
        // Ids 215 to 217 share the questionnaire_answers prefix, yet each builds a different
        // class. For example, 217 yields GroupedBackgroundBinding6.
        if ("layout/questionnaire_answers_section_0".equals(tag)) {
          return new GroupedBackgroundBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_answers_section is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/questionnaire_choice_0".equals(tag)) {
          return new ButtonColorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_choice is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/questionnaire_choices_dialog_0".equals(tag)) {
          return new ButtonTextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_choices_dialog is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/questionnaire_choices_inline_0".equals(tag)) {
          return new QuestionnaireChoicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_choices_inline is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/questionnaire_confirm_button_0".equals(tag)) {
          return new MedicalQuestionnaireButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_confirm_button is invalid. Received: " + tag);
      }
      case  222: {
        // Id 222 builds a CheckoutFormBinding for the questionnaire_confirm_identity layout. The
        // class name alone does not show which layout it belongs to.
        if ("layout/questionnaire_confirm_identity_0".equals(tag)) {
          return new CheckoutFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_confirm_identity is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/questionnaire_confirm_normal_0".equals(tag)) {
          return new ConfirmTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_confirm_normal is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/questionnaire_confirm_textarea_0".equals(tag)) {
          return new QuestionnaireConfirmTextAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_confirm_textarea is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/questionnaire_confirm_textfield_0".equals(tag)) {
          return new TextInputBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_confirm_textfield is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/questionnaire_footer_0".equals(tag)) {
          return new QuestionnaireFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_footer is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/questionnaire_header_0".equals(tag)) {
          return new QuestionnaireHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_header is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/questionnaire_image_confirm_0".equals(tag)) {
          return new QuestionnaireImageConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_image_confirm is invalid. Received: " + tag);
      }
      case  229: {
        // Ids 228 to 231 cover the questionnaire_image layouts, and each maps to a distinct class.
        // Id 229, the header, yields ColorContainerBinding.
        if ("layout/questionnaire_image_header_0".equals(tag)) {
          return new ColorContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_image_header is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/questionnaire_image_image_0".equals(tag)) {
          return new QuestionnaireImageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_image_image is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/questionnaire_image_info_0".equals(tag)) {
          return new QuestionnaireImageInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_image_info is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/questionnaire_item_select_0".equals(tag)) {
          return new QuestionnaireChoiceDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_item_select is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/questionnaire_medical_choices_0".equals(tag)) {
          return new SingleLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_medical_choices is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/questionnaire_medical_header_0".equals(tag)) {
          return new SecondaryTextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_medical_header is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/questionnaire_medical_helper_text_0".equals(tag)) {
          return new TertiaryTextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_medical_helper_text is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/questionnaire_medical_text_field_0".equals(tag)) {
          return new MedicalTextFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_medical_text_field is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/questionnaire_medical_title_0".equals(tag)) {
          return new SecondaryTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_medical_title is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/questionnaire_personal_info_button_item_0".equals(tag)) {
          return new QuestionnaireItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_personal_info_button_item is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/questionnaire_personal_info_checkbox_item_0".equals(tag)) {
          return new QuestionnairePersonalInfoCheckboxItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_personal_info_checkbox_item is invalid. Received: " + tag);
      }
      case  240: {
        // Id 240, the personal info section, builds RecyclerBinding2, while ids 238, 239 and 241
        // build the item bindings for the same group.
        if ("layout/questionnaire_personal_info_section_0".equals(tag)) {
          return new RecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_personal_info_section is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/questionnaire_personal_info_textfield_item_0".equals(tag)) {
          return new QuestionnairePersonalInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_personal_info_textfield_item is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/questionnaire_personal_info_title_0".equals(tag)) {
          return new ColorTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_personal_info_title is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/questionnaire_text_field_0".equals(tag)) {
          return new TextInputBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_text_field is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/questionnaire_textarea_0".equals(tag)) {
          return new QuestionnaireTextAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_textarea is invalid. Received: " + tag);
      }
      case  245: {
        // Id 245 builds GroupedBackgroundBinding8. That is a different class from
        // GroupedBackgroundBinding6 at 217, although the names look alike.
        if ("layout/reservation_dates_header_0".equals(tag)) {
          return new GroupedBackgroundBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_dates_header is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/reservation_dates_item_0".equals(tag)) {
          return new ReservationDatesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_dates_item is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/reservation_detail_orderable_0".equals(tag)) {
          return new ReservationOrderableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_detail_orderable is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/reservation_detail_section_header_0".equals(tag)) {
          return new SecondaryTextFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_detail_section_header is invalid. Received: " + tag);
      }
      case  249: {
        // Id 249 builds the plain ButtonBinding for the batch footer, and 250 builds
        // ReservationBatchItemBinding for the item.
        if ("layout/reservation_order_batch_footer_0".equals(tag)) {
          return new ButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_batch_footer is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/reservation_order_batch_item_0".equals(tag)) {
          return new ReservationBatchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_batch_item is invalid. Received: " + tag);
      }
    }
    // Any id outside 201 to 250 falls through to here without checking the tag. Callers must
    // handle null rather than expect an exception.
    return null;
  }

  }
