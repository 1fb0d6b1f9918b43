/*
 * Feeds a RecyclerView from a list of UserEditItem values, one row per item, using view types 0 to
 * 4 for ImageItem, ProfileItem, SocialItem, AccountItem and SpaceItem. getItemViewType maps each
 * item's class to its code. onCreateViewHolder inflates the matching data-binding layout and
 * passes it the Colors from the AppState held by the store that TicketUtils.getLensForGroup
 * returns. onBindViewHolder then fills the holder from the item at that position. Every holder
 * except the spacer receives the shared EditListener, and the holders register themselves as
 * click, key and text listeners on their own views.
 */
package app.useredit;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BindingInflater;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Image;
import com.quarizo.fes.R;

import app.databinding.ButtonColorsBinding;
import app.databinding.UserEditIdentityBinding;
import app.databinding.UserEditBinding2;
import app.databinding.GroupedBackgroundBinding3;
import app.databinding.TextInputBinding4;

import app.analytics.events.ImageViewKt;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

import app.action.AppState;

import store.StateStore;

import unnamed.EnumUtils;
import unnamed.TicketUtils;
import util.ViewUtils;

public final class UserEditAdapter extends RecyclerView.Adapter<EditViewHolder> {

    /**
     * The list passed in is kept rather than copied. The adapter only reads it through size and
     * get, so callers that change it must notify the adapter themselves.
     */
    public final List<UserEditItem> items;
    public final EditListener listener;

    public UserEditAdapter(List<? extends UserEditItem> items, EditListener listener) {
        super();

        // The unchecked cast only widens the wildcard type; it neither copies the list nor checks
        // its elements.
        this.items = (List<UserEditItem>) items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        UserEditItem userEditItem = items.get(position);

        // Any subclass other than these five throws NoWhenBranchMatchedException. A new
        // UserEditItem kind therefore needs a code here, a case in onCreateViewHolder and a branch
        // in onBindViewHolder.
        int viewType;
        if (userEditItem instanceof UserEditItem.ImageItem) {
            viewType = 0;
        } else if (userEditItem instanceof UserEditItem.ProfileItem) {
            viewType = 1;
        } else if (userEditItem instanceof UserEditItem.SocialItem) {
            viewType = 2;
        } else if (userEditItem instanceof UserEditItem.AccountItem) {
            viewType = 3;
        } else {
            if (!(userEditItem instanceof UserEditItem.SpaceItem)) {
                throw new NoWhenBranchMatchedException();
            }
            // These codes must stay in step with the case labels in onCreateViewHolder.
            viewType = 4;
        }

        return viewType;
    }

    @NonNull
    @Override
    public EditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The store may be null, and so may its state. In either case colors stays null and the
        // inflated layout is given null colors.
        StateStore lens = TicketUtils.getLensForGroup(parent, "parent", "parent.context");

