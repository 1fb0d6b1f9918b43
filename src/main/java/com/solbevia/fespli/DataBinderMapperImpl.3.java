package com.solbevia.fespli;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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
import app.databinding.FeaturedSpotCategoryMenuItemBinding;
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

/**
 * Each id, its tag string and its binding class must stay paired. The id picks the case, and the
 * tag only confirms that the view really is that layout. If an id is renumbered without moving its
 * tag and class with it, every view of that layout fails with IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps internal layout ids 151-200 to their generated binding classes after checking
  // the view's tag; returns null for any other id.
  public final ViewDataBinding getDataBinderForTag(DataBindingComponent component, View view, int collection, Object tag) {
    // Every case ends in a return or a throw, so no case ever falls through into the next. A new
    // case must keep that; otherwise a view whose tag fails one check would be tested against the
    // next id's tag and could get the wrong binding.
    switch(collection) {
      case 151:
        // The string literal is the receiver of equals, so a null or non-String tag just fails the
        // check and reaches the throw below instead of raising NullPointerException. Matching is
        // exact and case-sensitive, so a tag that differs only in its suffix, such as _1 instead
        // of _0, is rejected too.
        if ("layout/home_shop_0".equals(tag)) {
          return new HomeShopBinding(component, view);
        }
        // The received tag goes into the message as it is, so a null tag still shows up in the
        // text. No binding is created on this path, and the caller gets the exception rather than
        // a null.
        throw new IllegalArgumentException(Strings.concat("The tag for home_shop is invalid. Received: ", tag));
      case 152:
        if ("layout/home_social_banners_0".equals(tag)) {
          // The binding class is chosen by the id alone and need not echo the layout name. Here
          // home_social_banners builds WindowBackgroundBinding3, and the same holds for several
          // cases below. When moving a case, carry the class over as written rather than deriving
          // it from the tag.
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
          // This is the only layout built from a View array rather than a single view. The array
          // here holds just the one view passed in, so the binding gets a single root. Keep the
          // array form if this case is moved or renumbered, since the constructor is called with
          // View[] here.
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
          return new SectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for party_detail_section_header is invalid. Received: ", tag));
      case 199:
        if ("layout/party_invitation_item_0".equals(tag)) {
          return new PartyInvitationItemBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for party_invitation_item is invalid. Received: ", tag));
      // 200 is the highest id handled here, and anything above it returns null below. Handling a
      // new id therefore means adding a case and widening the range stated above the method.
      case 200:
        if ("layout/pass_header_for_space_0".equals(tag)) {
          return new PassHeaderForSpaceBinding(component, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for pass_header_for_space is invalid. Received: ", tag));
    }
    // Only ids outside the handled range reach this point, and they get null without any tag
    // check. An id inside the range with a wrong tag never gets here, because its case has already
    // thrown.
    return null;
  }
}
