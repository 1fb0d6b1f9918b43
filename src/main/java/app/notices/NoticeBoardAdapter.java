/*
 * Feeds a RecyclerView with notice-board rows of four kinds: section headers, news text, notices
 * and congestion panels. Each item reports a view type whose ordinal picks the layout in
 * onCreateViewHolder. That layout is inflated through data binding and given colors, plus strings
 * for headers, from the current AppState when a store is reachable from the parent view.
 * onBindViewHolder fills the holder and stores the item as a tag on the clickable view. The
 * adapter itself is the click listener: it reads that tag back and passes the notice or congestion
 * to the HomeListener, so binding must run before a click can report anything.
 */
package app.notices;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;

import com.solbevia.fespli.model.Congestion;
import com.solbevia.fespli.model.CongestionStatus;
import com.quarizo.fes.R;

import app.databinding.FourTextRowBinding;
import app.databinding.InfoPanelBinding;
import app.databinding.LabelBinding;
import app.databinding.LabeledTextBinding;

import kotlin.NoWhenBranchMatchedException;

import app.format.CollectionFormatter;

import app.backgrounds.BindingInflater;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import store.StateStore;

import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

import unnamed.EnumUtils;
import unnamed.Helpers;
import unnamed.TicketUtils;

import util.ViewUtils;

/**
 * One adapter instance is the single click listener for every notice and congestion row. A click
 * is therefore resolved from the tapped view's tag, not from the holder's position.
 */
