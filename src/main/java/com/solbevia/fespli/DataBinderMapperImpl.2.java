package com.solbevia.fespli;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps the internal layout ids 101 to 150 onto their binding classes. Each id stands for one
 * layout and is checked against the tag on the inflated root view before a binding is built. The
 * binding class for an id is picked by hand and cannot be worked out from the layout name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The key for a lookup is an int and so is the stored layout id, so both stay unboxed.
   */
  public static final SparseIntArray keyToLayoutId;

  static {
    // The 350 only sets how much room is reserved at the start. SparseIntArray grows past it when
    // more entries are added, so it does not limit the number of keys.
    keyToLayoutId = new SparseIntArray(350);
  }

  // Creates the binding for internal layout ids 101 to 150 after checking the root view's tag.
  public final ViewDataBinding internalGetViewDataBinding0(
      DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Ids outside 101 to 150 match no case and reach the final return null. They do not throw.
    switch(localizedLayoutId) {
      case 101: {
        // equals is called on the string constant, so a null tag does not throw a
        // NullPointerException here. It fails the check and reaches the IllegalArgumentException
        // below with "Received: null". The whole string, including the "layout/" prefix and the
        // "_0" suffix, must match exactly. A root tagged for another layout, or with any other
        // suffix, is rejected.
        if ("layout/fragment_reservation_space_order_complete_0".equals(tag)) {
          // Here the binding class name does not follow the layout name:
          // fragment_reservation_space_order_complete builds ButtonBarBinding2. Renaming either
          // side means updating this case by hand.
          return new ButtonBarBinding2(component, view);
        }
        // The message gives the layout name without the "layout/" prefix or "_0" suffix, followed
        // by the tag actually found. A mismatch then shows both the expected layout and what the
        // view carried.
        throw new IllegalArgumentException("The tag for fragment_reservation_space_order_complete is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/fragment_reservation_walkthrough_0".equals(tag)) {
          // fragment_reservation_walkthrough builds WalkthroughBinding, while fragment_walkthrough
          // (id 139) builds SingleFrameBinding. The names cross over, so check the id and not the
          // class name when editing either case.
          return new WalkthroughBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_walkthrough is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_reservations_0".equals(tag)) {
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
          return new TicketDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_detail is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/fragment_ticket_order_0".equals(tag)) {
          // fragment_ticket_order builds ColorsTabPagerBinding and not a class named after the
          // ticket order. Each binding's view fields must fit the layout it is built for.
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
          // fragment_ticket_picker builds RecyclerToolbarBinding4 and not a class named after the
          // picker.
          return new RecyclerToolbarBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_picker is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/fragment_ticket_registration_0".equals(tag)) {
          // The three ticket registration layouts use three numbered classes. The _registration
          // layout takes TicketRegistrationBinding2, _registration_auth takes
          // TicketRegistrationBinding and _registration_tickets takes TicketRegistrationBinding3.
          // The numbers do not follow the id order, so swapping them would bind one screen's views
          // with another screen's class.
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
          // fragment_ticket_transfer builds ToolbarRecyclerBinding2, while fragment_ticket_picker
          // (id 122) builds RecyclerToolbarBinding4. These are separate classes despite the
          // similar names.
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
          return new UserEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/fragment_user_identifier_0".equals(tag)) {
          // fragment_user_identifier builds RecyclerBackgroundBinding, a name unrelated to the
          // layout.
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
          // home_congestion builds CongestionBinding, without the Home prefix the neighbouring
          // home_* layouts use.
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
          // home_merch builds MerchSectionBinding.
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
          // home_news_item builds DrawableTextBinding and not a class derived from home_news. It
          // is distinct from HomeNewsBinding in case 147.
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
    // Null means "not handled here" and is reached only for an id without a case. A known id with
    // a wrong tag always throws instead, so a null result never hides a tag mismatch.
    return null;
  }
}
