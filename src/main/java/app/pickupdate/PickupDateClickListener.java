/*
 * Callbacks for PickupDateAdapter: isDateSelected sets a date button's state during binding, and
 * the other two receive tapped categories and dates.
 */
package app.pickupdate;

import androidx.annotation.NonNull;

import com.solbevia.fespli.model.PickupDate;
import com.solbevia.fespli.model.PickupDateCategory;

public interface PickupDateClickListener {
    boolean isDateSelected(@NonNull PickupDate date);
    void onCategoryClick(@NonNull PickupDateCategory category);
    void onDateClick(@NonNull PickupDate date);
}
