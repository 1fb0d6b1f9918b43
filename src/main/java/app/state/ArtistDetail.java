/*
 * Holds one artist's full detail as a value: id, text attributes, an optional image and tags, and
 * four lists of links, play links, music videos and related artists. The companion's from method
 * builds it from an API response. It turns each relationship's references into items by looking
 * them up in the response's included list with linked, so list order follows the references.
 * Equality, hashing and printing cover all eleven fields. phoneticName, summary, description,
 * image and tags may be null, while name and the four lists are dereferenced in hashCode and must
 * be set.
 */
package app.state;

import unnamed.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Artist;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Tag;

import java.util.ArrayList;
import java.util.List;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.ArtistData;
import com.solbevia.fespli.api.ArtistDetailAttributes;
import com.solbevia.fespli.api.ArtistDetailRelationships;
import com.solbevia.fespli.api.ImageAttribute;
import com.solbevia.fespli.api.LinkData;
import com.solbevia.fespli.api.MusicVideoData;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.api.TagAttribute;

public final class ArtistDetail {
    /**
     * Shared holder for the from factory; it carries no state.
     */
    public static final ArtistDetailCompanion Companion = new ArtistDetailCompanion();
    public final int id;
    public final String name;
    public final String phoneticName;
    public final String summary;
    public final String description;
    public final Image image;
    public final List<Tag> tags;
    /**
     * The final modifier fixes only the reference; the lists stay mutable, and changing their
     * contents changes equals and hashCode.
     */
    public final ArrayList<ArtistLink> links;
    public final ArrayList<ArtistLink> playLinks;
    public final ArrayList<MusicVideo> musicVideos;
    public final ArrayList<Artist> relatedArtists;

    /**
     * Stores each argument as given, so the lists are shared with the caller rather than copied.
     */
    public ArtistDetail(int id, String name, String phoneticName, String summary, String description, Image image, List<Tag> tags, ArrayList<ArtistLink> links, ArrayList<ArtistLink> playLinks, ArrayList<MusicVideo> musicVideos, ArrayList<Artist> relatedArtists) {
        this.id = id;
        this.name = name;
        this.phoneticName = phoneticName;
        this.summary = summary;
        this.description = description;
        this.image = image;
        this.tags = tags;
        this.links = links;
        this.playLinks = playLinks;
        this.musicVideos = musicVideos;
        this.relatedArtists = relatedArtists;
    }

