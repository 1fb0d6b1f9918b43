/*
 * Receives the orderable whose price button was tapped in the list.
 */
package app.coin.orderable;

import com.solbevia.fespli.model.CoinOrderable;

public interface OrderableClickListener {
    void onOrderableClick(CoinOrderable coinOrderable);
}
