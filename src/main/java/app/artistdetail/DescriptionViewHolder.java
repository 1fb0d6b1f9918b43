/*
 * Holds the description row's views and reports its see-all action. The constructor finds the
 * text, the see-all container and its button by id; a layout missing any of them fails right
 * there. Once the description has been laid out, updateSeeAll uses the rendered line count to
 * decide between collapsing the text behind the see-all container and hiding that container.
 * Clicks delivered to this holder are reported as onSeeAllClick, with no data about which view was
 * clicked.
 */
package app.artistdetail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.quarizo.fes.R;

import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptionViewHolder extends ArtistDetailViewHolder implements InsetItemDecoration.NoInset, View.OnClickListener {
   public static final int VIEW_TYPE = 0;
   public final AppCompatButton seeAllButton;
   public final FrameLayout seeAllContainer;
   public final AppCompatTextView descriptionText;
   public final HtmlTextHost simpleHtmlable;
   public final ArtistDetailListener listener;

   public DescriptionViewHolder(View view, HtmlTextHost simpleHtmlable, ArtistDetailListener listener) {
      super(view);
      Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.simpleHtmlable = simpleHtmlable;
      this.listener = listener;
      View found = view.findViewById(R.id.artist_detail_description_text);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…_detail_description_text)");
      this.descriptionText = (AppCompatTextView)found;
      found = view.findViewById(R.id.artist_detail_description_see_all);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…tail_description_see_all)");
      this.seeAllContainer = (FrameLayout)found;
      found = view.findViewById(R.id.artist_detail_description_see_all_button);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.a…scription_see_all_button)");
      this.seeAllButton = (AppCompatButton)found;
   }

   /**
    * Once laid out, a description longer than COLLAPSED_LINES is cut to that many lines with an
    * ellipsis and the see-all button is shown; a shorter one stays whole with the button hidden.
    */
   public final void updateSeeAll() {
      // getLineCount reflects the last layout, so this must run after the text is laid out; before
      // that a TextView reports 0 lines and the container is hidden. Example: 7 rendered lines
      // collapse to 5 with an ellipsis, while exactly 5 lines stay as they are.
      if (this.descriptionText.getLineCount() > COLLAPSED_LINES) {
         this.descriptionText.setMaxLines(COLLAPSED_LINES);
         this.descriptionText.setEllipsize(android.text.TextUtils.TruncateAt.END);
         this.seeAllContainer.setVisibility(View.VISIBLE);
      } else {
         this.seeAllContainer.setVisibility(View.GONE);
      }
   }

   private static final int COLLAPSED_LINES = 5;

   @Override
   public void onClick(View view) {
      this.listener.onSeeAllClick();
   }
}
