/*
 * Shows a list of questionnaire agreement items, each with an optional title, a link-aware message
 * and a checkbox row. Colors are read from the shared store's AppState when a holder is created.
 * On every bind the AgreementListener is asked whether the item is checked. Taps on a checkbox row
 * go through the adapter's one click handler back to that listener, which owns the checked state.
 */
package app.questionnaire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ImageViewKt;
import app.action.AppState;
import store.StateStore;
import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;
import unnamed.TicketUtils;
import util.ViewUtils;
import app.backgrounds.BindingInflater;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.QuestionnaireItem;
import com.quarizo.fes.R;

import app.databinding.AgreementItemBinding;

import java.util.List;

/**
 * One adapter instance is the click listener for every row's checkbox, so the tapped item is
 * recovered from the view tag rather than from a captured position.
 */
public final class AgreementItemAdapter extends RecyclerView.Adapter<AgreementItemAdapter.AgreementViewHolder> implements View.OnClickListener {
	/**
	 * Read live by getItemCount and onBindViewHolder, so whoever changes this list must notify the
	 * adapter.
	 */
	public final List<QuestionnaireItem> items;
	public final HtmlTextHost simpleHtmlable;
	public final AgreementListener listener;

	@Override
	public AgreementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The store, or its state, may be absent; colors then stay null and the binding is given
		// null.
		StateStore lens = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
		AgreementItemBinding binding = (AgreementItemBinding) BindingInflater.inflate(parent, R.layout.questionnaire_agreement_item, false);
		Colors colors = null;
		if (lens != null) {
			AppState state = ((AppState) lens.state);
			if (state != null) {
				colors = state.colors;
			}
		}
		binding.setColors(colors);
		// Applies the colors at once so the row's first layout already uses them instead of
		// waiting for the next frame.
		binding.executePendingBindings();
		View view = binding.getRoot();
		return new AgreementViewHolder(view);
	}

	@Override
	public void onBindViewHolder(AgreementViewHolder holder, int position) {
		Context c = holder.itemView.getContext();
		QuestionnaireItem item = items.get(position);
		TextView textView = holder.title;
		Context context = c;
		ViewUtils.setTextOrHide(textView, item.resolveTitle(context));
		simpleHtmlable.showLinkText(holder.message, item.resolveMessage(context));
		// The image is recomputed from the listener on each bind, so a recycled holder never keeps
		// the checked image of its previous item.
		if (listener.isChecked(item)) {
			ImageViewKt.setImage(holder.checkboxImage, ViewUtils.getImageResource(c, "checkbox_checked"), null, null, null, false, null, 30);
		} else {
			ImageViewKt.setImage(holder.checkboxImage, ViewUtils.getImageResource(c, "checkbox_unchecked"), null, null, null, false, null, 30);
		}
		holder.checkboxText.setText(item.resolveLabel(context));
		// The tag carries the item so onClick can tell which item was tapped without storing a
		// position.
		holder.checkbox.setTag(item);
		holder.checkbox.setOnClickListener(this);
		// Only the last row shows the bottom spacer; with 3 items, position 2 shows it and
		// positions 0 and 1 hide it. The explicit hide is needed because holders are recycled
		// between positions.
		if (position == items.size() - 1) {
			ViewUtils.show(holder.bottomSpace);
		} else {
			ViewUtils.hide(holder.bottomSpace);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Every row uses the same layout, so all holders share one pool.
		return 0;
	}

	@Override
	public void onClick(View view) {
		Object view2 = null;
		if (view != null) {
			view2 = view.getTag();
		}
		// A null view or a tag that is not a QuestionnaireItem is ignored. The adapter does not
		// rebind after a click, so the listener must refresh the list to show the new checkbox
		// image.
		QuestionnaireItem item = view2 instanceof QuestionnaireItem ? (QuestionnaireItem) view2 : null;
		if (item == null) {
			return;
		}
		listener.onItemClick(item);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public AgreementItemAdapter(List<QuestionnaireItem> items, HtmlTextHost simpleHtmlable, AgreementListener listener) {
		this.items = items;
		this.simpleHtmlable = simpleHtmlable;
		this.listener = listener;
	}

	/**
	 * Looks up each child view once by id at creation, so binding does no lookups.
	 */
	public static final class AgreementViewHolder extends RecyclerView.ViewHolder implements InsetItemDecoration.NoInset {
		public final View itemView;
		public final TextView title;
		public final TextView message;
		public final View checkbox;
		public final ImageView checkboxImage;
		public final TextView checkboxText;
		public final View bottomSpace;

		public AgreementViewHolder(View view) {
			super(view);
			this.itemView = view;
			this.title = (TextView) view.findViewById(R.id.questionnaire_agreement_item_title);
			this.message = (TextView) view.findViewById(R.id.questionnaire_agreement_item_message);
			this.checkbox = view.findViewById(R.id.questionnaire_agreement_item_checkbox);
			this.checkboxImage = (ImageView) view.findViewById(R.id.questionnaire_agreement_item_checkbox_image);
			this.checkboxText = (TextView) view.findViewById(R.id.questionnaire_agreement_item_checkbox_text);
			this.bottomSpace = view.findViewById(R.id.questionnaire_agreement_item_bottom_space);
		}
	}
}
