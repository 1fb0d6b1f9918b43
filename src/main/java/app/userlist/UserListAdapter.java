/*
 * Feeds a list of user rows into a RecyclerView and builds one profile view holder type for both
 * row kinds. onCreateViewHolder inflates the profile layout, paints it with colours taken from the
 * current app state and hands the holder the listener. onBindViewHolder then passes each row and
 * its user to that holder's bind. The list is kept by reference and is only read through size and
 * get.
 */
package app.userlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BackgroundBindingAdapter;
import app.backgrounds.BindingInflater;
import app.databinding.ColorsTwoTextBinding;
import store.StateStore;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.R;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

public final class UserListAdapter extends RecyclerView.Adapter {
    public final List<UserListItem> items;
    public final UserListListener listener;

    public UserListAdapter(List<? extends UserListItem> items, UserListListener listener) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The cast lets one field hold a list of any UserListItem subtype; the adapter only reads
        // from it.
        this.items = (List<UserListItem>) items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        UserListItem item = items.get(position);
        // Both row kinds share view type 0; any other subclass throws, so a new row kind must be
        // handled here and in onCreateViewHolder.
        if (!(item instanceof UserListItem.Followee) && !(item instanceof UserListItem.User2)) {
            throw new NoWhenBranchMatchedException();
        }
        return 0;
    }

    // Maps each view type ordinal to its switch case in onCreateViewHolder.
    public static final class ViewTypeIndex {
        /**
         * Sized to the number of view type values; only slot 0 is set, so the other slots stay 0
         * and fall to the throwing default branch.
         */
        public static final int[] viewTypes = new int[EnumUtils.viewTypeValues(1).length];

        static {
            viewTypes[0] = 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StateStore<?, AppState, ?, ?> lensForGroup = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // Fails with a NullPointerException before any inflation if the default binding is null.
        Objects.requireNonNull(BackgroundBindingAdapter.defaultBinding);
        // Searches the values for one whose viewTypeOf equals the requested type; getItemViewType
        // always returns 0, so the match is the value mapping to 0, and viewTypes[0] = 1 selects
        // case 1.
        for (int value : EnumUtils.viewTypeValues(1)) {
            if (EnumUtils.viewTypeOf(value) == viewType) {
                switch (ViewTypeIndex.viewTypes[EnumUtils.viewTypeOf(value)]) {
                    case 1:
                        ColorsTwoTextBinding binding = (ColorsTwoTextBinding) BindingInflater.inflate(parent, R.layout.user_list_user_profile, false);
                        Colors colors = null;
                        // Colours fall back to null when there is no store or no current state.
                        AppState appState = lensForGroup != null ? lensForGroup.getValue() : null;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                        binding.setColors(colors);
                        // Runs the pending binding now so the colours are on the views before the
                        // holder is returned.
                        binding.executePendingBindings();
                        View root = binding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return new UserViewHolder.UserProfileViewHolder(root, this.listener);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        // Reached only when no value's viewTypeOf equals viewType.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder holder = (UserViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        UserListItem item = this.items.get(position);
        // Only profile holders are bound; each row kind passes its own wrapped user along with the
        // row itself, which the holder keeps as the click tag.
        if (holder instanceof UserViewHolder.UserProfileViewHolder) {
            UserViewHolder.UserProfileViewHolder userProfileViewHolder = (UserViewHolder.UserProfileViewHolder) holder;
            if (item instanceof UserListItem.Followee) {
                userProfileViewHolder.bind(item, ((UserListItem.Followee) item).value);
            } else if (item instanceof UserListItem.User2) {
                userProfileViewHolder.bind(item, ((UserListItem.User2) item).value);
            }
        }
    }
}
