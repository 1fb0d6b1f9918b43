/*
 * Converts API music video data into a value object holding a numeric id, title, optional
 * thumbnail image and url, with field-wise equality, hashing and string form.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.api.ImageAttribute;
import com.solbevia.fespli.api.MusicVideoAttributes;
import com.solbevia.fespli.api.MusicVideoData;
import com.solbevia.fespli.model.Image;

public final class MusicVideo {
    public int id;
    public String title;
    public Image thumbnail;
    public String url;

    public MusicVideo(MusicVideoData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String idText = data.id;
        // Parses the text id, so a non-numeric or null id throws NumberFormatException; e.g. "17"
        // becomes 17.
        int id = Integer.parseInt(idText);
        MusicVideoAttributes attributes = data.getAttributes();
        String title = attributes.title;
        ImageAttribute imageAttribute = attributes.thumbnail;
        // The thumbnail stays null when the API gives no image attribute.
        Image image = imageAttribute == null ? null : new Image(imageAttribute);
        String url = data.getAttributes().url;
        // Construction fails when the url is null, which lets hashCode call url.hashCode without a
        // check.
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.title = title;
        this.thumbnail = image;
        this.url = url;
    }

    public String toString() {
        StringBuilder append = new StringBuilder("MusicVideo(id=").append(this.id).append(", title=");
        append.append(this.title).append(", thumbnail=").append(this.thumbnail).append(", url=").append(this.url);
        return append.append(')').toString();
    }

    /**
     * Compares all four fields; title and thumbnail may be null on both sides and still match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MusicVideo)) {
            return false;
        }
        MusicVideo musicVideo = (MusicVideo) obj;
        if (this.id != musicVideo.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, musicVideo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnail, musicVideo.thumbnail)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, musicVideo.url);
    }

    /**
     * Combines the fields with the usual multiply-by-31 chain in declaration order; a null title
     * or thumbnail contributes 0.
     */
    public int hashCode() {
        int hashCode = Integer.hashCode(this.id) * 31;
        String str = this.title;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Image image = this.thumbnail;
        if (image != null) {
            i = image.hashCode();
        }
        return this.url.hashCode() + ((hashCode2 + i) * 31);
    }
}
