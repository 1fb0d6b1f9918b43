/*
 * Holds the views of each of the four questionnaire row kinds, looked up once by id when a holder
 * is built, so binding only writes to stored fields. The info, image and confirm holders also act
 * as their views' click listeners. On a tap they read the item that the adapter stored in the
 * view's tag and pass it to the shared QuestionnaireListener. The header holder only keeps its
 * description view and the HTML setter.
 */
package questionnaire;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.R;
import app.ui.SimpleHtmlable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class QuestionnaireViewHolder extends RecyclerView.ViewHolder {

    public static final class HeaderViewHolder extends QuestionnaireViewHolder {
        public final TextView headerDescription;
        public final SimpleHtmlable simpleHtmlable;

        public HeaderViewHolder(View view, SimpleHtmlable simpleHtmlable) {
            // The null marker only selects the base constructor and carries no data.
            super(view, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
            this.simpleHtmlable = simpleHtmlable;
            View headerDescriptionView = view.findViewById(R.id.questionnaire_image_header_description);
            // This throws if the layout lacks the id, so a layout without it fails as soon as a
            // header row is created.
            Intrinsics.checkNotNullExpressionValue(headerDescriptionView, "view.findViewById(R.id.q…image_header_description)");
            this.headerDescription = (TextView) headerDescriptionView;
        }
    }

    public static final class InfoViewHolder extends QuestionnaireViewHolder implements View.OnClickListener {
        /**
         * The whole-row view, which the adapter makes the tap target for the row.
         */
        public final View background;
        public final QuestionnaireListener listener;
        public final TextView title;
        public final TextView detail;

        public InfoViewHolder(View view, QuestionnaireListener questionnaireListener) {
            super(view, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(questionnaireListener, "listener");
            this.listener = questionnaireListener;
            View backgroundView = view.findViewById(R.id.questionnaire_image_info_background);
            Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.q…re_image_info_background)");
            this.background = backgroundView;
            View titleView = view.findViewById(R.id.questionnaire_image_info_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.q…onnaire_image_info_title)");
            this.title = (TextView) titleView;
            View detailView = view.findViewById(R.id.questionnaire_image_info_detail);
            Intrinsics.checkNotNullExpressionValue(detailView, "view.findViewById(R.id.q…nnaire_image_info_detail)");
            // The cast throws a ClassCastException if the view with this id is not a TextView,
            // again at construction time.
            this.detail = (TextView) detailView;
        }

        @Override
        public final void onClick(View v) {
            Object itemTag;
            Object tag;
            QuestionnaireItem2.InfoItem infoItem = null;
            // A null view, or a tag that is not an InfoItem, leaves infoItem null, and such clicks
            // are dropped without calling the listener.
            if (v == null) {
                tag = null;
            } else {
                tag = v.getTag();
            }
            if (tag instanceof QuestionnaireItem2.InfoItem) {
                itemTag = tag;
            } else {
                itemTag = null;
            }
            QuestionnaireItem2.InfoItem infoItem2 = (QuestionnaireItem2.InfoItem) itemTag;
            if (infoItem2 != null) {
                infoItem = infoItem2;
            }
            if (infoItem != null) {
                this.listener.onInfoClicked(infoItem);
            }
        }
    }

    public static final class ImageViewHolder extends QuestionnaireViewHolder implements View.OnClickListener {
        /**
         * Root row view, kept so that binding can reach a Context and convert dp to pixels.
         */
        public final View root;
        public final SimpleHtmlable simpleHtmlable;
        public final QuestionnaireListener listener;
        /**
         * The capture button; it shares this holder as click listener with the image view.
         */
        public final MaterialButton button;
        public final TextView title;
        public final ImageView imageView;
        public final TextView date;
        public final TextView description;

        public ImageViewHolder(View view, SimpleHtmlable simpleHtmlable2, QuestionnaireListener questionnaireListener) {
            super(view, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(simpleHtmlable2, "simpleHtmlable");
            Intrinsics.checkNotNullParameter(questionnaireListener, "listener");
            this.root = view;
            this.simpleHtmlable = simpleHtmlable2;
            this.listener = questionnaireListener;
            // Every id must exist in the image row layout, and any missing one throws while the
            // holder is being constructed.
            View buttonView = view.findViewById(R.id.questionnaire_image_image_button);
            Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.q…naire_image_image_button)");
            this.button = (MaterialButton) buttonView;
            View titleView = view.findViewById(R.id.questionnaire_image_image_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.q…nnaire_image_image_title)");
            this.title = (TextView) titleView;
            View foundImageView = view.findViewById(R.id.questionnaire_image_image_view);
            Intrinsics.checkNotNullExpressionValue(foundImageView, "view.findViewById(R.id.q…onnaire_image_image_view)");
            this.imageView = (ImageView) foundImageView;
            View dateView = view.findViewById(R.id.questionnaire_image_image_date);
            Intrinsics.checkNotNullExpressionValue(dateView, "view.findViewById(R.id.q…onnaire_image_image_date)");
            this.date = (TextView) dateView;
            View descriptionView = view.findViewById(R.id.questionnaire_image_image_description);
            Intrinsics.checkNotNullExpressionValue(descriptionView, "view.findViewById(R.id.q…_image_image_description)");
            this.description = (TextView) descriptionView;
        }

        @Override
        public final void onClick(View v) {
            Object itemTag;
            Object tag;
            QuestionnaireItem2.ImageItem imageItem = null;
            // Clicks arrive from both the button and the image view; only an ImageItem tag reaches
            // onImageClicked, and anything else is ignored.
            if (v == null) {
                tag = null;
            } else {
                tag = v.getTag();
            }
            if (tag instanceof QuestionnaireItem2.ImageItem) {
                itemTag = tag;
            } else {
                itemTag = null;
            }
            QuestionnaireItem2.ImageItem imageItem2 = (QuestionnaireItem2.ImageItem) itemTag;
            if (imageItem2 != null) {
                imageItem = imageItem2;
            }
            if (imageItem != null) {
                this.listener.onImageClicked(imageItem);
            }
        }
    }

    public static final class ConfirmViewHolder extends QuestionnaireViewHolder implements View.OnClickListener {
        /**
         * Kept for its Context, which is used to load the checkbox icon by name.
         */
        public final View root;
        public final QuestionnaireListener listener;
        public final TextView title;
        public final TextView subtitle;
        public final TextView content;
        /**
         * The confirm row's only tap target; each bind resets its icon.
         */
        public final MaterialButton checkButton;

        public ConfirmViewHolder(View view, QuestionnaireListener questionnaireListener) {
            super(view, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(questionnaireListener, "listener");
            this.root = view;
            this.listener = questionnaireListener;
            View titleView = view.findViewById(R.id.questionnaire_image_confirm_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.q…aire_image_confirm_title)");
            this.title = (TextView) titleView;
            View subtitleView = view.findViewById(R.id.questionnaire_image_confirm_subtitle);
            Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.q…e_image_confirm_subtitle)");
            this.subtitle = (TextView) subtitleView;
            View contentView = view.findViewById(R.id.questionnaire_image_confirm_content);
            Intrinsics.checkNotNullExpressionValue(contentView, "view.findViewById(R.id.q…re_image_confirm_content)");
            this.content = (TextView) contentView;
            // This view is cast to MaterialButton, so the view with this id must be one or
            // construction throws.
            View foundCheckButton = view.findViewById(R.id.questionnaire_image_confirm_check_button);
            Intrinsics.checkNotNullExpressionValue(foundCheckButton, "view.findViewById(R.id.q…age_confirm_check_button)");
            this.checkButton = (MaterialButton) foundCheckButton;
        }

        @Override
        public final void onClick(View v) {
            Object itemTag;
            Object tag;
            QuestionnaireItem2.ConfirmItem confirmItem = null;
            if (v == null) {
                tag = null;
            } else {
                tag = v.getTag();
            }
            // Only a ConfirmItem tag triggers onConfirmClicked. Because all ConfirmItems are
            // equal, the listener cannot tell two confirm rows apart with equals.
            if (tag instanceof QuestionnaireItem2.ConfirmItem) {
                itemTag = tag;
            } else {
                itemTag = null;
            }
            QuestionnaireItem2.ConfirmItem confirmItem2 = (QuestionnaireItem2.ConfirmItem) itemTag;
            if (confirmItem2 != null) {
                confirmItem = confirmItem2;
            }
            if (confirmItem != null) {
                this.listener.onConfirmClicked(confirmItem);
            }
        }
    }

    /**
     * The marker argument is ignored; only the view is passed on to RecyclerView.ViewHolder.
     */
    public QuestionnaireViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
        super(view);
    }
}
