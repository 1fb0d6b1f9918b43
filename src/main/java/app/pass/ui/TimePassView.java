/*
 * Time block for a pass bundle. The constructor inflates a data-bound layout, fills it with
 * colours and strings from the app state store when one is reachable, applies them at once, and
 * caches the container and the TimeView. bindPass then sets the time view's passed flag from the
 * first pass and resets the container's size.
 */
package app.pass.ui;

import app.action.AppState;
import app.databinding.FrameColorStringsBinding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.PassStatus;
import com.solbevia.fespli.view.TimeView;
import com.quarizo.fes.R;

import ui.artistdetail.ArtistDetailBaseView;

import kotlin.collections.CollectionsKt;

import store.StateStore;

import util.ViewUtils;

public final class TimePassView extends ArtistDetailBaseView {
    public FrameLayout container;
    public TimeView timeView;

    public TimePassView(Context context) {
        super(context, null, 0);
        AppState appState;
        LocalizableStrings localizableStrings = null;
        FrameColorStringsBinding binding = (FrameColorStringsBinding) app.backgrounds.BindingInflater.inflate(this, R.layout.time_pass, true);
        StateStore store = ViewUtils.getStateStore(context);
        // Colours and strings fall back to null when no store or no state is available.
        binding.setColors((store == null || (appState = (AppState) store.state) == null) ? null : appState.colors);
        StateStore store2 = ViewUtils.getStateStore(context);
        if (store2 != null) {
            AppState appState2 = (AppState) store2.state;
            if (appState2 != null) {
                localizableStrings = appState2.strings;
            }
        }
        binding.setStrings(localizableStrings);
        binding.executePendingBindings();
        View findViewById = findViewById(R.id.time_pass_view_container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.time_pass_view_container)");
        this.container = (FrameLayout) findViewById;
        View findViewById2 = findViewById(R.id.time_pass_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.time_pass_view)");
        // Both lookups throw if the layout lacks the id.
        this.timeView = (TimeView) findViewById2;
    }

    @Override
    public final void bindPass(PassBundle passBundle) {
        Pass first = CollectionsKt.firstOrNull(passBundle.getPasses());
        // The flag is true only when a first pass exists and its status is AVAILABLE; an empty
        // bundle yields false.
        this.timeView.setPassed(first != null && first.getStatus() == PassStatus.AVAILABLE);
        Pass firstOrNull = CollectionsKt.firstOrNull(passBundle.getPasses());
        if (firstOrNull != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            firstOrNull.findArtistImage(context);
        }
        // Each bind installs fresh params: full width, and a height of 120dp converted to pixels,
        // with the int cast dropping any fraction.
        this.container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ViewUtils.dpToPx(this, 120.0f)));
    }
}
