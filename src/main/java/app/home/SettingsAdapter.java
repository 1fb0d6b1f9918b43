/*
 * Renders a flat list of settings items as headers, plain items, detail items and switches, and
 * routes taps and switch changes to a SettingsActionListener. getItemViewType turns each item's
 * view type into an int code. onCreateViewHolder matches that code, inflates the layout through
 * data binding with the app's current Colors, and registers this adapter as the click or
 * checked-change listener. onBindViewHolder fills the holder and stores the item itself as a view
 * tag, which onClick and onCheckedChanged read back to choose the callback. The item list comes
 * from the constructor and is not changed here.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ColorsBaseBinding3;
import app.databinding.ColorsBindingBase2;
import app.databinding.ColorsTextBinding2;
import app.state.SettingsItem;
import store.StateStore;
import app.ui.InsetItemDecoration;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import unnamed.EnumUtils;
import util.ViewUtils;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class SettingsAdapter extends RecyclerView.Adapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public final SettingsActionListener listener;
    /**
     * Held as given by the constructor; adapter positions index into it directly.
     */
    public final List<SettingsItem> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SettingsViewHolder holder = (SettingsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Taken from the holder's root view and used to resolve theme colours.
        Context context = holder.getItemView().getContext();
        SettingsItem item = this.items.get(position);
        // Holder class and item class are checked separately, so a holder paired with an item of
        // another kind is left as it was.
        if (holder instanceof SettingsViewHolder.HeaderViewHolder) {
            if (item instanceof SettingsItem.HeaderItem) {
                ((SettingsViewHolder.HeaderViewHolder) holder).titleView.setText(((SettingsItem.HeaderItem) item).name);
            }
        } else if (holder instanceof SettingsViewHolder.ItemViewHolder) {
            SettingsViewHolder.ItemViewHolder itemHolder = (SettingsViewHolder.ItemViewHolder) holder;
            if (item instanceof SettingsItem.NamedItem) {
                // The whole item is the tag, so onClick can dispatch on its class.
                itemHolder.background.setTag(item);
                Intrinsics.checkNotNullExpressionValue(context, "c");
                // Resolved again on every bind; when the theme attribute can't be resolved (null),
                // the text colours keep what they had.
                Number colorSecondary = ViewUtils.resolveThemeColor(context, "textColorSecondary");
                if (colorSecondary != null) {
                    int color = colorSecondary.intValue();
                    itemHolder.nameView.setTextColor(color);
                    itemHolder.infoView.setTextColor(color);
                }

                SettingsItem.NamedItem namedItem = (SettingsItem.NamedItem) item;
                itemHolder.nameView.setText(namedItem.name);
                // The item with id 8 shows an info text instead of the disclosure arrow.
                if (namedItem.id == 8) {
                    TextView infoView = itemHolder.infoView;
                    Context infoContext = infoView.getContext();
                    Intrinsics.checkNotNullExpressionValue(infoContext, "holder.infoTextView.context");
                    infoView.setText(ViewUtils.getInfoText(infoContext));
                    ViewUtils.show(infoView);
                    ViewUtils.hide(itemHolder.disclosureView);
                    // Returns early so the lines below, which hide the info text and show the
                    // arrow, don't undo this variant.
                    return;
                }
                // Every other named item resets both views, which a recycled holder needs after
                // showing the id 8 variant.
                ViewUtils.hide(itemHolder.infoView);
                ViewUtils.show(itemHolder.disclosureView);
                return;
            }

            // Questionnaire items show only their name; the info text is hidden.
            if (item instanceof SettingsItem.QuestionnaireItem) {
                itemHolder.background.setTag(item);
                Intrinsics.checkNotNullExpressionValue(context, "c");
                Number colorSecondary = ViewUtils.resolveThemeColor(context, "textColorSecondary");
                if (colorSecondary != null) {
                    int color = colorSecondary.intValue();
                    itemHolder.nameView.setTextColor(color);
                    itemHolder.infoView.setTextColor(color);
                }

                itemHolder.nameView.setText(((SettingsItem.QuestionnaireItem) item).name);
                ViewUtils.hide(itemHolder.infoView);
                return;
            }

            // Checked after NamedItem and QuestionnaireItem; for any item only the first matching
            // branch runs.
            if (item instanceof SettingsItem.CustomItem) {
                itemHolder.background.setTag(item);
                Intrinsics.checkNotNullExpressionValue(context, "c");
                Number colorSecondary = ViewUtils.resolveThemeColor(context, "textColorSecondary");
                if (colorSecondary != null) {
                    int color = colorSecondary.intValue();
                    itemHolder.nameView.setTextColor(color);
                    itemHolder.infoView.setTextColor(color);
                }

                SettingsItem.CustomItem customItem = (SettingsItem.CustomItem) item;
                itemHolder.nameView.setText(customItem.item.title);
                ViewUtils.setTextOrHide(itemHolder.infoView, customItem.item.detail);
                String url = customItem.item.url;
                // The disclosure arrow appears only when the item has a non-empty url; e.g. a null
                // or "" url hides it.
                if (url == null || url.length() == 0) {
                    ViewUtils.hide(itemHolder.disclosureView);
                    return;
                }
                ViewUtils.show(itemHolder.disclosureView);
            }
        } else if (holder instanceof SettingsViewHolder.DetailItemViewHolder) {
            if (item instanceof SettingsItem.InfoItem) {
                SettingsViewHolder.DetailItemViewHolder detailHolder = (SettingsViewHolder.DetailItemViewHolder) holder;
                // Tagged so onClick can report it through onToggleClicked.
                detailHolder.background.setTag(item);
                Intrinsics.checkNotNullExpressionValue(context, "c");
                Number colorSecondary = ViewUtils.resolveThemeColor(context, "textColorSecondary");
                if (colorSecondary != null) {
                    int color = colorSecondary.intValue();
                    detailHolder.nameView.setTextColor(color);
                    detailHolder.infoView.setTextColor(color);
                }

                SettingsItem.InfoItem infoItem = (SettingsItem.InfoItem) item;
                detailHolder.nameView.setText(infoItem.name);
                ViewUtils.hide(detailHolder.infoView);
                // A disabled item loses its arrow and switches to the tertiary text colour; if
                // that colour can't be resolved, the secondary colour set above stays. An enabled
                // item gets the secondary colour back on rebind because it is set above first.
                if (!infoItem.isEnabled) {
                    ViewUtils.hide(detailHolder.disclosureView);
                    Number colorTertiary = ViewUtils.resolveThemeColor(context, "textColorTertiary");
                    if (colorTertiary == null) {
                        return;
                    }
                    int color = colorTertiary.intValue();
                    detailHolder.nameView.setTextColor(color);
                    detailHolder.infoView.setTextColor(color);
                    return;
                }

                ViewUtils.show(detailHolder.disclosureView);
            }
        } else if (holder instanceof SettingsViewHolder.SwitchViewHolder) {
            if (item instanceof SettingsItem.SwitchItem) {
                SettingsViewHolder.SwitchViewHolder switchHolder = (SettingsViewHolder.SwitchViewHolder) holder;
                SettingsItem.SwitchItem switchItem = (SettingsItem.SwitchItem) item;
                // The row's tag is set too, though its tap is handled by the toggle lambda from
                // onCreateViewHolder.
                switchHolder.background.setTag(item);
                switchHolder.titleView.setText(switchItem.name);
                // The listener is detached while the state is set, so restoring a recycled
                // switch's checked state doesn't report a change through onSwitchChanged; it is
                // attached again right after.
                switchHolder.switchView.setOnCheckedChangeListener(null);
                switchHolder.switchView.setChecked(switchItem.isChecked);
                switchHolder.switchView.setOnCheckedChangeListener(this);
                // onCheckedChanged reads this tag to know which item the switch belongs to.
                switchHolder.switchView.setTag(item);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Walks the codes from EnumUtils.codes(4) for the one whose toCode value equals viewType,
        // then switches on that value; no match ends in the NoSuchElementException below.
        for (int code : EnumUtils.codes(4)) {
            if (EnumUtils.toCode(code) != viewType) {
                continue;
            }

            // Stays null, and is bound as null, when no StateStore or no state is available.
            Colors colors = null;
            switch (EnumUtils.toCode(code)) {
                // Code 0 builds a header; headers get no click listener.
                case 0: {
                    ColorsTextBinding2 binding = (ColorsTextBinding2) BindingInflater.inflate(parent, R.layout.settings_header, false);
                    Context context = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                    StateStore store = ViewUtils.getStateStore(context);
                    if (store != null) {
                        AppState state = (AppState) store.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }

                    binding.setColors(colors);
                    // Applies the colours now, before the holder is returned and bound, instead of
                    // on the next frame.
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return new SettingsViewHolder.HeaderViewHolder(root);
                }
                // Codes 1 and 2 inflate the same settings_item layout; only the holder class
                // differs, and that class picks the branch in onBindViewHolder.
                case 1: {
                    ColorsBaseBinding3 binding = (ColorsBaseBinding3) BindingInflater.inflate(parent, R.layout.settings_item, false);
                    Context context = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                    StateStore store = ViewUtils.getStateStore(context);
                    if (store != null) {
                        AppState state = (AppState) store.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }

                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    SettingsViewHolder.ItemViewHolder itemHolder = new SettingsViewHolder.ItemViewHolder(root);
                    // One adapter instance handles taps on every row; the item tag set at bind
                    // time tells them apart.
                    itemHolder.background.setOnClickListener(this);
                    return itemHolder;
                }
                // Code 2 builds a detail row for info items.
                case 2: {
                    ColorsBaseBinding3 binding = (ColorsBaseBinding3) BindingInflater.inflate(parent, R.layout.settings_item, false);
                    Context context = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                    StateStore store = ViewUtils.getStateStore(context);
                    if (store != null) {
                        AppState state = (AppState) store.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }

                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    SettingsViewHolder.DetailItemViewHolder detailHolder = new SettingsViewHolder.DetailItemViewHolder(root);
                    detailHolder.background.setOnClickListener(this);
                    return detailHolder;
                }
                // Code 3 builds a switch row from settings_switch_item.
                case 3: {
                    ColorsBindingBase2 binding = (ColorsBindingBase2) BindingInflater.inflate(parent, R.layout.settings_switch_item, false);
                    Context context = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                    StateStore store = ViewUtils.getStateStore(context);
                    if (store != null) {
                        AppState state = (AppState) store.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }

                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    SettingsViewHolder.SwitchViewHolder switchHolder = new SettingsViewHolder.SwitchViewHolder(root);
                    // Tapping anywhere on the row toggles the switch, and the toggle is reported
                    // through onCheckedChanged rather than onClick.
                    switchHolder.background.setOnClickListener(v -> switchHolder.switchView.toggle());
                    // Until the first bind the switch has no tag, so onCheckedChanged ignores
                    // changes made before then.
                    switchHolder.switchView.setOnCheckedChangeListener(this);
                    return switchHolder;
                }
                default:
                    // Reached for a code other than 0 to 3.
                    throw new NoWhenBranchMatchedException();
            }
        }

        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * The list is stored without copying; the cast is unchecked.
     */
    public SettingsAdapter(List<? extends SettingsItem> items, SettingsActionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = (List<SettingsItem>) items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The code returned here is the viewType that onCreateViewHolder later matches; an item's
        // view type and its class must agree for onBindViewHolder to fill the holder.
        return EnumUtils.toCode(this.items.get(position).getViewType());
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Object tag;
        if (button == null) {
            tag = null;
        } else {
            tag = button.getTag();
        }

        SettingsItem.SwitchItem switchItem = null;
        // Only SwitchItem tags lead to a callback; a null button or an untagged switch is ignored.
        if (tag instanceof SettingsItem.SwitchItem) {
            switchItem = (SettingsItem.SwitchItem) tag;
        }

        if (switchItem == null) {
            return;
        }

        // isChecked is the switch's new state, passed through unchanged.
        this.listener.onSwitchChanged(switchItem, isChecked);
    }

    @Override
    public final void onClick(View view) {
        Object tag;
        if (view == null) {
            tag = null;
        } else {
            tag = view.getTag();
        }

        if (tag == null) {
            return;
        }

        // Dispatches on the tag's class in this order, and the first match wins; any other tag
        // produces no callback.
        if (tag instanceof SettingsItem.NamedItem) {
            this.listener.onActionClicked((SettingsItem.NamedItem) tag);
        } else if (tag instanceof SettingsItem.CustomItem) {
            this.listener.onDetailClicked((SettingsItem.CustomItem) tag);
        } else if (tag instanceof SettingsItem.QuestionnaireItem) {
            this.listener.onTextItemClicked((SettingsItem.QuestionnaireItem) tag);
        } else if (tag instanceof SettingsItem.InfoItem) {
            this.listener.onToggleClicked((SettingsItem.InfoItem) tag);
        }
    }

    /**
     * Base holder that keeps the row's root view; each subclass also keeps the same view as its
     * own root and returns it from getItemView.
     */
    public abstract static class SettingsViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public SettingsViewHolder(View v) {
            super(v);
            this.view = v;
        }

        public View getItemView() {
            return this.view;
        }

        /**
         * Row with a title and a material switch; the background tap that toggles the switch is
         * set up in onCreateViewHolder.
         */
        public static final class SwitchViewHolder extends SettingsViewHolder {
            public final View root;
            public final View background;
            public final TextView titleView;
            public final SwitchMaterial switchView;

            /**
             * Each null check throws if the inflated layout lacks the id.
             */
            public SwitchViewHolder(View v) {
                super(v);
                this.root = v;
                View ref = v.findViewById(R.id.settings_switch_item_background);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.s\u2026s_switch_item_background)");
                this.background = ref;
                ref = v.findViewById(R.id.settings_switch_item_title);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.settings_switch_item_title)");
                this.titleView = (TextView) ref;
                ref = v.findViewById(R.id.settings_switch_item_switch);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.s\u2026tings_switch_item_switch)");
                this.switchView = (SwitchMaterial) ref;
            }

            @Override
            public final View getItemView() {
                return this.root;
            }
        }

        /**
         * Holder for named, questionnaire and custom items, looking up the same ids in
         * settings_item as DetailItemViewHolder.
         */
        public static final class ItemViewHolder extends SettingsViewHolder {
            public final View root;
            public final View background;
            public final TextView nameView;
            public final TextView infoView;
            public final ImageView disclosureView;

            public ItemViewHolder(View v) {
                super(v);
                this.root = v;
                View ref = v.findViewById(R.id.settings_item_background);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.settings_item_background)");
                this.background = ref;
                ref = v.findViewById(R.id.settings_item_name);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.settings_item_name)");
                this.nameView = (TextView) ref;
                ref = v.findViewById(R.id.settings_item_info);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.settings_item_info)");
                this.infoView = (TextView) ref;
                ref = v.findViewById(R.id.settings_item_disclosure);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.settings_item_disclosure)");
                this.disclosureView = (ImageView) ref;
            }

            @Override
            public final View getItemView() {
                return this.root;
            }
        }

        /**
         * Holder for info items; it reads the same ids as ItemViewHolder, and its distinct class
         * is what sends info items to their own bind branch.
         */
        public static final class DetailItemViewHolder extends SettingsViewHolder {
            public final View root;
            public final View background;
            public final TextView nameView;
            public final TextView infoView;
            public final ImageView disclosureView;

            public DetailItemViewHolder(View v) {
                super(v);
                this.root = v;
                View ref = v.findViewById(R.id.settings_item_background);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.settings_item_background)");
                this.background = ref;
                ref = v.findViewById(R.id.settings_item_name);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.settings_item_name)");
                this.nameView = (TextView) ref;
                ref = v.findViewById(R.id.settings_item_info);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.settings_item_info)");
                this.infoView = (TextView) ref;
                ref = v.findViewById(R.id.settings_item_disclosure);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.settings_item_disclosure)");
                this.disclosureView = (ImageView) ref;
            }

            @Override
            public final View getItemView() {
                return this.root;
            }
        }

        /**
         * Header row with only a title; it carries the InsetItemDecoration.NoInset marker
         * interface and has no click listener.
         */
        public static final class HeaderViewHolder extends SettingsViewHolder implements InsetItemDecoration.NoInset {
            public final View view;
            public final TextView titleView;

            public HeaderViewHolder(View v) {
                super(v);
                this.view = v;
                View ref = v.findViewById(R.id.settings_header_title);
                Intrinsics.checkNotNullExpressionValue(ref, "view.findViewById(R.id.settings_header_title)");
                this.titleView = (TextView) ref;
            }

            @Override
            public final View getItemView() {
                return this.view;
            }
        }
    }
}
