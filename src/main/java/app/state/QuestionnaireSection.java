/*
 * Parcelable named group of questionnaire items. writeToParcel and QuestionnaireSectionCreator
 * share one layout (name string, item count, then each item), so the creator rebuilds an equal
 * section from what was written. Equality and hashing use the name and the item list.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.model.QuestionnaireItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class QuestionnaireSection implements Parcelable {
    public static final Parcelable.Creator<QuestionnaireSection> CREATOR = new QuestionnaireSectionCreator();
    public final String name;
    public final ArrayList<QuestionnaireItem> items;

    public int describeContents() {
        return 0;
    }

    public static final class QuestionnaireSectionCreator implements Parcelable.Creator<QuestionnaireSection> {
        public QuestionnaireSection createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The name may be null; readString returns null when null was written.
            String readString = parcel.readString();
            int readInt = parcel.readInt();
            // Presizes the list to the count read just before; a count of 0 yields an empty list
            // and reads no items.
            ArrayList arrayList = new ArrayList(readInt);
            int i = 0;
            while (i != readInt) {
                arrayList.add(QuestionnaireItem.CREATOR.createFromParcel(parcel));
                i++;
            }
            return new QuestionnaireSection(readString, arrayList);
        }

        public QuestionnaireSection[] newArray(int i) {
            return new QuestionnaireSection[i];
        }
    }

    /**
     * The name may be null, but items must not be, since writeToParcel and hashCode call its
     * methods.
     */
    public QuestionnaireSection(String str, ArrayList<QuestionnaireItem> arrayList) {
        this.name = str;
        this.items = arrayList;
    }

    public String toString() {
        StringBuilder append = new StringBuilder("QuestionnaireItemSection(name=").append(this.name).append(", items=");
        append.append(this.items);
        return append.append(')').toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.name);
        // The size goes first so the creator knows how many items to read; each item then writes
        // its own fields in turn.
        parcel.writeInt(this.items.size());
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            ((QuestionnaireItem) iterator.next()).writeToParcel(parcel, i);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuestionnaireSection)) {
            return false;
        }
        QuestionnaireSection questionnaireSection = (QuestionnaireSection) obj;
        if (!Intrinsics.areEqual(this.name, questionnaireSection.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.items, questionnaireSection.items);
    }

    /**
     * A null name contributes 0; the result is the name hash times 31 plus the list hash, so a
     * null name gives just the list hash.
     */
    public int hashCode() {
        String str = this.name;
        return this.items.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }
}
