package com.solbevia.fespli;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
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

/**
 * Maps the internal layout ids declared below to their binding classes. A layout's binding class
 * cannot be worked out from the layout name: many layouts here are bound by classes whose names
 * share nothing with the layout. Each id, tag string and class must therefore be kept together as
 * written.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The fifty ids run consecutively from 251 to 300, one per layout. They must stay compile-time
     * constants (static final with a constant initializer) because the switch uses them as case
     * labels. They must also stay distinct, because two equal labels in one switch do not compile.
     * Changing a value changes which incoming internalId selects the layout.
     */
    static final int LAYOUT_RESERVATIONORDERBATCHSECTIONHEADER = 251;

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

    static final int LAYOUT_SIMPLEPASS = 293;

    static final int LAYOUT_SIMPLEPASSHEADER = 294;

    static final int LAYOUT_SIMPLETENANTLISTITEM = 295;

    static final int LAYOUT_SIMPLETICKET = 296;

    static final int LAYOUT_SIMPLETICKETHEADER = 297;

    static final int LAYOUT_SPOTLISTCELL = 298;

    static final int LAYOUT_SPOTLISTGROUP = 299;

    /**
     * This is the highest id handled. Adding a layout needs both a new constant and a new case. A
     * constant with no case would quietly return null from createLayoutBinding rather than throw.
     */
    static final int LAYOUT_SPOTLISTSECTIONHEADER = 300;

    // Creates the binding for internal layout ids 251-300, checking the root view's tag first.
    public final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
        int internalId, Object tag) {
        // Each case matches the id first and then requires the tag to equal one exact string. A
        // matching id with the wrong tag always throws instead of falling through to the null at
        // the end. For example, 263 with tag "layout/reservations_pass_0" returns a
        // ReservationsPassBinding, but 263 with tag "layout/reservations_space_pass_0" throws,
        // even though that string is valid for 266.
        switch(internalId) {
            // reservation_order_batch_section_header is built as
            // ReservationOrderBatchHeaderBinding. The class name drops "section", so searching by
            // the layout name will not find the class.
            case  LAYOUT_RESERVATIONORDERBATCHSECTIONHEADER: {
                // The tag is compared with String.equals on the literal, so a null tag or a tag
                // that is not a String never matches and goes to the throw below. The match is
                // exact and case-sensitive, including the trailing "_0", so
                // "layout/reservation_order_batch_section_header" without the suffix is rejected.
                if ("layout/reservation_order_batch_section_header_0".equals(tag)) {
                    return new ReservationOrderBatchHeaderBinding(component, view);
                }
                // String concatenation renders a null tag as "null", so a root view with no tag
                // produces "Received: null" rather than a NullPointerException here.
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
                    // reservation_order_payment_orderable is bound by ColoredLabelsBinding, whose
                    // name does not follow the layout. Renaming either side means updating this
                    // pairing by hand.
                    return new ColoredLabelsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_order_payment_orderable is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONORDERPAYMENTPRICE: {
                if ("layout/reservation_order_payment_price_0".equals(tag)) {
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
                    // GroupedBackgroundBinding9 here, GroupedBackgroundBinding4 for
                    // shop_detail_section_header and GroupedBackgroundBinding for shop_cart_space
                    // are three separate classes. They are not interchangeable, even though their
                    // names differ only by the numeric suffix.
                    return new GroupedBackgroundBinding9(component, view);
                }
                throw new IllegalArgumentException("The tag for reservation_order_payment_space is invalid. Received: " + tag);
            }
            case  LAYOUT_RESERVATIONSPACEORDERBATCHITEM: {
                if ("layout/reservation_space_order_batch_item_0".equals(tag)) {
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
                    // reservations_space uses FrameColorsBinding while reservations_space_pass
                    // uses ReservationsSpacePassBinding. The shared "space" in the layout names
                    // does not imply a shared binding class.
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
                    // shop_cart_account is bound by TextPairBinding4 and shop_cart_account_action
                    // by SignInButtonsBinding2. Neither class name reflects the cart layout it
                    // serves.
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
                    // shop_cart_total_price uses SecondaryGroupedBinding, while
                    // shop_order_total_price further down uses ColoredCardBinding. The two
                    // total-price layouts do not share a binding class.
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
                    // shop_detail_shop_orders uses RecyclerColorsBinding, whereas
                    // shop_list_shop_orders uses ShopOrdersListBinding. The similar layout names
                    // map to different classes.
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
                    // shop_order_item_section uses WindowBackgroundBinding and shop_order_space
                    // uses WindowBackgroundBinding2. Swapping them would pair each layout with the
                    // other's class.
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
                    // simple_pass is bound by SimplePassAnimBinding, and simple_pass_header by
                    // DividedTextBinding. Header and body of the pass use unrelated classes.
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
                    // simple_ticket_header is bound by FloatingActionBinding2 while simple_ticket
                    // uses SimpleTicketBinding. The header's class name gives no hint of the
                    // ticket layout.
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
                    // spot_list_section_header uses SecondaryBackgroundFrameBinding, unlike
                    // spot_list_cell and spot_list_group, whose classes follow their layout names.
                    return new SecondaryBackgroundFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spot_list_section_header is invalid. Received: " + tag);
            }
        }
        // This is reached only when internalId is none of 251 to 300. No exception is raised for
        // an unknown id, so 250 or 301 both return null. A bad tag, by contrast, always throws.
        // Callers therefore see two different outcomes: null for an id this mapper does not list,
        // and IllegalArgumentException for a listed id with a mismatched tag.
        return null;
    }

}
