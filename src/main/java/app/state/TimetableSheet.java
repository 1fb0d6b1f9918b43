/*
 * Pairs a timetable header with a festival date as a mutable value object, and equality, hashing
 * and toString use both fields.
 */
package app.state;

import com.solbevia.fespli.model.FestivalDate;
import unnamed.TimetableHeader;

import java.util.Objects;

public final class TimetableSheet {

    /**
     * タイムテーブルヘッダー
     */
    public TimetableHeader header;

    /**
     * 参照日付
     */
    public FestivalDate date;

    public TimetableSheet(TimetableHeader header, FestivalDate date) {
        this.header = header;
        this.date = date;
    }

    @Override
    public String toString() {
        return new StringBuilder("TimetableSheet(header=").append(header).append(", date=").append(date).append(')').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimetableSheet)) {
            return false;
        }
        // Two sheets are equal only when header and date both match, and Objects.equals counts two
        // null fields as equal.
        TimetableSheet other = (TimetableSheet) o;
        if (!Objects.equals(header, other.header)) {
            return false;
        }
        if (!Objects.equals(date, other.date)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Result is 31 × header hash plus date hash, so for hashes 1 and 4 the value is 35.
        int result = header.hashCode() * 31;
        return date.hashCode() + result;
    }

}
