/*
 * Callbacks a user row fires on taps, each receiving the tapped row item.
 */
package app.userlist;

public interface UserListListener {
    void onFirstIdentityClick(UserListItem listItem);

    void onSecondIdentityClick(UserListItem item);

    void onThirdIdentityClick(UserListItem listItem);

    void onUserIdClick(UserListItem listItem);

    void onUserClick(UserListItem listItem);
}
