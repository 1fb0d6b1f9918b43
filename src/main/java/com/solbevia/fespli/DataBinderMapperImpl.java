package com.solbevia.fespli;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

import com.quarizo.fes.R;

/**
 * Holds a single lookup table that the static initializer below fills once. Class initialization
 * finishes before any thread can read keyToLayoutId, so every reader sees all 350 entries.
 * SparseIntArray itself is not synchronized, so a put made later from another thread carries no
 * such guarantee. The field is final but the table is not frozen: any caller can still put or
 * delete entries, and every later lookup in the process sees the change. All layout ids come from
 * com.quarizo.fes.R, not from an R class in this class's own package. Only layouts known to
 * that R class can be listed here, and naming any other one fails to compile.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps each layout resource id to the numeric key used by the data binding mapper.
  public static final SparseIntArray keyToLayoutId = new SparseIntArray(350);

  static {
    // Entries are keyed by layout id, so a lookup is get(layoutId). Going from a number back to
    // its layout needs indexOfValue, which scans linearly, followed by keyAt. Numbering starts at
    // 1 because get returns 0 for an id with no entry, which leaves 0 free to mean "not in this
    // table". A layout given the value 0 could not be told apart from an unmapped one.
    // SparseIntArray keeps its keys sorted and finds them by binary search, so a lookup over 350
    // entries takes at most 9 comparisons (2^9 = 512 >= 350).
    keyToLayoutId.put(R.layout.activity_fespli_main, 1);
    // The numbers run from 1 to 350 with no gaps, follow the alphabetical order of the layout
    // names, and each appears once. Every number is written literally, so adding a layout anywhere
    // but the end means shifting each later number by one to keep that order. Anything that
    // compares against these numbers has to shift with them. Listing the same layout id twice
    // raises no error: put replaces the earlier value, the table ends up with one entry fewer than
    // the lines written, and the first number disappears from the table.
    keyToLayoutId.put(R.layout.admission_completion_header, 2);
    keyToLayoutId.put(R.layout.admission_completion_image, 3);
    keyToLayoutId.put(R.layout.admission_completion_info, 4);
    keyToLayoutId.put(R.layout.admission_registration_action, 5);
    keyToLayoutId.put(R.layout.admission_registration_item, 6);
    keyToLayoutId.put(R.layout.area_ticket, 7);
    keyToLayoutId.put(R.layout.artist_detail_description, 8);
    keyToLayoutId.put(R.layout.artist_detail_link, 9);
    keyToLayoutId.put(R.layout.artist_detail_related_artists, 10);
    keyToLayoutId.put(R.layout.artist_detail_reservation_timetable_cell, 11);
    keyToLayoutId.put(R.layout.artist_detail_section_header, 12);
    keyToLayoutId.put(R.layout.artist_detail_timetable_cell, 13);
    keyToLayoutId.put(R.layout.artist_detail_two_column_timetable_cell, 14);
    keyToLayoutId.put(R.layout.artist_detail_video_item, 15);
    keyToLayoutId.put(R.layout.artist_detail_videos, 16);
    keyToLayoutId.put(R.layout.banner_view, 17);
    keyToLayoutId.put(R.layout.block_pass_header, 18);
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
    keyToLayoutId.put(R.layout.fragment_admission_completion, 29);
    keyToLayoutId.put(R.layout.fragment_admission_registration, 30);
    keyToLayoutId.put(R.layout.fragment_agreement, 31);
    keyToLayoutId.put(R.layout.fragment_all_photo, 32);
    keyToLayoutId.put(R.layout.fragment_artist_detail, 33);
    keyToLayoutId.put(R.layout.fragment_artist_merch, 34);
    keyToLayoutId.put(R.layout.fragment_cart, 35);
    keyToLayoutId.put(R.layout.fragment_choice, 36);
    keyToLayoutId.put(R.layout.fragment_choice_dialog, 37);
    keyToLayoutId.put(R.layout.fragment_alvato, 38);
    keyToLayoutId.put(R.layout.fragment_customer_info, 39);
    keyToLayoutId.put(R.layout.fragment_email_signin, 40);
    keyToLayoutId.put(R.layout.fragment_federation_signin, 41);
    keyToLayoutId.put(R.layout.fragment_help, 42);
    keyToLayoutId.put(R.layout.fragment_help_list, 43);
    keyToLayoutId.put(R.layout.fragment_home, 44);
    keyToLayoutId.put(R.layout.fragment_image_viewer, 45);
    keyToLayoutId.put(R.layout.fragment_info, 46);
    keyToLayoutId.put(R.layout.fragment_introduction, 47);
    keyToLayoutId.put(R.layout.fragment_lineup, 48);
    keyToLayoutId.put(R.layout.fragment_map, 49);
    keyToLayoutId.put(R.layout.fragment_media_list, 50);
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
    keyToLayoutId.put(R.layout.fragment_reservation_space_order_batch, 100);
    keyToLayoutId.put(R.layout.fragment_reservation_space_order_complete, 101);
    keyToLayoutId.put(R.layout.fragment_reservation_walkthrough, 102);
    keyToLayoutId.put(R.layout.fragment_reservations, 103);
    keyToLayoutId.put(R.layout.fragment_settings, 104);
    keyToLayoutId.put(R.layout.fragment_shop_cart, 105);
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
    keyToLayoutId.put(R.layout.home_photo, 150);
    keyToLayoutId.put(R.layout.home_shop, 151);
    keyToLayoutId.put(R.layout.home_social_banners, 152);
    keyToLayoutId.put(R.layout.home_sponsor_banners, 153);
    keyToLayoutId.put(R.layout.id_ticket, 154);
    keyToLayoutId.put(R.layout.id_ticket_header, 155);
    keyToLayoutId.put(R.layout.id_ticket_section_header, 156);
    keyToLayoutId.put(R.layout.introduction_item, 157);
    keyToLayoutId.put(R.layout.lineup_recommended_artists, 158);
    keyToLayoutId.put(R.layout.list_price_cell, 159);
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
    keyToLayoutId.put(R.layout.pass_header_for_space, 200);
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
    // Names are ordered by character code, and '_' (0x5F) sorts before every lowercase letter.
    // That is why questionnaire_text_field comes before questionnaire_textarea, and
    // fragment_merch_orderable_dialog before fragment_merches. A new name has to follow the same
    // rule to land in its intended slot.
    keyToLayoutId.put(R.layout.questionnaire_textarea, 244);
    keyToLayoutId.put(R.layout.reservation_dates_header, 245);
    keyToLayoutId.put(R.layout.reservation_dates_item, 246);
    keyToLayoutId.put(R.layout.reservation_detail_orderable, 247);
    keyToLayoutId.put(R.layout.reservation_detail_section_header, 248);
    keyToLayoutId.put(R.layout.reservation_order_batch_footer, 249);
    keyToLayoutId.put(R.layout.reservation_order_batch_item, 250);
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
    keyToLayoutId.put(R.layout.simple_pass, 293);
    keyToLayoutId.put(R.layout.simple_pass_header, 294);
    keyToLayoutId.put(R.layout.simple_tenant_list_item, 295);
    keyToLayoutId.put(R.layout.simple_ticket, 296);
    keyToLayoutId.put(R.layout.simple_ticket_header, 297);
    keyToLayoutId.put(R.layout.spot_list_cell, 298);
    keyToLayoutId.put(R.layout.spot_list_group, 299);
    keyToLayoutId.put(R.layout.spot_list_section_header, 300);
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
    keyToLayoutId.put(R.layout.timetable_stage_cell, 332);
    keyToLayoutId.put(R.layout.timetable_view, 333);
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
    // This is the 350th entry, which matches the initial capacity of 350 given to the
    // SparseIntArray, so filling the table does not reallocate. Its backing storage is two int
    // arrays of at least 350 slots each, 2 × 350 × 4 = 2800 bytes or more. A 351st put still
    // works, but it makes both arrays grow and be copied.
    keyToLayoutId.put(R.layout.user_list_user_profile, 350);
  }
}
