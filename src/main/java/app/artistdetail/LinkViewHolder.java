/*
 * Holds one link row's root, background, icon and title views, found by id in the constructor,
 * together with the listener. The click handler works only from the clicked view's tag: the view
 * that receives clicks must carry the row's ArtistLink as its tag, and onClick passes that object
 * to onLinkClick.
 */
package app.artistdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarizo.fes.R;

import app.state.ArtistLink;
import kotlin.jvm.internal.Intrinsics;

public final class LinkViewHolder extends ArtistDetailViewHolder implements View.OnClickListener {
   public final ArtistDetailListener listener;
   public final View background;
   public final ImageView iconImage;
   public final View root;
   public final TextView titleText;

   public LinkViewHolder(View view, ArtistDetailListener listener) {
      super(view);
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.root = view;
      this.listener = listener;
      View found = view.findViewById(R.id.artist_detail_link_background);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…t_detail_link_background)");
      this.background = found;
      found = view.findViewById(R.id.artist_detail_link_icon_image);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…t_detail_link_icon_image)");
      this.iconImage = (ImageView)found;
      found = view.findViewById(R.id.artist_detail_link_title);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.artist_detail_link_title)");
      this.titleText = (TextView)found;
   }

   @Override
   public void onClick(View view) {
      ArtistLink link = null;
      Object tag;
      if (view == null) {
         tag = null;
      } else {
         tag = view.getTag();
      }

      // A null view, a missing tag or a tag of any other type makes the click do nothing instead
      // of failing a cast.
      if (tag instanceof ArtistLink) {
         link = (ArtistLink)tag;
      }

      if (link == null) {
         return;
      }
      this.listener.onLinkClick(link);
   }

}
