/*
 * Common base for the artist detail row holders; it only hands the row view to
 * RecyclerView.ViewHolder and rejects a null view.
 */
package app.artistdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArtistDetailViewHolder extends RecyclerView.ViewHolder {
   public ArtistDetailViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
   }
}
