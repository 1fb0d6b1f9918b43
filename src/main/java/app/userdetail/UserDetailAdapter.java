/*
 * Feeds a RecyclerView with a user's detail page built from a list of UserDetailItem values: a
 * header for the user, an edit button, a heading for artists, and one row per artist.
 * getItemViewType turns each item's class into a number, and onCreateViewHolder inflates the
 * matching layout and hands it the colours of the current AppState. onBindViewHolder then fills
 * the holder from the item at that position. Click handling is wired during binding: holders
 * register themselves as click listeners and forward to the UserDetailListener held here, shared
 * by every holder that takes one.
 */
package app.userdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.databinding.ButtonBinding5;
import app.databinding.ColorsOnlyBinding11;
import app.databinding.SingleViewBinding;
import app.databinding.SpotDetailBaseBinding;
import app.state.LineupItem;
import app.state.LineupTimetableItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.PublicUser;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.model.UserProfile;
import com.solbevia.fespli.view.TagView;
import com.quarizo.fes.R;

import store.StateStore;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

import util.ViewUtils;

/**
 * A raw RecyclerView.Adapter, so the framework calls the ViewHolder overloads at the bottom, which
 * cast to UserDetailViewHolder and delegate to the typed bind.
 */
public final class UserDetailAdapter extends RecyclerView.Adapter {

    /**
     * Stored without copying; every position the framework passes indexes straight into this list.
     */
    private final List<UserDetailItem> items;
    /**
     * Given to the header, edit-button and artist holders when they are created; the artist-header
     * holder gets none.
     */
    private final UserDetailListener listener;

