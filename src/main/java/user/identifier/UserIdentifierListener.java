/*
 * The adapter's edit button calls this single callback, with no arguments, when it is clicked.
 */
package user.identifier;

public interface UserIdentifierListener {
    
    void onIdentifierClicked();
    
}
