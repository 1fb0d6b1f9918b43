package app.state;

/**
 * Which of a UserList's two paged lists a page belongs to. The order matters: the middleware
 * picks the followee endpoints for ordinal 0 and the user endpoints for ordinal 1.
 */
public enum UserListKind {
    FOLLOWEES,
    USERS
}
