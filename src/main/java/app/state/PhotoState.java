/*
 * Holds the photo-shop state as an immutable value: the cart as a set of photo ids, plus the
 * photo, album and banner lists it is checked against. Cart changes (addToCart, removeFromCart,
 * filterCartByPhotos) return a new PhotoState through copy instead of changing this one, so
 * callers must keep the returned instance. The remaining methods derive views from the same four
 * fields: the album list with a leading exclusive entry, the photos of one album, the photos in
 * the cart, each photo's status code and the cart badge text. Photos are matched to albums by
 * comparing a photo's nullable albumId with an album's id, so a photo with no albumId matches no
 * album.
 */
package app.state;

import android.content.Context;

import com.solbevia.fespli.model.Album;
import com.solbevia.fespli.model.AlbumType;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Photo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import util.ViewUtils;
import kotlin.NoWhenBranchMatchedException;
import app.format.CollectionFormatter;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import unnamed.StringBuilders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PhotoState {
    /**
     * Ids kept in insertion order; an id may refer to a photo no longer in photos, and such ids
     * are ignored by getCartPhotos.
     */
    public final Set<Integer> cartPhotoIds;
    public final List<Photo> photos;
    public final List<Album> albums;
    public final List<Banner> banners;

    public final PhotoState addToCart(Photo photo) {
        Intrinsics.checkNotNullParameter(photo, "photo");
        // The cart is a set, so adding a photo that is already in it gives a state with the same
        // ids.
        return withCartIds(this, SetsKt.plus(cartPhotoIds, photo.id));
    }

    /**
     * Builds the album list to display. It always starts with one synthetic exclusive entry whose
     * description reflects the real exclusive albums, followed by the non-exclusive albums in
     * their original order. When deliveredOnly is true, a non-exclusive album is listed only if at
     * least one purchased photo belongs to it.
     */
    public final List<Album> buildAlbums(boolean deliveredOnly, Context context) {
        AlbumType exclusiveType = AlbumType.EXCLUSIVE;
        List<Album> exclusiveAlbums = new ArrayList<>();
        Iterator<Album> albumIterator = this.albums.iterator();
        while(albumIterator.hasNext()) {
            Album album = albumIterator.next();
            if(album.albumType == exclusiveType) {
                exclusiveAlbums.add(album);
            }
        }

        // the exclusive album's description depends on whether any exclusive album has photos yet
        String albumState;
        if(exclusiveAlbums.isEmpty()) {
            // No album of the exclusive type exists at all, yet the synthetic entry is still added
            // below with the empty-state description.
            albumState = "empty";
        } else {
            boolean hasPhotos = false;
            Iterator<Album> exclusiveIterator = exclusiveAlbums.iterator();
            // Stops at the first exclusive album that has any photo; whether that photo is
            // purchased is not checked here.
            while(!hasPhotos && exclusiveIterator.hasNext()) {
                Album album = exclusiveIterator.next();
                Iterator<Photo> photoIterator = this.photos.iterator();
                while(photoIterator.hasNext()) {
                    Integer albumId = photoIterator.next().albumId;
                    if(albumId != null && albumId == album.id) {
                        hasPhotos = true;
                        break;
                    }
                }
            }

            if(hasPhotos) {
                albumState = "purchased";
            } else {
                albumState = "waiting";
            }
        }

        // the exclusive album is always listed first
        Album[] exclusiveEntry = new Album[1];
        // The description key is assembled from the state word, giving
        // exclusive_album_empty_description, exclusive_album_purchased_description or
        // exclusive_album_waiting_description; the entry uses id 0 and an empty string field.
        exclusiveEntry[0] = new Album(0, exclusiveType, 0, "", ViewUtils.getString(context, "exclusive_album_title"), ViewUtils.getString(context, "exclusive_album_subtitle"), ViewUtils.getString(context, "exclusive_album_" + albumState + "_description"));
        ArrayList<Album> output = CollectionsKt.arrayListOf(exclusiveEntry);

        List<Album> otherAlbums = new ArrayList<>();
        albumIterator = this.albums.iterator();
        while(albumIterator.hasNext()) {
            Album album = albumIterator.next();
            if(album.albumType != exclusiveType) {
                otherAlbums.add(album);
            }
        }

        List<Album> shownAlbums = new ArrayList<>();
        Iterator<Album> otherIterator = otherAlbums.iterator();
        while(otherIterator.hasNext()) {
            Album album = otherIterator.next();
            boolean shown;
            if(!deliveredOnly) {
                shown = true;
            } else {
                shown = false;
                Iterator<Photo> photoIterator = this.photos.iterator();
                while(photoIterator.hasNext()) {
                    Photo photo = photoIterator.next();
                    if(photo.purchased) {
                        Integer albumId = photo.albumId;
                        if(albumId != null && albumId == album.id) {
                            shown = true;
                            break;
                        }
                    }
                }
            }

            if(shown) {
                shownAlbums.add(album);
            }
        }

        output.addAll(shownAlbums);
        return output;
    }

    /**
     * Maps each cart id, in the set's order, to the first photo with that id. Ids with no matching
     * photo are skipped, so the result can be shorter than the cart count.
     */
    public final List<Photo> getCartPhotos() {
        List<Photo> output = new ArrayList<>();
        Iterator<Integer> idIterator = this.cartPhotoIds.iterator();

        while(idIterator.hasNext()) {
            int photoId = ((Number)idIterator.next()).intValue();
            Iterator<Photo> photoIterator = this.photos.iterator();

            Photo found;
            while(true) {
                if(photoIterator.hasNext()) {
                    found = photoIterator.next();
                    if(found.id != photoId) {
                        continue;
                    }
                } else {
                    found = null;
                }

                break;
            }

            if(found != null) {
                output.add(found);
            }
        }

        return output;
    }

    /**
     * Collects the photos shown for one album; with deliveredOnly true both branches keep only
     * purchased photos. The album type's ordinal picks the rule, and any ordinal other than 0 or 1
     * throws NoWhenBranchMatchedException.
     */
    public final List<Photo> getPhotosForAlbum(Album album, boolean deliveredOnly) {
        int ordinal = album.albumType.ordinal();
        List<Photo> output;
        // In the ordinal 1 branch the passed album's id is never read, so the synthetic entry from
        // buildAlbums works there.
        if(ordinal != 0) {
            if(ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            // photos that belong to any exclusive album
            output = new ArrayList<>();
            Iterator<Photo> photoIterator = this.photos.iterator();
            while(photoIterator.hasNext()) {
                Photo photo = photoIterator.next();
                // The photo's album is the first album in albums whose id equals the photo's
                // albumId; a photo with no albumId, or with an id not in albums, is left out.
                Album photoAlbum = null;
                Iterator<Album> albumIterator = this.albums.iterator();
                while(albumIterator.hasNext()) {
                    Album candidate = albumIterator.next();
                    Integer albumId = photo.albumId;
                    if(albumId != null && candidate.id == albumId) {
                        photoAlbum = candidate;
                        break;
                    }
                }

                AlbumType type = photoAlbum == null ? null : photoAlbum.albumType;
                if(type == AlbumType.EXCLUSIVE && (!deliveredOnly || photo.purchased)) {
                    output.add(photo);
                }
            }
        } else {
            // Ordinal 0 keeps photos whose albumId equals this album's id, in photo list order.
            output = new ArrayList<>();
            Iterator<Photo> photoIterator = this.photos.iterator();
            while(photoIterator.hasNext()) {
                Photo photo = photoIterator.next();
                Integer albumId = photo.albumId;
                if(albumId != null && albumId == album.id && (!deliveredOnly || photo.purchased)) {
                    output.add(photo);
                }
            }
        }

        return output;
    }

    public final PhotoState removeFromCart(Photo photo) {
        Intrinsics.checkNotNullParameter(photo, "photo");
        Set<Integer> cartIds = this.cartPhotoIds;
        Integer photoId = photo.id;
        Intrinsics.checkNotNullParameter(cartIds, "<this>");
        // The new set is sized from the current cart and keeps the remaining ids in their old
        // order; removing an id not in the cart gives an equal copy.
        LinkedHashSet<Integer> remaining = new LinkedHashSet<>(MapsKt.mapCapacity(cartIds.size()));
        Iterator<Integer> iterator = cartIds.iterator();
        boolean removed = false;

        // only the first matching id is dropped
        while(iterator.hasNext()) {
            Integer id = iterator.next();
            boolean keep = true;
            if(!removed && Intrinsics.areEqual(id, photoId)) {
                removed = true;
                keep = false;
            }

            if(keep) {
                remaining.add(id);
            }
        }

        return withCartIds(this, remaining);
    }

    public int hashCode() {
        int result = this.cartPhotoIds.hashCode();
        result = result * 31 + this.photos.hashCode();
        result = result * 31 + this.albums.hashCode();
        return result * 31 + this.banners.hashCode();
    }

    /** The photo status codes getPhotoStatus gives (TicketUtils.orderTypeName names them). */
    public static final int NOT_IN_CART = 1;
    public static final int PURCHASED = 2;
    public static final int IN_CART = 3;

    /**
     * Purchase wins over cart membership: a purchased photo reports PURCHASED even if its id is
     * still in the cart. The returned values are the constants declared above.
     */
    public final int getPhotoStatus(Photo photo) {
        Intrinsics.checkNotNullParameter(photo, "photo");
        byte status;
        if(photo.purchased) {
            status = 2;
        } else if(this.cartPhotoIds.contains(photo.id)) {
            status = 3;
        } else {
            status = 1;
        }

        return status;
    }

    /**
     * Swaps in fresh photo, album and banner lists and prunes the cart against the new photos. For
     * example, a cart of {4, 7} where the new list has photo 4 purchased and photo 7 unpurchased
     * becomes {7}. An empty photo list empties the cart, and the kept ids stay in their old order.
     */
    public final PhotoState filterCartByPhotos(List<Photo> photos, List<Album> albums, List<Banner> banners) {
        Intrinsics.checkNotNullParameter(photos, "photos");
        Intrinsics.checkNotNullParameter(albums, "albums");
        Intrinsics.checkNotNullParameter(banners, "banners");
        // keep only cart ids that still refer to a photo that is not purchased
        List<Integer> keptIds = new ArrayList<>();
        Iterator<Integer> idIterator = this.cartPhotoIds.iterator();

        while(idIterator.hasNext()) {
            Integer id = idIterator.next();
            int photoId = ((Number)id).intValue();
            boolean available = false;
            if(!photos.isEmpty()) {
                Iterator<Photo> photoIterator = photos.iterator();
                while(photoIterator.hasNext()) {
                    Photo photo = photoIterator.next();
                    if(photo.id == photoId && !photo.purchased) {
                        available = true;
                        break;
                    }
                }
            }

            if(available) {
                keptIds.add(id);
            }
        }

        return copy(CollectionsKt.toSet(keptIds), photos, albums, banners);
    }

    public String toString() {
        StringBuilder builder = StringBuilders.newBuilderFor("PhotoState(cartPhotoIds=");
        builder.append(this.cartPhotoIds);
        builder.append(", photos=");
        builder.append(this.photos);
        builder.append(", albums=");
        builder.append(this.albums);
        builder.append(", banners=");
        return CollectionFormatter.format(builder, this.banners, ')');
    }

    public PhotoState(Set<Integer> cartPhotoIds, List<Photo> photos, List<Album> albums, List<Banner> banners) {
        Intrinsics.checkNotNullParameter(cartPhotoIds, "cartPhotoIds");
        Intrinsics.checkNotNullParameter(photos, "photos");
        Intrinsics.checkNotNullParameter(albums, "albums");
        Intrinsics.checkNotNullParameter(banners, "banners");
        this.cartPhotoIds = cartPhotoIds;
        this.photos = photos;
        this.albums = albums;
        this.banners = banners;
    }

    /**
     * Replaces only the cart and reuses the same photo, album and banner list instances.
     */
    public static PhotoState withCartIds(PhotoState state, Set cartPhotoIds) {
        return state.copy(cartPhotoIds, state.photos, state.albums, state.banners);
    }

    public final PhotoState copy(Set<Integer> cartPhotoIds, List<Photo> photos, List<Album> albums, List<Banner> banners) {
        Intrinsics.checkNotNullParameter(cartPhotoIds, "cartPhotoIds");
        Intrinsics.checkNotNullParameter(photos, "photos");
        Intrinsics.checkNotNullParameter(albums, "albums");
        Intrinsics.checkNotNullParameter(banners, "banners");
        return new PhotoState(cartPhotoIds, photos, albums, banners);
    }

    /**
     * Returns null rather than a count when the cart is empty; otherwise it returns the number of
     * ids as text, for example three ids give "3".
     */
    public final String getCartCountText() {
        String text;
        if(this.cartPhotoIds.isEmpty()) {
            text = null;
        } else {
            text = String.valueOf(this.cartPhotoIds.size());
        }

        return text;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof PhotoState) {
                PhotoState state = (PhotoState)other;
                if(!Intrinsics.areEqual(this.cartPhotoIds, state.cartPhotoIds) || !Intrinsics.areEqual(this.photos, state.photos) || !Intrinsics.areEqual(this.albums, state.albums) || !Intrinsics.areEqual(this.banners, state.banners)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }
}
