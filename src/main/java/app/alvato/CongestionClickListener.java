/*
 * Callback that receives the Congestion of an item row tapped in CongestionAdapter.
 */
package app.alvato;

import androidx.annotation.NonNull;

import com.solbevia.fespli.model.Congestion;

public interface CongestionClickListener {
    void onCongestionClick(@NonNull Congestion congestion);
}
