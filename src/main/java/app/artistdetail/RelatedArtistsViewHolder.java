/*
 * Hosts the related artists carousel row. The constructor finds the carousel RecyclerView by id,
 * adds edge spacing to it, and creates a horizontal LinearLayoutManager kept in layoutManager. As
 * a CarouselItemListener it builds link and footer cells from AppConstants.imageLoader and turns
 * carousel events into ArtistDetailListener calls: an item click becomes onArtistClick and both
 * follow events become onArtistFollowClick. It also accepts clicks on views tagged with a
 * MusicVideo and reports them as onVideoClick.
 */
package app.artistdetail;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;

import app.dialog.AppConstants;
import app.lineup.BaseCellView;
import app.lineup.CarouselItemListener;
import app.state.LineupItem;
import app.state.MusicVideo;
import app.ui.EdgeSpacingDecoration;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public final class RelatedArtistsViewHolder extends ArtistDetailViewHolder implements View.OnClickListener, CarouselItemListener {
   public final ArtistDetailListener listener;
   public final LinearLayoutManager layoutManager;
   public RecyclerView recyclerView;

   public RelatedArtistsViewHolder(View view, ArtistDetailListener listener) {
      super(view);
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
      // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps items in normal,
      // non-reversed order.
      LinearLayoutManager manager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
      this.layoutManager = manager;
      View found = view.findViewById(R.id.artist_detail_related_artists_carousel_recycler_view);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…s_carousel_recycler_view)");
      this.recyclerView = (RecyclerView)found;
      // Spacing comes from StringBuilders.toDp for 8 and 15, cut to whole pixels by the int cast;
      // the video carousel uses the same values.
      this.recyclerView.addItemDecoration(new EdgeSpacingDecoration((int)StringBuilders.toDp(this.itemView, "itemView.context", 8.0F), (int)StringBuilders.toDp(this.itemView, "itemView.context", 15.0F), 0, 4, null));
   }

   @Override
   public BaseCellView createLinkCell(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      AppConstants constants = AppConstants.instance;
      return AppConstants.imageLoader.provideLinkIcon(context);
   }

   @Override
   public BaseCellView createFooterCell(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      AppConstants constants = AppConstants.instance;
      return AppConstants.imageLoader.provideFooterIcon(context);
   }

   @Override
   public void onItemClick(LineupItem item) {
      this.listener.onArtistClick(item);
   }

   @Override
   public void onItemFollowToggle(LineupItem item) {
      this.listener.onArtistFollowClick(item);
   }

   /**
    * Shares onArtistFollowClick with onItemFollowToggle, so the listener cannot tell a follow
    * click from a toggle.
    */
   @Override
   public void onItemFollowClick(LineupItem item) {
      this.listener.onArtistFollowClick(item);
   }

   @Override
   public void onClick(View view) {
      MusicVideo video = null;
      Object tag;
      if (view == null) {
         tag = null;
      } else {
         tag = view.getTag();
      }

      if (tag instanceof MusicVideo) {
         video = (MusicVideo)tag;
      }

      if (video == null) {
         return;
      }
      this.listener.onVideoClick(video);
   }

}
