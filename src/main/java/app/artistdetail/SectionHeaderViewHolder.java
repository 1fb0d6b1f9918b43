/*
 * Holds a section header row's title view, looked up by id when the holder is built, which fails
 * right away if the layout lacks it; it also carries the InsetItemDecoration.NoInset marker.
 */
package app.artistdetail;

import android.view.View;
import android.widget.TextView;

import com.quarizo.fes.R;

import app.ui.InsetItemDecoration;
import kotlin.jvm.internal.Intrinsics;

public final class SectionHeaderViewHolder extends ArtistDetailViewHolder implements InsetItemDecoration.NoInset {
   public final TextView titleText;

   public SectionHeaderViewHolder(View view) {
      super(view);
      View found = view.findViewById(R.id.artist_detail_seciton_header_title);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…ail_seciton_header_title)");
      this.titleText = (TextView)found;
   }
}
