/*
 * Row with the two music-service buttons. The holder registers itself as the click listener of
 * both and forwards a tap on either one to the matching ParameterListener callback. Nothing is
 * redone when the row is rebound, so the wiring from the constructor lasts for the holder's whole
 * life.
 */
package app.playlistmaker;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.quarizo.fes.R;
import kotlin.jvm.internal.Intrinsics;

public final class ServicesViewHolder extends ParameterViewHolder implements View.OnClickListener {
    public final AppCompatButton appleMusicButton;
    public final ParameterListener listener;
    public final AppCompatButton spotifyButton;

    public ServicesViewHolder(View view, ParameterListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        View findViewById = view.findViewById(R.id.playlist_maker_parameter_services_apple_music);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.p…ter_services_apple_music)");
        AppCompatButton appCompatButton = (AppCompatButton) findViewById;
        this.appleMusicButton = appCompatButton;
        View findViewById2 = view.findViewById(R.id.playlist_maker_parameter_services_spotify);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.p…rameter_services_spotify)");
        AppCompatButton appCompatButton2 = (AppCompatButton) findViewById2;
        this.spotifyButton = appCompatButton2;

        // Both buttons are stored in fields first, so onClick can compare the clicked view against
        // either one.
        appCompatButton.setOnClickListener(this);
        appCompatButton2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // View equality is reference equality, so only these exact buttons match, and a click from
        // any other view does nothing.
        if (Intrinsics.areEqual(v, this.appleMusicButton)) {
            this.listener.onAppleMusicClicked();
        } else if (Intrinsics.areEqual(v, this.spotifyButton)) {
            this.listener.onSpotifyClicked();
        }
    }
}
