/*
 * Models the rows of an artist detail list as small immutable value classes under
 * ArtistDetailItem: the artist header, the description with its see-all flag, section titles,
 * single links, timetable entries, and the lists behind the related-artist and video carousels.
 * Every subtype keeps its data in public final fields and builds equals, hashCode and toString
 * from exactly those fields, so two rows of the same subtype with equal data are interchangeable.
 * Some constructors reject a null argument up front; the others accept null, which later breaks
 * hashCode. VideosAdapter reads the Videos row to fill its carousel.
 */
package app.artistdetail;

import java.util.List;

import app.shopdetail.MediaDrmHelper;
import app.state.ArtistDetail;
import app.state.ArtistLink;
import app.state.LineupItem;
import app.state.LineupTimetableItem;
import app.state.MusicVideo;
import app.format.CollectionFormatter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Helpers;
import unnamed.StringBuilders;

/**
 * Declares no members of its own; each row kind is a nested final subclass carrying its own data
 * and value methods.
 */
public abstract class ArtistDetailItem {

public static final class Timetable extends ArtistDetailItem {
   public final LineupTimetableItem timetableItem;

   public Timetable(LineupTimetableItem timetableItem) {
      this.timetableItem = timetableItem;
   }

   @Override
   public String toString() {
      return StringBuilders.start("Timetable(timetableItem=").append(this.timetableItem).append(')').toString();
   }

   @Override
   public int hashCode() {
      // The constructor accepts null, but this call dereferences the field, so such a row throws
      // NullPointerException when hashed; equals and toString still work on it.
      return this.timetableItem.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Timetable)) {
         return false;
      } else {
         Timetable item = (Timetable)other;
         // Intrinsics.areEqual is a null-safe equals: two nulls match, otherwise it calls equals
         // on the first value. Every object field compared in this class goes through the same
         // test.
         if (!Intrinsics.areEqual(this.timetableItem, item.timetableItem)) {
            return false;
         } else {
            return true;
         }
      }
   }
}

public static final class SectionHeader extends ArtistDetailItem {
   public final String title;

   public SectionHeader(String title) {
      this.title = title;
   }

   @Override
   public String toString() {
      return Helpers.appendCharToString(StringBuilders.start("SectionHeader(title="), this.title, ')');
   }

   @Override
   public int hashCode() {
      // Hashes the title string; a null title passed to the constructor makes this throw.
      return this.title.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SectionHeader)) {
         return false;
      } else {
         SectionHeader item = (SectionHeader)other;
         if (!Intrinsics.areEqual(this.title, item.title)) {
            return false;
         } else {
            return true;
         }
      }
   }
}

public static final class RelatedArtists extends ArtistDetailItem {
   public final List<LineupItem> lineupItems;

   public RelatedArtists(List<LineupItem> lineupItems) {
      this.lineupItems = lineupItems;
   }

   @Override
   public String toString() {
      return CollectionFormatter.appendList(StringBuilders.start("RelatedArtists(lineupItems="), this.lineupItems, ')');
   }

   @Override
   public int hashCode() {
      // List hashing and List equality depend on element order, so the same artists in a different
      // order give an unequal row.
      return this.lineupItems.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RelatedArtists)) {
         return false;
      } else {
         RelatedArtists item = (RelatedArtists)other;
         if (!Intrinsics.areEqual(this.lineupItems, item.lineupItems)) {
            return false;
         } else {
            return true;
         }
      }
   }
}

public static final class Videos extends ArtistDetailItem {
   public final List<MusicVideo> videos;

   public Videos(List<MusicVideo> videos) {
      // Unlike the rows above, Videos, Link and Description refuse a null argument here, so their
      // hashCode never meets a null field.
      Intrinsics.checkNotNullParameter(videos, "videos");
      this.videos = videos;
   }

   @Override
   public String toString() {
      return CollectionFormatter.appendList(StringBuilders.start("Videos(videos="), this.videos, ')');
   }

   @Override
   public int hashCode() {
      return this.videos.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Videos)) {
         return false;
      } else {
         Videos item = (Videos)other;
         if (!Intrinsics.areEqual(this.videos, item.videos)) {
            return false;
         } else {
            return true;
         }
      }
   }
}

public static final class Link extends ArtistDetailItem {
   public final ArtistLink link;

   public Link(ArtistLink link) {
      Intrinsics.checkNotNullParameter(link, "link");
      this.link = link;
   }

   @Override
   public String toString() {
      return StringBuilders.start("Link(link=").append(this.link).append(')').toString();
   }

   @Override
   public int hashCode() {
      return this.link.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Link)) {
         return false;
      } else {
         Link item = (Link)other;
         if (!Intrinsics.areEqual(this.link, item.link)) {
            return false;
         } else {
            return true;
         }
      }
   }
}

public static final class Description extends ArtistDetailItem {
   public final String description;
   public final boolean seeAll;

   public Description(String description, boolean seeAll) {
      Intrinsics.checkNotNullParameter(description, "description");
      this.description = description;
      this.seeAll = seeAll;
   }

   @Override
   public String toString() {
      // The flag is printed under the label seeAllDescription, not under its field name.
      return MediaDrmHelper.appendBoolAndChar(StringBuilders.start("Description(description=").append(this.description).append(", seeAllDescription="), this.seeAll, ')');
   }

   @Override
   public int hashCode() {
      // Multiplies the text hash by 31 and adds 1 or 0 for the flag: for description "a" (hash 97)
      // this gives 3008 with seeAll true and 3007 with it false.
      return this.description.hashCode() * 31 + (this.seeAll ? 1 : 0);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Description)) {
         return false;
      } else {
         Description item = (Description)other;
         if (!Intrinsics.areEqual(this.description, item.description)) {
            return false;
         } else if (this.seeAll != item.seeAll) {
            return false;
         } else {
            return true;
         }
      }
   }
}

/**
 * The top row, pairing the artist's ArtistDetail with its LineupItem; neither argument is checked
 * for null.
 */
public static final class Header extends ArtistDetailItem {
   public final ArtistDetail detail;
   public final LineupItem lineupItem;

   public Header(ArtistDetail detail, LineupItem lineupItem) {
      this.detail = detail;
      this.lineupItem = lineupItem;
   }

   @Override
   public String toString() {
      return StringBuilders.start("Header(detail=").append(this.detail).append(", lineupItem=").append(this.lineupItem).append(')').toString();
   }

   @Override
   public int hashCode() {
      // Combines both hashes as 31 × detail + lineupItem, so both fields must be non-null for
      // hashing.
      return this.detail.hashCode() * 31 + this.lineupItem.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Header)) {
         return false;
      } else {
         Header item = (Header)other;
         if (!Intrinsics.areEqual(this.detail, item.detail)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lineupItem, item.lineupItem)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
}
