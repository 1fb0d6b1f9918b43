package user.identifier;

/**
 * Implemented by the host of UserIdentifierAdapter: the edit button's tap arrives here.
 */
public interface UserIdentifierListener {

    void onIdentifierClicked();
}
