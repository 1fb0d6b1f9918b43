/*
 * Receives the help row whose item the user tapped in SettingsAdapter.
 */
package help;

public interface SettingsListener {
    void onItemClick(SettingsRow.HelpRow row);
}
