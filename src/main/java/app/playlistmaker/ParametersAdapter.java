/*
 * Runs the playlist parameters list. getItemViewType turns each ParameterItem into a view type.
 * onCreateViewHolder inflates a row for that type with colors from the app state, and
 * onBindViewHolder fills the row from the item at that position. View types are 0 for a header, 1
 * for choices, 2 for a description item and 3 for anything else. Every holder gets the same
 * ParameterListener. The HTML text host is used only for the agreement text. A choices row gets a
 * two- or three-column grid, depending on the ViewTypeMap entry for its type.
 */
package app.playlistmaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.databinding.ButtonsColorsBindingBase;
import app.databinding.SingleTextColorBinding2;
import app.databinding.TwoTextBinding3;
import app.ui.HtmlTextHost;
import app.backgrounds.BindingInflater;
import store.StateStore;
import util.ViewUtils;
import com.quarizo.fes.R;
import kotlin.jvm.internal.Intrinsics;
import unnamed.EnumLabels;
import unnamed.EnumUtils;
import unnamed.TicketUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class ParametersAdapter extends RecyclerView.Adapter {
    /**
     * Used only to put the formatted agreement text, with its two links, into the description row.
     */
    public final HtmlTextHost htmlable;
    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing it.
     */
    public final ArrayList<ParameterItem> items;
    public final ParameterListener listener;

    public ParametersAdapter(ArrayList<ParameterItem> items, HtmlTextHost simpleHtmlable, ParameterListener listener) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = items;
        this.htmlable = simpleHtmlable;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ParameterItem item = items.get(position);

        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        ParameterItem parameterItem = item;
        // The three subclasses are final siblings, so each item maps to exactly one number, and an
        // item of any other subclass yields 3.
        if (parameterItem instanceof ParameterItem.HeaderItem) {
            return 0;
        }
        if (parameterItem instanceof ParameterItem.ChoicesItem) {
            return 1;
        }
        return parameterItem instanceof ParameterItem.DescriptionItem ? 2 : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns ParameterViewHolder subclasses.
        ParameterViewHolder holder = (ParameterViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ParameterItem item = items.get(position);

        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        ParameterItem parameterItem = item;
        // Branches on the holder class, not the item. When the view type lookup finds a match,
        // this holder is created for view type 0, which means header items.
        if (holder instanceof DescriptionViewHolder) {
            DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
            HtmlTextHost htmlTextHost = htmlable;
            Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");
            TextView textView = descriptionViewHolder.description;
            Context context = descriptionViewHolder.root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // The description text is set first, so it still shows when a later lookup fails and
            // binding stops early.
            ViewUtils.applyText(textView, ViewUtils.findString(context, "playlist_maker_description"));
            Context context2 = descriptionViewHolder.root.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "view.context");
            String description = ViewUtils.findString(context2, "questionnaire_agreement");
            // All five strings are required. The first missing one returns without touching the
            // agreement view, so that view keeps whatever text it had.
            if (description == null) {
                return;
            }
            Context context3 = descriptionViewHolder.root.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "view.context");
            String termsUrl = ViewUtils.findString(context3, "terms_of_service_url");
            if (termsUrl == null) {
                return;
            }
            Context context4 = descriptionViewHolder.root.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "view.context");
            String termsLabel = ViewUtils.findString(context4, "questionnaire_terms_of_service");
            if (termsLabel == null) {
                return;
            }
            Context context5 = descriptionViewHolder.root.getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "view.context");
            String privacyUrl = ViewUtils.findString(context5, "privacy_policy_url");
            if (privacyUrl == null) {
                return;
            }
            Context context6 = descriptionViewHolder.root.getContext();
            Intrinsics.checkNotNullExpressionValue(context6, "view.context");
            String privacyLabel = ViewUtils.findString(context6, "questionnaire_privacy_policy");
            if (privacyLabel == null) {
                return;
            }
            // The two links are passed in a fixed order, terms of service then privacy policy,
            // with the agreement string as the format.
            Object[] links = new Object[2];
            links[0] = ViewUtils.link(termsUrl, termsLabel);
            links[1] = ViewUtils.link(privacyUrl, privacyLabel);
            String html = EnumLabels.formatArgs(links, 2, description, "format(format, *args)");
            htmlTextHost.showLinkText(descriptionViewHolder.agreement, html);
        } else if (holder instanceof ChoicesViewHolder) {
            if (parameterItem instanceof ParameterItem.ChoicesItem) {
                ParameterItem.ChoicesItem choicesItem = (ParameterItem.ChoicesItem) parameterItem;
                // The ordinal of the item's type indexes ViewTypeMap. For example, ordinal 3 reads
                // 1 and gets three columns, while ordinal 0 reads 0 and gets two.
                int columnMode = ViewTypeMap.viewTypes[EnumUtils.ordinal(choicesItem.type)];
                ChoicesViewHolder choicesViewHolder = (ChoicesViewHolder) holder;
                if (columnMode == 1) {
                    choicesViewHolder.bindChoices(choicesItem, 3);
                } else {
                    choicesViewHolder.bindChoices(choicesItem, 2);
                }
            }
        } else if (holder instanceof ServicesViewHolder && parameterItem instanceof ParameterItem.DescriptionItem) {
            // Service rows bind nothing per position, because their buttons were wired when the
            // holder was built.
            ServicesViewHolder servicesViewHolder = (ServicesViewHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ParameterListener cls;
        // The lens can be null, and then every branch binds null colors.
        StateStore lens = TicketUtils.getLensForGroup(parent, "parent", "parent.context");

        Objects.requireNonNull(EnumLabels.socialTypeLabels);
        // Map the view type back to a parameter type; unmatched values use the fourth type.
        int fallbackType = 4;
        // Scans the type values in order and stops at the first one whose ordinal equals viewType.
        // With no match, type becomes 0 and the fallback applies.
        int[] intArray = EnumUtils.values(4);
        int length = intArray.length;
        int i = 0;
        int type;
        while (true) {
            if (i >= length) {
                type = 0;
                break;
            }

            type = intArray[i];
            if (EnumUtils.ordinal(type) == viewType) {
                break;
            }

            i++;
        }
        ParameterViewHolder holder;
        // When a match was found, this ordinal equals viewType. Then 0 inflates the description
        // layout, 1 the choices layout, 2 the services layout and any other value a spacer.
        int ordinal = EnumUtils.ordinal(type != 0 ? type : fallbackType);
        if (ordinal == 0) {
            TwoTextBinding3 descriptionBinding = (TwoTextBinding3) BindingInflater.inflate(parent, R.layout.playlist_maker_parameter_description, false);

            AppState appState = lens != null ? (AppState) lens.state : null;
            // Colors are applied and bindings run before the root goes into the holder, so the row
            // is styled from its first draw.
            descriptionBinding.setColors(appState == null ? null : appState.colors);
            descriptionBinding.executePendingBindings();
            View view = descriptionBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "binding.root");
            cls = listener;
            holder = new DescriptionViewHolder(view, cls);
        } else if (ordinal == 1) {
            SingleTextColorBinding2 choicesBinding = (SingleTextColorBinding2) BindingInflater.inflate(parent, R.layout.playlist_maker_parameter_choices, false);

            AppState appState = lens != null ? (AppState) lens.state : null;
            choicesBinding.setColors(appState == null ? null : appState.colors);
            choicesBinding.executePendingBindings();
            View view = choicesBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "binding.root");
            cls = listener;
            holder = new ChoicesViewHolder(view, cls);
        } else if (ordinal != 2) {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            FrameLayout frameLayout = new FrameLayout(context);
            // The spacer spans the full parent width, with its height taken from dpToPx of 0 dp.
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ViewUtils.dpToPx(context, 0.0f)));
            View view = frameLayout;
            holder = new SpacerViewHolder(view);
        } else {
            ButtonsColorsBindingBase servicesBinding = (ButtonsColorsBindingBase) BindingInflater.inflate(parent, R.layout.playlist_maker_parameter_services, false);

            AppState appState = lens != null ? (AppState) lens.state : null;
            servicesBinding.setColors(appState == null ? null : appState.colors);
            servicesBinding.executePendingBindings();
            View view = servicesBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "binding.root");
            cls = listener;
            holder = new ServicesViewHolder(view, cls);
        }
        return holder;
    }

    /**
     * Built once when the class is initialized. Only index 3 is set, so every other type gets two
     * columns.
     */
    public static final class ViewTypeMap {
        // Indexed by type ordinal; 1 means a three-column grid.
        public static final int[] viewTypes;

        static {
            int[] plus = new int[EnumUtils.values(4).length];
            plus[0] = 1;
            plus[1] = 2;
            plus[2] = 3;
            // Sized by the count of EnumUtils.values(5). Writing index 3 needs at least four
            // entries, or class initialization fails.
            int[] columnModes = new int[EnumUtils.values(5).length];
            columnModes[3] = 1;
            viewTypes = columnModes;
        }
    }
}