    public UserDetailAdapter(List<? extends UserDetailItem> items, UserDetailListener listener) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The cast only widens the element type for storage; the list is only read here, never
        // added to, so the wildcard is not violated.
        this.items = (List<UserDetailItem>) items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * These numbers must match the branches of onCreateViewHolder: 0 header, 1 edit button, 2
     * artist header, 3 artist. An item of any other UserDetailItem subclass throws instead of
     * returning a type.
     */
    @Override
    public final int getItemViewType(int position) {
        UserDetailItem item = this.items.get(position);
        int viewType;
        if (item instanceof UserDetailItem.HeaderItem) {
            viewType = 0;
        } else if (item instanceof UserDetailItem.EditButtonItem) {
            viewType = 1;
        } else if (item instanceof UserDetailItem.ArtistHeaderItem) {
            viewType = 2;
        } else if (item instanceof UserDetailItem.ArtistItem) {
            viewType = 3;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When no StateStore is found, state below stays null and every layout gets null colours
        // rather than failing.
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        Objects.requireNonNull(TicketUtils.viewTypeCompanion);
        // Scans EnumUtils.values(4) for an entry whose ordinal equals viewType; if none matches,
        // the loop ends and the NoSuchElementException at the bottom is thrown. The matched
        // ordinal then picks one of four layouts.
        for (int viewTypeIt : EnumUtils.values(4)) {
            if (EnumUtils.ordinal(viewTypeIt) != viewType) continue;
            int mappedViewType = EnumUtils.ordinal(viewTypeIt);
            // Colours are set on a binding only here, when its holder is created, not again on
            // each bind.
            AppState state = store != null ? (AppState) store.state : null;
            UserDetailViewHolder viewHolder;
            if (mappedViewType == 0) {
                ColorsOnlyBinding11 binding =
                        (ColorsOnlyBinding11) BindingInflater.inflate(parent, R.layout.user_detail_header, false);
                binding.setColors(state != null ? state.colors : null);
                View view = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                viewHolder = new UserDetailViewHolder.HeaderViewHolder(view, this.listener);
            } else if (mappedViewType == 1) {
                ButtonBinding5 binding =
                        (ButtonBinding5) BindingInflater.inflate(parent, R.layout.user_detail_edit_button, false);
                binding.setColors(state != null ? state.colors : null);
                View view = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                viewHolder = new UserDetailViewHolder.EditButtonViewHolder(view, this.listener);
            } else if (mappedViewType == 2) {
                SingleViewBinding binding =
                        (SingleViewBinding) BindingInflater.inflate(parent, R.layout.user_detail_artist_header, false);
                binding.setColors(state != null ? state.colors : null);
                // Runs the colour binding now instead of waiting for the binding's scheduled pass;
                // the header and edit-button branches skip this call.
                binding.executePendingBindings();
                View view = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                // Built without the listener, so this row has no click handling.
                viewHolder = new UserDetailViewHolder.ArtistHeaderViewHolder(view);
            } else if (mappedViewType == 3) {
                SpotDetailBaseBinding binding =
                        (SpotDetailBaseBinding) BindingInflater.inflate(parent, R.layout.user_detail_artist, false);
                binding.setColors(state != null ? state.colors : null);
                binding.executePendingBindings();
                View view = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                viewHolder = new UserDetailViewHolder.ArtistViewHolder(view, this.listener);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            return viewHolder;
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Dispatches on the holder class and then checks the item class; if the two disagree nothing
     * is bound and the holder keeps what it showed before. Holders are reused across positions, so
     * every visibility below is set in both directions rather than only shown or only hidden.
     */
    public final void onBindViewHolder(UserDetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        UserDetailItem item = this.items.get(position);
        if (holder instanceof UserDetailViewHolder.HeaderViewHolder) {
            if (item instanceof UserDetailItem.HeaderItem) {
                UserDetailViewHolder.HeaderViewHolder viewHolder = (UserDetailViewHolder.HeaderViewHolder) holder;
                Intrinsics.checkNotNullParameter(item, "item");
                // The root's Context resolves the placeholder image and the localized fallback
                // strings.
                Context c = viewHolder.root.getContext();
                PublicUser user = ((UserDetailItem.HeaderItem) item).user;
                // Uses the user's image, or the no_user_image placeholder when getImage returns
                // null.
                ImageViewKt.setImage(
                        viewHolder.image,
                        user.getImage() != null ? user.getImage() : ViewUtils.getPlaceholderImage(c, "no_user_image"),
                        null,
                        null,
                        null,
                        false,
                        null,
                        62
                );
                TextView textView = viewHolder.displayName;
                // A user without a display name is shown with the localized guest label.
                String stringValue = user.getDisplayName() != null
                        ? user.getDisplayName()
                        : ViewUtils.getLocalizedString(c, "guest");
                Intrinsics.checkNotNullExpressionValue(c, "c");
                ViewUtils.setTextOrHide(textView, stringValue);
                // Status text goes to setTextOrHide as is, with no fallback.
                ViewUtils.setTextOrHide(viewHolder.statusText, user.getStatusText());
                // The holder is the click listener for all four social buttons, and its onClick
                // tells them apart by view id. Each button is shown only when the user has the
                // matching identity or profile.
                viewHolder.twitterButton.setOnClickListener(viewHolder);
                if (user.findTwitterIdentity() == null) {
                    ViewUtils.hideView(viewHolder.twitterButton);
                } else {
                    ViewUtils.showView(viewHolder.twitterButton);
                }
                viewHolder.facebookButton.setOnClickListener(viewHolder);
                if (user.findFacebookIdentity() == null) {
                    ViewUtils.hideView(viewHolder.facebookButton);
                } else {
                    ViewUtils.showView(viewHolder.facebookButton);
                }
                viewHolder.spotifyButton.setOnClickListener(viewHolder);
                if (user.findSpotifyIdentity() == null) {
                    ViewUtils.hideView(viewHolder.spotifyButton);
                } else {
                    ViewUtils.showView(viewHolder.spotifyButton);
                }
                viewHolder.instagramButton.setOnClickListener(viewHolder);
                // Instagram is checked through findInstagramProfile rather than an identity
                // lookup; only whether it is null matters here.
                UserProfile instagramProfile = user.findInstagramProfile();
                if (instagramProfile == null) {
                    ViewUtils.hideView(viewHolder.instagramButton);
                } else {
                    ViewUtils.showView(viewHolder.instagramButton);
                }
            }
        } else if (holder instanceof UserDetailViewHolder.EditButtonViewHolder) {
            if (item instanceof UserDetailItem.EditButtonItem) {
                UserDetailViewHolder.EditButtonViewHolder viewHolder = (UserDetailViewHolder.EditButtonViewHolder) holder;
                TextView textView = viewHolder.editButton;
                Context context = viewHolder.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // The label is read from localized strings on every bind, not once at creation.
                textView.setText(ViewUtils.getLocalizedString(context, "user_detail_edit"));
                viewHolder.editButton.setOnClickListener(viewHolder);
            }
        } else if (holder instanceof UserDetailViewHolder.ArtistHeaderViewHolder) {
            if (item instanceof UserDetailItem.ArtistHeaderItem) {
                UserDetailViewHolder.ArtistHeaderViewHolder viewHolder = (UserDetailViewHolder.ArtistHeaderViewHolder) holder;
                TextView textView = viewHolder.title;
                Context context = viewHolder.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // The heading text is also localized on each bind.
                ViewUtils.setTextOrHide(textView, ViewUtils.getLocalizedString(context, "user_detail_artists"));
            }
        } else if (holder instanceof UserDetailViewHolder.ArtistViewHolder) {
            if (item instanceof UserDetailItem.ArtistItem) {
                UserDetailViewHolder.ArtistViewHolder viewHolder = (UserDetailViewHolder.ArtistViewHolder) holder;
                Intrinsics.checkNotNullParameter(item, "artistItem");
                LineupItem artist = ((UserDetailItem.ArtistItem) item).value;

                Context context = viewHolder.root.getContext();
                // The artist travels on the container's tag so ArtistViewHolder.onClick can
                // recover it. Setting it on each bind keeps a reused row from reporting the
                // previous artist.
                viewHolder.container.setTag(artist);
                viewHolder.container.setOnClickListener(viewHolder);

                ViewUtils.setTextOrHide(viewHolder.nameText, artist.name);
                // Only the first timetable entry is shown; with none, time and stage are passed as
                // null. For example, an artist playing two slots shows the first slot's time and
                // stage, and moreText below marks the rest.
                LineupTimetableItem timetable = CollectionsKt.firstOrNull(artist.timetableItems);
                TextView startTimeView = viewHolder.startTimeText;
                String time = timetable != null ? timetable.time : null;
                ViewUtils.setTextOrHide(startTimeView, time);
                TextView stageView = viewHolder.stageText;
                String stage = timetable != null ? timetable.stage : null;
                ViewUtils.setTextOrHide(stageView, stage);

                // Clears the tag views left by the previous bind before adding this artist's, so a
                // reused row does not pile up tags. A null tag list leaves the row with no tags.
                viewHolder.tags.removeAllViews();
                if (artist.tags != null) {
                    for (Tag tag : artist.tags) {
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        TagView tagView = new TagView(context);
                        tagView.bindTag(tag, context);
                        // Each tag gets its own TagView that wraps its content, with 2dp start,
                        // top and bottom margins converted to pixels and truncated to int.
                        FrameLayout.LayoutParams layoutParams =
                                new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                );
                        layoutParams.setMarginStart((int) ViewUtils.dpToPx(context, 2.0f));
                        layoutParams.topMargin = (int) ViewUtils.dpToPx(context, 2.0f);
                        layoutParams.bottomMargin = (int) ViewUtils.dpToPx(context, 2.0f);
                        tagView.setLayoutParams(layoutParams);
                        viewHolder.tags.addView(tagView);
                    }
                }

                {
                    List<LineupTimetableItem> timetableItems = artist.timetableItems;
                    int timetableCount = timetableItems.size();
                    // moreText appears only with two or more timetable entries: 2 entries show it,
                    // while 1 or 0 collapse it.
                    if (timetableCount > 1) {
                        ViewUtils.showView(viewHolder.moreText);
                    } else {
                        ViewUtils.collapseView(viewHolder.moreText);
                    }
                }

                // The background follows hasTicket: the active drawable when true, the inactive
                // one otherwise.
                if (artist.hasTicket()) {
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    viewHolder.likeButton.setBackground(
                            ViewUtils.getDrawable(context, "like_lineup_single_active"));
                } else {
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    viewHolder.likeButton.setBackground(
                            ViewUtils.getDrawable(context, "like_lineup_single_inactive"));
                }
                // Same tag-and-listener pattern as the container; onClick tells the two apart by
                // view id.
                viewHolder.likeButton.setTag(artist);
                viewHolder.likeButton.setOnClickListener(viewHolder);

                {
                    List<LineupTimetableItem> timetableItems = artist.timetableItems;
                    boolean isEmpty = timetableItems.isEmpty();
                    // An artist with no timetable entries gets no like button at all, collapsed
                    // rather than shown as inactive.
                    if (isEmpty) {
                        ViewUtils.collapseView(viewHolder.likeButton);
                    } else {
                        ViewUtils.showView(viewHolder.likeButton);
                    }
                }

                // The thumbnail falls back to the no_image drawable, and the two scale types are
                // passed to setImage along with it.
                viewHolder.thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageViewKt.setImage(
                        viewHolder.thumbImage,
                        artist.thumbnail,
                        ViewUtils.getDrawable(context, "no_image"),
                        ImageView.ScaleType.FIT_CENTER,
                        ImageView.ScaleType.CENTER_CROP,
                        false,
                        null,
                        32
                );
            }
        }
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row exactly like a full bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        UserDetailViewHolder viewHolder = (UserDetailViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        onBindViewHolder(viewHolder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only UserDetailViewHolder subclasses.
        onBindViewHolder((UserDetailViewHolder) holder, position);
    }
}