public final class NoticeBoardAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Renders news content, so the host decides how links in that content are shown.
     */
    public final HtmlTextHost htmlable;
    public final List<HomeItem2> items;
    /**
     * Receives the model behind a tapped notice or congestion row.
     */
    public final HomeListener listener;

    /**
     * All three arguments are required. The list is kept as given and read by position in every
     * callback.
     */
    public NoticeBoardAdapter(List<? extends HomeItem2> list, HtmlTextHost htmlTextHost, HomeListener homeListener) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");
        Intrinsics.checkNotNullParameter(homeListener, "listener");
        this.items = (List<HomeItem2>) list;
        this.htmlable = htmlTextHost;
        this.listener = homeListener;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the ordinal of the item's own view type, the same value onCreateViewHolder matches.
     * Only ordinals 0 to 3 get a holder built.
     */
    public int getItemViewType(int position) {
        return EnumUtils.ordinal(((HomeItem2) this.items.get(position)).getViewType());
    }

    /**
     * The context is fetched once from the holder's view for the string, color and drawable
     * lookups below. Each branch requires the holder and item kinds to match; otherwise the holder
     * is left unchanged.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NoticeBoardViewHolder noticeBoardViewHolder = (NoticeBoardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(noticeBoardViewHolder, "holder");
        Context context = noticeBoardViewHolder.itemView.getContext();
        HomeItem2 homeItem2 = (HomeItem2) this.items.get(position);
        if (noticeBoardViewHolder instanceof NoticeBoardViewHolder.SectionHeaderViewHolder) {
            if (homeItem2 instanceof HomeItem2.SectionHeaderItem) {
                ((NoticeBoardViewHolder.SectionHeaderViewHolder) noticeBoardViewHolder).title.setText(((HomeItem2.SectionHeaderItem) homeItem2).title);
            }
        } else if (noticeBoardViewHolder instanceof NoticeBoardViewHolder.NewsViewHolder) {
            if (homeItem2 instanceof HomeItem2.NewsItem) {
                // News rows keep their item as a tag on the whole row. onClick has no case for
                // NewsItem, so this tag never leads to a listener call.
                noticeBoardViewHolder.itemView.setTag(homeItem2);
                this.htmlable.showLinkText(((NoticeBoardViewHolder.NewsViewHolder) noticeBoardViewHolder).content, ((HomeItem2.NewsItem) homeItem2).news.getContent());
            }
        } else if (noticeBoardViewHolder instanceof NoticeBoardViewHolder.NoticeItemViewHolder) {
            if (homeItem2 instanceof HomeItem2.NoticeItem) {
                NoticeBoardViewHolder.NoticeItemViewHolder noticeItemViewHolder = (NoticeBoardViewHolder.NoticeItemViewHolder) noticeBoardViewHolder;
                // The tag goes on the background view because that view has this adapter as its
                // click listener. It is replaced on every bind because holders are reused for
                // other positions.
                noticeItemViewHolder.background.setTag(homeItem2);
                HomeItem2.NoticeItem noticeItem = (HomeItem2.NoticeItem) homeItem2;
                // Each of the three texts is set or hidden on its own, so a notice without a
                // subtitle still shows its title and message.
                ViewUtils.setTextOrHide(noticeItemViewHolder.title, noticeItem.item.getTitle());
                ViewUtils.setTextOrHide(noticeItemViewHolder.subtitle, noticeItem.item.getSubtitle());
                ViewUtils.setTextOrHide(noticeItemViewHolder.message, noticeItem.item.getMessage());
                String link = noticeItem.item.getUrl();
                // The link indicator shows only for a non-empty URL. null or "" hides it, while
                // any other string, even a single space, shows it.
                if (link == null || link.length() == 0) {
                    ViewUtils.hide(noticeItemViewHolder.indicator);
                } else {
                    ViewUtils.show(noticeItemViewHolder.indicator);
                }
            }
        } else if ((noticeBoardViewHolder instanceof NoticeBoardViewHolder.CongestionViewHolder) && (homeItem2 instanceof HomeItem2.CongestionItem)) {
            NoticeBoardViewHolder.CongestionViewHolder congestionViewHolder = (NoticeBoardViewHolder.CongestionViewHolder) noticeBoardViewHolder;
            // Same tagging rule as notice rows: the clickable background carries the currently
            // bound item.
            congestionViewHolder.background.setTag(homeItem2);
            HomeItem2.CongestionItem congestionItem = (HomeItem2.CongestionItem) homeItem2;
            // The title is set directly, unlike the other texts, so this method never changes the
            // title view's visibility.
            congestionViewHolder.title.setText(congestionItem.item.getTitle());
            ViewUtils.setTextOrHide(congestionViewHolder.subtitle, congestionItem.item.getSubtitle());
            TextView textView = congestionViewHolder.message;
            Congestion item = congestionItem.item;
            Intrinsics.checkNotNullExpressionValue(context, "c");
            Objects.requireNonNull(item);
            // The label and the text color both come from the congestion status; the label also
            // depends on the item's group.
            ViewUtils.setTextOrHide(textView, item.getStatus().resolveLabel(item.getGroup(), context));
            congestionViewHolder.message.setTextColor(congestionItem.item.getStatus().resolveColor(context));
            ImageView imageView = congestionViewHolder.image;
            Congestion item3 = congestionItem.item;
            Objects.requireNonNull(item3);
            CongestionStatus congestionStatus = item3.getStatus();
            Objects.requireNonNull(congestionStatus);
            // The drawable name is the status constant's name lowercased in the default locale,
            // with congestion_ in front. For example, a constant named ABC looks up the drawable
            // congestion_abc.
            String statusName = congestionStatus.name();
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String lowerCase = statusName.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            imageView.setImageDrawable(ViewUtils.findDrawable(context, Intrinsics.stringPlus("congestion_", lowerCase)));
            // The lag text is produced by the congestion model itself, using the context.
            ViewUtils.setTextOrHide(congestionViewHolder.lag, congestionItem.item.describeLag(context));
            TextView textView3 = congestionViewHolder.updatedAt;
            Congestion item4 = congestionItem.item;
            Objects.requireNonNull(item4);
            Date date = item4.getUpdatedAt();
            // Stays null unless both an update time and the congestion_updated_at template exist;
            // only then is the time inserted into the template.
            String updatedText = null;
            if (date != null) {
                // Shows only hour and minute on a 24-hour clock, so 2:05 pm becomes 14:05.
                String format = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
                Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"HH:mm\"\u2026etDefault()).format(this)");
                String template = ViewUtils.findString(context, "congestion_updated_at");
                if (template != null) {
                    // The formatted time is the template's single argument, and the count 1
                    // matches the one-element array.
                    updatedText = Helpers.format(new Object[]{format}, 1, template, "format(format, *args)");
                }
            }
            ViewUtils.setTextOrHide(textView3, updatedText);
            String link = congestionItem.item.getUrl();
            // Same indicator rule as notice rows: a null or empty URL hides it.
            if (link == null || link.length() == 0) {
                ViewUtils.hide(congestionViewHolder.indicator);
            } else {
                ViewUtils.show(congestionViewHolder.indicator);
            }
        }
    }

    /**
     * Works only for views whose tag was set during binding. A null view, a missing tag or a tag
     * of another item kind is ignored.
     */
    public void onClick(View view) {
        Object tag;
        if (view == null) {
            tag = null;
        } else {
            tag = view.getTag();
        }
        if (tag != null) {
            if (tag instanceof HomeItem2.CongestionItem) {
                // The listener receives the inner Congestion model, not the list item that wraps
                // it.
                this.listener.onCongestionClick(((HomeItem2.CongestionItem) tag).item);
            } else if (tag instanceof HomeItem2.NoticeItem) {
                this.listener.onNoticeClick(((HomeItem2.NoticeItem) tag).item);
            }
        }
    }

    /**
     * The store found from the parent may be null, and so may its state; in either case the
     * bindings get null colors and strings. Only notice and congestion holders get this adapter as
     * their click listener, on their background view.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int requestedViewType) {
        StateStore store = TicketUtils.storeFrom(viewGroup, "parent", "parent.context");
        Objects.requireNonNull(CollectionFormatter.noticeViewTypes);
        // Find the view type whose ordinal matches the requested type
        for (int viewType : EnumUtils.values(4)) {
            if (EnumUtils.ordinal(viewType) == requestedViewType) {
                int ordinal = EnumUtils.ordinal(viewType);
                NoticeBoardViewHolder noticeBoardViewHolder;
                if (ordinal == 0) {
                    // Section headers are the only rows that also receive strings from the state.
                    LabeledTextBinding labeledTextBinding = (LabeledTextBinding) BindingInflater.inflateBinding(viewGroup, R.layout.notice_board_section_header, false);
                    labeledTextBinding.setColors(store != null && store.state != null ? ((AppState) store.state).colors : null);
                    labeledTextBinding.setStrings(store != null && store.state != null ? ((AppState) store.state).strings : null);
                    // Forces data binding to apply the colors and strings now rather than on a
                    // later frame, so the holder is already styled when it is returned.
                    labeledTextBinding.executePendingBindings();
                    View root = labeledTextBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    noticeBoardViewHolder = new NoticeBoardViewHolder.SectionHeaderViewHolder(root);
                } else if (ordinal == 1) {
                    LabelBinding labelBinding = (LabelBinding) BindingInflater.inflateBinding(viewGroup, R.layout.notice_board_news, false);
                    labelBinding.setColors(store != null && store.state != null ? ((AppState) store.state).colors : null);
                    labelBinding.executePendingBindings();
                    View root2 = labelBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
                    noticeBoardViewHolder = new NoticeBoardViewHolder.NewsViewHolder(root2);
                } else if (ordinal == 2) {
                    FourTextRowBinding fourTextRowBinding = (FourTextRowBinding) BindingInflater.inflateBinding(viewGroup, R.layout.notice_board_notice_item, false);
                    fourTextRowBinding.setColors(store != null && store.state != null ? ((AppState) store.state).colors : null);
                    fourTextRowBinding.executePendingBindings();
                    View root3 = fourTextRowBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root3, "binding.root");
                    NoticeBoardViewHolder.NoticeItemViewHolder noticeItemViewHolder = new NoticeBoardViewHolder.NoticeItemViewHolder(root3);
                    // Registered once per holder, at creation. The item to report comes later,
                    // through the tag set in onBindViewHolder.
                    noticeItemViewHolder.background.setOnClickListener(this);
                    noticeBoardViewHolder = noticeItemViewHolder;
                } else if (ordinal == 3) {
                    InfoPanelBinding infoPanelBinding = (InfoPanelBinding) BindingInflater.inflateBinding(viewGroup, R.layout.notice_board_congestion, false);
                    infoPanelBinding.setColors(store != null && store.state != null ? ((AppState) store.state).colors : null);
                    infoPanelBinding.executePendingBindings();
                    View root4 = infoPanelBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root4, "binding.root");
                    NoticeBoardViewHolder.CongestionViewHolder congestionViewHolder = new NoticeBoardViewHolder.CongestionViewHolder(root4);
                    congestionViewHolder.background.setOnClickListener(this);
                    noticeBoardViewHolder = congestionViewHolder;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return noticeBoardViewHolder;
            }
        }
        // Reached only when requestedViewType matches none of the four ordinals.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Common parent, so onBindViewHolder can cast any holder from this adapter. The marker
     * argument is unused, and every subclass passes null.
     */
    public abstract static class NoticeBoardViewHolder extends RecyclerView.ViewHolder {
        public NoticeBoardViewHolder(View view, DefaultConstructorMarker marker) {
            super(view);
        }

        /**
         * Header and news holders implement NoInset; notice and congestion holders do not.
         */
        public static final class SectionHeaderViewHolder extends NoticeBoardViewHolder implements InsetItemDecoration.NoInset {

            /**
             * The field initializer runs after super(view), so itemView is already set. This
             * lookup is not null-checked.
             */
            public final TextView title = ((TextView) this.itemView.findViewById(R.id.notice_board_section_header_title));

            public SectionHeaderViewHolder(View view) {
                super(view, null);
            }
        }

        public static final class NewsViewHolder extends NoticeBoardViewHolder implements InsetItemDecoration.NoInset {

            public final TextView content;

            /**
             * The content view is null-checked, so a layout without notice_board_news_content
             * fails when the holder is created.
             */
            public NewsViewHolder(View view) {
                super(view, null);
                View findViewById = this.itemView.findViewById(R.id.notice_board_news_content);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.notice_board_news_content)");
                this.content = (TextView) findViewById;
            }
        }

        public static final class NoticeItemViewHolder extends NoticeBoardViewHolder {

            /**
             * The view that receives clicks and carries the bound item as its tag. It is looked up
             * without a null check.
             */
            public View background = this.itemView.findViewById(R.id.notice_board_notice_item_bg);
            public final ImageView indicator;
            public final TextView message;
            public final TextView subtitle;
            public final TextView title = ((TextView) this.itemView.findViewById(R.id.notice_board_notice_item_title));

            /**
             * Subtitle, message and indicator are null-checked, so a layout lacking any of them
             * fails at creation. Title and background are not checked.
             */
            public NoticeItemViewHolder(View view) {
                super(view, null);
                View findViewById = this.itemView.findViewById(R.id.notice_board_notice_item_subtitle);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.n\u2026ard_notice_item_subtitle)");
                this.subtitle = (TextView) findViewById;
                View findViewById2 = this.itemView.findViewById(R.id.notice_board_notice_item_message);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.n\u2026oard_notice_item_message)");
                this.message = (TextView) findViewById2;
                View findViewById3 = this.itemView.findViewById(R.id.notice_board_notice_item_indicator);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.n\u2026rd_notice_item_indicator)");
                this.indicator = (ImageView) findViewById3;
            }
        }

        public static final class CongestionViewHolder extends NoticeBoardViewHolder {

            /**
             * Click target and tag carrier for congestion rows. It is looked up without a null
             * check.
             */
            public View background = this.itemView.findViewById(R.id.notice_board_congestion_bg);
            public final ImageView image;
            public final ImageView indicator;
            public final TextView lag;
            public final TextView message;
            public final TextView subtitle;
            public final TextView title;
            public final TextView updatedAt;

            /**
             * Every child except title and background is null-checked, so a layout lacking one of
             * those six fails here.
             */
            public CongestionViewHolder(View view) {
                super(view, null);
                this.title = (TextView) this.itemView.findViewById(R.id.notice_board_congestion_title);
                View findViewById = this.itemView.findViewById(R.id.notice_board_congestion_subtitle);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.n\u2026oard_congestion_subtitle)");
                this.subtitle = (TextView) findViewById;
                View findViewById2 = this.itemView.findViewById(R.id.notice_board_congestion_message);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.n\u2026board_congestion_message)");
                this.message = (TextView) findViewById2;
                View findViewById3 = this.itemView.findViewById(R.id.notice_board_congestion_image);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.n\u2026e_board_congestion_image)");
                this.image = (ImageView) findViewById3;
                View findViewById4 = this.itemView.findViewById(R.id.notice_board_congestion_lag);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.n\u2026ice_board_congestion_lag)");
                this.lag = (TextView) findViewById4;
                View findViewById5 = this.itemView.findViewById(R.id.notice_board_congestion_updated_at);
                Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.n\u2026rd_congestion_updated_at)");
                this.updatedAt = (TextView) findViewById5;
                View findViewById6 = this.itemView.findViewById(R.id.notice_board_congestion_indicator);
                Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.n\u2026ard_congestion_indicator)");
                this.indicator = (ImageView) findViewById6;
            }
        }
    }
}
