/*
 * Callbacks an action sheet fragment makes when an item is picked, either bare or with its index.
 */
package app.dialog;

import androidx.annotation.NonNull;

public interface ActionSheetListener {
  void onItemSelected(@NonNull ActionSheetFragment sheet);

  void onItemSelectedAt(@NonNull ActionSheetFragment sheet, int index);
}
