/*
 * Models the rows of a settings list as six item types, each with a fixed view type number: 1 for
 * headers, 2 for named, questionnaire and custom rows, 3 for info rows, 4 for switches.
 * buildSettingsItems reads the app store reached through a Context and builds the ordered list.
 * The order is notification switches, then feedback rows, then one row per qualifying survey, then
 * a tenant row if there are several tenants, then legal and app-info rows, with empty-named
 * headers between groups. Each item type has field-wise equals and hashCode.
 */
package app.state;

import android.content.Context;

import app.action.AppState;
import app.dialog.AppConstants;
import com.solbevia.fespli.model.Questionnaire;
import com.solbevia.fespli.model.QuestionnaireType;
import com.solbevia.fespli.model.Tenant;
import kotlin.jvm.internal.Intrinsics;
import store.StateStore;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class SettingsItem {
    public static final SettingsItemFactory Companion = new SettingsItemFactory();

    /**
     * Several types return 2, so the number alone does not tell NamedItem, QuestionnaireItem and
     * CustomItem apart.
     */
    public abstract int getViewType();

    public static final class SettingsItemFactory {
        /** The settings rows as buildSettingsItems gives them. */
        public final ArrayList<SettingsItem> defaultItems(Context c) {
            return buildSettingsItems(c);
        }

        /**
         * Builds a new mutable list on each call from the store's current state. With no store or
         * no state, both switches start off and no survey or tenant rows are added. Row ids are 0
         * to 10: NamedItem rows use 0, 1 and 3 to 8, switches use 9 and 10, and every
         * QuestionnaireItem carries 2.
         */
        public final ArrayList<SettingsItem> buildSettingsItems(Context c) {
            ArrayList<SettingsItem> items;
            Intrinsics.checkNotNullParameter(c, "c");
            StateStore st = ViewUtils.getStore(c);
            AppState newsState;
            boolean newsNotificationEnabled;
            // Each switch value is read separately, and a missing store or state counts as off.
            if (st != null && (newsState = (AppState) st.state) != null) {
                newsNotificationEnabled = newsState.isNewsNotificationEnabled;
            } else {
                newsNotificationEnabled = false;
            }
            AppState reminderState;
            boolean timetableReminderEnabled;
            if (st != null && (reminderState = (AppState) st.state) != null) {
                timetableReminderEnabled = reminderState.isMyTimetableReminderEnabled;
            } else {
                timetableReminderEnabled = false;
            }
            // The list opens with an empty header, then a titled notification header, then the
            // news switch with id 9.
            items = CollectionsKt.arrayListOf(new SettingsItem[]{new HeaderItem(""), new HeaderItem(ViewUtils.localizedString(c, "settings_notification_settings")), new SwitchItem(9, ViewUtils.localizedString(c, "settings_news"), newsNotificationEnabled)});
            AppConstants instance = AppConstants.instance;
            // The reminder switch, id 10, follows in the same group.
            items.add(new SwitchItem(10, ViewUtils.localizedString(c, "settings_my_timetable_reminder"), timetableReminderEnabled));
            // Feedback group: an empty header, then rows 0 and 1. No element is null, so
            // listOfNotNull keeps all three.
            items.addAll(CollectionsKt.listOfNotNull(new SettingsItem[]{new HeaderItem(""), new NamedItem(0, ViewUtils.localizedString(c, "settings_comment")), new NamedItem(1, ViewUtils.localizedString(c, "settings_review"))}));
            if (st != null) {
                AppState questionnaireState = (AppState) st.state;
                if (questionnaireState != null) {
                    Iterable questionnaires = questionnaireState.questionnaires;
                    if (questionnaires != null) {
                        // only surveys with a positive priority get an entry
                        ArrayList<Questionnaire> surveys = new ArrayList<>();
                        // Only SURVEY-type questionnaires with priority above 0 are kept, in store
                        // order; surveys with priorities 3, 0 and -1 yield one row.
                        for (Object element : questionnaires) {
                            Questionnaire it = (Questionnaire) element;
                            if (it.questionnaireType == QuestionnaireType.SURVEY && it.priority > 0) {
                                surveys.add(it);
                            }
                        }
                        // These rows follow the feedback rows with no header of their own. They
                        // share the same localized label and differ only by questionnaireId.
                        for (Questionnaire it : surveys) {
                            items.add(new QuestionnaireItem(ViewUtils.localizedString(c, "settings_questionnaire"), it.id));
                        }
                    }
                }
            }
            // Collects optional rows for one group; its header is added only when at least one row
            // qualifies.
            ArrayList<SettingsItem> rightsHolders = new ArrayList<>();
            ViewUtils.currentTenant(c);
            List<Tenant> tenants = null;
            if (st != null) {
                AppState appState = (AppState) st.state;
                if (appState != null) {
                    tenants = appState.tenants;
                }
            }
            // The tenant row, id 3, appears only with two or more tenants; a null tenant list
            // counts as empty.
            if ((tenants == null ? new ArrayList<>() : tenants).size() > 1) {
                rightsHolders.add(new NamedItem(3, ViewUtils.localizedString(c, "settings_tenants")));
            }
            if (!rightsHolders.isEmpty()) {
                items.add(new HeaderItem(""));
                items.addAll(rightsHolders);
            }
            // Legal rows 4 and 5 come after an empty header. Credit, license and version rows 6 to
            // 8 follow in the same group with no header between them.
            items.addAll(CollectionsKt.arrayListOf(new SettingsItem[]{new HeaderItem(""), new NamedItem(4, ViewUtils.localizedString(c, "settings_terms_of_service")), new NamedItem(5, ViewUtils.localizedString(c, "settings_privacy_policy"))}));
            items.addAll(CollectionsKt.arrayListOf(new NamedItem[]{new NamedItem(6, ViewUtils.localizedString(c, "settings_credit")), new NamedItem(7, ViewUtils.localizedString(c, "settings_license")), new NamedItem(8, ViewUtils.localizedString(c, "settings_version"))}));
            // A trailing empty header closes the list.
            items.add(new HeaderItem(""));
            return items;
        }
    }

    /**
     * A group separator or titled section row; buildSettingsItems passes an empty string for plain
     * separators. equals and hashCode both accept a null name.
     */
    public static final class HeaderItem extends SettingsItem {
        public final String name;

        public HeaderItem(String name) {
            this.name = name;
        }

        @Override
        public final int getViewType() {
            return 1;
        }

        @Override
        public final String toString() {
            return "Header(name=" + this.name + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HeaderItem)) {
                return false;
            }
            HeaderItem headerItem = (HeaderItem) other;
            if (!Intrinsics.areEqual(this.name, headerItem.name)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.name;
            return str == null ? 0 : str.hashCode();
        }
    }

    /**
     * Wraps a SettingCustomItem with an id, and the view type is always set to 2. hashCode needs
     * item to be non-null.
     */
    public static final class CustomItem extends SettingsItem {
        public final int id;
        public final SettingCustomItem item;
        public final int viewType;

        public CustomItem(int id, SettingCustomItem item) {
            this.id = id;
            this.item = item;
            this.viewType = 2;
        }

        @Override
        public final String toString() {
            return "CustomItem(id=" + this.id + ", item=" + this.item + ')';
        }

        @Override
        public final int getViewType() {
            return this.viewType;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CustomItem)) {
                return false;
            }
            CustomItem customItem = (CustomItem) other;
            if (this.id != customItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.item, customItem.item)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int i = Integer.hashCode(this.id) * 31;
            return this.item.hashCode() + i;
        }
    }

    public static final class QuestionnaireItem extends SettingsItem {
        /**
         * Fixed at 2 for every instance, so equality in practice depends on name and
         * questionnaireId.
         */
        public final int id = 2;
        public final String name;
        public final int questionnaireId;

        public QuestionnaireItem(String name, int questionnaireId) {
            this.name = name;
            this.questionnaireId = questionnaireId;
        }

        @Override
        public final int getViewType() {
            return 2;
        }

        @Override
        public final String toString() {
            int i = this.id;
            String str = this.name;
            return "QuestionnaireItem(id=" + i + ", name=" + str + ", questionnaireId=" + this.questionnaireId + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof QuestionnaireItem)) {
                return false;
            }
            QuestionnaireItem questionnaireItem = (QuestionnaireItem) other;
            if (this.id != questionnaireItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, questionnaireItem.name)) {
                return false;
            }
            return this.questionnaireId == questionnaireItem.questionnaireId;
        }

        @Override
        public final int hashCode() {
            int i = Integer.hashCode(this.id) * 31;
            String str = this.name;
            int i2 = (i + (str == null ? 0 : str.hashCode())) * 31;
            return Integer.hashCode(this.questionnaireId) + i2;
        }
    }

    /**
     * A row with view type 3 and an enabled flag; buildSettingsItems never creates one.
     */
    public static final class InfoItem extends SettingsItem {
        public final int id;
        public final boolean isEnabled;
        public final String name;

        public InfoItem(int id, String name, boolean isEnabled) {
            this.id = id;
            this.name = name;
            this.isEnabled = isEnabled;
        }

        @Override
        public final int getViewType() {
            return 3;
        }

        @Override
        public final String toString() {
            int i = this.id;
            String str = this.name;
            return "InfoItem(id=" + i + ", name=" + str + ", isEnabled=" + this.isEnabled + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InfoItem)) {
                return false;
            }
            InfoItem infoItem = (InfoItem) other;
            if (this.id != infoItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, infoItem.name)) {
                return false;
            }
            return this.isEnabled == infoItem.isEnabled;
        }

        @Override
        public final int hashCode() {
            int i = Integer.hashCode(this.id) * 31;
            String str = this.name;
            int i2 = (i + (str == null ? 0 : str.hashCode())) * 31;
            int enabled = this.isEnabled ? 1 : 0;
            // The conditional always yields the flag's own value, so true adds 1. With id 0 and a
            // null name the hash is 0 for false and 1 for true.
            return i2 + (enabled != 0 ? 1 : enabled);
        }
    }

    public static final class NamedItem extends SettingsItem {
        public final int id;
        public final String name;

        public NamedItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public final int getViewType() {
            return 2;
        }

        @Override
        public final String toString() {
            int i = this.id;
            String str = this.name;
            return "Item(id=" + i + ", name=" + str + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NamedItem)) {
                return false;
            }
            NamedItem namedItem = (NamedItem) other;
            if (this.id != namedItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, namedItem.name)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The result is id*31 plus the name hash; id 4 with a null name gives 124.
            int i = Integer.hashCode(this.id) * 31;
            String str = this.name;
            return i + (str == null ? 0 : str.hashCode());
        }
    }

    public static final class SwitchItem extends SettingsItem {
        public final int id;
        /**
         * Not final, so a switch can be toggled in place. Because equals and hashCode include it,
         * don't change it while the item sits in a hash-based collection.
         */
        public boolean isChecked;
        public final String name;

        public SwitchItem(int id, String name, boolean isChecked) {
            this.id = id;
            this.name = name;
            this.isChecked = isChecked;
        }

        @Override
        public final int getViewType() {
            return 4;
        }

        @Override
        public final String toString() {
            int i = this.id;
            String str = this.name;
            return "SwitchItem(id=" + i + ", name=" + str + ", isChecked=" + this.isChecked + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SwitchItem)) {
                return false;
            }
            SwitchItem switchItem = (SwitchItem) other;
            if (this.id != switchItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, switchItem.name)) {
                return false;
            }
            return this.isChecked == switchItem.isChecked;
        }

        @Override
        public final int hashCode() {
            int i = Integer.hashCode(this.id) * 31;
            String str = this.name;
            int i2 = (i + (str == null ? 0 : str.hashCode())) * 31;
            int checked = this.isChecked ? 1 : 0;
            // As in InfoItem, the conditional yields the flag itself, adding 1 when checked.
            return i2 + (checked != 0 ? 1 : checked);
        }
    }
}
