package com.solbevia.fespli;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AdmissionCompletionHeaderBinding;
import app.databinding.AdmissionCompletionImageBinding;
import app.databinding.AdmissionInfoBinding;
import app.databinding.AdmissionRegistrationBinding;
import app.databinding.AdmissionRegistrationBinding2;
import app.databinding.AreaTicketBinding;
import app.databinding.ArtistDetailBinding;
import app.databinding.ArtistDetailBinding2;
import app.databinding.ArtistDetailLinkBinding;
import app.databinding.ArtistDetailReservedButtonBinding;
import app.databinding.ArtistMerchBinding;
import app.databinding.ArtistRelatedBinding;
import app.databinding.ArtistVideoItemBinding;
import app.databinding.BannerViewBinding;
import app.databinding.BlockPassHeaderBinding;
import app.databinding.CartBinding;
import app.databinding.CartButtonsBinding2;
import app.databinding.CartCustomerBinding;
import app.databinding.CartItemBinding;
import app.databinding.CartPaymentBinding;
import app.databinding.CartPickupDateBinding;
import app.databinding.CardBinding2;
import app.databinding.ChoiceItemBinding;
import app.databinding.ChoiceListBinding;
import app.databinding.AlvatoBinding;
import app.databinding.CustomerInfoBinding;
import app.databinding.FeaturedSpotCategoryMenuItemBinding;
import app.databinding.GroupedFrameBinding;
import app.databinding.HelpListBinding;
import app.databinding.HomeBinding;
import app.databinding.ImageViewerBinding;
import app.databinding.InfoRecyclerBinding;
import app.databinding.IntroductionBinding;
import app.databinding.LineupBinding;
import app.databinding.MapBinding;
import app.databinding.MediaListBinding;
import app.databinding.MedicalChildBinding;
import app.databinding.MedicalQuestionnaireBinding;
import app.databinding.MerchDetailBinding;
import app.databinding.MerchOrderBinding;
import app.databinding.MerchOrderableDialogBinding;
import app.databinding.MerchesListBinding;
import app.databinding.MyPageBinding;
import app.databinding.MyTicketsBinding;
import app.databinding.MyTimetableBinding;
import app.databinding.NavigationDialogBinding;
import app.databinding.NewsDetailItemBinding;
import app.databinding.NewsListBinding;
import app.databinding.NotificationListBinding;
import app.databinding.OrderCompleteBinding;
import app.databinding.OrderablePickerBinding;
import app.databinding.PartyDetailBinding;
import app.databinding.PartyDetailDialogBinding;
import app.databinding.PartyInvitationBinding;
import app.databinding.VelsaRixBinding;
import app.databinding.PhotoDetailBinding;
import app.databinding.PlaylistMakerResultBinding;
import app.databinding.ProductListBinding;
import app.databinding.PurchasedPhotoBinding;
import app.databinding.PurchasedPhotoBinding2;
import app.databinding.QrScannerBinding;
import app.databinding.QuestionnaireBinding;
import app.databinding.QuestionnaireBinding2;
import app.databinding.QuestionnaireCameraBinding;
import app.databinding.QuestionnaireChoiceDialogBinding2;
import app.databinding.QuestionnaireConfirmBinding;
import app.databinding.QuestionnaireDialogBinding;
import app.databinding.QuestionnaireImageBinding;
import app.databinding.QuestionnaireImageBinding2;
import app.databinding.QuestionnaireImageConfirmBinding2;
import app.databinding.QuestionnaireListBinding;
import app.databinding.QuestionnairePersonalInfoBinding2;
import app.databinding.QuestionnaireResultBinding2;
import databinding.QuestionnaireSurveyBinding;
import app.databinding.QuestionnaireSurveyCompleteBinding;
import app.databinding.RecyclerBackgroundBinding2;
import app.databinding.RecyclerFrameBinding;
import app.databinding.RegistrationButtonsBinding;
import app.databinding.ReservationBatchBinding;
import app.databinding.ReservationDatesBinding;
import app.databinding.ReservationOrderBinding;
import app.databinding.ReservationOrderBinding2;
import app.databinding.ReservationOrderDetailBinding;
import app.databinding.ReservationOrderPaymentBinding;
import app.databinding.ReservationSpaceBinding;
import app.databinding.ScrollViewBinding;
import app.databinding.ScrollableContentBinding;
import app.databinding.SecondaryTextPairBinding2;
import app.databinding.SeeAllButtonBinding;
import app.databinding.SignInButtonsBinding;
import app.databinding.SigninBinding;
import app.databinding.TabBarBinding;
import app.databinding.TabBarBottomSheetBinding;
import app.databinding.TabPagerBinding2;
import app.databinding.TertiaryTextBinding;
import app.databinding.TertiaryTextBinding2;
import app.databinding.TertiaryTextBinding3;
import app.databinding.TimetableStageCellBinding;
import app.databinding.TimetableTagsBinding;
import app.databinding.TimetableViewBinding;
import app.databinding.ToolbarButtonsBinding2;
import app.databinding.ToolbarColorsBinding;
import app.databinding.VideoCarouselBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to this mapper's internal 1-based id, which selects the block and
   * then the case in getDataBinder. The value 0 must stay unused because it doubles as "not
   * found". The capacity of 350 matches the highest id the block switch dispatches: ids 301 to 350
   * go to block 6, and any id from 351 up lands in the default branch and yields null.
   */
  public static final SparseIntArray keyToLayoutId = new SparseIntArray(350);

  /**
   * Table from BR id to property name, read by convertBrIdToString. Keys run without gaps from 0
   * to 6 and must equal the BR constant values the bindings use. A capacity of 7 matches the seven
   * entries.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is the data binding library's "_all" entry, which stands for every property at once.
      // It must stay at 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "colors");
      sKeys.put(2, "description");
      sKeys.put(3, "drawables");
      sKeys.put(4, "icon");
      sKeys.put(5, "strings");
      sKeys.put(6, "title");
    }
  }

  /**
   * Resolves a single root view to its binding. The path is layout id, then internal id, then
   * block by (id - 1) / 50, then case by exact id, then tag check. It returns null for unmapped
   * ids. For a mapped layout it throws RuntimeException when the root has no tag and
   * IllegalArgumentException when the tag belongs to another layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = keyToLayoutId.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, so internal ids start at 1 and 0
    // means this mapper has no entry for the layout. Such layouts skip the tag read and fall
    // through to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be mapped, so an unmapped layout never needs
      // a tagged view. A mapped layout with an untagged root fails here instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids come in blocks of 50; each block is resolved by its own switch.
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 holds internal ids 1 to 50. Id 50 gives (50 - 1) / 50 = 0 and stays here, while
        // id 51 gives 50 / 50 = 1 and moves to the next block. Subtracting 1 first is what keeps
        // each multiple of 50 at the end of its own block rather than the start of the next.
        case 0:
          switch(localizedLayoutId) {
            case 1: {
              // Each case accepts exactly one tag string of the form "layout/<name>_0", and that
              // string decides the match, not the binding class name. Here activity_fespli_main
              // yields TabBarBinding. Renaming a layout means changing the tag literal and the
              // exception text together.
              if ("layout/activity_fespli_main_0".equals(tag)) {
                return new TabBarBinding(component, view);
              }
              // For a mapped id, a tag from any other layout or resource variant is a different
              // string and fails equals. It throws instead of returning null, so the caller never
              // continues with a binding for the wrong view. The message carries the received tag.
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for activity_fespli_main is invalid. Received: ", tag));
            }
            case 2: {
              if ("layout/admission_completion_header_0".equals(tag)) {
                return new AdmissionCompletionHeaderBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for admission_completion_header is invalid. Received: ", tag));
            }
            case 3: {
              if ("layout/admission_completion_image_0".equals(tag)) {
                return new AdmissionCompletionImageBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for admission_completion_image is invalid. Received: ", tag));
            }
            case 4: {
              if ("layout/admission_completion_info_0".equals(tag)) {
                return new AdmissionInfoBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for admission_completion_info is invalid. Received: ", tag));
            }
            case 5: {
              if ("layout/admission_registration_action_0".equals(tag)) {
                return new CardBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for admission_registration_action is invalid. Received: ", tag));
            }
            case 6: {
              if ("layout/admission_registration_item_0".equals(tag)) {
                return new AdmissionRegistrationBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for admission_registration_item is invalid. Received: ", tag));
            }
            case 7: {
              if ("layout/area_ticket_0".equals(tag)) {
                return new AreaTicketBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for area_ticket is invalid. Received: ", tag));
            }
            case 8: {
              if ("layout/artist_detail_description_0".equals(tag)) {
                return new SeeAllButtonBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for artist_detail_description is invalid. Received: ", tag));
            }
            case 9: {
              if ("layout/artist_detail_link_0".equals(tag)) {
                return new ArtistDetailLinkBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for artist_detail_link is invalid. Received: ", tag));
            }
            case 10: {
              if ("layout/artist_detail_related_artists_0".equals(tag)) {
                return new ArtistRelatedBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for artist_detail_related_artists is invalid. Received: ", tag));
            }
            case 11: {
              if ("layout/artist_detail_reservation_timetable_cell_0".equals(tag)) {
                return new TimetableTagsBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for artist_detail_reservation_timetable_cell is invalid. Received: ", tag));
            }
            case 12: {
              if ("layout/artist_detail_section_header_0".equals(tag)) {
                return new TertiaryTextBinding3(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for artist_detail_section_header is invalid. Received: ", tag));
            }
            case 13: {
              if ("layout/artist_detail_timetable_cell_0".equals(tag)) {
                return new ArtistDetailReservedButtonBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for artist_detail_timetable_cell is invalid. Received: ", tag));
            }
            case 14: {
              if ("layout/artist_detail_two_column_timetable_cell_0".equals(tag)) {
                // artist_detail_two_column_timetable_cell yields ArtistDetailBinding, while
                // fragment_artist_detail further down yields ArtistDetailBinding2. When editing,
                // keep each tag paired with the class it has now.
                return new ArtistDetailBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for artist_detail_two_column_timetable_cell is invalid. Received: ", tag));
            }
            case 15: {
              if ("layout/artist_detail_video_item_0".equals(tag)) {
                return new ArtistVideoItemBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for artist_detail_video_item is invalid. Received: ", tag));
            }
            case 16: {
              if ("layout/artist_detail_videos_0".equals(tag)) {
                return new VideoCarouselBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for artist_detail_videos is invalid. Received: ", tag));
            }
            case 17: {
              if ("layout/banner_view_0".equals(tag)) {
                return new BannerViewBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for banner_view is invalid. Received: ", tag));
            }
            case 18: {
              if ("layout/block_pass_header_0".equals(tag)) {
                return new BlockPassHeaderBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for block_pass_header is invalid. Received: ", tag));
            }
            case 19: {
              if ("layout/cart_account_0".equals(tag)) {
                return new TertiaryTextBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for cart_account is invalid. Received: ", tag));
            }
            case 20: {
              if ("layout/cart_account_action_0".equals(tag)) {
                return new CartButtonsBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for cart_account_action is invalid. Received: ", tag));
            }
            case 21: {
              if ("layout/cart_customer_0".equals(tag)) {
                return new CartCustomerBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for cart_customer is invalid. Received: ", tag));
            }
            case 22: {
              if ("layout/cart_item_0".equals(tag)) {
                return new CartItemBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for cart_item is invalid. Received: ", tag));
            }
            case 23: {
              if ("layout/cart_payment_0".equals(tag)) {
                return new CartPaymentBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for cart_payment is invalid. Received: ", tag));
            }
            case 24: {
              if ("layout/cart_pickup_date_0".equals(tag)) {
                return new CartPickupDateBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for cart_pickup_date is invalid. Received: ", tag));
            }
            case 25: {
              if ("layout/cart_space_0".equals(tag)) {
                return new GroupedFrameBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for cart_space is invalid. Received: ", tag));
            }
            case 26: {
              if ("layout/cart_total_price_0".equals(tag)) {
                return new SecondaryTextPairBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for cart_total_price is invalid. Received: ", tag));
            }
            case 27: {
              if ("layout/choice_header_0".equals(tag)) {
                return new TertiaryTextBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for choice_header is invalid. Received: ", tag));
            }
            case 28: {
              if ("layout/choice_item_0".equals(tag)) {
                return new ChoiceItemBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for choice_item is invalid. Received: ", tag));
            }
            case 29: {
              if ("layout/fragment_admission_completion_0".equals(tag)) {
                return new RecyclerFrameBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_admission_completion is invalid. Received: ", tag));
            }
            case 30: {
              if ("layout/fragment_admission_registration_0".equals(tag)) {
                return new AdmissionRegistrationBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_admission_registration is invalid. Received: ", tag));
            }
            case 31: {
              if ("layout/fragment_agreement_0".equals(tag)) {
                return new ScrollableContentBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_agreement is invalid. Received: ", tag));
            }
            case 32: {
              if ("layout/fragment_all_photo_0".equals(tag)) {
                return new PurchasedPhotoBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_all_photo is invalid. Received: ", tag));
            }
            case 33: {
              if ("layout/fragment_artist_detail_0".equals(tag)) {
                return new ArtistDetailBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_artist_detail is invalid. Received: ", tag));
            }
            case 34: {
              if ("layout/fragment_artist_merch_0".equals(tag)) {
                return new ArtistMerchBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_artist_merch is invalid. Received: ", tag));
            }
            case 35: {
              if ("layout/fragment_cart_0".equals(tag)) {
                return new CartBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_cart is invalid. Received: ", tag));
            }
            case 36: {
              if ("layout/fragment_choice_0".equals(tag)) {
                return new ChoiceListBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_choice is invalid. Received: ", tag));
            }
            case 37: {
              if ("layout/fragment_choice_dialog_0".equals(tag)) {
                return new ToolbarButtonsBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_choice_dialog is invalid. Received: ", tag));
            }
            case 38: {
              if ("layout/fragment_alvato_0".equals(tag)) {
                return new AlvatoBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_alvato is invalid. Received: ", tag));
            }
            case 39: {
              if ("layout/fragment_customer_info_0".equals(tag)) {
                return new CustomerInfoBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_customer_info is invalid. Received: ", tag));
            }
            case 40: {
              if ("layout/fragment_email_signin_0".equals(tag)) {
                return new SigninBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_email_signin is invalid. Received: ", tag));
            }
            case 41: {
              if ("layout/fragment_federation_signin_0".equals(tag)) {
                return new SignInButtonsBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_federation_signin is invalid. Received: ", tag));
            }
            case 42: {
              if ("layout/fragment_help_0".equals(tag)) {
                return new ScrollViewBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_help is invalid. Received: ", tag));
            }
            case 43: {
              if ("layout/fragment_help_list_0".equals(tag)) {
                return new HelpListBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_help_list is invalid. Received: ", tag));
            }
            case 44: {
              if ("layout/fragment_home_0".equals(tag)) {
                return new HomeBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_home is invalid. Received: ", tag));
            }
            case 45: {
              if ("layout/fragment_image_viewer_0".equals(tag)) {
                return new ImageViewerBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_image_viewer is invalid. Received: ", tag));
            }
            case 46: {
              if ("layout/fragment_info_0".equals(tag)) {
                return new InfoRecyclerBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_info is invalid. Received: ", tag));
            }
            case 47: {
              if ("layout/fragment_introduction_0".equals(tag)) {
                return new IntroductionBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_introduction is invalid. Received: ", tag));
            }
            case 48: {
              if ("layout/fragment_lineup_0".equals(tag)) {
                return new LineupBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_lineup is invalid. Received: ", tag));
            }
            case 49: {
              if ("layout/fragment_map_0".equals(tag)) {
                return new MapBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_map is invalid. Received: ", tag));
            }
            case 50: {
              if ("layout/fragment_media_list_0".equals(tag)) {
                return new MediaListBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_media_list is invalid. Received: ", tag));
            }
          }
          // Every id from 1 to 50 has a case above that either returns or throws. This null is
          // reached only if an id in this block loses its case.
          return null;
        // Block 1 covers internal ids 51 to 100, with the same rule of one exact tag per id.
        case 1:
          switch(localizedLayoutId) {
            case 51: {
              if ("layout/fragment_medical_questionnaire_0".equals(tag)) {
                return new MedicalChildBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_medical_questionnaire is invalid. Received: ", tag));
            }
            case 52: {
              if ("layout/fragment_merch_detail_0".equals(tag)) {
                return new MerchDetailBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_merch_detail is invalid. Received: ", tag));
            }
            case 53: {
              if ("layout/fragment_merch_order_0".equals(tag)) {
                return new MerchOrderBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_merch_order is invalid. Received: ", tag));
            }
            case 54: {
              if ("layout/fragment_merch_orderable_dialog_0".equals(tag)) {
                return new MerchOrderableDialogBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_merch_orderable_dialog is invalid. Received: ", tag));
            }
            case 55: {
              if ("layout/fragment_merches_0".equals(tag)) {
                return new MerchesListBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_merches is invalid. Received: ", tag));
            }
            case 56: {
              if ("layout/fragment_my_page_0".equals(tag)) {
                return new MyPageBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_my_page is invalid. Received: ", tag));
            }
            case 57: {
              if ("layout/fragment_my_tickets_0".equals(tag)) {
                return new MyTicketsBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_my_tickets is invalid. Received: ", tag));
            }
            case 58: {
              if ("layout/fragment_my_timetable_0".equals(tag)) {
                return new MyTimetableBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_my_timetable is invalid. Received: ", tag));
            }
            case 59: {
              if ("layout/fragment_navigation_dialog_0".equals(tag)) {
                return new NavigationDialogBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_navigation_dialog is invalid. Received: ", tag));
            }
            case 60: {
              if ("layout/fragment_news_detail_0".equals(tag)) {
                return new NewsDetailItemBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_news_detail is invalid. Received: ", tag));
            }
            case 61: {
              if ("layout/fragment_news_list_0".equals(tag)) {
                return new NewsListBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_news_list is invalid. Received: ", tag));
            }
            case 62: {
              if ("layout/fragment_notification_list_0".equals(tag)) {
                return new NotificationListBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_notification_list is invalid. Received: ", tag));
            }
            case 63: {
              if ("layout/fragment_order_complete_0".equals(tag)) {
                return new OrderCompleteBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_order_complete is invalid. Received: ", tag));
            }
            case 64: {
              if ("layout/fragment_party_detail_0".equals(tag)) {
                return new PartyDetailBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_party_detail is invalid. Received: ", tag));
            }
            case 65: {
              if ("layout/fragment_party_detail_dialog_0".equals(tag)) {
                return new PartyDetailDialogBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_party_detail_dialog is invalid. Received: ", tag));
            }
            case 66: {
              if ("layout/fragment_party_invitation_0".equals(tag)) {
                return new PartyInvitationBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_party_invitation is invalid. Received: ", tag));
            }
            case 67: {
              if ("layout/fragment_pass_0".equals(tag)) {
                return new ToolbarColorsBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_pass is invalid. Received: ", tag));
            }
            case 68: {
              if ("layout/fragment_photo_0".equals(tag)) {
                return new TabPagerBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_photo is invalid. Received: ", tag));
            }
            case 69: {
              if ("layout/fragment_photo_cart_0".equals(tag)) {
                return new VelsaRixBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_photo_cart is invalid. Received: ", tag));
            }
            case 70: {
              if ("layout/fragment_photo_detail_0".equals(tag)) {
                return new PhotoDetailBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_photo_detail is invalid. Received: ", tag));
            }
            case 71: {
              if ("layout/fragment_playlist_maker_result_0".equals(tag)) {
                return new PlaylistMakerResultBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_playlist_maker_result is invalid. Received: ", tag));
            }
            case 72: {
              if ("layout/fragment_product_list_0".equals(tag)) {
                return new ProductListBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_product_list is invalid. Received: ", tag));
            }
            case 73: {
              if ("layout/fragment_purchased_photo_0".equals(tag)) {
                return new PurchasedPhotoBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_purchased_photo is invalid. Received: ", tag));
            }
            case 74: {
              if ("layout/fragment_qr_scanner_0".equals(tag)) {
                return new QrScannerBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_qr_scanner is invalid. Received: ", tag));
            }
            case 75: {
              if ("layout/fragment_questionnaire_0".equals(tag)) {
                return new QuestionnaireListBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire is invalid. Received: ", tag));
            }
            case 76: {
              if ("layout/fragment_questionnaire_agreement_0".equals(tag)) {
                return new QuestionnaireBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_agreement is invalid. Received: ", tag));
            }
            case 77: {
              if ("layout/fragment_questionnaire_answers_0".equals(tag)) {
                return new RecyclerBackgroundBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_answers is invalid. Received: ", tag));
            }
            case 78: {
              if ("layout/fragment_questionnaire_choice_dialog_0".equals(tag)) {
                return new QuestionnaireChoiceDialogBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_choice_dialog is invalid. Received: ", tag));
            }
            case 79: {
              if ("layout/fragment_questionnaire_confirm_0".equals(tag)) {
                return new QuestionnaireConfirmBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_confirm is invalid. Received: ", tag));
            }
            case 80: {
              if ("layout/fragment_questionnaire_description_0".equals(tag)) {
                return new TabBarBottomSheetBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_description is invalid. Received: ", tag));
            }
            case 81: {
              if ("layout/fragment_questionnaire_image_0".equals(tag)) {
                return new QuestionnaireImageBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_image is invalid. Received: ", tag));
            }
            case 82: {
              if ("layout/fragment_questionnaire_image_camera_0".equals(tag)) {
                return new QuestionnaireCameraBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_image_camera is invalid. Received: ", tag));
            }
            case 83: {
              if ("layout/fragment_questionnaire_image_camera_dialog_0".equals(tag)) {
                return new QuestionnaireDialogBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_image_camera_dialog is invalid. Received: ", tag));
            }
            case 84: {
              if ("layout/fragment_questionnaire_image_confirm_0".equals(tag)) {
                return new QuestionnaireImageConfirmBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_image_confirm is invalid. Received: ", tag));
            }
            case 85: {
              if ("layout/fragment_questionnaire_image_instruction_0".equals(tag)) {
                return new QuestionnaireImageBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_image_instruction is invalid. Received: ", tag));
            }
            case 86: {
              if ("layout/fragment_questionnaire_input_0".equals(tag)) {
                // fragment_questionnaire_input yields MedicalQuestionnaireBinding, and
                // fragment_questionnaire_medical below yields QuestionnaireBinding. Move these
                // pairs together, never by class name.
                return new MedicalQuestionnaireBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_input is invalid. Received: ", tag));
            }
            case 87: {
              if ("layout/fragment_questionnaire_medical_0".equals(tag)) {
                return new QuestionnaireBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_medical is invalid. Received: ", tag));
            }
            case 88: {
              if ("layout/fragment_questionnaire_personal_info_0".equals(tag)) {
                return new QuestionnairePersonalInfoBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_personal_info is invalid. Received: ", tag));
            }
            case 89: {
              if ("layout/fragment_questionnaire_result_0".equals(tag)) {
                return new QuestionnaireResultBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_result is invalid. Received: ", tag));
            }
            case 90: {
              if ("layout/fragment_questionnaire_survey_0".equals(tag)) {
                return new QuestionnaireSurveyBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_survey is invalid. Received: ", tag));
            }
            case 91: {
              if ("layout/fragment_questionnaire_survey_complete_0".equals(tag)) {
                return new QuestionnaireSurveyCompleteBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_survey_complete is invalid. Received: ", tag));
            }
            case 92: {
              if ("layout/fragment_registration_0".equals(tag)) {
                return new RegistrationButtonsBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_registration is invalid. Received: ", tag));
            }
            case 93: {
              if ("layout/fragment_reservation_dates_0".equals(tag)) {
                return new ReservationDatesBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_reservation_dates is invalid. Received: ", tag));
            }
            case 94: {
              if ("layout/fragment_reservation_order_0".equals(tag)) {
                return new ReservationOrderBinding2(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_reservation_order is invalid. Received: ", tag));
            }
            case 95: {
              if ("layout/fragment_reservation_order_batch_0".equals(tag)) {
                return new ReservationOrderBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_reservation_order_batch is invalid. Received: ", tag));
            }
            case 96: {
              if ("layout/fragment_reservation_order_detail_0".equals(tag)) {
                return new ReservationOrderDetailBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_reservation_order_detail is invalid. Received: ", tag));
            }
            case 97: {
              if ("layout/fragment_reservation_order_payment_0".equals(tag)) {
                return new ReservationOrderPaymentBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_reservation_order_payment is invalid. Received: ", tag));
            }
            case 98: {
              if ("layout/fragment_reservation_orderable_picker_0".equals(tag)) {
                return new OrderablePickerBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_reservation_orderable_picker is invalid. Received: ", tag));
            }
            case 99: {
              if ("layout/fragment_reservation_space_0".equals(tag)) {
                return new ReservationSpaceBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_reservation_space is invalid. Received: ", tag));
            }
            case 100: {
              if ("layout/fragment_reservation_space_order_batch_0".equals(tag)) {
                return new ReservationBatchBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_reservation_space_order_batch is invalid. Received: ", tag));
            }
          }
          // As in block 0, each id from 51 to 100 has its own case, so this null is reached only
          // for an id without one.
          return null;
        case 2:
          // Blocks 2 to 6 are resolved by separate helpers, which receive the tag already checked
          // for null. For example, internal id 160 gives (160 - 1) / 50 = 3 and is routed to
          // getDataBinderFrom151.
          return getDataBinderFrom101(component, view, localizedLayoutId, tag);
        case 3:
          return getDataBinderFrom151(component, view, localizedLayoutId, tag);
        case 4:
          return getDataBinderFrom201(component, view, localizedLayoutId, tag);
        case 5:
          return getDataBinderFrom251(component, view, localizedLayoutId, tag);
        case 6:
          // For example, internal id 332 gives (332 - 1) / 50 = 6 and is routed to
          // getDataBinderFrom301. 350 gives 349 / 50 = 6 as well, the last id this block covers.
          return getDataBinderFrom301(component, view, localizedLayoutId, tag);
        // A quotient of 7 or more means an internal id above 350. The id was already checked to be
        // positive, so no negative quotient reaches this switch.
        default:
          break;
      }
    }
    // Null means this mapper has no binding for the layout id: either the id is unmapped or it
    // lies outside every block.
    return null;
  }

  /**
   * Overload for bindings that span several root views, such as a layout with a merge root. Only
   * internal ids 160, 332 and 333 are accepted here, and each still goes through the tag check.
   * Any other mapped id returns null here even with a valid tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = keyToLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The tags of the remaining views are not checked here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // These three ids must agree with keyToLayoutId for the same layouts. 160 lies in block 3
      // and 332 and 333 in block 6 of the single-view overload, which dispatches them separately.
      if (localizedLayoutId == 160) {
        if ("layout/map_featured_spot_category_menu_item_0".equals(tag)) {
          return new FeaturedSpotCategoryMenuItemBinding(component, views);
        }
        throw new IllegalArgumentException(unnamed.Strings.concat("The tag for map_featured_spot_category_menu_item is invalid. Received: ", tag));
      }
      if (localizedLayoutId == 332) {
        if ("layout/timetable_stage_cell_0".equals(tag)) {
          return new TimetableStageCellBinding(component, views);
        }
        throw new IllegalArgumentException(unnamed.Strings.concat("The tag for timetable_stage_cell is invalid. Received: ", tag));
      }
      if (localizedLayoutId == 333) {
        if ("layout/timetable_view_0".equals(tag)) {
          return new TimetableViewBinding(component, views);
        }
        throw new IllegalArgumentException(unnamed.Strings.concat("The tag for timetable_view is invalid. Received: ", tag));
      }
    }
    return null;
  }

  /**
   * Lists the mappers whose layouts and BR ids are combined with this one's. Each call builds a
   * new list holding a new base-adapters mapper.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse lookup from BR id to property name for the seven ids in InnerBrLookup.
   */
  @Override
  public final String convertBrIdToString(int id) {
    // Ids outside 0 to 6 have no entry, and SparseArray.get returns null for them. Callers get
    // null, not an exception.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Reverse lookup from a root view's tag string, such as "layout/cart_item_0", to a layout id. It
   * uses 0 as "no layout", the same meaning 0 has in keyToLayoutId.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // An unknown tag comes back from the HashMap as null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; unboxing a null Integer would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Table from tag string to layout id, read by getLayoutId. It is one static HashMap shared by
   * every instance of the mapper.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 350 up to a table of 512, giving a resize threshold of 384 at
     * the default 0.75 load factor. 350 entries therefore fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(350);
  }
}
