/*
 * Callbacks the account list's view holders invoke when the user taps a row, a button, a switch or
 * a menu entry.
 */
package app.account;

public interface AccountListener {

  void onAccountClick();

  void onCustomerClick();

  void onSigninClick();

  void onRegistrationClick();

  void onSwitchChanged(final UserAccountItem.SwitchItem item, final boolean isChecked);

  void onMenuClick(final UserAccountItem.MenuItem item);
}
