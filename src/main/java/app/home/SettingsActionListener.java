/*
 * Callbacks from SettingsAdapter: one per clickable settings item kind, plus switch changes
 * carrying the switch's new checked state.
 */
package app.home;

import app.state.SettingsItem;

public interface SettingsActionListener {
    void onActionClicked(SettingsItem.NamedItem item);

    void onDetailClicked(SettingsItem.CustomItem item);

    void onTextItemClicked(SettingsItem.QuestionnaireItem item);

    void onSwitchChanged(SettingsItem.SwitchItem item, boolean isChecked);

    void onToggleClicked(SettingsItem.InfoItem item);
}
