/*
 * Abstract base for home-screen RecyclerView holders; it only passes the row view up to
 * ViewHolder.
 */
package app.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeViewHolder extends RecyclerView.ViewHolder {

    public HomeViewHolder(@NonNull  View view) {
        super(view);
    }
}
