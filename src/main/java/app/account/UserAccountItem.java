/*
 * Models the rows of the account list as subclasses of one base type; UserAccountAdapter gives
 * each subclass its own layout. Every subclass except the single SpaceItem defines value equality,
 * hashing and a readable toString over its fields.
 */
package app.account;

import com.solbevia.fespli.model.User;
import com.solbevia.fespli.model.UserAccountProperty;

import java.util.Objects;

public abstract class UserAccountItem {

  public static final class SpaceItem extends UserAccountItem {
    /**
     * Single shared spacer row. It does not override equals, so it compares by identity.
     */
    public static final UserAccountItem.SpaceItem INSTANCE;

    static {
      INSTANCE = new UserAccountItem.SpaceItem();
    }
  }

  public static final class AccountItem extends UserAccountItem {
    public final User user;

    public AccountItem(final User user) {
      this.user = user;
    }

    @Override
    public final String toString() {
      final StringBuilder sb = new StringBuilder();
      sb.append("Account(user=");
      sb.append(this.user);
      sb.append(')');
      return sb.toString();
    }

    @Override
    public final boolean equals(final Object o) {
      return this == o || ((o instanceof AccountItem) && Objects.equals(this.user, ((AccountItem) o).user));
    }

    @Override
    public final int hashCode() {
      return this.user.hashCode();
    }
  }

  public static final class SwitchItem extends UserAccountItem {
    /**
     * Both fields are public and mutable, and no constructor sets them. Because both feed equals
     * and hashCode, changing them while the item sits in a hash-based collection leaves it filed
     * under the wrong hash.
     */
    public UserAccountProperty property;
    public boolean checked;

    @Override
    public final String toString() {
      final StringBuilder sb = new StringBuilder();
      sb.append("Switch(property=");
      sb.append(this.property);
      sb.append(", checked=");
      sb.append(this.checked);
      sb.append(')');
      return sb.toString();
    }

    @Override
    public final boolean equals(final Object o) {
      return this == o || ((o instanceof SwitchItem) && this.property == ((SwitchItem) o).property && this.checked == ((SwitchItem) o).checked);
    }

    /**
     * Combines the property hash with 1 when checked and 0 when not. For example, a property hash
     * of 7 gives 218 when checked and 217 when unchecked.
     */
    @Override
    public final int hashCode() {
      int n;
      final int hashCode = this.property.hashCode();
      final boolean checked = this.checked;
      n = 1;
      if (!checked) {
        n = (checked ? 1 : 0);
      }
      return hashCode * 31 + n;
    }
  }

  public static final class MenuItem extends UserAccountItem {
    public final AccountMenu menu;

    public MenuItem(final AccountMenu menu) {
      super();
      this.menu = menu;
    }

    @Override
    public final String toString() {
      final StringBuilder sb = new StringBuilder();
      sb.append("Menu(menu=");
      sb.append(this.menu);
      sb.append(')');
      return sb.toString();
    }

    @Override
    public final boolean equals(final Object o) {
      return this == o || ((o instanceof MenuItem) && this.menu == ((MenuItem) o).menu);
    }

    @Override
    public final int hashCode() {
      return this.menu.hashCode();
    }
  }

  public static final class AccountActionItem extends UserAccountItem {
    /**
     * The only constructor sets this to true, so every instance allows registration.
     */
    public final boolean canRegistration;

    public AccountActionItem() {
      this.canRegistration = true;
    }

    @Override
    public final String toString() {
      final StringBuilder sb = new StringBuilder();
      sb.append("AccountAction(canRegistration=");
      sb.append(this.canRegistration);
      sb.append(')');
      return sb.toString();
    }

    @Override
    public final boolean equals(final Object o) {
      return this == o || ((o instanceof AccountActionItem) && this.canRegistration == ((AccountActionItem) o).canRegistration);
    }

    /**
     * Returns 1 when canRegistration is true and 0 when it is false.
     */
    @Override
    public final int hashCode() {
      final boolean canRegistration = this.canRegistration;
      int n = 1;
      if (!canRegistration) {
        n = (canRegistration ? 1 : 0);
      }
      return n;
    }
  }

  public static final class CustomerItem extends UserAccountItem {
    public final String userAddress;

    public CustomerItem(final String userAddress) {
      this.userAddress = userAddress;
    }

    @Override
    public final String toString() {
      final StringBuilder sb = new StringBuilder();
      sb.append("Customer(userAddress=");
      sb.append(this.userAddress);
      sb.append(')');
      return sb.toString();
    }

    @Override
    public final boolean equals(final Object o) {
      return this == o || ((o instanceof CustomerItem) && Objects.equals(this.userAddress, ((CustomerItem) o).userAddress));
    }

    /**
     * A null address hashes to 0. This agrees with equals, which treats two null addresses as
     * equal.
     */
    @Override
    public final int hashCode() {
      final String userAddress = this.userAddress;
      int hashCode;
      if (userAddress == null) {
        hashCode = 0;
      } else {
        hashCode = userAddress.hashCode();
      }
      return hashCode;
    }
  }
}
