/*
 * Builds the timetable row around a view made in code: the constructor gets an
 * ArtistDetailBaseView from provideCloseIcon on AppConstants.imageLoader, a ThemeResourceProvider,
 * and adds it to the container found by id. isExempt answers InsetItemDecoration.InsetExempt from
 * a boolean resource.
 */
package app.artistdetail;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.quarizo.fes.R;

import app.dialog.AppConstants;
import app.theme.ThemeResourceProvider;
import app.ui.InsetItemDecoration;
import kotlin.jvm.internal.Intrinsics;
import ui.artistdetail.ArtistDetailBaseView;

public final class TimetableViewHolder extends ArtistDetailViewHolder implements InsetItemDecoration.InsetExempt {
   public final ArtistDetailListener listener;
   public final View root;
   public final ArtistDetailBaseView timetableView;

   public TimetableViewHolder(View view, ArtistDetailListener listener) {
      super(view);
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.root = view;
      this.listener = listener;
      View found = view.findViewById(R.id.artist_detail_timetable_container);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…tail_timetable_container)");
      FrameLayout container = (FrameLayout)found;
      AppConstants constants = AppConstants.instance;
      ThemeResourceProvider provider = AppConstants.imageLoader;
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "view.context");
      this.timetableView = provider.provideCloseIcon(context);
      // Added once here, not at bind time, so a recycled holder keeps reusing the same view
      // instead of adding new ones.
      container.addView(this.timetableView);

   }

   @Override
   public boolean isExempt() {
      // Read from resources on every call, so the result follows whatever resource qualifiers
      // apply to the current configuration.
      return this.root.getContext().getResources().getBoolean(R.bool.artist_detail_timetable_needs_divider);
   }
}
