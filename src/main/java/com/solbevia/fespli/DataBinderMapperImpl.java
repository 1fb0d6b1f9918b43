/*
 * Builds the data-binding object for an inflated layout in two steps: keyToLayoutId turns a layout
 * id into an internal number from 1 to 351, and getDataBinder splits that number into blocks of 50
 * to pick a switch. The case in that switch checks the root view's tag before constructing the
 * binding class paired with the layout. Blocks 0 and 1 and the single id 351 are switched inside
 * getDataBinder itself. Ids 101 to 350 go, with the tag already fetched and null-checked, to five
 * public helpers that each own one block of 50. The View[] overload serves only the three layouts
 * whose binding constructors take an array of roots, while getLayoutId maps a tag back to its
 * layout id through InnerLayoutIdLookup and convertBrIdToString reads names from InnerBrLookup,
 * both tables filled once by static initializers.
 */
package com.solbevia.fespli;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

import com.quarizo.fes.R;

import android.util.SparseArray;
import android.view.View;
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
import app.databinding.QuestionnaireAgreementBinding;
import app.databinding.QuestionnaireCameraBinding;
import app.databinding.QuestionnaireChoiceDialogBinding2;
import app.databinding.QuestionnaireConfirmBinding;
import app.databinding.QuestionnaireDialogBinding;
import app.databinding.QuestionnaireImageBinding;
import app.databinding.QuestionnaireImageInstructionBinding;
import app.databinding.QuestionnaireImageConfirmBinding2;
import app.databinding.QuestionnaireListBinding;
import app.databinding.QuestionnairePersonalInfoBinding2;
import app.databinding.QuestionnaireResultBinding2;
import app.databinding.QuestionnaireSurveyBinding;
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

import app.databinding.ButtonBarBinding2;
import app.databinding.ColorsReservationsBinding;
import app.databinding.CongestionBinding;
import app.databinding.ColorsTabPagerBinding;
import app.databinding.DrawableTextBinding;
import app.databinding.HomeBannerCarouselBinding;
import app.databinding.HomeBannersBinding;
import app.databinding.HomeHeadlineBinding;
import app.databinding.HomeMediaBinding;
import app.databinding.HomeMenuItemBinding;
import app.databinding.HomeNewsBinding;
import app.databinding.HomeNoticeBoardBinding;
import app.databinding.HomePhotoBinding;
import app.databinding.MerchSectionBinding;
import app.databinding.RecyclerBackgroundBinding;
import app.databinding.RecyclerToolbarBinding4;
import app.databinding.SettingsBinding;
import app.databinding.ShopCartBinding;
import app.databinding.ShopDetailBinding;
import app.databinding.ShopListBinding;
import app.databinding.ShopOrderBinding;
import app.databinding.SignInBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.SpecialNewsDetailBinding;
import app.databinding.SpotCategoriesBinding;
import app.databinding.SpotDetailBinding;
import app.databinding.SpotsBinding;
import app.databinding.TicketBundleBinding;
import app.databinding.TicketDetailBinding4;
import app.databinding.TicketOrderConfirmBinding;
import app.databinding.TicketOrderDetailBinding;
import app.databinding.TicketOrderPaymentBinding;
import app.databinding.TicketOrderableDetailBinding;
import app.databinding.TicketOrderablesBinding;
import app.databinding.TicketOrdersBinding;
import app.databinding.TicketRegistrationBinding;
import app.databinding.TicketRegistrationBinding2;
import app.databinding.TicketRegistrationBinding3;
import app.databinding.TicketTransferAcceptBinding;
import app.databinding.TimetableTabsBinding;
import app.databinding.ToolbarRecyclerBinding2;
import app.databinding.UserAccountBinding2;
import app.databinding.UserDetailBinding;
import app.databinding.UserEditBinding;
import app.databinding.UserListBinding;
import app.databinding.UserRegistrationBinding;
import app.databinding.UserSpotEditBinding;
import app.databinding.UserVerificationBinding;
import app.databinding.UserVerificationBinding2;
import app.databinding.WalkthroughBinding;

import app.databinding.ItemInfoBinding;
import app.databinding.MerchOrderHeaderBinding;
import app.databinding.PartyDetailItemBinding;
import app.databinding.TicketBinding;
import app.databinding.LineupArtistsBinding;
import app.databinding.MerchOrderItemBinding;
import app.databinding.SectionHeaderBinding;
import app.databinding.MySpotsItemBinding;
import app.databinding.ListPriceCellBinding;
import app.databinding.WindowBackgroundFrameBinding;
import app.databinding.PartyInvitationItemBinding;
import app.databinding.MerchOrderItemBinding2;
import app.databinding.MyTicketsItemBinding;
import app.databinding.PassHeaderForSpaceBinding;
import app.databinding.FrameBackgroundBinding;
import app.databinding.GroupedTextBinding2;
import app.databinding.MapMenuBinding;
import app.databinding.NameTicketBinding;
import app.databinding.GroupedColorsBinding;
import app.databinding.MapMenuBinding2;
import app.databinding.NewsListItemBinding;
import app.databinding.MerchOrderableCellBinding;
import app.databinding.FillTextBinding;
import app.databinding.NoticeBoardBinding;
import app.databinding.GroupedBackgroundBinding5;
import app.databinding.HomeShopBinding;
import app.databinding.MapSpotCategoryBinding;
import app.databinding.WindowColorsBinding;
import app.databinding.MerchVariationBinding;
import app.databinding.WindowBackgroundBinding3;
import app.databinding.MapMenuHeaderBinding;
import app.databinding.NoticeBoardItemBinding;
import app.databinding.MerchesItemBinding;
import app.databinding.HomeSponsorBannersBinding;
import app.databinding.MediaListItemBinding;
import app.databinding.NoticeBoardBinding2;
import app.databinding.MyPageDateBinding;
import app.databinding.TicketItemBinding;
import app.databinding.MerchOrderAddressBinding;
import app.databinding.NotificationListItemBinding;
import app.databinding.TicketDescriptionBinding;
import app.databinding.TicketHeaderBinding;
import app.databinding.MerchOrderCarouselBinding;
import app.databinding.PartyDetailButtonsBinding;
import app.databinding.DividerBinding;
import app.databinding.TicketSectionHeaderBinding;
import app.databinding.MerchOrderCarouselItemBinding;
import app.databinding.GroupedSectionBinding;
import app.databinding.ColorTextButtonBinding;
import unnamed.Strings;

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

import app.databinding.ReservationsPassBinding;
import app.databinding.GroupedBackgroundBinding;
import app.databinding.WindowBackgroundBinding;
import app.databinding.ReservationBinding;
import app.databinding.SecondaryGroupedBinding;
import app.databinding.WindowBackgroundBinding2;
import app.databinding.ReservationOrderBatchHeaderBinding;
import app.databinding.FrameColorsBinding;
import app.databinding.ColorsLayoutBinding;
import app.databinding.ReservationOrderPaymentCustomerBinding;
import app.databinding.ReservationsSpacePassBinding;
import app.databinding.GroupedTextsBinding;
import app.databinding.SimplePassAnimBinding;
import app.databinding.ReservationPaymentInfoBinding;
import app.databinding.ButtonFooterBinding;
import app.databinding.DividedTextBinding;
import app.databinding.PaymentItemBinding;
import app.databinding.OrderableStatusBinding;
import app.databinding.GroupedBackgroundBinding4;
import app.databinding.GroupedBackgroundBinding9;
import app.databinding.GroupedHeaderBinding;
import app.databinding.ReservationPaymentMethodBinding;
import app.databinding.SettingsItemBinding;
import app.databinding.SimpleTicketBinding;
import app.databinding.ColoredLabelsBinding;
import app.databinding.PriceRowBinding;
import app.databinding.PrimaryTextBinding2;
import app.databinding.RecyclerColorsBinding;
import app.databinding.QuantityBinding;
import app.databinding.ShopOrdersListBinding;
import app.databinding.TextPairBinding4;
import app.databinding.SettingsSwitchItemBinding;
import app.databinding.FloatingActionBinding2;
import app.databinding.SignInButtonsBinding2;
import app.databinding.ShopListItemBinding;
import app.databinding.ShopCartPaymentBinding;
import app.databinding.ShopCartPickupDateBinding;
import app.databinding.ShopCartCustomerBinding;
import app.databinding.ShopCartItemBinding;
import app.databinding.OrderBatchItemBinding;
import app.databinding.ShopOrderBannerBinding;
import app.databinding.ShopOrderCarouselItemBinding;
import app.databinding.ShopOrderHeaderBinding;
import app.databinding.ShopOrderItemCellBinding;
import app.databinding.SecondaryBackgroundFrameBinding;
import app.databinding.ColoredCardBinding;
import app.databinding.SpotListCellBinding;
import app.databinding.SpotListGroupBinding;
import app.databinding.ReservationsInfoBinding;
import app.databinding.ItemDetailBinding;

import app.databinding.ActionButtonsBinding;
import app.databinding.TicketQuantityBinding;
import app.databinding.GroupedTextBinding;
import app.databinding.UserEditIdentityBinding;
import app.databinding.TicketDateItemBinding;
import app.databinding.GroupedBackgroundBinding2;
import app.databinding.TimePassBinding;
import app.databinding.UserEditBinding2;
import app.databinding.GroupedColorsLayoutBinding;
import app.databinding.OrderButtonBinding;
import app.databinding.GroupedBackgroundBinding3;
import app.databinding.TicketDetailBinding;
import app.databinding.FloatingActionBinding;
import app.databinding.TicketOrderablesItemBinding;
import app.databinding.TextInputBinding4;
import app.databinding.TicketDetailItemBinding;
import app.databinding.GroupedTextBinding3;
import app.databinding.CartButtonsBinding;
import app.databinding.UserIdentifierBinding;
import app.databinding.GroupedSecondaryTextBinding;
import app.databinding.PelviTecFooterBinding;
import app.databinding.UserAccountBinding;
import app.databinding.UserIdentifierBinding2;
import app.databinding.ProfileColorsBinding;
import app.databinding.ThemedTextBinding;
import app.databinding.AccountValueBinding;
import app.databinding.SecondaryTextBinding3;
import app.databinding.TicketCustomerBinding;
import app.databinding.CardFrameBinding;
import app.databinding.GroupedBackgroundBinding7;
import app.databinding.UserListUserProfileBinding;
import app.databinding.TicketPaymentInfoBinding;
import app.databinding.TicketRegistrationBinding4;
import app.databinding.UserDetailArtistTagsBinding;
import app.databinding.TicketPaymentBinding;
import app.databinding.TicketRegistrationSectionBinding;
import app.databinding.SectionHeaderBinding2;
import app.databinding.InfoListBinding;
import app.databinding.GroupedTextBinding4;
import app.databinding.PrimaryButtonBinding2;
import app.databinding.TenantListItemBinding;
import app.databinding.TicketQuantityBinding2;
import app.databinding.SettingsItemBinding2;
import app.databinding.UserDetailHeaderBinding;
import app.databinding.TicketBundleItemBinding;
import app.databinding.TicketOrderPaymentPriceBinding;
import app.databinding.ButtonColorsBinding;
import app.databinding.SectionColorsBinding;
import unnamed.StringConcat;

