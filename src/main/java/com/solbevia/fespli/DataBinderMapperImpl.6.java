package com.solbevia.fespli;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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
import app.databinding.TimetableStageCellBinding;
import app.databinding.GroupedBackgroundBinding3;
import app.databinding.TicketDetailBinding;
import app.databinding.FloatingActionBinding;
import app.databinding.TicketOrderablesItemBinding;
import app.databinding.TimetableViewBinding;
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
 * Maps a layout id, together with the tag found on the inflated root view, to the binding object
 * for that layout. Each id is tied to exactly one layout name through its case. The tag check
 * stops a view inflated from a different layout from being bound with the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Creates the binding for layout ids 301 to 350 after checking the view's layout tag.
    public final ViewDataBinding getDataBinderForLayouts301To350(DataBindingComponent bindingComponent, View view, int i, Object tag) {
        // Ids outside 301 to 350 match no case and fall through to the null return. A null result
        // therefore only means the id is outside this range. It never means the tag was wrong,
        // since a wrong tag throws instead.
        switch(i) {
            // Ids 301 to 350 follow the alphabetical order of the layout names, from
            // tenant_list_header to user_list_user_profile. A layout added or moved here has to
            // keep its id and its tag string in the same case.
            case 301: {
                // The string literal is the receiver of equals, so a null tag gives false and ends
                // in the exception below rather than a NullPointerException. The match is exact,
                // including the "layout/" prefix and the "_0" suffix, so
                // "layout/tenant_list_header" alone would throw.
                if ("layout/tenant_list_header_0".equals(tag)) {
                    // The binding class is chosen by the case, not derived from the layout name;
                    // here tenant_list_header yields TenantListItemBinding. Renaming the layout or
                    // the class does not update the other, so both names in each case must be
                    // changed together.
                    return new TenantListItemBinding(bindingComponent, view);
                }
                // A tag mismatch is a hard failure for a known id: nothing is returned, and the
                // message carries the layout name and the tag actually received. The layout name
                // in the message is typed separately from the one in the check, so a rename must
                // touch both.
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
                    // As in every case, the class here does not share the layout's name, so
                    // ticket_detail_description produces GroupedColorsLayoutBinding. A search for
                    // a layout's binding has to go through this switch rather than by name.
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
                    // This binding's constructor takes an array of root views, so the single view
                    // is wrapped in a one-element array. Every other case except 333 passes the
                    // view directly; changing this class to the single-view constructor means
                    // changing this call as well.
                    return new TimetableStageCellBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(StringConcat.concat("The tag for timetable_stage_cell is invalid. Received: ", tag));
            }
            case 333: {
                if ("layout/timetable_view_0".equals(tag)) {
                    // Same array form as case 332: the one root view is passed as a one-element
                    // View array, as this binding's constructor requires.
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
        // Reached only for ids outside 301 to 350. A matching id always either returns a new
        // binding or throws, so null never stands for a failed tag check.
        return null;
    }
}
