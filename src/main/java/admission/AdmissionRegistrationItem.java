/*
 * Immutable value describing one registration card. It holds the customer and display name, the
 * festival dates with the selected one, questionnaires grouped by date, each questionnaire's
 * registration status, a completion flag per date and a date description. equals, hashCode and
 * toString cover all eight fields, so two items built from the same data compare equal.
 */
package admission;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Questionnaire;

import java.util.List;
import java.util.Map;

import app.state.Customer;

public final class AdmissionRegistrationItem {
    public final Customer customer;
    public final String customerName;
    public final List<FestivalDate> dates;
    public final FestivalDate selectedDate;
    /**
     * Keyed by date; the null key holds questionnaires not bound to any date, which the adapter
     * renders as the plain button list.
     */
    public final Map<FestivalDate, List<Questionnaire>> questionnairesMap;
    /**
     * Questionnaires without an entry here are shown by the adapter as NOT_REGISTERED.
     */
    public final Map<Questionnaire, RegistrationStatus> answerStateMap;
    public final Map<FestivalDate, Boolean> isCompletedMap;
    public final String dateDescription;

    public AdmissionRegistrationItem(Customer customer, String customerName, List<FestivalDate> dates, FestivalDate selectedDate, Map<FestivalDate, ? extends List<Questionnaire>> questionnairesMap, Map<Questionnaire, ? extends RegistrationStatus> answerStateMap, Map<FestivalDate, Boolean> isCompletedMap, String dateDescription) {
        super();
        this.customer = customer;
        this.customerName = customerName;
        this.dates = dates;
        this.selectedDate = selectedDate;
        // The wildcard-typed maps are assigned through raw casts so the fields can use the plain
        // types; they are stored as given.
        this.questionnairesMap = (Map) questionnairesMap;
        this.answerStateMap = (Map) answerStateMap;
        this.isCompletedMap = isCompletedMap;
        this.dateDescription = dateDescription;
    }

    /**
     * Combines fields in declaration order with the multiplier 31. A null customerName,
     * selectedDate or dateDescription contributes 0. customer, dates and the three maps are
     * dereferenced directly, so they must be non-null here.
     */
    public int hashCode() {
        int result = this.customer.hashCode() * 31;
        String text = this.customerName;
        int fieldHash;
        if (text == null) {
            fieldHash = 0;
        } else {
            fieldHash = text.hashCode();
        }

        result = (result + fieldHash) * 31;
        result = (this.dates.hashCode() + result) * 31;
        FestivalDate date = this.selectedDate;
        if (date == null) {
            fieldHash = 0;
        } else {
            fieldHash = date.hashCode();
        }

        result = ((result + fieldHash) * 31 + this.questionnairesMap.hashCode()) * 31 + this.answerStateMap.hashCode();
        result = (result * 31 + this.isCompletedMap.hashCode()) * 31;
        text = this.dateDescription;
        if (text == null) {
            fieldHash = 0;
        } else {
            fieldHash = text.hashCode();
        }

        result += fieldHash;
        return result;
    }

    public String toString() {
        return new StringBuilder("AdmissionRegistrationItem(customer=").append(this.customer).append(", customerName=").append(this.customerName).append(", dates=").append(this.dates).append(", selectedDate=").append(this.selectedDate).append(", questionnairesMap=").append(this.questionnairesMap).append(", answerStateMap=").append(this.answerStateMap).append(", isCompletedMap=").append(this.isCompletedMap).append(", dateDescription=").append(this.dateDescription).append(')').toString();
    }

    /**
     * Checks identity first, then null-tolerant equality over the same eight fields hashCode uses,
     * which keeps the two consistent.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AdmissionRegistrationItem) {
                AdmissionRegistrationItem that = (AdmissionRegistrationItem) other;
                if (Intrinsics.areEqual(this.customer, that.customer) && Intrinsics.areEqual(this.customerName, that.customerName) && Intrinsics.areEqual(this.dates, that.dates) && Intrinsics.areEqual(this.selectedDate, that.selectedDate) && Intrinsics.areEqual(this.questionnairesMap, that.questionnairesMap) && Intrinsics.areEqual(this.answerStateMap, that.answerStateMap) && Intrinsics.areEqual(this.isCompletedMap, that.isCompletedMap) && Intrinsics.areEqual(this.dateDescription, that.dateDescription)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

}
