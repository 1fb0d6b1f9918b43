/*
 * RecyclerView holders for the rows of a user-edit list, one nested class per row kind. Each
 * caches its child views and an EditListener, and turns raw view events into listener calls. The
 * text and identity holders find the item to act on from a view's tag, so that tag must hold the
 * ProfileItem or SocialItem before events arrive; a missing or wrong tag turns the event into a
 * no-op. A holder reacts only once it has been registered as the watcher or listener of its views.
 */
package app.useredit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.quarizo.fes.R;

import app.ui.InsetItemDecoration;
import app.useredit.UserEditItem.ProfileItem;
import app.useredit.UserEditItem.SocialItem;

public abstract class EditViewHolder extends RecyclerView.ViewHolder {

    /**
     * The private constructor limits subclasses to the classes nested here.
     */
    private EditViewHolder(View itemView) {
        super(itemView);
    }

    public static final class TextInputViewHolder extends EditViewHolder implements TextWatcher, View.OnKeyListener {
        public final View view;
        public final EditListener listener;
        public final TextView label;
        public final TextInputEditText input;

        public TextInputViewHolder(View itemView, EditListener listener) {
            super(itemView);
            this.view = itemView;
            this.listener = listener;
            this.label = itemView.findViewById(R.id.user_edit_text_label);
            this.input = itemView.findViewById(R.id.user_edit_text_input);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s == null) {
                return;
            }
            // The profile item comes from the input's tag, not the Editable, so a recycled row
            // must get its new tag before its text is set, or the change is reported against the
            // previous item.
            Object tag = input.getTag();
            ProfileItem user = tag instanceof ProfileItem ? (ProfileItem) tag : null;
            if(user == null) {
                return;
            }
            listener.onInputChanged(s, user);
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-up of Enter counts, so one press gives one callback instead of two; a
            // null event never matches.
            boolean enter = keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.getAction() == KeyEvent.ACTION_UP;
            // This local flag shadows the input field for the rest of the method.
            boolean input = v instanceof TextInputEditText;
            if(enter && input) {
                TextInputEditText editText = (TextInputEditText) v;
                Object tag = editText.getTag();
                ProfileItem user = tag instanceof ProfileItem ? (ProfileItem) tag : null;
                if(user == null) {
                    return false;
                }
                listener.onEnterPressed(editText, user);
            }
            // Returns false even after handling Enter, so the key event is not consumed and keeps
            // its default handling.
            return false;
        }
    }

    public static final class IdentityViewHolder extends EditViewHolder implements View.OnClickListener {

        public final View view;
        public final EditListener listener;
        public final View background;
        public final TextView status;
        public final ImageView icon;
        public final TextView action;
        public IdentityViewHolder(View itemView, EditListener listener) {
            super(itemView);
            this.view = itemView;
            this.listener = listener;
            this.background = itemView.findViewById(R.id.user_edit_identity_background);
            this.status = itemView.findViewById(R.id.user_edit_identity_status);
            this.icon = itemView.findViewById(R.id.user_edit_identity_icon);
            this.action = itemView.findViewById(R.id.user_edit_identity_action);
        }

        @Override
        public void onClick(View v) {
            // The tag is read from the clicked view, so whichever view carries this listener must
            // also carry the SocialItem tag.
            Object object = v == null ? null : v.getTag();
            SocialItem social = object instanceof SocialItem ? (SocialItem) object : null;
            if(social == null) {
                return;
            }
            listener.onIdentityActionClicked(social);
        }
    }

    public static final class ImageViewHolder extends EditViewHolder implements InsetItemDecoration.NoInset, View.OnClickListener {
        public final View view;
        public final EditListener listener;
        public final ImageView thumb;
        public final Button button;

        public ImageViewHolder(View itemView, EditListener listener) {
            super(itemView);
            this.view = itemView;
            this.listener = listener;
            this.thumb = itemView.findViewById(R.id.user_edit_image_thumb);
            this.button = itemView.findViewById(R.id.user_edit_image_button);
        }

        @Override
        public void onClick(View v) {
            // Every click reaches the same upload callback, whichever view was clicked.
            listener.onUploadImageClicked();
        }
    }

    public static final class AccountViewHolder extends EditViewHolder implements InsetItemDecoration.NoInset, View.OnClickListener {

        public final View view;
        public final EditListener listener;
        public final TextView message;
        public final Button signUpButton;
        public final Button signInButton;
        public AccountViewHolder(View itemView, EditListener listener) {
            super(itemView);
            this.view = itemView;
            this.listener = listener;
            this.message = itemView.findViewById(R.id.user_edit_account_message);
            this.signUpButton = itemView.findViewById(R.id.user_edit_account_signup_button);
            this.signInButton = itemView.findViewById(R.id.user_edit_account_signin_button);
        }

        @Override
        public void onClick(View v) {
            // Boxing lets a null view be told apart from a real id; ids other than the two buttons
            // are ignored.
            Integer id = v == null ? null : v.getId();
            if(id != null && id == R.id.user_edit_account_signup_button) {
                listener.onSignUpClicked();
            } else if(id != null && id == R.id.user_edit_account_signin_button) {
                listener.onSignInClicked();
            }
        }
    }

    public static final class PlaceholderViewHolder extends EditViewHolder implements InsetItemDecoration.NoInset {

        /**
         * Holds no views or listener and handles no events.
         */
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
