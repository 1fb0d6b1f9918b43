/*
 * Common base that lets ParametersAdapter bind every parameter row through one holder type.
 */
package app.playlistmaker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ParameterViewHolder extends RecyclerView.ViewHolder {
    public ParameterViewHolder(View view) {
        super(view);
    }
}
