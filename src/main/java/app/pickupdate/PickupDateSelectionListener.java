/*
 * Callback that reports a chosen pickup date, which may be null, together with its
 * PickupDateCategoryFragment, and answers whether a date is selected.
 */
package app.pickupdate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.model.PickupDate;

public interface PickupDateSelectionListener {
    void onSelect(@NonNull PickupDateCategoryFragment fragment, @Nullable PickupDate pickupDate);
    boolean isSelected(@NonNull PickupDate pickupDate);
}
