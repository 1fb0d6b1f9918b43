/*
 * Callbacks from user-edit list rows: image upload, Enter and text changes in a profile input,
 * identity row actions, and account sign-up or sign-in.
 */
package app.useredit;

import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;

public interface EditListener {
    void onUploadImageClicked();
    void onEnterPressed(TextInputEditText input, UserEditItem.ProfileItem user);
    void onInputChanged(Editable s, UserEditItem.ProfileItem user);
    void onIdentityActionClicked(UserEditItem.SocialItem item);
    void onSignUpClicked();
    void onSignInClicked();
}
