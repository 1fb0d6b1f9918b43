/*
 * Models rows of a home list as four immutable kinds: a section header with a title, a news entry,
 * a notice and a congestion entry, each wrapping one value. Each kind reports a fixed view type
 * from 1 to 4 through getViewType, so a list can pick a layout per row. Each kind compares, hashes
 * and prints by its wrapped value alone.
 */
package app.notices;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Congestion;
import com.solbevia.fespli.model.Notice;
import com.solbevia.fespli.model.SpecialNews;

public abstract class HomeItem2 {
  /**
   * Callers dispatch on this number, so each kind must return a distinct value, and a new kind
   * needs a number other than 1 to 4.
   */
  public abstract int getViewType();

  public static final class SectionHeaderItem extends HomeItem2 {
    public final String title;

    public SectionHeaderItem(String title) {
      this.title = title;
    }

    @Override
    final public String toString() {
      return "SectionHeader(title=" + title + ')';
    }

    @Override
    final public int hashCode() {
      // Hashes by the title only, matching equals, so two headers with the same text are
      // interchangeable in sets and diffs.
      return title.hashCode();
    }

    @Override
    final public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof SectionHeaderItem)) {
        return false;
      }
      
      SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) obj;
      // Intrinsics.areEqual is null-safe equality, so two null titles count as equal.
      if (!Intrinsics.areEqual(title, sectionHeaderItem.title)) {
        return false;
      }
      
      return true;
    }

    /**
     * This is an instance field rather than a static one, so every header carries its own copy of
     * the constant 1.
     */
    public final int viewType = 1;

    @Override
    public final int getViewType() {
      return viewType;
    }
  }

  public static final class NewsItem extends HomeItem2 {
    public final SpecialNews news;

    public NewsItem(SpecialNews specialNews) {
      this.news = specialNews;
    }

    @Override
    final public String toString() {
      return "NewsItem(news=" + news + ')';
    }

    @Override
    final public int hashCode() {
      return news.hashCode();
    }

    @Override
    final public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof NewsItem)) {
        return false;
      }

      NewsItem newsItem = (NewsItem) obj;
      if (!Intrinsics.areEqual(news, newsItem.news)) {
        return false;
      }

      return true;
    }

    public final int viewType = 2;

    @Override
    public final int getViewType() {
      return viewType;
    }
  }

  public static final class NoticeItem extends HomeItem2 {
    public final Notice item;

    public NoticeItem(Notice item) {
      // Rejects a null notice with an exception naming the parameter, so hashCode can call
      // item.hashCode() without a null check.
      Intrinsics.checkNotNullParameter(item, "item");
      this.item = item;
    }

    @Override
    final public String toString() {
      return "NoticeItem(item=" + item + ')';
    }

    @Override
    final public int hashCode() {
      return item.hashCode();
    }

    @Override
    final public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof NoticeItem)) {
        return false;
      }

      NoticeItem noticeItem = (NoticeItem) obj;
      if (!Intrinsics.areEqual(item, noticeItem.item)) {
        return false;
      }

      return true;
    }

    public final int viewType = 3;

    @Override
    public final int getViewType() {
      return viewType;
    }
  }

  public static final class CongestionItem extends HomeItem2 {
    public final Congestion item;

    public CongestionItem(Congestion item) {
      // Same null guard as NoticeItem, so a null congestion throws before the object exists.
      Intrinsics.checkNotNullParameter(item, "item");
      this.item = item;
    }

    @Override
    final public String toString() {
      return "CongestionItem(item=" + item + ')';
    }

    @Override
    final public int hashCode() {
      return item.hashCode();
    }

    @Override
    final public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof CongestionItem)) {
        return false;
      }

      CongestionItem congestionItem = (CongestionItem) obj;
      if (!Intrinsics.areEqual(item, congestionItem.item)) {
        return false;
      }

      return true;
    }

    public final int viewType = 4;

    @Override
    public final int getViewType() {
      return viewType;
    }
  }
}