        // Look up the view type entry whose ordinal matches the requested type.
        for (int e : EnumUtils.viewTypes(5)) {
            // viewTypeOf maps an entry to a view-type code. If no entry carries the requested
            // code, the loop ends and the NoSuchElementException below is thrown.
            if (EnumUtils.viewTypeOf(e) == viewType) {
                // Starts as null for the matching entry, and each case below fills it from
                // AppState before handing it to its binding.
                Colors colors = null;
                EditViewHolder result;
                // At this point viewTypeOf(e) equals viewType, so the case labels are the codes
                // produced by getItemViewType.
                switch (EnumUtils.viewTypeOf(e)) {
                    case 0: {
                        UserEditBinding2 imageViewBinding = (UserEditBinding2) BindingInflater.inflate(parent, R.layout.user_edit_image, false);
                        if (lens != null) {
                            AppState appStateL = (AppState) lens.state;
                            if (appStateL != null) {
                                colors = appStateL.colors;
                            }
                        }
                        // Unlike cases 2 to 4, cases 0 and 1 do not call executePendingBindings,
                        // so their color binding is not forced at creation.
                        imageViewBinding.setColors(colors);
                        result = new EditViewHolder.ImageViewHolder(imageViewBinding.getRoot(), listener);
                        break;
                    }
                    case 1: {
                        TextInputBinding4 textViewBinding = (TextInputBinding4) BindingInflater.inflate(parent, R.layout.user_edit_text, false);
                        if (lens != null) {
                            AppState appStateL = (AppState) lens.state;
                            if (appStateL != null) {
                                colors = appStateL.colors;
                            }
                        }
                        textViewBinding.setColors(colors);
                        result = new EditViewHolder.TextInputViewHolder(textViewBinding.getRoot(), listener);
                        break;
                    }
                    case 2: {
                        UserEditIdentityBinding socialViewBinding = (UserEditIdentityBinding) BindingInflater.inflate(parent, R.layout.user_edit_identity, false);
                        if (lens != null) {
                            AppState appStateL = (AppState) lens.state;
                            if (appStateL != null) {
                                colors = appStateL.colors;
                            }
                        }
                        socialViewBinding.setColors(colors);
                        socialViewBinding.executePendingBindings();
                        result = new EditViewHolder.IdentityViewHolder(socialViewBinding.getRoot(), listener);
                        break;
                    }
                    case 3: {
                        ButtonColorsBinding accountViewBinding = (ButtonColorsBinding) BindingInflater.inflate(parent, R.layout.user_edit_account, false);
                        if (lens != null) {
                            AppState appStateL = (AppState) lens.state;
                            if (appStateL != null) {
                                colors = appStateL.colors;
                            }
                        }
                        accountViewBinding.setColors(colors);
                        accountViewBinding.executePendingBindings();
                        result = new EditViewHolder.AccountViewHolder(accountViewBinding.getRoot(), listener);
                        break;
                    }
                    case 4: {
                        GroupedBackgroundBinding3 placeholderBinding = (GroupedBackgroundBinding3) BindingInflater.inflate(parent, R.layout.user_edit_space, false);
                        if (lens != null) {
                            AppState appStateL = (AppState) lens.state;
                            if (appStateL != null) {
                                colors = appStateL.colors;
                            }
                        }
                        placeholderBinding.setColors(colors);
                        placeholderBinding.executePendingBindings();
                        // The spacer holder is built without the listener, and onBindViewHolder
                        // also binds nothing for it.
                        result = new EditViewHolder.PlaceholderViewHolder(placeholderBinding.getRoot());
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return result;
            }
        }
        // Reached only when no entry from viewTypes(5) carries the requested code.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(@NonNull final EditViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull EditViewHolder holder, int position) {
        UserEditItem item = items.get(position);
        final EditViewHolder holder1 = holder;
        // Each branch needs holder and item to be the matching pair. A mismatched pair, such as an
        // ImageViewHolder at a ProfileItem position, falls through every branch and leaves the row
        // as it was.
        if (holder instanceof EditViewHolder.ImageViewHolder && item instanceof UserEditItem.ImageItem) {
            EditViewHolder.ImageViewHolder imageHolder = (EditViewHolder.ImageViewHolder) holder1;
            UserEditItem.ImageItem imageItem = (UserEditItem.ImageItem) item;
            Bitmap bitmap = imageItem.bitmap;
            // A bitmap wins over the item's Image. A missing Image is replaced by no_user_image
            // from the view's context, or stays null when there is no context.
            if (bitmap != null) {
                imageHolder.thumb.setImageBitmap(bitmap);
            } else {
                ImageView imageView = imageHolder.thumb;
                Image image = imageItem.image;
                if (image == null) {
                    Context context = imageHolder.itemView.getContext();
                    if (context == null) {
                        image = null;
                    } else {
                        image = ViewUtils.imageNamed(context, "no_user_image");
                    }
                }
                ImageViewKt.setImage(imageView, image, null, null, null, false, null, 62);
            }
            // The holder is its own click listener; it received the EditListener when
            // onCreateViewHolder built it.
            imageHolder.button.setOnClickListener(imageHolder);
        } else if (holder instanceof EditViewHolder.TextInputViewHolder && item instanceof UserEditItem.ProfileItem) {
            EditViewHolder.TextInputViewHolder textHolder = (EditViewHolder.TextInputViewHolder) holder1;
            UserEditItem.ProfileItem profileItem = (UserEditItem.ProfileItem) item;
            Context context = textHolder.itemView.getContext();
            // Keys become resource names: key email gives the label user_edit_email and, below,
            // the hint user_edit_email_placeholder.
            textHolder.label.setText(ViewUtils.localizedString(context, "user_edit_" + profileItem.key));
            String value = profileItem.value;
            // A null value is shown as an empty field.
            textHolder.input.setText(value == null ? "" : value);
            // The tag ties the input view to its ProfileItem, so the item can be read back from
            // the view later.
            textHolder.input.setTag(profileItem);
            // display_name is the one key whose hint is the shared guest string instead of its own
            // placeholder.
            if (Intrinsics.areEqual(profileItem.key, "display_name")) {
                textHolder.input.setHint(ViewUtils.localizedString(context, "guest"));
            } else {
                textHolder.input.setHint(ViewUtils.localizedString(context,
                        "user_edit_" + profileItem.key + "_placeholder"));
            }
            // When colorAttribute returns null, the hint falls back to the textColorQuarternary
            // color resource.
            Integer hintColor = ViewUtils.colorAttribute(context, "textColorQuarternary");
            textHolder.input.setHintTextColor(hintColor == null ? ViewUtils.colorResource(context, R.color.textColorQuarternary)
                    : hintColor.intValue());
            // Removing before adding keeps a recycled holder from registering itself twice with
            // the same EditText. Without the removal, each rebind would add one more watcher.
            textHolder.input.removeTextChangedListener(textHolder);
            textHolder.input.addTextChangedListener(textHolder);
            textHolder.input.setOnKeyListener(textHolder);
        } else if (holder instanceof EditViewHolder.IdentityViewHolder && item instanceof UserEditItem.SocialItem) {
            EditViewHolder.IdentityViewHolder identityHolder = (EditViewHolder.IdentityViewHolder) holder1;
            UserEditItem.SocialItem socialItem = (UserEditItem.SocialItem) item;
            Context context = identityHolder.itemView.getContext();
            ImageViewKt.setImage(identityHolder.icon, ViewUtils.imageNamed(context, socialItem.key), null, null, null, false, null, 30);
            TextView linkLabel;
            String linkKey;
            // A non-null identity shows the linked status with an unlink action; a null identity
            // shows not linked with a link action.
            if (socialItem.identity != null) {
                identityHolder.status.setText(ViewUtils.localizedString(context, "user_edit_linked"));
                linkLabel = identityHolder.action;
                linkKey = "user_edit_unlink";
            } else {
                identityHolder.status.setText(ViewUtils.localizedString(context, "user_edit_not_linked"));
                linkLabel = identityHolder.action;
                linkKey = "user_edit_link";
            }
            linkLabel.setText(ViewUtils.localizedString(context, linkKey));
            // The SocialItem is stored on the clickable background, and the holder handles its
            // clicks.
            identityHolder.background.setTag(socialItem);
            identityHolder.background.setOnClickListener(identityHolder);
        } else if (holder instanceof EditViewHolder.AccountViewHolder && item instanceof UserEditItem.AccountItem) {
            EditViewHolder.AccountViewHolder accountHolder = (EditViewHolder.AccountViewHolder) holder1;
            Context context = accountHolder.itemView.getContext();
            // The account row reads nothing from its item; every text comes from fixed localized
            // keys.
            ViewUtils.setFormattedText(accountHolder.message, ViewUtils.localizedString(context, "user_edit_account_message"));
            accountHolder.signUpButton.setText(ViewUtils.localizedString(context, "user_edit_registration_button"));
            accountHolder.signInButton.setText(ViewUtils.localizedString(context, "user_edit_signin_button"));
            // Both buttons report to the same holder listener.
            accountHolder.signUpButton.setOnClickListener(accountHolder);
            accountHolder.signInButton.setOnClickListener(accountHolder);
        } else if (holder instanceof EditViewHolder.PlaceholderViewHolder && item instanceof UserEditItem.SpaceItem) {
            // The spacing row has nothing to bind.
        }
    }
}