    public int hashCode() {
        // Folds the fields in declaration order with the multiply-by-31 step, adding 0 for a null
        // nullable field, so details equal under equals share a hash.
        int hashCode = (((Integer.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + (this.phoneticName == null ? 0 : this.phoneticName.hashCode());
        String str = this.summary;
        hashCode = (hashCode * 31) + (str == null ? 0 : str.hashCode());
        str = this.description;
        hashCode = (hashCode * 31) + (str == null ? 0 : str.hashCode());
        Image image = this.image;
        hashCode = (hashCode * 31) + (image == null ? 0 : image.hashCode());
        List list = this.tags;
        hashCode = (hashCode * 31) + (list != null ? list.hashCode() : 0);
        return (((((((hashCode * 31) + this.links.hashCode()) * 31) + this.playLinks.hashCode()) * 31) + this.musicVideos.hashCode()) * 31) + this.relatedArtists.hashCode();
    }

    public String toString() {
        // Prints every field in declaration order; the last list and the closing parenthesis are
        // added through StringBuilders.appendList.
        StringBuilder start = StringBuilders.start("ArtistDetail(id=");
        start.append(this.id);
        start.append(", name=");
        start.append(this.name);
        start.append(", phoneticName=");
        start.append(this.phoneticName);
        start.append(", summary=");
        start.append(this.summary);
        start.append(", description=");
        start.append(this.description);
        start.append(", image=");
        start.append(this.image);
        start.append(", tags=");
        start.append(this.tags);
        start.append(", links=");
        start.append(this.links);
        start.append(", playLinks=");
        start.append(this.playLinks);
        start.append(", musicVideos=");
        start.append(this.musicVideos);
        start.append(", relatedArtists=");
        return StringBuilders.appendList(start, this.relatedArtists, ')');
    }

    public static final class ArtistDetailCompanion {
        /**
         * The detail an artist fetch answers: its attributes, and the links, play links, videos and
         * related artists its relationships name, in their order, looked up in included.
         */
        public ArtistDetail from(Object response) {
            // A null response also fails the instanceof test, so anything but an APIResource whose
            // data is an APIResourceData gives null rather than an exception.
            if (!(response instanceof APIResource) || !(((APIResource<?, ?, ?>) response).data instanceof APIResourceData)) {
                return null;
            }
            APIResource<?, ?, ?> resource = (APIResource<?, ?, ?>) response;
            APIResourceData<?, ?> data = (APIResourceData<?, ?>) resource.data;
            // Attributes are used below without a null check, so the data must carry them;
            // relationships may be absent.
            ArtistDetailAttributes attributes = (ArtistDetailAttributes) data.attributes;
            ArtistDetailRelationships relationships = (ArtistDetailRelationships) data.relationships;
            // An included value that is not a List, null among them, acts as empty, so every
            // relationship then resolves to nothing.
            List<?> included = resource.included instanceof List ? (List<?>) resource.included : new ArrayList<>();
            ArrayList<ArtistLink> links = new ArrayList<>();
            ArrayList<ArtistLink> playLinks = new ArrayList<>();
            ArrayList<MusicVideo> musicVideos = new ArrayList<>();
            ArrayList<Artist> relatedArtists = new ArrayList<>();
            // Without relationships the four lists stay empty, never null.
            if (relationships != null) {
                // The instanceof check keeps only items of the class this list holds before
                // wrapping each in its model type.
                for (Object found : linked(relationships.getLinks(), included)) if (found instanceof LinkData) links.add(new ArtistLink((LinkData) found));
                for (Object found : linked(relationships.getPlayLinks(), included)) if (found instanceof LinkData) playLinks.add(new ArtistLink((LinkData) found));
                for (Object found : linked(relationships.getVideos(), included)) if (found instanceof MusicVideoData) musicVideos.add(new MusicVideo((MusicVideoData) found));
                for (Object found : linked(relationships.getRelatedArtists(), included)) if (found instanceof ArtistData) relatedArtists.add(new Artist((ArtistData) found));
            }
            // Prefers the full image and falls back to the thumbnail; with neither, the image
            // field is null.
            ImageAttribute image = attributes.getImage() != null ? attributes.getImage() : attributes.getThumbnail();
            // Tags stay null, not empty, when the attributes have none, so absent tags differ from
            // an empty tag list.
            ArrayList<Tag> tags = null;
            if (attributes.getTags() != null) {
                tags = new ArrayList<>();
                for (TagAttribute tag : attributes.getTags()) tags.add(new Tag(tag));
            }
            // Integer.parseInt throws NumberFormatException when the resource id is null or not a
            // decimal integer.
            return new ArtistDetail(Integer.parseInt(data.id), attributes.getName(), attributes.getPhoneticName(), attributes.getSummary(),
                    attributes.getDescription(), image == null ? null : new Image(image), tags, links, playLinks, musicVideos, relatedArtists);
        }

        /**
         * For each reference, in reference order, scans the whole included list and keeps every
         * item whose id and type both match. For example, references link 3 then link 1 against
         * included [link 1, link 3] give [link 3, link 1]. A repeated reference or a duplicated
         * included item is added once per match.
         */
        private static List<Object> linked(APIResource<List<PartialResourceData>, ?, ?> relationship, List<?> included) {
            List<Object> found = new ArrayList<>();
            // A missing relationship, or one without data, yields an empty list.
            if (relationship == null || relationship.data == null) {
                return found;
            }
            for (PartialResourceData ref : relationship.data) {
                for (Object item : included) {
                    // Items of any other class get a null id, and since a String never equals null
                    // they can never match.
                    String id = item instanceof LinkData ? ((LinkData) item).getId() : item instanceof MusicVideoData ? ((MusicVideoData) item).id
                            : item instanceof ArtistData ? ((ArtistData) item).getId() : null;
                    // Any item that is neither a link nor a music video is labelled artist; with
                    // the null id above, only ArtistData items can match that label.
                    String type = item instanceof LinkData ? "link" : item instanceof MusicVideoData ? "music_video" : "artist";
                    // Both ref.id and ref.type are dereferenced, so every reference must carry
                    // them.
                    if (ref.id.equals(id) && ref.type.equals(type)) {
                        found.add(item);
                    }
                }
            }
            return found;
        }
    }

    /**
     * Compares id by value and the rest with Intrinsics.areEqual, which treats two nulls as equal
     * and otherwise calls equals, so the lists compare element by element.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArtistDetail)) {
            return false;
        }
        if (this.id != ((ArtistDetail) other).id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, ((ArtistDetail) other).name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneticName, ((ArtistDetail) other).phoneticName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summary, ((ArtistDetail) other).summary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, ((ArtistDetail) other).description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, ((ArtistDetail) other).image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, ((ArtistDetail) other).tags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.links, ((ArtistDetail) other).links)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playLinks, ((ArtistDetail) other).playLinks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.musicVideos, ((ArtistDetail) other).musicVideos)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.relatedArtists, ((ArtistDetail) other).relatedArtists)) {
            return false;
        }
        return true;
    }
}
