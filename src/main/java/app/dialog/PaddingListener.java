/*
 * Callback for new padding values, given as the four edges in left, top, right and bottom order.
 */
package app.dialog;

public interface PaddingListener
{
  void onPaddingChanged(int left, int top, int right, int bottom);
}
