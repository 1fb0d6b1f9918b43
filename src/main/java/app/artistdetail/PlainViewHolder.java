/*
 * Wraps an ArtistDetailHeader as a row, keeping it typed so callers need not cast itemView; it
 * carries the InsetItemDecoration.NoInset marker.
 */
package app.artistdetail;

import app.ui.InsetItemDecoration;
import kotlin.jvm.internal.Intrinsics;
import ui.artistdetail.ArtistDetailHeader;

public final class PlainViewHolder extends ArtistDetailViewHolder implements InsetItemDecoration.NoInset {
   public final ArtistDetailHeader view;

   public PlainViewHolder(ArtistDetailHeader view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
   }
}
