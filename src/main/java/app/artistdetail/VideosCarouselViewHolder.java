/*
 * Hosts the music video carousel row: the constructor finds its RecyclerView by id, adds edge
 * spacing and creates a horizontal LinearLayoutManager. VideosAdapter registers this holder as the
 * click listener of every cell background and tags each background with its MusicVideo, so onClick
 * reads that tag back and reports the video through onVideoClick.
 */
package app.artistdetail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;

import app.state.MusicVideo;
import app.ui.EdgeSpacingDecoration;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public final class VideosCarouselViewHolder extends ArtistDetailViewHolder implements View.OnClickListener {
   public final ArtistDetailListener listener;
   public final LinearLayoutManager layoutManager;
   public RecyclerView recyclerView;

   public VideosCarouselViewHolder(View view, ArtistDetailListener listener) {
      super(view);
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
      LinearLayoutManager manager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
      this.layoutManager = manager;
      View found = view.findViewById(R.id.artist_detail_video_carousel_recycler_view);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…o_carousel_recycler_view)");
      this.recyclerView = (RecyclerView)found;
      // Same 8 and 15 spacing as the related artists carousel, truncated to int pixels.
      this.recyclerView.addItemDecoration(new EdgeSpacingDecoration((int)StringBuilders.toDp(this.itemView, "itemView.context", 8.0F), (int)StringBuilders.toDp(this.itemView, "itemView.context", 15.0F), 0, 4, null));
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

      // Clicks on a null view or on a view without a MusicVideo tag are ignored.
      if (video == null) {
         return;
      }
      this.listener.onVideoClick(video);
   }

}
