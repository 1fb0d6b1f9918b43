/*
 * Fills the video carousel from one ArtistDetailItem.Videos row: getItemCount is the size of its
 * list, and each position binds the video at that index. onCreateViewHolder inflates
 * artist_detail_video_item through a data binding, hands it the colors from the app's StateStore,
 * and wraps the root in a VideoViewHolder. onBindViewHolder sets title and thumbnail and tags the
 * cell background with its MusicVideo, making the carousel holder its click listener so
 * VideosCarouselViewHolder.onClick can report the video.
 */
package app.artistdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.R;

import app.action.AppState;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.databinding.PrimaryTextBinding;
import kotlin.jvm.internal.Intrinsics;
import store.StateStore;
import util.ViewUtils;

public final class VideosAdapter extends RecyclerView.Adapter {
   public final VideosCarouselViewHolder carouselHolder;
   public final ArtistDetailItem.Videos videos;

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder only creates VideoViewHolder instances.
      VideoViewHolder holder = (VideoViewHolder) viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      
      Context context = holder.thumbnail.getContext();
      if (context == null) {
         return;
      }
      
      // Position indexes straight into the Videos row's list, which getItemCount sizes, so that
      // list must not change without the adapter being notified.
      ViewUtils.setText(holder.titleText, videos.videos.get(position).title);
      holder.background.setTag(videos.videos.get(position));
      // The carousel holder's onClick reads the tag set just above, so the tag must be in place
      // for a click to report anything.
      holder.background.setOnClickListener(carouselHolder);
      ImageViewKt.setImage(holder.thumbnail, videos.videos.get(position).thumbnail, null, null, null, false, ViewUtils.getPlaceholderDrawable(context, "no_image"), 30);
   }

   @Override
   public int getItemCount() {
      return videos.videos.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      PrimaryTextBinding binding = (PrimaryTextBinding) BindingInflater.inflate(parent, R.layout.artist_detail_video_item, false);
      Context context = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "parent.context");
      StateStore store = ViewUtils.getStateStore(context);
      AppState state;
      Colors colors;
      // With no StateStore or no current state the binding gets null colors, so the layout's
      // binding expressions must accept null.
      if (store != null && (state = (AppState) store.getState()) != null) {
         colors = state.colors;
      } else {
         colors = null;
      }
      binding.setColors(colors);
      // Forces the colors into the views now, rather than at the next frame, before the view is
      // handed to RecyclerView.
      binding.executePendingBindings();
      View root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return new VideoViewHolder(root);
   }

   public VideosAdapter(ArtistDetailItem.Videos videos, VideosCarouselViewHolder parent) {
      super();
      Intrinsics.checkNotNullParameter(parent, "parent");
      this.videos = videos;
      this.carouselHolder = parent;
   }
   
   public static final class VideoViewHolder extends RecyclerView.ViewHolder {
   public final View background;
   public final ImageView thumbnail;
   public final TextView titleText;

      public VideoViewHolder(View view) {
         super(view);
         View found = view.findViewById(R.id.artist_detail_video_item_title);
         Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…_detail_video_item_title)");
         this.titleText = (TextView)found;
         found = view.findViewById(R.id.artist_detail_video_item_background);
         Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…il_video_item_background)");
         this.background = found;
         found = view.findViewById(R.id.artist_detail_video_item_image);
         Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…_detail_video_item_image)");
         this.thumbnail = (ImageView)found;
      }
   }
}
