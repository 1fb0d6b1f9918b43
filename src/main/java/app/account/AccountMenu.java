/*
 * Menu entries whose lower-cased names form the keys of the account screen's localized labels.
 */
package app.account;

public enum AccountMenu {
  LEAVE, MERCH_ORDERS, TICKET_ORDERS, RESERVATION_ORDERS
}