/**
 * Holds a single lookup table that the static initializer below fills once. Class initialization
 * finishes before any thread can read keyToLayoutId, so every reader sees all 350 entries.
 * SparseIntArray itself is not synchronized, so a put made later from another thread carries no
 * such guarantee. The field is final but the table is not frozen: any caller can still put or
 * delete entries, and every later lookup in the process sees the change. All layout ids come from
 * com.quarizo.fes.R, not from an R class in this class's own package. Only layouts known to
 * that R class can be listed here, and naming any other one fails to compile.
 *
 * Maps the internal layout ids 101 to 150 onto their binding classes. Each id stands for one
 * layout and is checked against the tag on the inflated root view before a binding is built. The
 * binding class for an id is picked by hand and cannot be worked out from the layout name.
 *
 * Each id, its tag string and its binding class must stay paired. The id picks the case, and the
 * tag only confirms that the view really is that layout. If an id is renumbered without moving its
 * tag and class with it, every view of that layout fails with IllegalArgumentException.
 *
 * Maps each localized layout id in the range 201 to 250 to the binding class for that layout.
 * Every id has exactly one case, and each case checks the view's tag before it builds anything.
 *
 * Maps the internal layout ids declared below to their binding classes. A layout's binding class
 * cannot be worked out from the layout name: many layouts here are bound by classes whose names
 * share nothing with the layout. Each id, tag string and class must therefore be kept together as
 * written.
 *
 * Maps a layout id, together with the tag found on the inflated root view, to the binding object
 * for that layout. Each id is tied to exactly one layout name through its case. The tag check
 * stops a view inflated from a different layout from being bound with the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to this mapper's internal 1-based id, which selects the block and
   * then the case in getDataBinder. The value 0 must stay unused because it doubles as "not
   * found". The capacity of 350 matches the highest id the block switch dispatches: ids 301 to 350
   * go to block 6, and any id from 351 up lands in the default branch and yields null.
   *
   * The key for a lookup is an int and so is the stored layout id, so both stay unboxed.
   */
  // Maps each layout resource id to the numeric key used by the data binding mapper.
  public static final SparseIntArray keyToLayoutId = new SparseIntArray(350);

  static {
    // The 350 only sets how much room is reserved at the start. SparseIntArray grows past it when
    // more entries are added, so it does not limit the number of keys.
    // Entries are keyed by layout id, so a lookup is get(layoutId). Going from a number back to
    // its layout needs indexOfValue, which scans linearly, followed by keyAt. Numbering starts at
    // 1 because get returns 0 for an id with no entry, which leaves 0 free to mean "not in this
    // table". A layout given the value 0 could not be told apart from an unmapped one.
    // SparseIntArray keeps its keys sorted and finds them by binary search, so a lookup over 350
    // entries takes at most 9 comparisons (2^9 = 512 >= 350).
    keyToLayoutId.put(R.layout.activity_fespli_main, 1);
    // Internal numbers are handed out one per layout in the order written, starting from 2 here.
    // SparseIntArray keeps its entries sorted by key, which is the layout id, so that order lives
    // only in the values and not in how the table is stored. For example,
    // admission_completion_header gets 2, and 2 gives (2 - 1) / 50 = 0. getDataBinder therefore
    // resolves it in its own first inner switch, case 2, which expects the tag
    // "layout/admission_completion_header_0".
    keyToLayoutId.put(R.layout.admission_completion_header, 2);
    keyToLayoutId.put(R.layout.admission_completion_image, 3);
    keyToLayoutId.put(R.layout.admission_completion_info, 4);
    // Internal 5 is bound by CardBinding2, a class whose name shares nothing with the layout, so
    // the pairing cannot be derived from the name. If this value were changed to 6, a view of
    // admission_registration_action would reach case 6, which expects
    // "layout/admission_registration_item_0", and every bind of that layout would throw
    // IllegalArgumentException.
    keyToLayoutId.put(R.layout.admission_registration_action, 5);
    keyToLayoutId.put(R.layout.admission_registration_item, 6);
    keyToLayoutId.put(R.layout.area_ticket, 7);
    // Internal 8 leads to SeeAllButtonBinding in block 0. SparseIntArray.put with a key that is
    // already present overwrites its value rather than adding a second entry, so listing a layout
    // twice would leave only the later number mapped, and no lookup would ever return the earlier
    // one.
    keyToLayoutId.put(R.layout.artist_detail_description, 8);
    keyToLayoutId.put(R.layout.artist_detail_link, 9);
    keyToLayoutId.put(R.layout.artist_detail_related_artists, 10);
    // Internal 11 is bound by TimetableTagsBinding and its neighbour 13,
    // artist_detail_timetable_cell, by ArtistDetailReservedButtonBinding. The binding classes do
    // not line up with the layout names, so each pairing can only be confirmed by reading the
    // matching case in getDataBinder.
    keyToLayoutId.put(R.layout.artist_detail_reservation_timetable_cell, 11);
    keyToLayoutId.put(R.layout.artist_detail_section_header, 12);
    keyToLayoutId.put(R.layout.artist_detail_timetable_cell, 13);
    // Internal 14 is bound by ArtistDetailBinding, while fragment_artist_detail, internal 33, is
    // bound by ArtistDetailBinding2. The code never uses one class for the other's layout, because
    // each is constructed only after its own tag string has matched.
    keyToLayoutId.put(R.layout.artist_detail_two_column_timetable_cell, 14);
    keyToLayoutId.put(R.layout.artist_detail_video_item, 15);
    keyToLayoutId.put(R.layout.artist_detail_videos, 16);
    keyToLayoutId.put(R.layout.banner_view, 17);
    keyToLayoutId.put(R.layout.block_pass_header, 18);
    // The TertiaryTextBinding family is spread over unrelated layouts: TertiaryTextBinding serves
    // choice_header (27), TertiaryTextBinding2 serves cart_account (19), TertiaryTextBinding3
    // serves artist_detail_section_header (12) and TertiaryTextBinding4 serves
    // questionnaire_medical_helper_text (235). As these four show, the suffix digit does not
    // follow the internal number.
    keyToLayoutId.put(R.layout.cart_account, 19);
    keyToLayoutId.put(R.layout.cart_account_action, 20);
    keyToLayoutId.put(R.layout.cart_customer, 21);
    keyToLayoutId.put(R.layout.cart_item, 22);
    keyToLayoutId.put(R.layout.cart_payment, 23);
    keyToLayoutId.put(R.layout.cart_pickup_date, 24);
    keyToLayoutId.put(R.layout.cart_space, 25);
    keyToLayoutId.put(R.layout.cart_total_price, 26);
    keyToLayoutId.put(R.layout.choice_header, 27);
    keyToLayoutId.put(R.layout.choice_item, 28);
    // fragment_admission_completion takes 29 and is bound by RecyclerFrameBinding, while
    // admission_completion_header, _image and _info take 2 to 4. The fragment and its item layouts
    // share block 0 only because their numbers all fall between 1 and 50.
    keyToLayoutId.put(R.layout.fragment_admission_completion, 29);
    keyToLayoutId.put(R.layout.fragment_admission_registration, 30);
    keyToLayoutId.put(R.layout.fragment_agreement, 31);
    keyToLayoutId.put(R.layout.fragment_all_photo, 32);
    keyToLayoutId.put(R.layout.fragment_artist_detail, 33);
    keyToLayoutId.put(R.layout.fragment_artist_merch, 34);
    keyToLayoutId.put(R.layout.fragment_cart, 35);
    keyToLayoutId.put(R.layout.fragment_choice, 36);
    keyToLayoutId.put(R.layout.fragment_choice_dialog, 37);
    // fragment_alvato breaks the name order of its neighbours yet still takes the next number, 38.
    // The number only has to agree with case 38, which checks "layout/fragment_alvato_0" and
    // builds AlvatoBinding. A new layout may therefore be given any unused number in a block that
    // getDataBinder dispatches, provided its case and tag are added under the same number.
    keyToLayoutId.put(R.layout.fragment_alvato, 38);
    keyToLayoutId.put(R.layout.fragment_customer_info, 39);
    keyToLayoutId.put(R.layout.fragment_email_signin, 40);
    keyToLayoutId.put(R.layout.fragment_federation_signin, 41);
    keyToLayoutId.put(R.layout.fragment_help, 42);
    keyToLayoutId.put(R.layout.fragment_help_list, 43);
    // Internal 44 shows the whole route: get(R.layout.fragment_home) returns 44, and 43 / 50 = 0.
    // Block 0's case 44 then checks "layout/fragment_home_0" before building HomeBinding.
    keyToLayoutId.put(R.layout.fragment_home, 44);
    keyToLayoutId.put(R.layout.fragment_image_viewer, 45);
    keyToLayoutId.put(R.layout.fragment_info, 46);
    keyToLayoutId.put(R.layout.fragment_introduction, 47);
    keyToLayoutId.put(R.layout.fragment_lineup, 48);
    keyToLayoutId.put(R.layout.fragment_map, 49);
    // Internal 50 is the last id of block 0, since (50 - 1) / 50 = 0. It is still switched inside
    // getDataBinder, where case 50 builds MediaListBinding.
    keyToLayoutId.put(R.layout.fragment_media_list, 50);
    // Internal 51 opens block 1: (51 - 1) / 50 = 1. Blocks 0 and 1 both sit inline in
    // getDataBinder, so ids up to 100 never pass through a helper method.
    keyToLayoutId.put(R.layout.fragment_medical_questionnaire, 51);
    keyToLayoutId.put(R.layout.fragment_merch_detail, 52);
    keyToLayoutId.put(R.layout.fragment_merch_order, 53);
    keyToLayoutId.put(R.layout.fragment_merch_orderable_dialog, 54);
    keyToLayoutId.put(R.layout.fragment_merches, 55);
    keyToLayoutId.put(R.layout.fragment_my_page, 56);
    keyToLayoutId.put(R.layout.fragment_my_tickets, 57);
    keyToLayoutId.put(R.layout.fragment_my_timetable, 58);
    keyToLayoutId.put(R.layout.fragment_navigation_dialog, 59);
    keyToLayoutId.put(R.layout.fragment_news_detail, 60);
    keyToLayoutId.put(R.layout.fragment_news_list, 61);
    keyToLayoutId.put(R.layout.fragment_notification_list, 62);
    keyToLayoutId.put(R.layout.fragment_order_complete, 63);
    keyToLayoutId.put(R.layout.fragment_party_detail, 64);
    keyToLayoutId.put(R.layout.fragment_party_detail_dialog, 65);
    keyToLayoutId.put(R.layout.fragment_party_invitation, 66);
    keyToLayoutId.put(R.layout.fragment_pass, 67);
    keyToLayoutId.put(R.layout.fragment_photo, 68);
    keyToLayoutId.put(R.layout.fragment_photo_cart, 69);
    keyToLayoutId.put(R.layout.fragment_photo_detail, 70);
    keyToLayoutId.put(R.layout.fragment_playlist_maker_result, 71);
    keyToLayoutId.put(R.layout.fragment_product_list, 72);
    keyToLayoutId.put(R.layout.fragment_purchased_photo, 73);
    keyToLayoutId.put(R.layout.fragment_qr_scanner, 74);
    keyToLayoutId.put(R.layout.fragment_questionnaire, 75);
    keyToLayoutId.put(R.layout.fragment_questionnaire_agreement, 76);
    keyToLayoutId.put(R.layout.fragment_questionnaire_answers, 77);
    keyToLayoutId.put(R.layout.fragment_questionnaire_choice_dialog, 78);
    keyToLayoutId.put(R.layout.fragment_questionnaire_confirm, 79);
    keyToLayoutId.put(R.layout.fragment_questionnaire_description, 80);
    keyToLayoutId.put(R.layout.fragment_questionnaire_image, 81);
    keyToLayoutId.put(R.layout.fragment_questionnaire_image_camera, 82);
    keyToLayoutId.put(R.layout.fragment_questionnaire_image_camera_dialog, 83);
    keyToLayoutId.put(R.layout.fragment_questionnaire_image_confirm, 84);
    keyToLayoutId.put(R.layout.fragment_questionnaire_image_instruction, 85);
    // Internal 86 (fragment_questionnaire_input) is bound by MedicalQuestionnaireBinding, and 87
    // (fragment_questionnaire_medical) by QuestionnaireBinding. The pairing is as the cases write
    // it. Exchanging these two numbers without moving the cases would send each layout to a case
    // that checks the other's tag and throws.
    keyToLayoutId.put(R.layout.fragment_questionnaire_input, 86);
    keyToLayoutId.put(R.layout.fragment_questionnaire_medical, 87);
    keyToLayoutId.put(R.layout.fragment_questionnaire_personal_info, 88);
    keyToLayoutId.put(R.layout.fragment_questionnaire_result, 89);
    keyToLayoutId.put(R.layout.fragment_questionnaire_survey, 90);
    keyToLayoutId.put(R.layout.fragment_questionnaire_survey_complete, 91);
    keyToLayoutId.put(R.layout.fragment_registration, 92);
    keyToLayoutId.put(R.layout.fragment_reservation_dates, 93);
    keyToLayoutId.put(R.layout.fragment_reservation_order, 94);
    keyToLayoutId.put(R.layout.fragment_reservation_order_batch, 95);
    keyToLayoutId.put(R.layout.fragment_reservation_order_detail, 96);
    keyToLayoutId.put(R.layout.fragment_reservation_order_payment, 97);
    keyToLayoutId.put(R.layout.fragment_reservation_orderable_picker, 98);
    keyToLayoutId.put(R.layout.fragment_reservation_space, 99);
    // Internal 100 is the last inline id, since 99 / 50 = 1. Its case builds
    // ReservationBatchBinding for fragment_reservation_space_order_batch.
    keyToLayoutId.put(R.layout.fragment_reservation_space_order_batch, 100);
    // Internal 101 gives 100 / 50 = 2. It is the first id routed out of getDataBinder to
    // internalGetViewDataBinding0, together with the tag that getDataBinder has already read.
    keyToLayoutId.put(R.layout.fragment_reservation_space_order_complete, 101);
    keyToLayoutId.put(R.layout.fragment_reservation_walkthrough, 102);
    keyToLayoutId.put(R.layout.fragment_reservations, 103);
    keyToLayoutId.put(R.layout.fragment_settings, 104);
    keyToLayoutId.put(R.layout.fragment_shop_cart, 105);
    // fragment_shop_detail takes 106, and 105 / 50 = 2, so its binding, ShopDetailBinding, is
    // built in internalGetViewDataBinding0 rather than in getDataBinder.
    keyToLayoutId.put(R.layout.fragment_shop_detail, 106);
    keyToLayoutId.put(R.layout.fragment_shop_list, 107);
    keyToLayoutId.put(R.layout.fragment_shop_order, 108);
    keyToLayoutId.put(R.layout.fragment_signin, 109);
    keyToLayoutId.put(R.layout.fragment_special_news_detail, 110);
    keyToLayoutId.put(R.layout.fragment_spot_categories, 111);
    keyToLayoutId.put(R.layout.fragment_spot_detail, 112);
    keyToLayoutId.put(R.layout.fragment_spot_list, 113);
    keyToLayoutId.put(R.layout.fragment_ticket_bundle, 114);
    keyToLayoutId.put(R.layout.fragment_ticket_detail, 115);
    keyToLayoutId.put(R.layout.fragment_ticket_order, 116);
    keyToLayoutId.put(R.layout.fragment_ticket_order_confirm, 117);
    keyToLayoutId.put(R.layout.fragment_ticket_order_detail, 118);
    keyToLayoutId.put(R.layout.fragment_ticket_order_payment, 119);
    keyToLayoutId.put(R.layout.fragment_ticket_orderable_detail, 120);
    keyToLayoutId.put(R.layout.fragment_ticket_orderables, 121);
    keyToLayoutId.put(R.layout.fragment_ticket_picker, 122);
    keyToLayoutId.put(R.layout.fragment_ticket_registration, 123);
    keyToLayoutId.put(R.layout.fragment_ticket_registration_auth, 124);
    keyToLayoutId.put(R.layout.fragment_ticket_registration_tickets, 125);
    keyToLayoutId.put(R.layout.fragment_ticket_reservation_orders, 126);
    keyToLayoutId.put(R.layout.fragment_ticket_transfer, 127);
    keyToLayoutId.put(R.layout.fragment_ticket_transfer_accept, 128);
    keyToLayoutId.put(R.layout.fragment_timetable, 129);
    // fragment_user_account, internal 130, is bound by UserAccountBinding2, and so is
    // fragment_reservation_orders, internal 351. Two layouts may share a binding class, but each
    // keeps its own number and its own tag string, and the class is built only after the matching
    // tag is seen.
    keyToLayoutId.put(R.layout.fragment_user_account, 130);
    keyToLayoutId.put(R.layout.fragment_user_detail, 131);
    keyToLayoutId.put(R.layout.fragment_user_edit, 132);
    keyToLayoutId.put(R.layout.fragment_user_identifier, 133);
    keyToLayoutId.put(R.layout.fragment_user_list, 134);
    keyToLayoutId.put(R.layout.fragment_user_registration, 135);
    keyToLayoutId.put(R.layout.fragment_user_spot_edit, 136);
    keyToLayoutId.put(R.layout.fragment_user_verification, 137);
    keyToLayoutId.put(R.layout.fragment_user_verification_confirm, 138);
    keyToLayoutId.put(R.layout.fragment_walkthrough, 139);
    keyToLayoutId.put(R.layout.home_banner_carousel, 140);
    keyToLayoutId.put(R.layout.home_banners, 141);
    keyToLayoutId.put(R.layout.home_congestion, 142);
    keyToLayoutId.put(R.layout.home_headline, 143);
    keyToLayoutId.put(R.layout.home_media, 144);
    keyToLayoutId.put(R.layout.home_menu_item, 145);
    keyToLayoutId.put(R.layout.home_merch, 146);
    keyToLayoutId.put(R.layout.home_news, 147);
    keyToLayoutId.put(R.layout.home_news_item, 148);
    keyToLayoutId.put(R.layout.home_notice_board, 149);
    // Internal 150 closes block 2 (149 / 50 = 2), so it is the highest id
    // internalGetViewDataBinding0 answers. That helper returns null for anything else.
    keyToLayoutId.put(R.layout.home_photo, 150);
    // Internal 151 gives 150 / 50 = 3 and is the first id handled by getDataBinderForTag, whose
    // case 151 checks "layout/home_shop_0" and builds HomeShopBinding.
    keyToLayoutId.put(R.layout.home_shop, 151);
    keyToLayoutId.put(R.layout.home_social_banners, 152);
    keyToLayoutId.put(R.layout.home_sponsor_banners, 153);
    keyToLayoutId.put(R.layout.id_ticket, 154);
    keyToLayoutId.put(R.layout.id_ticket_header, 155);
    keyToLayoutId.put(R.layout.id_ticket_section_header, 156);
    keyToLayoutId.put(R.layout.introduction_item, 157);
    keyToLayoutId.put(R.layout.lineup_recommended_artists, 158);
    keyToLayoutId.put(R.layout.list_price_cell, 159);
    // map_featured_spot_category_menu_item, internal 160, is one of three layouts whose binding is
    // constructed from an array of root views. Its single-view case wraps the view in a
    // one-element array, and the View[] overload of getDataBinder has a branch of its own for it.
    keyToLayoutId.put(R.layout.map_featured_spot_category_menu_item, 160);
    keyToLayoutId.put(R.layout.map_menus_action, 161);
    keyToLayoutId.put(R.layout.map_menus_cell, 162);
    keyToLayoutId.put(R.layout.map_menus_description, 163);
    keyToLayoutId.put(R.layout.map_menus_my, 164);
    keyToLayoutId.put(R.layout.map_menus_section_header, 165);
    keyToLayoutId.put(R.layout.media_list_item, 166);
    keyToLayoutId.put(R.layout.merch_order_address, 167);
    keyToLayoutId.put(R.layout.merch_order_carousel_banner, 168);
    keyToLayoutId.put(R.layout.merch_order_carousel_item, 169);
    keyToLayoutId.put(R.layout.merch_order_header, 170);
    keyToLayoutId.put(R.layout.merch_order_item_cell, 171);
    keyToLayoutId.put(R.layout.merch_order_item_section, 172);
    keyToLayoutId.put(R.layout.merch_order_list_item, 173);
    keyToLayoutId.put(R.layout.merch_order_space, 174);
    keyToLayoutId.put(R.layout.merch_order_total_price, 175);
    keyToLayoutId.put(R.layout.merch_orderable_cell, 176);
    keyToLayoutId.put(R.layout.merch_orderable_space, 177);
    keyToLayoutId.put(R.layout.merch_orderable_variation_section, 178);
    keyToLayoutId.put(R.layout.merches_item, 179);
    keyToLayoutId.put(R.layout.my_page_date, 180);
    keyToLayoutId.put(R.layout.my_page_description, 181);
    keyToLayoutId.put(R.layout.my_page_divider, 182);
    keyToLayoutId.put(R.layout.my_page_header, 183);
    keyToLayoutId.put(R.layout.my_page_ticket, 184);
    keyToLayoutId.put(R.layout.my_spots_item, 185);
    keyToLayoutId.put(R.layout.my_tickets_item, 186);
    keyToLayoutId.put(R.layout.my_tickets_section_header, 187);
    keyToLayoutId.put(R.layout.name_ticket, 188);
    keyToLayoutId.put(R.layout.news_list_item, 189);
    keyToLayoutId.put(R.layout.notice_board_congestion, 190);
    keyToLayoutId.put(R.layout.notice_board_news, 191);
    keyToLayoutId.put(R.layout.notice_board_notice_item, 192);
    keyToLayoutId.put(R.layout.notice_board_section_header, 193);
    keyToLayoutId.put(R.layout.notification_list_item, 194);
    keyToLayoutId.put(R.layout.party_detail_footer, 195);
    keyToLayoutId.put(R.layout.party_detail_header, 196);
    keyToLayoutId.put(R.layout.party_detail_item, 197);
    keyToLayoutId.put(R.layout.party_detail_section_header, 198);
    keyToLayoutId.put(R.layout.party_invitation_item, 199);
    // Internal 200 ends block 3 (199 / 50 = 3) and is the last case of getDataBinderForTag.
    keyToLayoutId.put(R.layout.pass_header_for_space, 200);
    // Internal 201 gives 200 / 50 = 4 and moves to getDataBinder3. Block 4 runs through 250.
    keyToLayoutId.put(R.layout.pass_image, 201);
    keyToLayoutId.put(R.layout.pass_message, 202);
    keyToLayoutId.put(R.layout.photo_banner, 203);
    keyToLayoutId.put(R.layout.photo_cart, 204);
    keyToLayoutId.put(R.layout.photo_cell, 205);
    keyToLayoutId.put(R.layout.photo_message, 206);
    keyToLayoutId.put(R.layout.photo_section, 207);
    keyToLayoutId.put(R.layout.playlist_maker_parameter_choice, 208);
    keyToLayoutId.put(R.layout.playlist_maker_parameter_choices, 209);
    keyToLayoutId.put(R.layout.playlist_maker_parameter_description, 210);
    keyToLayoutId.put(R.layout.playlist_maker_parameter_services, 211);
    keyToLayoutId.put(R.layout.product_list_cell, 212);
    keyToLayoutId.put(R.layout.product_list_header, 213);
    keyToLayoutId.put(R.layout.questionnaire_agreement_item, 214);
    keyToLayoutId.put(R.layout.questionnaire_answers_button, 215);
    keyToLayoutId.put(R.layout.questionnaire_answers_result, 216);
    keyToLayoutId.put(R.layout.questionnaire_answers_section, 217);
    keyToLayoutId.put(R.layout.questionnaire_choice, 218);
    keyToLayoutId.put(R.layout.questionnaire_choices_dialog, 219);
    keyToLayoutId.put(R.layout.questionnaire_choices_inline, 220);
    keyToLayoutId.put(R.layout.questionnaire_confirm_button, 221);
    keyToLayoutId.put(R.layout.questionnaire_confirm_identity, 222);
    keyToLayoutId.put(R.layout.questionnaire_confirm_normal, 223);
    keyToLayoutId.put(R.layout.questionnaire_confirm_textarea, 224);
    keyToLayoutId.put(R.layout.questionnaire_confirm_textfield, 225);
    keyToLayoutId.put(R.layout.questionnaire_footer, 226);
    keyToLayoutId.put(R.layout.questionnaire_header, 227);
    keyToLayoutId.put(R.layout.questionnaire_image_confirm, 228);
    keyToLayoutId.put(R.layout.questionnaire_image_header, 229);
    keyToLayoutId.put(R.layout.questionnaire_image_image, 230);
    keyToLayoutId.put(R.layout.questionnaire_image_info, 231);
    keyToLayoutId.put(R.layout.questionnaire_item_select, 232);
    keyToLayoutId.put(R.layout.questionnaire_medical_choices, 233);
    keyToLayoutId.put(R.layout.questionnaire_medical_header, 234);
    keyToLayoutId.put(R.layout.questionnaire_medical_helper_text, 235);
    keyToLayoutId.put(R.layout.questionnaire_medical_text_field, 236);
    keyToLayoutId.put(R.layout.questionnaire_medical_title, 237);
    keyToLayoutId.put(R.layout.questionnaire_personal_info_button_item, 238);
    keyToLayoutId.put(R.layout.questionnaire_personal_info_checkbox_item, 239);
    keyToLayoutId.put(R.layout.questionnaire_personal_info_section, 240);
    keyToLayoutId.put(R.layout.questionnaire_personal_info_textfield_item, 241);
    keyToLayoutId.put(R.layout.questionnaire_personal_info_title, 242);
    keyToLayoutId.put(R.layout.questionnaire_text_field, 243);
    keyToLayoutId.put(R.layout.questionnaire_textarea, 244);
    keyToLayoutId.put(R.layout.reservation_dates_header, 245);
    keyToLayoutId.put(R.layout.reservation_dates_item, 246);
    keyToLayoutId.put(R.layout.reservation_detail_orderable, 247);
    keyToLayoutId.put(R.layout.reservation_detail_section_header, 248);
    keyToLayoutId.put(R.layout.reservation_order_batch_footer, 249);
    // Internal 250 (249 / 50 = 4) is the last case in getDataBinder3.
    keyToLayoutId.put(R.layout.reservation_order_batch_item, 250);
    // Internal 251 gives 250 / 50 = 5 and goes to createLayoutBinding, which matches it through
    // LAYOUT_RESERVATIONORDERBATCHSECTIONHEADER. That constant and this value must stay equal;
    // otherwise the helper reaches a different case or returns null.
    keyToLayoutId.put(R.layout.reservation_order_batch_section_header, 251);
    keyToLayoutId.put(R.layout.reservation_order_payment_customer, 252);
    keyToLayoutId.put(R.layout.reservation_order_payment_info, 253);
    keyToLayoutId.put(R.layout.reservation_order_payment_item, 254);
    keyToLayoutId.put(R.layout.reservation_order_payment_method, 255);
    keyToLayoutId.put(R.layout.reservation_order_payment_orderable, 256);
    keyToLayoutId.put(R.layout.reservation_order_payment_price, 257);
    keyToLayoutId.put(R.layout.reservation_order_payment_quantity, 258);
    keyToLayoutId.put(R.layout.reservation_order_payment_space, 259);
    keyToLayoutId.put(R.layout.reservation_space_order_batch_item, 260);
    // reservations_category takes 261, and 260 / 50 = 5. createLayoutBinding matches it through
    // LAYOUT_RESERVATIONSCATEGORY, declared as 261, and builds ItemDetailBinding.
    keyToLayoutId.put(R.layout.reservations_category, 261);
    keyToLayoutId.put(R.layout.reservations_info, 262);
    keyToLayoutId.put(R.layout.reservations_pass, 263);
    keyToLayoutId.put(R.layout.reservations_reservation, 264);
    keyToLayoutId.put(R.layout.reservations_space, 265);
    keyToLayoutId.put(R.layout.reservations_space_pass, 266);
    keyToLayoutId.put(R.layout.reservations_task, 267);
    keyToLayoutId.put(R.layout.settings_header, 268);
    keyToLayoutId.put(R.layout.settings_item, 269);
    keyToLayoutId.put(R.layout.settings_switch_item, 270);
    // shop_cart_account (271) and cart_account (19) have parallel names but different binding
    // classes, TextPairBinding4 and TertiaryTextBinding2. A change to one cart screen's binding
    // cannot be assumed to apply to the other.
    keyToLayoutId.put(R.layout.shop_cart_account, 271);
    keyToLayoutId.put(R.layout.shop_cart_account_action, 272);
    keyToLayoutId.put(R.layout.shop_cart_customer, 273);
    keyToLayoutId.put(R.layout.shop_cart_item, 274);
    keyToLayoutId.put(R.layout.shop_cart_payment, 275);
    keyToLayoutId.put(R.layout.shop_cart_pickup_date, 276);
    keyToLayoutId.put(R.layout.shop_cart_space, 277);
    keyToLayoutId.put(R.layout.shop_cart_total_price, 278);
    keyToLayoutId.put(R.layout.shop_detail_duration, 279);
    keyToLayoutId.put(R.layout.shop_detail_header, 280);
    keyToLayoutId.put(R.layout.shop_detail_orderable, 281);
    keyToLayoutId.put(R.layout.shop_detail_section_header, 282);
    keyToLayoutId.put(R.layout.shop_detail_shop_orders, 283);
    keyToLayoutId.put(R.layout.shop_list_item, 284);
    keyToLayoutId.put(R.layout.shop_list_shop_orders, 285);
    keyToLayoutId.put(R.layout.shop_order_carousel_banner, 286);
    keyToLayoutId.put(R.layout.shop_order_carousel_item, 287);
    keyToLayoutId.put(R.layout.shop_order_header, 288);
    keyToLayoutId.put(R.layout.shop_order_item_cell, 289);
    keyToLayoutId.put(R.layout.shop_order_item_section, 290);
    keyToLayoutId.put(R.layout.shop_order_space, 291);
    keyToLayoutId.put(R.layout.shop_order_total_price, 292);
    // simple_pass takes 293, which createLayoutBinding names LAYOUT_SIMPLEPASS. There it builds
    // SimplePassAnimBinding once the tag "layout/simple_pass_0" has matched.
    keyToLayoutId.put(R.layout.simple_pass, 293);
    keyToLayoutId.put(R.layout.simple_pass_header, 294);
    keyToLayoutId.put(R.layout.simple_tenant_list_item, 295);
    keyToLayoutId.put(R.layout.simple_ticket, 296);
    keyToLayoutId.put(R.layout.simple_ticket_header, 297);
    keyToLayoutId.put(R.layout.spot_list_cell, 298);
    keyToLayoutId.put(R.layout.spot_list_group, 299);
    // Internal 300 ends block 5 (299 / 50 = 5). createLayoutBinding reaches it through
    // LAYOUT_SPOTLISTSECTIONHEADER, which is declared as 300.
    keyToLayoutId.put(R.layout.spot_list_section_header, 300);
    // Internal 301 gives 300 / 50 = 6 and is the first id handed to
    // getDataBinderForLayouts301To350.
    keyToLayoutId.put(R.layout.tenant_list_header, 301);
    keyToLayoutId.put(R.layout.ticket_bundle_item, 302);
    keyToLayoutId.put(R.layout.ticket_detail_action_buttons, 303);
    keyToLayoutId.put(R.layout.ticket_detail_date_item, 304);
    keyToLayoutId.put(R.layout.ticket_detail_description, 305);
    keyToLayoutId.put(R.layout.ticket_detail_footer, 306);
    keyToLayoutId.put(R.layout.ticket_detail_header, 307);
    keyToLayoutId.put(R.layout.ticket_detail_item, 308);
    keyToLayoutId.put(R.layout.ticket_detail_section_header, 309);
    keyToLayoutId.put(R.layout.ticket_order_payment_category, 310);
    keyToLayoutId.put(R.layout.ticket_order_payment_customer, 311);
    keyToLayoutId.put(R.layout.ticket_order_payment_info, 312);
    keyToLayoutId.put(R.layout.ticket_order_payment_method, 313);
    keyToLayoutId.put(R.layout.ticket_order_payment_order_item, 314);
    keyToLayoutId.put(R.layout.ticket_order_payment_orderable, 315);
    keyToLayoutId.put(R.layout.ticket_order_payment_price, 316);
    keyToLayoutId.put(R.layout.ticket_order_payment_quantity, 317);
    keyToLayoutId.put(R.layout.ticket_order_payment_space, 318);
    keyToLayoutId.put(R.layout.ticket_orderables_action, 319);
    keyToLayoutId.put(R.layout.ticket_orderables_item, 320);
    keyToLayoutId.put(R.layout.ticket_orderables_section_header, 321);
    keyToLayoutId.put(R.layout.ticket_picker_footer, 322);
    keyToLayoutId.put(R.layout.ticket_picker_header, 323);
    keyToLayoutId.put(R.layout.ticket_registration_tickets_cell, 324);
    keyToLayoutId.put(R.layout.ticket_registration_tickets_footer, 325);
    keyToLayoutId.put(R.layout.ticket_registration_tickets_header, 326);
    keyToLayoutId.put(R.layout.ticket_reservation_orders_header, 327);
    keyToLayoutId.put(R.layout.ticket_reservation_orders_item, 328);
    keyToLayoutId.put(R.layout.ticket_reservation_orders_no_item_message, 329);
    keyToLayoutId.put(R.layout.ticket_reservation_orders_section_header, 330);
    keyToLayoutId.put(R.layout.time_pass, 331);
    // timetable_stage_cell (332) and timetable_view (333) are, with internal 160, the layouts
    // whose bindings take a View[]. Both overloads of getDataBinder name these ids, so giving
    // either layout a new number means updating the id tests in the View[] overload as well as its
    // single-view case.
    keyToLayoutId.put(R.layout.timetable_stage_cell, 332);
    // Internal 333 gives 332 / 50 = 6, so the single-view path reaches it through
    // getDataBinderForLayouts301To350. The View[] path tests for 333 directly, without any block
    // arithmetic.
    keyToLayoutId.put(R.layout.timetable_view, 333);
    // user_account_account, internal 334, is bound by UserAccountBinding, whereas
    // fragment_user_account (130) uses UserAccountBinding2. The unsuffixed class belongs to the
    // row layout here, not to the screen.
    keyToLayoutId.put(R.layout.user_account_account, 334);
    keyToLayoutId.put(R.layout.user_account_account_action, 335);
    keyToLayoutId.put(R.layout.user_account_customer, 336);
    keyToLayoutId.put(R.layout.user_account_space, 337);
    keyToLayoutId.put(R.layout.user_detail_artist, 338);
    keyToLayoutId.put(R.layout.user_detail_artist_header, 339);
    keyToLayoutId.put(R.layout.user_detail_edit_button, 340);
    keyToLayoutId.put(R.layout.user_detail_header, 341);
    keyToLayoutId.put(R.layout.user_edit_account, 342);
    keyToLayoutId.put(R.layout.user_edit_identity, 343);
    keyToLayoutId.put(R.layout.user_edit_image, 344);
    keyToLayoutId.put(R.layout.user_edit_space, 345);
    keyToLayoutId.put(R.layout.user_edit_text, 346);
    keyToLayoutId.put(R.layout.user_identifier_edit_button, 347);
    keyToLayoutId.put(R.layout.user_identifier_section, 348);
    keyToLayoutId.put(R.layout.user_identifier_value, 349);
    keyToLayoutId.put(R.layout.user_list_user_profile, 350);
    // fragment_reservation_orders comes after every other layout and takes 351, so it is the only
    // key past the 350 reserved. 351 gives 350 / 50 = 7, the one block that getDataBinder resolves
    // with a single if rather than a helper or an inner switch. A 352nd layout would also land in
    // block 7 and would need its own test there.
    keyToLayoutId.put(R.layout.fragment_reservation_orders, 351);
  }

  /**
   * Resolves the small integer ids that convertBrIdToString receives into the names stored here.
   * Id 0 holds "_all", and 1 to 6 hold the names in alphabetical order. Each put is a fixed
   * pairing, and convertBrIdToString returns exactly what is stored, so a name placed under the
   * wrong id would be reported for that id.
   */
  public static final class InnerBrLookup {
    /**
     * Capacity 7 matches the seven puts below, ids 0 to 6, so the array holds them without growing
     * during the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 holds "_all" rather than one of the plain names, so convertBrIdToString(0) returns
      // that string. Another put at 0 would replace it.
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
   * Resolves one root view. The layout id is translated to an internal number, a missing tag fails
   * at once, and (number - 1) / 50 chooses which switch checks the tag and builds the binding. A
   * known id with the matching tag yields a new binding object on every call. An id absent from
   * keyToLayoutId yields null, while a known id with a wrong tag throws IllegalArgumentException.
   * For example, fragment_ticket_registration maps to 123, and 122 / 50 = 2, so
   * internalGetViewDataBinding0 checks "layout/fragment_ticket_registration_0" and returns
   * TicketRegistrationBinding2.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and the table stores only values
    // from 1 upward, so 0 here means the layout is not one this mapper knows. Negative or
    // unrelated ids end up the same way.
    int localizedLayoutId = keyToLayoutId.get(layoutId);
    // Only a positive number leads to the tag check, so an unknown layout returns null without
    // touching the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed to whichever helper handles the block, so the helpers
      // neither call getTag again nor repeat the null test.
      final Object tag = view.getTag();
      // A null tag fails before the block is chosen, with a plain RuntimeException rather than the
      // IllegalArgumentException used for a wrong tag. IllegalArgumentException is itself a
      // RuntimeException, so a caller can tell the two failures apart only by catching
      // IllegalArgumentException first.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids come in blocks of 50; each block is resolved by its own switch.
      switch((localizedLayoutId - 1) / 50) {
        // Quotient 0 covers internal 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0, while 51
        // gives 1. Integer division truncates, and only positive ids reach this switch, so every
        // quotient is a non-negative block index.
        case 0:
          // The inner switch selects on the internal number itself, not on its offset within the
          // block, so its case labels are the same numbers that keyToLayoutId stores.
          switch(localizedLayoutId) {
            // Each case body is a block that ends in return or throw, so no case can fall through
            // into the next one's tag test.
            case 1: {
              // Tags follow the pattern "layout/" + layout name + "_0". The comparison calls
              // equals on the literal, so a tag that is not a String, or a String from another
              // layout, simply fails the test instead of causing a ClassCastException.
              if ("layout/activity_fespli_main_0".equals(tag)) {
                // activity_fespli_main, internal 1, is bound by TabBarBinding. The class is
                // constructed only once the tag has matched, so a mismatched view never reaches
                // its constructor.
                return new TabBarBinding(component, view);
              }
              // A wrong tag is a hard error rather than a "not mine" null. The id has already
              // fixed which layout was asked for, so a mismatch means the view came from some
              // other layout and would be paired with the wrong class. The fixed text and the
              // received tag are passed to Strings.concat to form the message.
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
              // The literal must be the layout name from the put for internal 5, wrapped as
              // "layout/admission_registration_action_0". A misspelling in either the literal or
              // the view's tag makes this case throw for every view of the layout.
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
                // Internal 8, artist_detail_description, is bound by SeeAllButtonBinding. This
                // case is the only place in the class that ties the two together.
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
                // cart_account_action (20) is bound by CartButtonsBinding2 and
                // user_account_account_action (335) by CartButtonsBinding. The two action rows
                // look alike by name yet are built by different classes.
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
                // cart_space uses GroupedFrameBinding, while shop_cart_space (277) uses
                // GroupedBackgroundBinding. Spacer layouts across the cart, shop and account
                // screens are each bound separately.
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
                // fragment_all_photo is bound by PurchasedPhotoBinding and
                // fragment_purchased_photo, internal 73, by PurchasedPhotoBinding2. The numeric
                // suffix here separates the classes of two different layouts.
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
                // fragment_choice_dialog is bound by ToolbarButtonsBinding2, while
                // fragment_choice, one number lower at 36, uses ChoiceListBinding. Adjacent
                // numbers carry no shared binding.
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
                // fragment_email_signin uses SigninBinding, while fragment_signin (109) uses
                // SignInBinding. The names differ only in the case of one letter, and both
                // constructors take the same arguments, so swapping them would still compile while
                // checking one layout's tag and building the other's class.
                return new SigninBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_email_signin is invalid. Received: ", tag));
            }
            case 41: {
              if ("layout/fragment_federation_signin_0".equals(tag)) {
                // fragment_federation_signin is bound by SignInButtonsBinding, and
                // shop_cart_account_action (272) by SignInButtonsBinding2.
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
                // Case 50 is the last of block 0. A case 51 added to this switch would never be
                // reached, because 51 gives quotient 1 and goes to the next inner switch.
                return new MediaListBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_media_list is invalid. Received: ", tag));
            }
          }
          return null;
        // Quotient 1 covers 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1:
          switch(localizedLayoutId) {
            // Case 51 is the first of block 1. fragment_medical_questionnaire, bound by
            // MedicalChildBinding, and fragment_questionnaire_medical, internal 87, are two
            // different layouts with different tags.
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
                // fragment_pass is bound by ToolbarColorsBinding. The tag literal comes from the
                // layout name, not from the class, so renaming the class would not change the tag
                // check.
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
                return new QuestionnaireAgreementBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_agreement is invalid. Received: ", tag));
            }
            case 77: {
              if ("layout/fragment_questionnaire_answers_0".equals(tag)) {
                // fragment_questionnaire_answers uses RecyclerBackgroundBinding2, and
                // fragment_user_identifier (133) uses RecyclerBackgroundBinding.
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
                // fragment_questionnaire_description is bound by TabBarBottomSheetBinding. Only
                // the tag "layout/fragment_questionnaire_description_0" admits a view here.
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
                return new QuestionnaireImageInstructionBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_questionnaire_image_instruction is invalid. Received: ", tag));
            }
            case 86: {
              if ("layout/fragment_questionnaire_input_0".equals(tag)) {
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
                // fragment_reservation_order (94) takes ReservationOrderBinding2, and
                // fragment_reservation_order_batch (95) takes ReservationOrderBinding. The class
                // without a suffix belongs to the batch screen.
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
                // Case 100 ends block 1. Any layout numbered above 100 must be added to a helper's
                // switch instead, since 101 and up never reach this inner switch.
                return new ReservationBatchBinding(component, view);
              }
              throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_reservation_space_order_batch is invalid. Received: ", tag));
            }
          }
          return null;
        case 2:
          // Blocks 2 to 6 are resolved by separate helpers, which receive the tag already checked
          // for null. For example, internal id 160 gives (160 - 1) / 50 = 3 and is routed to
          // getDataBinderForTag.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case 3:
          return getDataBinderForTag(component, view, localizedLayoutId, tag);
        // Quotient 4 is produced by 201 through 250. getDataBinder3 receives the internal number
        // unchanged, so its cases are labelled 201 to 250.
        case 4:
          return getDataBinder3(component, view, localizedLayoutId, tag);
        // Quotient 5 is produced by 251 through 300. Their cases in createLayoutBinding use the
        // LAYOUT_ constants instead of literals, and those constants hold the same numbers.
        case 5:
          return createLayoutBinding(component, view, localizedLayoutId, tag);
        case 6:
          // For example, internal id 332 gives (332 - 1) / 50 = 6 and is routed to
          // getDataBinderForLayouts301To350. 350 gives 349 / 50 = 6 as well, the last id this block covers.
          return getDataBinderForLayouts301To350(component, view, localizedLayoutId, tag);
        // Quotient 7 covers 351 to 400, and only 351 has a test. 351 gives (351 - 1) / 50 = 7
        // exactly.
        case 7:
          // The reservation orders list is a swipe-refresh layout like the account screen's.
          if (localizedLayoutId == 351) {
            // The literal here is the key stored for R.layout.fragment_reservation_orders in
            // InnerLayoutIdLookup. Passing getLayoutId's answer for a view's tag to this method
            // therefore lands on this branch.
            if ("layout/fragment_reservation_orders_0".equals(tag)) {
              // Same class as case 130 for fragment_user_account. The two layouts share
              // UserAccountBinding2 and differ only in the tag that admits them.
              return new UserAccountBinding2(component, view);
            }
            // Id 351 has no switch of its own, so a wrong tag is reported from this if branch.
            throw new IllegalArgumentException(unnamed.Strings.concat("The tag for fragment_reservation_orders is invalid. Received: ", tag));
          }
          // An id from 352 to 400 also gives quotient 7. The table as filled holds no such id, but
          // a later put could add one, and it would leave through this break and reach the final
          // return null.
          break;
        // A quotient of 8 or more means an internal id above 400. The id was already checked to be
        // positive, so no negative quotient reaches this switch.
        default:
          break;
      }
    }
    // An id this mapper does not know gets null here, not an exception, so callers must treat null
    // as "not handled here".
    return null;
  }

  // Creates the binding for internal layout ids 101 to 150 after checking the root view's tag.
  public final ViewDataBinding internalGetViewDataBinding0(
      DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // getDataBinder calls this only for quotient 2, already holding a non-null tag. A direct call
    // with a null tag gets no RuntimeException. The literal's equals returns false for null, and
    // the message ends in "Received: null", because string concatenation writes a null reference
    // as "null".
    switch(localizedLayoutId) {
      case 101: {
        if ("layout/fragment_reservation_space_order_complete_0".equals(tag)) {
          // fragment_reservation_space_order_complete, internal 101, is bound by
          // ButtonBarBinding2, the first binding this helper builds.
          return new ButtonBarBinding2(component, view);
        }
        // Here the message is built with the + operator, so any tag is turned into text through
        // its toString.
        throw new IllegalArgumentException("The tag for fragment_reservation_space_order_complete is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/fragment_reservation_walkthrough_0".equals(tag)) {
          return new WalkthroughBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_walkthrough is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_reservations_0".equals(tag)) {
          // fragment_reservations is bound by ColorsReservationsBinding. The tag must be
          // "layout/fragment_reservations_0" exactly; "fragment_reservation_" prefixes of the
          // neighbouring layouts do not match.
          return new ColorsReservationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservations is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/fragment_shop_cart_0".equals(tag)) {
          return new ShopCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_cart is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/fragment_shop_detail_0".equals(tag)) {
          return new ShopDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_detail is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/fragment_shop_list_0".equals(tag)) {
          return new ShopListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_list is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/fragment_shop_order_0".equals(tag)) {
          return new ShopOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_order is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/fragment_signin_0".equals(tag)) {
          return new SignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/fragment_special_news_detail_0".equals(tag)) {
          return new SpecialNewsDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_news_detail is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/fragment_spot_categories_0".equals(tag)) {
          return new SpotCategoriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_categories is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/fragment_spot_detail_0".equals(tag)) {
          return new SpotDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_detail is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/fragment_spot_list_0".equals(tag)) {
          return new SpotsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_list is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/fragment_ticket_bundle_0".equals(tag)) {
          return new TicketBundleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_bundle is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/fragment_ticket_detail_0".equals(tag)) {
          // fragment_ticket_detail is bound by TicketDetailBinding4, while ticket_detail_footer
          // (306) uses TicketDetailBinding. The suffix does not mark the screen.
          return new TicketDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_detail is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/fragment_ticket_order_0".equals(tag)) {
          // fragment_ticket_order uses ColorsTabPagerBinding and fragment_photo (68) uses
          // TabPagerBinding2. Both are separate classes with separate tags.
          return new ColorsTabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_order is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/fragment_ticket_order_confirm_0".equals(tag)) {
          return new TicketOrderConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_order_confirm is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/fragment_ticket_order_detail_0".equals(tag)) {
          return new TicketOrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_order_detail is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/fragment_ticket_order_payment_0".equals(tag)) {
          return new TicketOrderPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_order_payment is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/fragment_ticket_orderable_detail_0".equals(tag)) {
          return new TicketOrderableDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_orderable_detail is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/fragment_ticket_orderables_0".equals(tag)) {
          return new TicketOrderablesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_orderables is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/fragment_ticket_picker_0".equals(tag)) {
          // fragment_ticket_picker is bound by RecyclerToolbarBinding4. No other case in this
          // class builds it.
          return new RecyclerToolbarBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_picker is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/fragment_ticket_registration_0".equals(tag)) {
          // The ticket registration layouts spread over four classes: fragment_ticket_registration
          // uses TicketRegistrationBinding2, _auth uses TicketRegistrationBinding, _tickets uses
          // TicketRegistrationBinding3, and ticket_registration_tickets_footer (325) uses
          // TicketRegistrationBinding4.
          return new TicketRegistrationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_registration is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/fragment_ticket_registration_auth_0".equals(tag)) {
          return new TicketRegistrationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_registration_auth is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/fragment_ticket_registration_tickets_0".equals(tag)) {
          return new TicketRegistrationBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_registration_tickets is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/fragment_ticket_reservation_orders_0".equals(tag)) {
          return new TicketOrdersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_reservation_orders is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/fragment_ticket_transfer_0".equals(tag)) {
          return new ToolbarRecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_transfer is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/fragment_ticket_transfer_accept_0".equals(tag)) {
          return new TicketTransferAcceptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_transfer_accept is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/fragment_timetable_0".equals(tag)) {
          return new TimetableTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timetable is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/fragment_user_account_0".equals(tag)) {
          return new UserAccountBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_account is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/fragment_user_detail_0".equals(tag)) {
          return new UserDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_detail is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/fragment_user_edit_0".equals(tag)) {
          // fragment_user_edit uses UserEditBinding, while user_edit_image (344) uses
          // UserEditBinding2.
          return new UserEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/fragment_user_identifier_0".equals(tag)) {
          return new RecyclerBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_identifier is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/fragment_user_list_0".equals(tag)) {
          return new UserListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_list is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/fragment_user_registration_0".equals(tag)) {
          return new UserRegistrationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_registration is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/fragment_user_spot_edit_0".equals(tag)) {
          return new UserSpotEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_spot_edit is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/fragment_user_verification_0".equals(tag)) {
          return new UserVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_verification is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/fragment_user_verification_confirm_0".equals(tag)) {
          return new UserVerificationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_verification_confirm is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/fragment_walkthrough_0".equals(tag)) {
          // fragment_walkthrough is bound by SingleFrameBinding, while
          // fragment_reservation_walkthrough (102) is bound by WalkthroughBinding. The class whose
          // name matches is not the one for this layout.
          return new SingleFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_walkthrough is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/home_banner_carousel_0".equals(tag)) {
          return new HomeBannerCarouselBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_banner_carousel is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/home_banners_0".equals(tag)) {
          return new HomeBannersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_banners is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/home_congestion_0".equals(tag)) {
          // home_congestion uses CongestionBinding, while notice_board_congestion (190) uses
          // NoticeBoardBinding.
          return new CongestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_congestion is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/home_headline_0".equals(tag)) {
          return new HomeHeadlineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_headline is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/home_media_0".equals(tag)) {
          return new HomeMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_media is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/home_menu_item_0".equals(tag)) {
          return new HomeMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_menu_item is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/home_merch_0".equals(tag)) {
          // home_merch, internal 146, is bound by MerchSectionBinding.
          return new MerchSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_merch is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/home_news_0".equals(tag)) {
          return new HomeNewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_news is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/home_news_item_0".equals(tag)) {
          // home_news_item is bound by DrawableTextBinding, and home_news, one number lower, by
          // HomeNewsBinding.
          return new DrawableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_news_item is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/home_notice_board_0".equals(tag)) {
          return new HomeNoticeBoardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_notice_board is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/home_photo_0".equals(tag)) {
          return new HomePhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_photo is invalid. Received: " + tag);
      }
    }
    // Any id outside 101 to 150 returns null from here. A caller that passes an id from another
    // block gets null, not an exception, even when its tag is valid.
    return null;
  }

  // Maps internal layout ids 151-200 to their generated binding classes after checking
  // the view's tag; returns null for any other id.
  public final ViewDataBinding getDataBinderForTag(DataBindingComponent component, View view, int collection, Object tag) {
    // The parameter named collection carries the internal number. Unlike the other helpers, the
    // cases here have no braces. Each still ends in return or throw, so none falls into the next,
    // but removing a throw would let a mismatched tag drop into the following case's test.
    switch(collection) {
      // 151 is the first id of this block: (151 - 1) / 50 = 3.
      case 151:
        if ("layout/home_shop_0".equals(tag)) {
          return new HomeShopBinding(component, view);
        }
        // The fixed text and the tag are passed to Strings.concat for the message, the same call
        // blocks 0 and 1 use, rather than the + used in internalGetViewDataBinding0.
        throw new IllegalArgumentException(Strings.concat("The tag for home_shop is invalid. Received: ", tag));
      case 152:
        if ("layout/home_social_banners_0".equals(tag)) {
          // home_social_banners uses WindowBackgroundBinding3. WindowBackgroundBinding and
          // WindowBackgroundBinding2 belong to shop_order_item_section (290) and shop_order_space
          // (291).
          return new WindowBackgroundBinding3(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for home_social_banners is invalid. Received: ", tag));
      case 153:
        if ("layout/home_sponsor_banners_0".equals(tag)) {
          return new HomeSponsorBannersBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for home_sponsor_banners is invalid. Received: ", tag));
      case 154:
        if ("layout/id_ticket_0".equals(tag)) {
          // id_ticket is bound by TicketItemBinding, my_page_ticket (184) by TicketBinding and
          // simple_ticket (296) by SimpleTicketBinding. Three ticket layouts have three classes.
          return new TicketItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for id_ticket is invalid. Received: ", tag));
      case 155:
        if ("layout/id_ticket_header_0".equals(tag)) {
          return new TicketHeaderBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for id_ticket_header is invalid. Received: ", tag));
      case 156:
        if ("layout/id_ticket_section_header_0".equals(tag)) {
          return new TicketSectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for id_ticket_section_header is invalid. Received: ", tag));
      case 157:
        if ("layout/introduction_item_0".equals(tag)) {
          // introduction_item is bound by ItemInfoBinding, while fragment_introduction (47) uses
          // IntroductionBinding.
          return new ItemInfoBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for introduction_item is invalid. Received: ", tag));
      case 158:
        if ("layout/lineup_recommended_artists_0".equals(tag)) {
          return new LineupArtistsBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for lineup_recommended_artists is invalid. Received: ", tag));
      case 159:
        if ("layout/list_price_cell_0".equals(tag)) {
          return new ListPriceCellBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for list_price_cell is invalid. Received: ", tag));
      case 160:
        if ("layout/map_featured_spot_category_menu_item_0".equals(tag)) {
          // The binding's constructor for this layout takes a View[], so the single root is
          // wrapped in a one-element array. The View[] overload of getDataBinder passes the
          // caller's whole array to the same constructor instead.
          return new FeaturedSpotCategoryMenuItemBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException(Strings.concat("The tag for map_featured_spot_category_menu_item is invalid. Received: ", tag));
      case 161:
        if ("layout/map_menus_action_0".equals(tag)) {
          return new MapMenuBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for map_menus_action is invalid. Received: ", tag));
      case 162:
        if ("layout/map_menus_cell_0".equals(tag)) {
          // map_menus_cell uses MapMenuBinding2, and map_menus_action (161) uses MapMenuBinding.
          return new MapMenuBinding2(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for map_menus_cell is invalid. Received: ", tag));
      case 163:
        if ("layout/map_menus_description_0".equals(tag)) {
          return new FillTextBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for map_menus_description is invalid. Received: ", tag));
      case 164:
        if ("layout/map_menus_my_0".equals(tag)) {
          return new MapSpotCategoryBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for map_menus_my is invalid. Received: ", tag));
      case 165:
        if ("layout/map_menus_section_header_0".equals(tag)) {
          return new MapMenuHeaderBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for map_menus_section_header is invalid. Received: ", tag));
      case 166:
        if ("layout/media_list_item_0".equals(tag)) {
          return new MediaListItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for media_list_item is invalid. Received: ", tag));
      case 167:
        if ("layout/merch_order_address_0".equals(tag)) {
          return new MerchOrderAddressBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_order_address is invalid. Received: ", tag));
      case 168:
        if ("layout/merch_order_carousel_banner_0".equals(tag)) {
          return new MerchOrderCarouselBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_order_carousel_banner is invalid. Received: ", tag));
      case 169:
        if ("layout/merch_order_carousel_item_0".equals(tag)) {
          return new MerchOrderCarouselItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_order_carousel_item is invalid. Received: ", tag));
      case 170:
        if ("layout/merch_order_header_0".equals(tag)) {
          return new MerchOrderHeaderBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_order_header is invalid. Received: ", tag));
      case 171:
        if ("layout/merch_order_item_cell_0".equals(tag)) {
          return new MerchOrderItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_order_item_cell is invalid. Received: ", tag));
      case 172:
        if ("layout/merch_order_item_section_0".equals(tag)) {
          // merch_order_item_section uses WindowBackgroundFrameBinding, while
          // shop_order_item_section (290), with a parallel name, uses WindowBackgroundBinding.
          return new WindowBackgroundFrameBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_order_item_section is invalid. Received: ", tag));
      case 173:
        if ("layout/merch_order_list_item_0".equals(tag)) {
          return new MerchOrderItemBinding2(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_order_list_item is invalid. Received: ", tag));
      case 174:
        if ("layout/merch_order_space_0".equals(tag)) {
          // merch_order_space is bound by FrameBackgroundBinding, whereas shop_order_space (291)
          // uses WindowBackgroundBinding2.
          return new FrameBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_order_space is invalid. Received: ", tag));
      case 175:
        if ("layout/merch_order_total_price_0".equals(tag)) {
          return new GroupedColorsBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_order_total_price is invalid. Received: ", tag));
      case 176:
        if ("layout/merch_orderable_cell_0".equals(tag)) {
          return new MerchOrderableCellBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_orderable_cell is invalid. Received: ", tag));
      case 177:
        if ("layout/merch_orderable_space_0".equals(tag)) {
          // GroupedBackgroundBinding classes 1 to 9 are scattered: plain for 277, 2 for 318, 3 for
          // 345, 4 for 282, 5 here for 177, 6 for 217, 7 for 337, 8 for 245 and 9 for 259. The
          // suffix bears no relation to the internal number.
          return new GroupedBackgroundBinding5(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_orderable_space is invalid. Received: ", tag));
      case 178:
        if ("layout/merch_orderable_variation_section_0".equals(tag)) {
          return new MerchVariationBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merch_orderable_variation_section is invalid. Received: ", tag));
      case 179:
        if ("layout/merches_item_0".equals(tag)) {
          return new MerchesItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for merches_item is invalid. Received: ", tag));
      case 180:
        if ("layout/my_page_date_0".equals(tag)) {
          return new MyPageDateBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for my_page_date is invalid. Received: ", tag));
      case 181:
        if ("layout/my_page_description_0".equals(tag)) {
          // my_page_description is bound by TicketDescriptionBinding, while
          // ticket_detail_description (305) uses GroupedColorsLayoutBinding. The class names and
          // layout names cross over.
          return new TicketDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for my_page_description is invalid. Received: ", tag));
      case 182:
        if ("layout/my_page_divider_0".equals(tag)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for my_page_divider is invalid. Received: ", tag));
      case 183:
        if ("layout/my_page_header_0".equals(tag)) {
          return new ColorTextButtonBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for my_page_header is invalid. Received: ", tag));
      case 184:
        if ("layout/my_page_ticket_0".equals(tag)) {
          return new TicketBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for my_page_ticket is invalid. Received: ", tag));
      case 185:
        if ("layout/my_spots_item_0".equals(tag)) {
          return new MySpotsItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for my_spots_item is invalid. Received: ", tag));
      case 186:
        if ("layout/my_tickets_item_0".equals(tag)) {
          return new MyTicketsItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for my_tickets_item is invalid. Received: ", tag));
      case 187:
        if ("layout/my_tickets_section_header_0".equals(tag)) {
          return new GroupedTextBinding2(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for my_tickets_section_header is invalid. Received: ", tag));
      case 188:
        if ("layout/name_ticket_0".equals(tag)) {
          return new NameTicketBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for name_ticket is invalid. Received: ", tag));
      case 189:
        if ("layout/news_list_item_0".equals(tag)) {
          return new NewsListItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for news_list_item is invalid. Received: ", tag));
      case 190:
        if ("layout/notice_board_congestion_0".equals(tag)) {
          // notice_board_congestion uses NoticeBoardBinding, and notice_board_section_header (193)
          // uses NoticeBoardBinding2.
          return new NoticeBoardBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for notice_board_congestion is invalid. Received: ", tag));
      case 191:
        if ("layout/notice_board_news_0".equals(tag)) {
          return new WindowColorsBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for notice_board_news is invalid. Received: ", tag));
      case 192:
        if ("layout/notice_board_notice_item_0".equals(tag)) {
          return new NoticeBoardItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for notice_board_notice_item is invalid. Received: ", tag));
      case 193:
        if ("layout/notice_board_section_header_0".equals(tag)) {
          return new NoticeBoardBinding2(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for notice_board_section_header is invalid. Received: ", tag));
      case 194:
        if ("layout/notification_list_item_0".equals(tag)) {
          return new NotificationListItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for notification_list_item is invalid. Received: ", tag));
      case 195:
        if ("layout/party_detail_footer_0".equals(tag)) {
          return new PartyDetailButtonsBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for party_detail_footer is invalid. Received: ", tag));
      case 196:
        if ("layout/party_detail_header_0".equals(tag)) {
          return new GroupedSectionBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for party_detail_header is invalid. Received: ", tag));
      case 197:
        if ("layout/party_detail_item_0".equals(tag)) {
          return new PartyDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for party_detail_item is invalid. Received: ", tag));
      case 198:
        if ("layout/party_detail_section_header_0".equals(tag)) {
          // party_detail_section_header uses SectionHeaderBinding, and user_detail_artist_header
          // (339) uses SectionHeaderBinding2.
          return new SectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for party_detail_section_header is invalid. Received: ", tag));
      case 199:
        if ("layout/party_invitation_item_0".equals(tag)) {
          return new PartyInvitationItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for party_invitation_item is invalid. Received: ", tag));
      case 200:
        if ("layout/pass_header_for_space_0".equals(tag)) {
          return new PassHeaderForSpaceBinding(component, view);
        }
        // Case 200 closes this block. 201 gives quotient 4 and is handled by getDataBinder3
        // instead.
        throw new IllegalArgumentException(Strings.concat("The tag for pass_header_for_space is invalid. Received: ", tag));
    }
    // An id outside 151 to 200 comes back as null from this helper, whatever its tag.
    return null;
  }

  /**
   * Handles internal 201 to 250 for getDataBinder. Each case labels its id with a literal and
   * compares the tag before building. The message uses +, so a null tag passed in a direct call
   * produces "Received: null" rather than a NullPointerException.
   */
  public final ViewDataBinding getDataBinder3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  201: {
        // pass_image, internal 201, opens this block, since 200 / 50 = 4.
        if ("layout/pass_image_0".equals(tag)) {
          return new PassImageBinding(component, view);
        }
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
          // photo_cart is bound by ProductVelsaRixBinding, and fragment_photo_cart (69) by
          // VelsaRixBinding.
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
        if ("layout/photo_section_0".equals(tag)) {
          // photo_section uses TextPairBinding5, product_list_cell (212) uses TextPairBinding, and
          // shop_cart_account (271) uses TextPairBinding4.
          return new TextPairBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_section is invalid. Received: " + tag);
      }
      case  208: {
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
          // questionnaire_answers_result uses QuestionnaireResultBinding, and
          // fragment_questionnaire_result (89) uses QuestionnaireResultBinding2.
          return new QuestionnaireResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_answers_result is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/questionnaire_answers_section_0".equals(tag)) {
          return new GroupedBackgroundBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_answers_section is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/questionnaire_choice_0".equals(tag)) {
          // questionnaire_choice is bound by ButtonColorBinding2, and user_edit_account (342) by
          // ButtonColorsBinding. The two names differ by one letter.
          return new ButtonColorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_choice is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/questionnaire_choices_dialog_0".equals(tag)) {
          // questionnaire_choices_dialog is bound by ButtonTextBinding5, not by either
          // QuestionnaireChoiceDialogBinding class.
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
          // questionnaire_confirm_textfield uses TextInputBinding2, questionnaire_text_field (243)
          // uses TextInputBinding5, and user_edit_text (346) uses TextInputBinding4.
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
          // questionnaire_image_confirm uses QuestionnaireImageConfirmBinding, and
          // fragment_questionnaire_image_confirm (84) uses QuestionnaireImageConfirmBinding2.
          return new QuestionnaireImageConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_image_confirm is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/questionnaire_image_header_0".equals(tag)) {
          return new ColorContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_image_header is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/questionnaire_image_image_0".equals(tag)) {
          // questionnaire_image_image uses QuestionnaireImageBinding3, while
          // fragment_questionnaire_image (81) uses QuestionnaireImageBinding.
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
          // questionnaire_item_select is bound by QuestionnaireChoiceDialogBinding, and
          // fragment_questionnaire_choice_dialog (78) by QuestionnaireChoiceDialogBinding2.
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
          // questionnaire_medical_header uses SecondaryTextPairBinding, while cart_total_price
          // (26) uses SecondaryTextPairBinding2.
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
          // questionnaire_medical_title uses SecondaryTextBinding2, and user_identifier_value
          // (349) uses SecondaryTextBinding3.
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
        if ("layout/questionnaire_personal_info_section_0".equals(tag)) {
          return new RecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_personal_info_section is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/questionnaire_personal_info_textfield_item_0".equals(tag)) {
          // questionnaire_personal_info_textfield_item uses QuestionnairePersonalInfoBinding, and
          // fragment_questionnaire_personal_info (88) uses QuestionnairePersonalInfoBinding2.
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
        if ("layout/reservation_order_batch_footer_0".equals(tag)) {
          return new ButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_batch_footer is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/reservation_order_batch_item_0".equals(tag)) {
          return new ReservationBatchItemBinding(component, view);
        }
        // Case 250 is the last this helper matches. 251 belongs to createLayoutBinding.
        throw new IllegalArgumentException("The tag for reservation_order_batch_item is invalid. Received: " + tag);
      }
    }
    // Ids outside 201 to 250 fall out of the switch and get null.
    return null;
  }

    /**
     * The LAYOUT_ constants name internal 251 to 300 so that createLayoutBinding can use them as
     * case labels. Each is a static final int set from a literal, which makes it a compile-time
     * constant and therefore legal in a case. Each value must equal the number put for the same
     * layout in keyToLayoutId, here reservation_order_batch_section_header at 251.
     */
    static final int LAYOUT_RESERVATIONORDERBATCHSECTIONHEADER = 251;

    /**
     * Like the other constants it has no access modifier, so only code in com.solbevia.fespli can
     * refer to these internal numbers by name.
     */
    static final int LAYOUT_RESERVATIONORDERPAYMENTCUSTOMER = 252;

    static final int LAYOUT_RESERVATIONORDERPAYMENTINFO = 253;

    static final int LAYOUT_RESERVATIONORDERPAYMENTITEM = 254;

    static final int LAYOUT_RESERVATIONORDERPAYMENTMETHOD = 255;

    static final int LAYOUT_RESERVATIONORDERPAYMENTORDERABLE = 256;

    static final int LAYOUT_RESERVATIONORDERPAYMENTPRICE = 257;

    static final int LAYOUT_RESERVATIONORDERPAYMENTQUANTITY = 258;

    static final int LAYOUT_RESERVATIONORDERPAYMENTSPACE = 259;

    static final int LAYOUT_RESERVATIONSPACEORDERBATCHITEM = 260;

    static final int LAYOUT_RESERVATIONSCATEGORY = 261;

    static final int LAYOUT_RESERVATIONSINFO = 262;

    /**
     * LAYOUT_RESERVATIONSPASS (263) and LAYOUT_RESERVATIONSSPACEPASS (266) drop the underscores of
     * reservations_pass and reservations_space_pass. The tag literals in the cases keep them, and
     * the literals are what is compared.
     */
    static final int LAYOUT_RESERVATIONSPASS = 263;

    static final int LAYOUT_RESERVATIONSRESERVATION = 264;

    static final int LAYOUT_RESERVATIONSSPACE = 265;

    static final int LAYOUT_RESERVATIONSSPACEPASS = 266;

    static final int LAYOUT_RESERVATIONSTASK = 267;

    static final int LAYOUT_SETTINGSHEADER = 268;

    static final int LAYOUT_SETTINGSITEM = 269;

    static final int LAYOUT_SETTINGSSWITCHITEM = 270;

    static final int LAYOUT_SHOPCARTACCOUNT = 271;

    static final int LAYOUT_SHOPCARTACCOUNTACTION = 272;

    static final int LAYOUT_SHOPCARTCUSTOMER = 273;

    static final int LAYOUT_SHOPCARTITEM = 274;

    static final int LAYOUT_SHOPCARTPAYMENT = 275;

    static final int LAYOUT_SHOPCARTPICKUPDATE = 276;

    static final int LAYOUT_SHOPCARTSPACE = 277;

    static final int LAYOUT_SHOPCARTTOTALPRICE = 278;

    static final int LAYOUT_SHOPDETAILDURATION = 279;

    static final int LAYOUT_SHOPDETAILHEADER = 280;

    static final int LAYOUT_SHOPDETAILORDERABLE = 281;

    static final int LAYOUT_SHOPDETAILSECTIONHEADER = 282;

    static final int LAYOUT_SHOPDETAILSHOPORDERS = 283;

    static final int LAYOUT_SHOPLISTITEM = 284;

    static final int LAYOUT_SHOPLISTSHOPORDERS = 285;

    static final int LAYOUT_SHOPORDERCAROUSELBANNER = 286;

    static final int LAYOUT_SHOPORDERCAROUSELITEM = 287;

    static final int LAYOUT_SHOPORDERHEADER = 288;

    static final int LAYOUT_SHOPORDERITEMCELL = 289;

    static final int LAYOUT_SHOPORDERITEMSECTION = 290;

    static final int LAYOUT_SHOPORDERSPACE = 291;

    static final int LAYOUT_SHOPORDERTOTALPRICE = 292;

    /**
     * The constants follow the puts for 251 to 300 one per layout with no gaps. 293 is simple_pass
     * both here and in keyToLayoutId.
     */
    static final int LAYOUT_SIMPLEPASS = 293;

    static final int LAYOUT_SIMPLEPASSHEADER = 294;

    static final int LAYOUT_SIMPLETENANTLISTITEM = 295;

    static final int LAYOUT_SIMPLETICKET = 296;

    static final int LAYOUT_SIMPLETICKETHEADER = 297;

    static final int LAYOUT_SPOTLISTCELL = 298;

    static final int LAYOUT_SPOTLISTGROUP = 299;

    /**
     * 300 is the highest constant. createLayoutBinding has no case above it, so 301 and up would
     * return null there.
     */
    static final int LAYOUT_SPOTLISTSECTIONHEADER = 300;

    // Creates the binding for internal layout ids 251-300, checking the root view's tag first.
    public final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
        int internalId, Object tag) {
        // internalId is the number from keyToLayoutId. Because the labels are constants, two
        // constants with the same value would be a duplicate case label and fail to compile. That
        // catches a number used twice within 251 to 300, but not a constant that disagrees with
        // keyToLayoutId.
        switch(internalId) {
            case  LAYOUT_RESERVATIONORDERBATCHSECTIONHEADER: {
                if ("layout/reservation_order_batch_section_header_0".equals(tag)) {
                    return new ReservationOrderBatchHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_order_batch_section_header is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONORDERPAYMENTCUSTOMER: {
                if ("layout/reservation_order_payment_customer_0".equals(tag)) {
                    return new ReservationOrderPaymentCustomerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_order_payment_customer is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONORDERPAYMENTINFO: {
                if ("layout/reservation_order_payment_info_0".equals(tag)) {
                    // reservation_order_payment_info uses ReservationPaymentInfoBinding, while
                    // ticket_order_payment_info (312) uses TicketPaymentInfoBinding.
                    return new ReservationPaymentInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_order_payment_info is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONORDERPAYMENTITEM: {
                if ("layout/reservation_order_payment_item_0".equals(tag)) {
                    return new PaymentItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_order_payment_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONORDERPAYMENTMETHOD: {
                if ("layout/reservation_order_payment_method_0".equals(tag)) {
                    return new ReservationPaymentMethodBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_order_payment_method is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONORDERPAYMENTORDERABLE: {
                if ("layout/reservation_order_payment_orderable_0".equals(tag)) {
                    return new ColoredLabelsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_order_payment_orderable is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONORDERPAYMENTPRICE: {
                if ("layout/reservation_order_payment_price_0".equals(tag)) {
                    // reservation_order_payment_price uses PriceRowBinding, while
                    // ticket_order_payment_price (316) uses TicketOrderPaymentPriceBinding.
                    return new PriceRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_order_payment_price is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONORDERPAYMENTQUANTITY: {
                if ("layout/reservation_order_payment_quantity_0".equals(tag)) {
                    return new QuantityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_order_payment_quantity is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONORDERPAYMENTSPACE: {
                if ("layout/reservation_order_payment_space_0".equals(tag)) {
                    // reservation_order_payment_space takes GroupedBackgroundBinding9, and the
                    // ticket counterpart ticket_order_payment_space (318) takes
                    // GroupedBackgroundBinding2.
                    return new GroupedBackgroundBinding9(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_order_payment_space is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONSPACEORDERBATCHITEM: {
                if ("layout/reservation_space_order_batch_item_0".equals(tag)) {
                    // reservation_space_order_batch_item uses OrderBatchItemBinding, and
                    // reservation_order_batch_item (250) uses ReservationBatchItemBinding.
                    return new OrderBatchItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_space_order_batch_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONSCATEGORY: {
                if ("layout/reservations_category_0".equals(tag)) {
                    return new ItemDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_category is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONSINFO: {
                if ("layout/reservations_info_0".equals(tag)) {
                    return new ReservationsInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_info is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONSPASS: {
                if ("layout/reservations_pass_0".equals(tag)) {
                    return new ReservationsPassBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_pass is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONSRESERVATION: {
                if ("layout/reservations_reservation_0".equals(tag)) {
                    return new ReservationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_reservation is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONSSPACE: {
                if ("layout/reservations_space_0".equals(tag)) {
                    return new FrameColorsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_space is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONSSPACEPASS: {
                if ("layout/reservations_space_pass_0".equals(tag)) {
                    return new ReservationsSpacePassBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_space_pass is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONSTASK: {
                if ("layout/reservations_task_0".equals(tag)) {
                    return new ButtonFooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_task is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSHEADER: {
                if ("layout/settings_header_0".equals(tag)) {
                    return new GroupedHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_header is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSITEM: {
                if ("layout/settings_item_0".equals(tag)) {
                    // settings_item uses SettingsItemBinding, and ticket_reservation_orders_item
                    // (328) uses SettingsItemBinding2.
                    return new SettingsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSSWITCHITEM: {
                if ("layout/settings_switch_item_0".equals(tag)) {
                    return new SettingsSwitchItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_switch_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPCARTACCOUNT: {
                if ("layout/shop_cart_account_0".equals(tag)) {
                    return new TextPairBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_cart_account is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPCARTACCOUNTACTION: {
                if ("layout/shop_cart_account_action_0".equals(tag)) {
                    return new SignInButtonsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_cart_account_action is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPCARTCUSTOMER: {
                if ("layout/shop_cart_customer_0".equals(tag)) {
                    return new ShopCartCustomerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_cart_customer is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPCARTITEM: {
                if ("layout/shop_cart_item_0".equals(tag)) {
                    return new ShopCartItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_cart_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPCARTPAYMENT: {
                if ("layout/shop_cart_payment_0".equals(tag)) {
                    return new ShopCartPaymentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_cart_payment is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPCARTPICKUPDATE: {
                if ("layout/shop_cart_pickup_date_0".equals(tag)) {
                    return new ShopCartPickupDateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_cart_pickup_date is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPCARTSPACE: {
                if ("layout/shop_cart_space_0".equals(tag)) {
                    return new GroupedBackgroundBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_cart_space is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPCARTTOTALPRICE: {
                if ("layout/shop_cart_total_price_0".equals(tag)) {
                    // The total-price rows are bound by four different classes:
                    // SecondaryGroupedBinding here, SecondaryTextPairBinding2 for cart_total_price
                    // (26), GroupedColorsBinding for merch_order_total_price (175) and
                    // ColoredCardBinding for shop_order_total_price (292).
                    return new SecondaryGroupedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_cart_total_price is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPDETAILDURATION: {
                if ("layout/shop_detail_duration_0".equals(tag)) {
                    return new ColorsLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_detail_duration is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPDETAILHEADER: {
                if ("layout/shop_detail_header_0".equals(tag)) {
                    return new GroupedTextsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_detail_header is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPDETAILORDERABLE: {
                if ("layout/shop_detail_orderable_0".equals(tag)) {
                    return new OrderableStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_detail_orderable is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPDETAILSECTIONHEADER: {
                if ("layout/shop_detail_section_header_0".equals(tag)) {
                    return new GroupedBackgroundBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_detail_section_header is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPDETAILSHOPORDERS: {
                if ("layout/shop_detail_shop_orders_0".equals(tag)) {
                    // shop_detail_shop_orders uses RecyclerColorsBinding, while
                    // shop_list_shop_orders (285) uses ShopOrdersListBinding.
                    return new RecyclerColorsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_detail_shop_orders is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPLISTITEM: {
                if ("layout/shop_list_item_0".equals(tag)) {
                    return new ShopListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPLISTSHOPORDERS: {
                if ("layout/shop_list_shop_orders_0".equals(tag)) {
                    return new ShopOrdersListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_list_shop_orders is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPORDERCAROUSELBANNER: {
                if ("layout/shop_order_carousel_banner_0".equals(tag)) {
                    // shop_order_carousel_banner uses ShopOrderBannerBinding, and
                    // merch_order_carousel_banner (168) uses MerchOrderCarouselBinding.
                    return new ShopOrderBannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_order_carousel_banner is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPORDERCAROUSELITEM: {
                if ("layout/shop_order_carousel_item_0".equals(tag)) {
                    return new ShopOrderCarouselItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_order_carousel_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPORDERHEADER: {
                if ("layout/shop_order_header_0".equals(tag)) {
                    return new ShopOrderHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_order_header is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPORDERITEMCELL: {
                if ("layout/shop_order_item_cell_0".equals(tag)) {
                    return new ShopOrderItemCellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_order_item_cell is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPORDERITEMSECTION: {
                if ("layout/shop_order_item_section_0".equals(tag)) {
                    // shop_order_item_section and shop_order_space, 290 and 291, take
                    // WindowBackgroundBinding and WindowBackgroundBinding2 in that order.
                    return new WindowBackgroundBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_order_item_section is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPORDERSPACE: {
                if ("layout/shop_order_space_0".equals(tag)) {
                    return new WindowBackgroundBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_order_space is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPORDERTOTALPRICE: {
                if ("layout/shop_order_total_price_0".equals(tag)) {
                    return new ColoredCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_order_total_price is invalid. Received: " + tag);
            }
            case  LAYOUT_SIMPLEPASS: {
                if ("layout/simple_pass_0".equals(tag)) {
                    // simple_pass is bound by SimplePassAnimBinding, once "layout/simple_pass_0"
                    // has matched.
                    return new SimplePassAnimBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for simple_pass is invalid. Received: " + tag);
            }
            case  LAYOUT_SIMPLEPASSHEADER: {
                if ("layout/simple_pass_header_0".equals(tag)) {
                    return new DividedTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for simple_pass_header is invalid. Received: " + tag);
            }
            case  LAYOUT_SIMPLETENANTLISTITEM: {
                if ("layout/simple_tenant_list_item_0".equals(tag)) {
                    // simple_tenant_list_item uses PrimaryTextBinding2, while tenant_list_header
                    // (301) uses TenantListItemBinding. The class with "ListItem" in its name
                    // belongs to the header layout.
                    return new PrimaryTextBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for simple_tenant_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SIMPLETICKET: {
                if ("layout/simple_ticket_0".equals(tag)) {
                    return new SimpleTicketBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for simple_ticket is invalid. Received: " + tag);
            }
            case  LAYOUT_SIMPLETICKETHEADER: {
                if ("layout/simple_ticket_header_0".equals(tag)) {
                    // simple_ticket_header uses FloatingActionBinding2, and ticket_detail_header
                    // (307) uses FloatingActionBinding.
                    return new FloatingActionBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for simple_ticket_header is invalid. Received: " + tag);
            }
            case  LAYOUT_SPOTLISTCELL: {
                if ("layout/spot_list_cell_0".equals(tag)) {
                    return new SpotListCellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spot_list_cell is invalid. Received: " + tag);
            }
            case  LAYOUT_SPOTLISTGROUP: {
                if ("layout/spot_list_group_0".equals(tag)) {
                    return new SpotListGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spot_list_group is invalid. Received: " + tag);
            }
            case  LAYOUT_SPOTLISTSECTIONHEADER: {
                if ("layout/spot_list_section_header_0".equals(tag)) {
                    return new SecondaryBackgroundFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spot_list_section_header is invalid. Received: " + tag);
            }
        }
        // Any id outside 251 to 300 reaches this null.
        return null;
    }

    // Creates the binding for layout ids 301 to 350 after checking the view's layout tag.
    public final ViewDataBinding getDataBinderForLayouts301To350(DataBindingComponent bindingComponent, View view, int i, Object tag) {
        // i is the internal number and bindingComponent is the component getDataBinder received.
        // The fixed text and the tag go to StringConcat.concat for the message. For a matching tag
        // the result is as in the other helpers: a new binding built from the component and the
        // view.
        switch(i) {
            case 301: {
                if ("layout/tenant_list_header_0".equals(tag)) {
                    // tenant_list_header, internal 301, opens block 6, since 300 / 50 = 6.
                    return new TenantListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for tenant_list_header is invalid. Received: ", tag));
            }
            case 302: {
                if ("layout/ticket_bundle_item_0".equals(tag)) {
                    return new TicketBundleItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_bundle_item is invalid. Received: ", tag));
            }
            case 303: {
                if ("layout/ticket_detail_action_buttons_0".equals(tag)) {
                    return new ActionButtonsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_detail_action_buttons is invalid. Received: ", tag));
            }
            case 304: {
                if ("layout/ticket_detail_date_item_0".equals(tag)) {
                    return new TicketDateItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_detail_date_item is invalid. Received: ", tag));
            }
            case 305: {
                if ("layout/ticket_detail_description_0".equals(tag)) {
                    // ticket_detail_description is bound by GroupedColorsLayoutBinding, not by
                    // TicketDescriptionBinding, which serves my_page_description (181).
                    return new GroupedColorsLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_detail_description is invalid. Received: ", tag));
            }
            case 306: {
                if ("layout/ticket_detail_footer_0".equals(tag)) {
                    return new TicketDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_detail_footer is invalid. Received: ", tag));
            }
            case 307: {
                if ("layout/ticket_detail_header_0".equals(tag)) {
                    return new FloatingActionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_detail_header is invalid. Received: ", tag));
            }
            case 308: {
                if ("layout/ticket_detail_item_0".equals(tag)) {
                    return new TicketDetailItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_detail_item is invalid. Received: ", tag));
            }
            case 309: {
                if ("layout/ticket_detail_section_header_0".equals(tag)) {
                    return new GroupedSecondaryTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_detail_section_header is invalid. Received: ", tag));
            }
            case 310: {
                if ("layout/ticket_order_payment_category_0".equals(tag)) {
                    return new ProfileColorsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_order_payment_category is invalid. Received: ", tag));
            }
            case 311: {
                if ("layout/ticket_order_payment_customer_0".equals(tag)) {
                    return new TicketCustomerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_order_payment_customer is invalid. Received: ", tag));
            }
            case 312: {
                if ("layout/ticket_order_payment_info_0".equals(tag)) {
                    return new TicketPaymentInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_order_payment_info is invalid. Received: ", tag));
            }
            case 313: {
                if ("layout/ticket_order_payment_method_0".equals(tag)) {
                    return new TicketPaymentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_order_payment_method is invalid. Received: ", tag));
            }
            case 314: {
                if ("layout/ticket_order_payment_order_item_0".equals(tag)) {
                    return new InfoListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_order_payment_order_item is invalid. Received: ", tag));
            }
            case 315: {
                if ("layout/ticket_order_payment_orderable_0".equals(tag)) {
                    // ticket_order_payment_orderable uses TicketQuantityBinding2, while
                    // ticket_order_payment_quantity (317) uses TicketQuantityBinding.
                    return new TicketQuantityBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_order_payment_orderable is invalid. Received: ", tag));
            }
            case 316: {
                if ("layout/ticket_order_payment_price_0".equals(tag)) {
                    return new TicketOrderPaymentPriceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_order_payment_price is invalid. Received: ", tag));
            }
            case 317: {
                if ("layout/ticket_order_payment_quantity_0".equals(tag)) {
                    return new TicketQuantityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_order_payment_quantity is invalid. Received: ", tag));
            }
            case 318: {
                if ("layout/ticket_order_payment_space_0".equals(tag)) {
                    return new GroupedBackgroundBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_order_payment_space is invalid. Received: ", tag));
            }
            case 319: {
                if ("layout/ticket_orderables_action_0".equals(tag)) {
                    return new OrderButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_orderables_action is invalid. Received: ", tag));
            }
            case 320: {
                if ("layout/ticket_orderables_item_0".equals(tag)) {
                    return new TicketOrderablesItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_orderables_item is invalid. Received: ", tag));
            }
            case 321: {
                if ("layout/ticket_orderables_section_header_0".equals(tag)) {
                    return new GroupedTextBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_orderables_section_header is invalid. Received: ", tag));
            }
            case 322: {
                if ("layout/ticket_picker_footer_0".equals(tag)) {
                    return new PelviTecFooterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_picker_footer is invalid. Received: ", tag));
            }
            case 323: {
                if ("layout/ticket_picker_header_0".equals(tag)) {
                    return new ThemedTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_picker_header is invalid. Received: ", tag));
            }
            case 324: {
                if ("layout/ticket_registration_tickets_cell_0".equals(tag)) {
                    return new CardFrameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_registration_tickets_cell is invalid. Received: ", tag));
            }
            case 325: {
                if ("layout/ticket_registration_tickets_footer_0".equals(tag)) {
                    return new TicketRegistrationBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_registration_tickets_footer is invalid. Received: ", tag));
            }
            case 326: {
                if ("layout/ticket_registration_tickets_header_0".equals(tag)) {
                    return new TicketRegistrationSectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_registration_tickets_header is invalid. Received: ", tag));
            }
            case 327: {
                if ("layout/ticket_reservation_orders_header_0".equals(tag)) {
                    // GroupedTextBinding classes map to four unrelated rows: the plain class to
                    // 330, 2 to 187, 3 to 321 and 4 here to 327.
                    return new GroupedTextBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_reservation_orders_header is invalid. Received: ", tag));
            }
            case 328: {
                if ("layout/ticket_reservation_orders_item_0".equals(tag)) {
                    return new SettingsItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_reservation_orders_item is invalid. Received: ", tag));
            }
            case 329: {
                if ("layout/ticket_reservation_orders_no_item_message_0".equals(tag)) {
                    return new SectionColorsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_reservation_orders_no_item_message is invalid. Received: ", tag));
            }
            case 330: {
                if ("layout/ticket_reservation_orders_section_header_0".equals(tag)) {
                    return new GroupedTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for ticket_reservation_orders_section_header is invalid. Received: ", tag));
            }
            case 331: {
                if ("layout/time_pass_0".equals(tag)) {
                    return new TimePassBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for time_pass is invalid. Received: ", tag));
            }
            case 332: {
                if ("layout/timetable_stage_cell_0".equals(tag)) {
                    // As with 160, the constructor takes a View[], so the single root becomes a
                    // one-element array. The View[] overload passes the full array for this
                    // layout.
                    return new TimetableStageCellBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for timetable_stage_cell is invalid. Received: ", tag));
            }
            case 333: {
                if ("layout/timetable_view_0".equals(tag)) {
                    // timetable_view is the third array-taking binding and gets the same
                    // one-element wrapping as 160 and 332.
                    return new TimetableViewBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for timetable_view is invalid. Received: ", tag));
            }
            case 334: {
                if ("layout/user_account_account_0".equals(tag)) {
                    return new UserAccountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_account_account is invalid. Received: ", tag));
            }
            case 335: {
                if ("layout/user_account_account_action_0".equals(tag)) {
                    return new CartButtonsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_account_account_action is invalid. Received: ", tag));
            }
            case 336: {
                if ("layout/user_account_customer_0".equals(tag)) {
                    // Customer layouts each have their own class: AccountValueBinding here,
                    // CartCustomerBinding for 21, ReservationOrderPaymentCustomerBinding for 252,
                    // ShopCartCustomerBinding for 273 and TicketCustomerBinding for 311.
                    return new AccountValueBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_account_customer is invalid. Received: ", tag));
            }
            case 337: {
                if ("layout/user_account_space_0".equals(tag)) {
                    return new GroupedBackgroundBinding7(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_account_space is invalid. Received: ", tag));
            }
            case 338: {
                if ("layout/user_detail_artist_0".equals(tag)) {
                    return new UserDetailArtistTagsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_detail_artist is invalid. Received: ", tag));
            }
            case 339: {
                if ("layout/user_detail_artist_header_0".equals(tag)) {
                    return new SectionHeaderBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_detail_artist_header is invalid. Received: ", tag));
            }
            case 340: {
                if ("layout/user_detail_edit_button_0".equals(tag)) {
                    return new PrimaryButtonBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_detail_edit_button is invalid. Received: ", tag));
            }
            case 341: {
                if ("layout/user_detail_header_0".equals(tag)) {
                    return new UserDetailHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_detail_header is invalid. Received: ", tag));
            }
            case 342: {
                if ("layout/user_edit_account_0".equals(tag)) {
                    return new ButtonColorsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_edit_account is invalid. Received: ", tag));
            }
            case 343: {
                if ("layout/user_edit_identity_0".equals(tag)) {
                    // user_edit_identity uses UserEditIdentityBinding, while
                    // questionnaire_confirm_identity (222) uses CheckoutFormBinding.
                    return new UserEditIdentityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_edit_identity is invalid. Received: ", tag));
            }
            case 344: {
                if ("layout/user_edit_image_0".equals(tag)) {
                    return new UserEditBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_edit_image is invalid. Received: ", tag));
            }
            case 345: {
                if ("layout/user_edit_space_0".equals(tag)) {
                    return new GroupedBackgroundBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_edit_space is invalid. Received: ", tag));
            }
            case 346: {
                if ("layout/user_edit_text_0".equals(tag)) {
                    return new TextInputBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_edit_text is invalid. Received: ", tag));
            }
            case 347: {
                if ("layout/user_identifier_edit_button_0".equals(tag)) {
                    // user_identifier_edit_button uses UserIdentifierBinding and
                    // user_identifier_section (348) uses UserIdentifierBinding2, while
                    // fragment_user_identifier (133) uses RecyclerBackgroundBinding.
                    return new UserIdentifierBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_identifier_edit_button is invalid. Received: ", tag));
            }
            case 348: {
                if ("layout/user_identifier_section_0".equals(tag)) {
                    return new UserIdentifierBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_identifier_section is invalid. Received: ", tag));
            }
            case 349: {
                if ("layout/user_identifier_value_0".equals(tag)) {
                    return new SecondaryTextBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_identifier_value is invalid. Received: ", tag));
            }
            case 350: {
                if ("layout/user_list_user_profile_0".equals(tag)) {
                    return new UserListUserProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for user_list_user_profile is invalid. Received: ", tag));
            }
        }
        // Returns null for any id outside 301 to 350. 351 never comes here, because getDataBinder
        // resolves block 7 itself.
        return null;
    }

  /**
   * Binds a layout inflated into several root views. Only internal 160, 332 and 333 get a binding
   * here. Every other known layout returns null even with a correct tag on the first root, and the
   * single-view overload is the one that builds them. The first root's tag identifies the layout,
   * and the whole array goes to the binding constructor.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below exists. The elements
    // themselves are not checked for null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view overload, and the same rule: 0 means the layout is unknown.
    int localizedLayoutId = keyToLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. Tags on the other roots play no part in choosing or
      // checking the layout.
      final Object tag = views[0].getTag();
      // A missing tag on the first root throws RuntimeException, the same failure the single-view
      // path gives.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Ids are tested directly instead of through the (id - 1) / 50 blocks, since only three
      // layouts apply. Internal 160 would otherwise sit in block 3.
      if (localizedLayoutId == 160) {
        if ("layout/map_featured_spot_category_menu_item_0".equals(tag)) {
          return new FeaturedSpotCategoryMenuItemBinding(component, views);
        }
        throw new IllegalArgumentException(unnamed.Strings.concat("The tag for map_featured_spot_category_menu_item is invalid. Received: ", tag));
      }
      // 332 and 333 both fall in block 6 on the single-view path. Here each has its own if, so
      // neither goes through getDataBinderForLayouts301To350.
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
    // A known id other than the three above, or an unknown id, ends here with null.
    return null;
  }

  /**
   * Lists the mappers this one depends on: a single new instance of the
   * androidx.databinding.library.baseAdapters DataBinderMapperImpl. That class has the same simple
   * name as this one, so it is written fully qualified; an unqualified name would resolve to this
   * class.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper and a fresh list are created on each call, and nothing is cached between
    // calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup.sKeys. Ids 0 to 6 give their stored names, and any other id
   * gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public final String convertBrIdToString(int id) {
    // For example, 6 yields "title" and 7 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * The reverse of the tag check: given a tag string, returns the layout id registered for it, or
   * 0 when the tag is null or unknown. The result is a layout id, the kind getDataBinder takes,
   * not the internal number. For example, "layout/home_shop_0" gives R.layout.home_shop, which
   * getDataBinder then turns into 151.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. That is the same answer as for an unknown
    // tag, so a caller cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Kept as Integer so that a missing key arrives as null instead of failing during unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so null becomes 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps each tag string a root view of a known layout carries to that layout's id. Its keys must
   * spell exactly the literals used in the tag checks of getDataBinder and its helpers. If a key
   * resolves while the case's literal differs, getLayoutId's answer leads to a case that rejects
   * that same tag with IllegalArgumentException.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 350 up to a table of 512 buckets and resizes only when size
     * exceeds 0.75 × 512 = 384, so the 351 entries below fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(350);

    static {
      // One entry per layout in keyToLayoutId: the tag its root carries, then its layout id.
      sKeys.put("layout/activity_fespli_main_0", R.layout.activity_fespli_main);
      // Every key has the form "layout/" + layout name + "_0", the form the cases compare.
      // admission_completion_header here matches case 2 of getDataBinder. HashMap keys compare by
      // equals, so a repeated tag would overwrite the earlier layout id.
      sKeys.put("layout/admission_completion_header_0", R.layout.admission_completion_header);
      sKeys.put("layout/admission_completion_image_0", R.layout.admission_completion_image);
      sKeys.put("layout/admission_completion_info_0", R.layout.admission_completion_info);
      sKeys.put("layout/admission_registration_action_0", R.layout.admission_registration_action);
      sKeys.put("layout/admission_registration_item_0", R.layout.admission_registration_item);
      sKeys.put("layout/area_ticket_0", R.layout.area_ticket);
      sKeys.put("layout/artist_detail_description_0", R.layout.artist_detail_description);
      sKeys.put("layout/artist_detail_link_0", R.layout.artist_detail_link);
      sKeys.put("layout/artist_detail_related_artists_0", R.layout.artist_detail_related_artists);
      sKeys.put("layout/artist_detail_reservation_timetable_cell_0", R.layout.artist_detail_reservation_timetable_cell);
      sKeys.put("layout/artist_detail_section_header_0", R.layout.artist_detail_section_header);
      sKeys.put("layout/artist_detail_timetable_cell_0", R.layout.artist_detail_timetable_cell);
      sKeys.put("layout/artist_detail_two_column_timetable_cell_0", R.layout.artist_detail_two_column_timetable_cell);
      sKeys.put("layout/artist_detail_video_item_0", R.layout.artist_detail_video_item);
      sKeys.put("layout/artist_detail_videos_0", R.layout.artist_detail_videos);
      sKeys.put("layout/banner_view_0", R.layout.banner_view);
      sKeys.put("layout/block_pass_header_0", R.layout.block_pass_header);
      sKeys.put("layout/cart_account_0", R.layout.cart_account);
      sKeys.put("layout/cart_account_action_0", R.layout.cart_account_action);
      sKeys.put("layout/cart_customer_0", R.layout.cart_customer);
      sKeys.put("layout/cart_item_0", R.layout.cart_item);
      sKeys.put("layout/cart_payment_0", R.layout.cart_payment);
      sKeys.put("layout/cart_pickup_date_0", R.layout.cart_pickup_date);
      sKeys.put("layout/cart_space_0", R.layout.cart_space);
      sKeys.put("layout/cart_total_price_0", R.layout.cart_total_price);
      sKeys.put("layout/choice_header_0", R.layout.choice_header);
      sKeys.put("layout/choice_item_0", R.layout.choice_item);
      sKeys.put("layout/fragment_admission_completion_0", R.layout.fragment_admission_completion);
      sKeys.put("layout/fragment_admission_registration_0", R.layout.fragment_admission_registration);
      sKeys.put("layout/fragment_agreement_0", R.layout.fragment_agreement);
      sKeys.put("layout/fragment_all_photo_0", R.layout.fragment_all_photo);
      sKeys.put("layout/fragment_artist_detail_0", R.layout.fragment_artist_detail);
      sKeys.put("layout/fragment_artist_merch_0", R.layout.fragment_artist_merch);
      sKeys.put("layout/fragment_cart_0", R.layout.fragment_cart);
      sKeys.put("layout/fragment_choice_0", R.layout.fragment_choice);
      sKeys.put("layout/fragment_choice_dialog_0", R.layout.fragment_choice_dialog);
      sKeys.put("layout/fragment_alvato_0", R.layout.fragment_alvato);
      sKeys.put("layout/fragment_customer_info_0", R.layout.fragment_customer_info);
      sKeys.put("layout/fragment_email_signin_0", R.layout.fragment_email_signin);
      sKeys.put("layout/fragment_federation_signin_0", R.layout.fragment_federation_signin);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_help_list_0", R.layout.fragment_help_list);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_image_viewer_0", R.layout.fragment_image_viewer);
      sKeys.put("layout/fragment_info_0", R.layout.fragment_info);
      sKeys.put("layout/fragment_introduction_0", R.layout.fragment_introduction);
      sKeys.put("layout/fragment_lineup_0", R.layout.fragment_lineup);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_media_list_0", R.layout.fragment_media_list);
      sKeys.put("layout/fragment_medical_questionnaire_0", R.layout.fragment_medical_questionnaire);
      sKeys.put("layout/fragment_merch_detail_0", R.layout.fragment_merch_detail);
      sKeys.put("layout/fragment_merch_order_0", R.layout.fragment_merch_order);
      sKeys.put("layout/fragment_merch_orderable_dialog_0", R.layout.fragment_merch_orderable_dialog);
      sKeys.put("layout/fragment_merches_0", R.layout.fragment_merches);
      sKeys.put("layout/fragment_my_page_0", R.layout.fragment_my_page);
      sKeys.put("layout/fragment_my_tickets_0", R.layout.fragment_my_tickets);
      sKeys.put("layout/fragment_my_timetable_0", R.layout.fragment_my_timetable);
      sKeys.put("layout/fragment_navigation_dialog_0", R.layout.fragment_navigation_dialog);
      sKeys.put("layout/fragment_news_detail_0", R.layout.fragment_news_detail);
      sKeys.put("layout/fragment_news_list_0", R.layout.fragment_news_list);
      sKeys.put("layout/fragment_notification_list_0", R.layout.fragment_notification_list);
      sKeys.put("layout/fragment_order_complete_0", R.layout.fragment_order_complete);
      sKeys.put("layout/fragment_party_detail_0", R.layout.fragment_party_detail);
      sKeys.put("layout/fragment_party_detail_dialog_0", R.layout.fragment_party_detail_dialog);
      sKeys.put("layout/fragment_party_invitation_0", R.layout.fragment_party_invitation);
      sKeys.put("layout/fragment_pass_0", R.layout.fragment_pass);
      sKeys.put("layout/fragment_photo_0", R.layout.fragment_photo);
      sKeys.put("layout/fragment_photo_cart_0", R.layout.fragment_photo_cart);
      sKeys.put("layout/fragment_photo_detail_0", R.layout.fragment_photo_detail);
      sKeys.put("layout/fragment_playlist_maker_result_0", R.layout.fragment_playlist_maker_result);
      sKeys.put("layout/fragment_product_list_0", R.layout.fragment_product_list);
      sKeys.put("layout/fragment_purchased_photo_0", R.layout.fragment_purchased_photo);
      sKeys.put("layout/fragment_qr_scanner_0", R.layout.fragment_qr_scanner);
      sKeys.put("layout/fragment_questionnaire_0", R.layout.fragment_questionnaire);
      sKeys.put("layout/fragment_questionnaire_agreement_0", R.layout.fragment_questionnaire_agreement);
      sKeys.put("layout/fragment_questionnaire_answers_0", R.layout.fragment_questionnaire_answers);
      sKeys.put("layout/fragment_questionnaire_choice_dialog_0", R.layout.fragment_questionnaire_choice_dialog);
      sKeys.put("layout/fragment_questionnaire_confirm_0", R.layout.fragment_questionnaire_confirm);
      sKeys.put("layout/fragment_questionnaire_description_0", R.layout.fragment_questionnaire_description);
      sKeys.put("layout/fragment_questionnaire_image_0", R.layout.fragment_questionnaire_image);
      sKeys.put("layout/fragment_questionnaire_image_camera_0", R.layout.fragment_questionnaire_image_camera);
      sKeys.put("layout/fragment_questionnaire_image_camera_dialog_0", R.layout.fragment_questionnaire_image_camera_dialog);
      sKeys.put("layout/fragment_questionnaire_image_confirm_0", R.layout.fragment_questionnaire_image_confirm);
      sKeys.put("layout/fragment_questionnaire_image_instruction_0", R.layout.fragment_questionnaire_image_instruction);
      sKeys.put("layout/fragment_questionnaire_input_0", R.layout.fragment_questionnaire_input);
      sKeys.put("layout/fragment_questionnaire_medical_0", R.layout.fragment_questionnaire_medical);
      sKeys.put("layout/fragment_questionnaire_personal_info_0", R.layout.fragment_questionnaire_personal_info);
      sKeys.put("layout/fragment_questionnaire_result_0", R.layout.fragment_questionnaire_result);
      sKeys.put("layout/fragment_questionnaire_survey_0", R.layout.fragment_questionnaire_survey);
      sKeys.put("layout/fragment_questionnaire_survey_complete_0", R.layout.fragment_questionnaire_survey_complete);
      sKeys.put("layout/fragment_registration_0", R.layout.fragment_registration);
      sKeys.put("layout/fragment_reservation_dates_0", R.layout.fragment_reservation_dates);
      sKeys.put("layout/fragment_reservation_order_0", R.layout.fragment_reservation_order);
      sKeys.put("layout/fragment_reservation_order_batch_0", R.layout.fragment_reservation_order_batch);
      sKeys.put("layout/fragment_reservation_order_detail_0", R.layout.fragment_reservation_order_detail);
      sKeys.put("layout/fragment_reservation_order_payment_0", R.layout.fragment_reservation_order_payment);
      sKeys.put("layout/fragment_reservation_orderable_picker_0", R.layout.fragment_reservation_orderable_picker);
      sKeys.put("layout/fragment_reservation_space_0", R.layout.fragment_reservation_space);
      sKeys.put("layout/fragment_reservation_space_order_batch_0", R.layout.fragment_reservation_space_order_batch);
      // From here on the layouts are the ones numbered 101 and up in keyToLayoutId. This map does
      // not hold those numbers; it only pairs tags with layout ids, and getDataBinder does the
      // numbering.
      sKeys.put("layout/fragment_reservation_space_order_complete_0", R.layout.fragment_reservation_space_order_complete);
      sKeys.put("layout/fragment_reservation_walkthrough_0", R.layout.fragment_reservation_walkthrough);
      sKeys.put("layout/fragment_reservations_0", R.layout.fragment_reservations);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_shop_cart_0", R.layout.fragment_shop_cart);
      sKeys.put("layout/fragment_shop_detail_0", R.layout.fragment_shop_detail);
      sKeys.put("layout/fragment_shop_list_0", R.layout.fragment_shop_list);
      sKeys.put("layout/fragment_shop_order_0", R.layout.fragment_shop_order);
      sKeys.put("layout/fragment_signin_0", R.layout.fragment_signin);
      sKeys.put("layout/fragment_special_news_detail_0", R.layout.fragment_special_news_detail);
      sKeys.put("layout/fragment_spot_categories_0", R.layout.fragment_spot_categories);
      sKeys.put("layout/fragment_spot_detail_0", R.layout.fragment_spot_detail);
      sKeys.put("layout/fragment_spot_list_0", R.layout.fragment_spot_list);
      sKeys.put("layout/fragment_ticket_bundle_0", R.layout.fragment_ticket_bundle);
      sKeys.put("layout/fragment_ticket_detail_0", R.layout.fragment_ticket_detail);
      sKeys.put("layout/fragment_ticket_order_0", R.layout.fragment_ticket_order);
      sKeys.put("layout/fragment_ticket_order_confirm_0", R.layout.fragment_ticket_order_confirm);
      sKeys.put("layout/fragment_ticket_order_detail_0", R.layout.fragment_ticket_order_detail);
      sKeys.put("layout/fragment_ticket_order_payment_0", R.layout.fragment_ticket_order_payment);
      sKeys.put("layout/fragment_ticket_orderable_detail_0", R.layout.fragment_ticket_orderable_detail);
      sKeys.put("layout/fragment_ticket_orderables_0", R.layout.fragment_ticket_orderables);
      sKeys.put("layout/fragment_ticket_picker_0", R.layout.fragment_ticket_picker);
      sKeys.put("layout/fragment_ticket_registration_0", R.layout.fragment_ticket_registration);
      sKeys.put("layout/fragment_ticket_registration_auth_0", R.layout.fragment_ticket_registration_auth);
      sKeys.put("layout/fragment_ticket_registration_tickets_0", R.layout.fragment_ticket_registration_tickets);
      sKeys.put("layout/fragment_ticket_reservation_orders_0", R.layout.fragment_ticket_reservation_orders);
      sKeys.put("layout/fragment_ticket_transfer_0", R.layout.fragment_ticket_transfer);
      sKeys.put("layout/fragment_ticket_transfer_accept_0", R.layout.fragment_ticket_transfer_accept);
      sKeys.put("layout/fragment_timetable_0", R.layout.fragment_timetable);
      sKeys.put("layout/fragment_user_account_0", R.layout.fragment_user_account);
      sKeys.put("layout/fragment_user_detail_0", R.layout.fragment_user_detail);
      sKeys.put("layout/fragment_user_edit_0", R.layout.fragment_user_edit);
      sKeys.put("layout/fragment_user_identifier_0", R.layout.fragment_user_identifier);
      sKeys.put("layout/fragment_user_list_0", R.layout.fragment_user_list);
      sKeys.put("layout/fragment_user_registration_0", R.layout.fragment_user_registration);
      sKeys.put("layout/fragment_user_spot_edit_0", R.layout.fragment_user_spot_edit);
      sKeys.put("layout/fragment_user_verification_0", R.layout.fragment_user_verification);
      sKeys.put("layout/fragment_user_verification_confirm_0", R.layout.fragment_user_verification_confirm);
      sKeys.put("layout/fragment_walkthrough_0", R.layout.fragment_walkthrough);
      sKeys.put("layout/home_banner_carousel_0", R.layout.home_banner_carousel);
      sKeys.put("layout/home_banners_0", R.layout.home_banners);
      sKeys.put("layout/home_congestion_0", R.layout.home_congestion);
      sKeys.put("layout/home_headline_0", R.layout.home_headline);
      sKeys.put("layout/home_media_0", R.layout.home_media);
      sKeys.put("layout/home_menu_item_0", R.layout.home_menu_item);
      sKeys.put("layout/home_merch_0", R.layout.home_merch);
      sKeys.put("layout/home_news_0", R.layout.home_news);
      sKeys.put("layout/home_news_item_0", R.layout.home_news_item);
      sKeys.put("layout/home_notice_board_0", R.layout.home_notice_board);
      sKeys.put("layout/home_photo_0", R.layout.home_photo);
      sKeys.put("layout/home_shop_0", R.layout.home_shop);
      sKeys.put("layout/home_social_banners_0", R.layout.home_social_banners);
      sKeys.put("layout/home_sponsor_banners_0", R.layout.home_sponsor_banners);
      sKeys.put("layout/id_ticket_0", R.layout.id_ticket);
      sKeys.put("layout/id_ticket_header_0", R.layout.id_ticket_header);
      sKeys.put("layout/id_ticket_section_header_0", R.layout.id_ticket_section_header);
      sKeys.put("layout/introduction_item_0", R.layout.introduction_item);
      sKeys.put("layout/lineup_recommended_artists_0", R.layout.lineup_recommended_artists);
      sKeys.put("layout/list_price_cell_0", R.layout.list_price_cell);
      // The tag for internal 160 is stored like any other, although both getDataBinder overloads
      // handle that layout specially.
      sKeys.put("layout/map_featured_spot_category_menu_item_0", R.layout.map_featured_spot_category_menu_item);
      sKeys.put("layout/map_menus_action_0", R.layout.map_menus_action);
      sKeys.put("layout/map_menus_cell_0", R.layout.map_menus_cell);
      sKeys.put("layout/map_menus_description_0", R.layout.map_menus_description);
      sKeys.put("layout/map_menus_my_0", R.layout.map_menus_my);
      sKeys.put("layout/map_menus_section_header_0", R.layout.map_menus_section_header);
      sKeys.put("layout/media_list_item_0", R.layout.media_list_item);
      sKeys.put("layout/merch_order_address_0", R.layout.merch_order_address);
      sKeys.put("layout/merch_order_carousel_banner_0", R.layout.merch_order_carousel_banner);
      sKeys.put("layout/merch_order_carousel_item_0", R.layout.merch_order_carousel_item);
      sKeys.put("layout/merch_order_header_0", R.layout.merch_order_header);
      sKeys.put("layout/merch_order_item_cell_0", R.layout.merch_order_item_cell);
      sKeys.put("layout/merch_order_item_section_0", R.layout.merch_order_item_section);
      sKeys.put("layout/merch_order_list_item_0", R.layout.merch_order_list_item);
      sKeys.put("layout/merch_order_space_0", R.layout.merch_order_space);
      sKeys.put("layout/merch_order_total_price_0", R.layout.merch_order_total_price);
      sKeys.put("layout/merch_orderable_cell_0", R.layout.merch_orderable_cell);
      sKeys.put("layout/merch_orderable_space_0", R.layout.merch_orderable_space);
      sKeys.put("layout/merch_orderable_variation_section_0", R.layout.merch_orderable_variation_section);
      sKeys.put("layout/merches_item_0", R.layout.merches_item);
      sKeys.put("layout/my_page_date_0", R.layout.my_page_date);
      sKeys.put("layout/my_page_description_0", R.layout.my_page_description);
      sKeys.put("layout/my_page_divider_0", R.layout.my_page_divider);
      sKeys.put("layout/my_page_header_0", R.layout.my_page_header);
      sKeys.put("layout/my_page_ticket_0", R.layout.my_page_ticket);
      sKeys.put("layout/my_spots_item_0", R.layout.my_spots_item);
      sKeys.put("layout/my_tickets_item_0", R.layout.my_tickets_item);
      sKeys.put("layout/my_tickets_section_header_0", R.layout.my_tickets_section_header);
      sKeys.put("layout/name_ticket_0", R.layout.name_ticket);
      sKeys.put("layout/news_list_item_0", R.layout.news_list_item);
      sKeys.put("layout/notice_board_congestion_0", R.layout.notice_board_congestion);
      sKeys.put("layout/notice_board_news_0", R.layout.notice_board_news);
      sKeys.put("layout/notice_board_notice_item_0", R.layout.notice_board_notice_item);
      sKeys.put("layout/notice_board_section_header_0", R.layout.notice_board_section_header);
      sKeys.put("layout/notification_list_item_0", R.layout.notification_list_item);
      sKeys.put("layout/party_detail_footer_0", R.layout.party_detail_footer);
      sKeys.put("layout/party_detail_header_0", R.layout.party_detail_header);
      sKeys.put("layout/party_detail_item_0", R.layout.party_detail_item);
      sKeys.put("layout/party_detail_section_header_0", R.layout.party_detail_section_header);
      sKeys.put("layout/party_invitation_item_0", R.layout.party_invitation_item);
      sKeys.put("layout/pass_header_for_space_0", R.layout.pass_header_for_space);
      sKeys.put("layout/pass_image_0", R.layout.pass_image);
      sKeys.put("layout/pass_message_0", R.layout.pass_message);
      sKeys.put("layout/photo_banner_0", R.layout.photo_banner);
      sKeys.put("layout/photo_cart_0", R.layout.photo_cart);
      sKeys.put("layout/photo_cell_0", R.layout.photo_cell);
      sKeys.put("layout/photo_message_0", R.layout.photo_message);
      sKeys.put("layout/photo_section_0", R.layout.photo_section);
      sKeys.put("layout/playlist_maker_parameter_choice_0", R.layout.playlist_maker_parameter_choice);
      sKeys.put("layout/playlist_maker_parameter_choices_0", R.layout.playlist_maker_parameter_choices);
      sKeys.put("layout/playlist_maker_parameter_description_0", R.layout.playlist_maker_parameter_description);
      sKeys.put("layout/playlist_maker_parameter_services_0", R.layout.playlist_maker_parameter_services);
      sKeys.put("layout/product_list_cell_0", R.layout.product_list_cell);
      sKeys.put("layout/product_list_header_0", R.layout.product_list_header);
      sKeys.put("layout/questionnaire_agreement_item_0", R.layout.questionnaire_agreement_item);
      sKeys.put("layout/questionnaire_answers_button_0", R.layout.questionnaire_answers_button);
      sKeys.put("layout/questionnaire_answers_result_0", R.layout.questionnaire_answers_result);
      sKeys.put("layout/questionnaire_answers_section_0", R.layout.questionnaire_answers_section);
      sKeys.put("layout/questionnaire_choice_0", R.layout.questionnaire_choice);
      sKeys.put("layout/questionnaire_choices_dialog_0", R.layout.questionnaire_choices_dialog);
      sKeys.put("layout/questionnaire_choices_inline_0", R.layout.questionnaire_choices_inline);
      sKeys.put("layout/questionnaire_confirm_button_0", R.layout.questionnaire_confirm_button);
      sKeys.put("layout/questionnaire_confirm_identity_0", R.layout.questionnaire_confirm_identity);
      sKeys.put("layout/questionnaire_confirm_normal_0", R.layout.questionnaire_confirm_normal);
      sKeys.put("layout/questionnaire_confirm_textarea_0", R.layout.questionnaire_confirm_textarea);
      sKeys.put("layout/questionnaire_confirm_textfield_0", R.layout.questionnaire_confirm_textfield);
      sKeys.put("layout/questionnaire_footer_0", R.layout.questionnaire_footer);
      sKeys.put("layout/questionnaire_header_0", R.layout.questionnaire_header);
      sKeys.put("layout/questionnaire_image_confirm_0", R.layout.questionnaire_image_confirm);
      sKeys.put("layout/questionnaire_image_header_0", R.layout.questionnaire_image_header);
      sKeys.put("layout/questionnaire_image_image_0", R.layout.questionnaire_image_image);
      sKeys.put("layout/questionnaire_image_info_0", R.layout.questionnaire_image_info);
      sKeys.put("layout/questionnaire_item_select_0", R.layout.questionnaire_item_select);
      sKeys.put("layout/questionnaire_medical_choices_0", R.layout.questionnaire_medical_choices);
      sKeys.put("layout/questionnaire_medical_header_0", R.layout.questionnaire_medical_header);
      sKeys.put("layout/questionnaire_medical_helper_text_0", R.layout.questionnaire_medical_helper_text);
      sKeys.put("layout/questionnaire_medical_text_field_0", R.layout.questionnaire_medical_text_field);
      sKeys.put("layout/questionnaire_medical_title_0", R.layout.questionnaire_medical_title);
      sKeys.put("layout/questionnaire_personal_info_button_item_0", R.layout.questionnaire_personal_info_button_item);
      sKeys.put("layout/questionnaire_personal_info_checkbox_item_0", R.layout.questionnaire_personal_info_checkbox_item);
      sKeys.put("layout/questionnaire_personal_info_section_0", R.layout.questionnaire_personal_info_section);
      sKeys.put("layout/questionnaire_personal_info_textfield_item_0", R.layout.questionnaire_personal_info_textfield_item);
      sKeys.put("layout/questionnaire_personal_info_title_0", R.layout.questionnaire_personal_info_title);
      sKeys.put("layout/questionnaire_text_field_0", R.layout.questionnaire_text_field);
      sKeys.put("layout/questionnaire_textarea_0", R.layout.questionnaire_textarea);
      sKeys.put("layout/reservation_dates_header_0", R.layout.reservation_dates_header);
      sKeys.put("layout/reservation_dates_item_0", R.layout.reservation_dates_item);
      sKeys.put("layout/reservation_detail_orderable_0", R.layout.reservation_detail_orderable);
      sKeys.put("layout/reservation_detail_section_header_0", R.layout.reservation_detail_section_header);
      sKeys.put("layout/reservation_order_batch_footer_0", R.layout.reservation_order_batch_footer);
      sKeys.put("layout/reservation_order_batch_item_0", R.layout.reservation_order_batch_item);
      sKeys.put("layout/reservation_order_batch_section_header_0", R.layout.reservation_order_batch_section_header);
      sKeys.put("layout/reservation_order_payment_customer_0", R.layout.reservation_order_payment_customer);
      sKeys.put("layout/reservation_order_payment_info_0", R.layout.reservation_order_payment_info);
      sKeys.put("layout/reservation_order_payment_item_0", R.layout.reservation_order_payment_item);
      sKeys.put("layout/reservation_order_payment_method_0", R.layout.reservation_order_payment_method);
      sKeys.put("layout/reservation_order_payment_orderable_0", R.layout.reservation_order_payment_orderable);
      sKeys.put("layout/reservation_order_payment_price_0", R.layout.reservation_order_payment_price);
      sKeys.put("layout/reservation_order_payment_quantity_0", R.layout.reservation_order_payment_quantity);
      sKeys.put("layout/reservation_order_payment_space_0", R.layout.reservation_order_payment_space);
      sKeys.put("layout/reservation_space_order_batch_item_0", R.layout.reservation_space_order_batch_item);
      sKeys.put("layout/reservations_category_0", R.layout.reservations_category);
      sKeys.put("layout/reservations_info_0", R.layout.reservations_info);
      sKeys.put("layout/reservations_pass_0", R.layout.reservations_pass);
      sKeys.put("layout/reservations_reservation_0", R.layout.reservations_reservation);
      sKeys.put("layout/reservations_space_0", R.layout.reservations_space);
      sKeys.put("layout/reservations_space_pass_0", R.layout.reservations_space_pass);
      sKeys.put("layout/reservations_task_0", R.layout.reservations_task);
      sKeys.put("layout/settings_header_0", R.layout.settings_header);
      sKeys.put("layout/settings_item_0", R.layout.settings_item);
      sKeys.put("layout/settings_switch_item_0", R.layout.settings_switch_item);
      sKeys.put("layout/shop_cart_account_0", R.layout.shop_cart_account);
      sKeys.put("layout/shop_cart_account_action_0", R.layout.shop_cart_account_action);
      sKeys.put("layout/shop_cart_customer_0", R.layout.shop_cart_customer);
      sKeys.put("layout/shop_cart_item_0", R.layout.shop_cart_item);
      sKeys.put("layout/shop_cart_payment_0", R.layout.shop_cart_payment);
      sKeys.put("layout/shop_cart_pickup_date_0", R.layout.shop_cart_pickup_date);
      sKeys.put("layout/shop_cart_space_0", R.layout.shop_cart_space);
      sKeys.put("layout/shop_cart_total_price_0", R.layout.shop_cart_total_price);
      sKeys.put("layout/shop_detail_duration_0", R.layout.shop_detail_duration);
      sKeys.put("layout/shop_detail_header_0", R.layout.shop_detail_header);
      sKeys.put("layout/shop_detail_orderable_0", R.layout.shop_detail_orderable);
      sKeys.put("layout/shop_detail_section_header_0", R.layout.shop_detail_section_header);
      sKeys.put("layout/shop_detail_shop_orders_0", R.layout.shop_detail_shop_orders);
      sKeys.put("layout/shop_list_item_0", R.layout.shop_list_item);
      sKeys.put("layout/shop_list_shop_orders_0", R.layout.shop_list_shop_orders);
      sKeys.put("layout/shop_order_carousel_banner_0", R.layout.shop_order_carousel_banner);
      sKeys.put("layout/shop_order_carousel_item_0", R.layout.shop_order_carousel_item);
      sKeys.put("layout/shop_order_header_0", R.layout.shop_order_header);
      sKeys.put("layout/shop_order_item_cell_0", R.layout.shop_order_item_cell);
      sKeys.put("layout/shop_order_item_section_0", R.layout.shop_order_item_section);
      sKeys.put("layout/shop_order_space_0", R.layout.shop_order_space);
      sKeys.put("layout/shop_order_total_price_0", R.layout.shop_order_total_price);
      sKeys.put("layout/simple_pass_0", R.layout.simple_pass);
      sKeys.put("layout/simple_pass_header_0", R.layout.simple_pass_header);
      sKeys.put("layout/simple_tenant_list_item_0", R.layout.simple_tenant_list_item);
      sKeys.put("layout/simple_ticket_0", R.layout.simple_ticket);
      sKeys.put("layout/simple_ticket_header_0", R.layout.simple_ticket_header);
      sKeys.put("layout/spot_list_cell_0", R.layout.spot_list_cell);
      sKeys.put("layout/spot_list_group_0", R.layout.spot_list_group);
      sKeys.put("layout/spot_list_section_header_0", R.layout.spot_list_section_header);
      sKeys.put("layout/tenant_list_header_0", R.layout.tenant_list_header);
      sKeys.put("layout/ticket_bundle_item_0", R.layout.ticket_bundle_item);
      sKeys.put("layout/ticket_detail_action_buttons_0", R.layout.ticket_detail_action_buttons);
      sKeys.put("layout/ticket_detail_date_item_0", R.layout.ticket_detail_date_item);
      sKeys.put("layout/ticket_detail_description_0", R.layout.ticket_detail_description);
      sKeys.put("layout/ticket_detail_footer_0", R.layout.ticket_detail_footer);
      sKeys.put("layout/ticket_detail_header_0", R.layout.ticket_detail_header);
      sKeys.put("layout/ticket_detail_item_0", R.layout.ticket_detail_item);
      sKeys.put("layout/ticket_detail_section_header_0", R.layout.ticket_detail_section_header);
      sKeys.put("layout/ticket_order_payment_category_0", R.layout.ticket_order_payment_category);
      sKeys.put("layout/ticket_order_payment_customer_0", R.layout.ticket_order_payment_customer);
      sKeys.put("layout/ticket_order_payment_info_0", R.layout.ticket_order_payment_info);
      sKeys.put("layout/ticket_order_payment_method_0", R.layout.ticket_order_payment_method);
      sKeys.put("layout/ticket_order_payment_order_item_0", R.layout.ticket_order_payment_order_item);
      sKeys.put("layout/ticket_order_payment_orderable_0", R.layout.ticket_order_payment_orderable);
      sKeys.put("layout/ticket_order_payment_price_0", R.layout.ticket_order_payment_price);
      sKeys.put("layout/ticket_order_payment_quantity_0", R.layout.ticket_order_payment_quantity);
      sKeys.put("layout/ticket_order_payment_space_0", R.layout.ticket_order_payment_space);
      sKeys.put("layout/ticket_orderables_action_0", R.layout.ticket_orderables_action);
      sKeys.put("layout/ticket_orderables_item_0", R.layout.ticket_orderables_item);
      sKeys.put("layout/ticket_orderables_section_header_0", R.layout.ticket_orderables_section_header);
      sKeys.put("layout/ticket_picker_footer_0", R.layout.ticket_picker_footer);
      sKeys.put("layout/ticket_picker_header_0", R.layout.ticket_picker_header);
      sKeys.put("layout/ticket_registration_tickets_cell_0", R.layout.ticket_registration_tickets_cell);
      sKeys.put("layout/ticket_registration_tickets_footer_0", R.layout.ticket_registration_tickets_footer);
      sKeys.put("layout/ticket_registration_tickets_header_0", R.layout.ticket_registration_tickets_header);
      sKeys.put("layout/ticket_reservation_orders_header_0", R.layout.ticket_reservation_orders_header);
      sKeys.put("layout/ticket_reservation_orders_item_0", R.layout.ticket_reservation_orders_item);
      sKeys.put("layout/ticket_reservation_orders_no_item_message_0", R.layout.ticket_reservation_orders_no_item_message);
      sKeys.put("layout/ticket_reservation_orders_section_header_0", R.layout.ticket_reservation_orders_section_header);
      sKeys.put("layout/time_pass_0", R.layout.time_pass);
      // timetable_stage_cell and timetable_view, internal 332 and 333, need their tags here just
      // as the View[] overload needs them on the first root.
      sKeys.put("layout/timetable_stage_cell_0", R.layout.timetable_stage_cell);
      sKeys.put("layout/timetable_view_0", R.layout.timetable_view);
      sKeys.put("layout/user_account_account_0", R.layout.user_account_account);
      sKeys.put("layout/user_account_account_action_0", R.layout.user_account_account_action);
      sKeys.put("layout/user_account_customer_0", R.layout.user_account_customer);
      sKeys.put("layout/user_account_space_0", R.layout.user_account_space);
      sKeys.put("layout/user_detail_artist_0", R.layout.user_detail_artist);
      sKeys.put("layout/user_detail_artist_header_0", R.layout.user_detail_artist_header);
      sKeys.put("layout/user_detail_edit_button_0", R.layout.user_detail_edit_button);
      sKeys.put("layout/user_detail_header_0", R.layout.user_detail_header);
      sKeys.put("layout/user_edit_account_0", R.layout.user_edit_account);
      sKeys.put("layout/user_edit_identity_0", R.layout.user_edit_identity);
      sKeys.put("layout/user_edit_image_0", R.layout.user_edit_image);
      sKeys.put("layout/user_edit_space_0", R.layout.user_edit_space);
      sKeys.put("layout/user_edit_text_0", R.layout.user_edit_text);
      sKeys.put("layout/user_identifier_edit_button_0", R.layout.user_identifier_edit_button);
      sKeys.put("layout/user_identifier_section_0", R.layout.user_identifier_section);
      sKeys.put("layout/user_identifier_value_0", R.layout.user_identifier_value);
      sKeys.put("layout/user_list_user_profile_0", R.layout.user_list_user_profile);
      // Last entry, matching internal 351. With it the map holds 351 entries, still under the 384
      // that would trigger a resize at 512 buckets.
      sKeys.put("layout/fragment_reservation_orders_0", R.layout.fragment_reservation_orders);
    }
  }
}
