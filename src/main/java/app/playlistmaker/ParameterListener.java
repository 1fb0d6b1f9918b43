/*
 * Callbacks from the parameter rows: choice selection queries and taps, plus the two service
 * buttons.
 */
package app.playlistmaker;

import app.state.Choice;

public interface ParameterListener {
    boolean isChoiceSelected(ParameterItem item, Choice targetType);

    void onAppleMusicClicked();

    void onChoiceClicked(ParameterItem item, Choice targetType);

    void onSpotifyClicked();
}
