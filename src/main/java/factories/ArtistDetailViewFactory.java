package factories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.dialog.MainActivity;
import app.dialog.ScreenHost;
import app.state.DeepLink;
import com.quarizo.fes.R;

import ticket.view.TicketHeaderView;
import ticket.view.TicketSectionHeaderView;
import ticket.view.TicketView;
import ticketorder.TicketOrderFragment;
import ui.artistdetail.ArtistDetailBaseView;

/**
 * The ticket order tab of a white-label app: it shows the ticket order screen, and names the cell
 * views that app uses for tickets and tenants. A subclass replaces the cells it draws itself; the
 * base gives the plain ticket views. As the tab's screen it hands the toolbar, links, dialogs and
 * back presses on to the ticket order screen.
 */
public class ArtistDetailViewFactory extends Fragment implements ScreenHost {
    /** The address the app's web pages are built on; set once at start-up for the build's environment. */
    public static String baseURL;

    private static final String CONTENT_TAG = "ticket_order";

    /** A link that came before the ticket order screen was added. */
    public DeepLink pendingLink;

    public ArtistDetailBaseView createTicketAvatarView(final Context context) {
        return new TicketSectionHeaderView(context, null, 0);
    }

    public ArtistDetailBaseView createTicketAccessoryAvatarView(final Context context) {
        return new TicketView(context, null, 0);
    }

    public ArtistDetailBaseView createTenantListItemView(final Context context) {
        return new ArtistDetailBaseView(context);
    }

    public ArtistDetailBaseView createTicketIconView(final Context context) {
        return new TicketHeaderView(context, null, 0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.ticket_order_tab_frame);
        return frame;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ticket order screen is added once; after a re-creation the restored one stays.
        if (getChildFragmentManager().findFragmentByTag(CONTENT_TAG) == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), new TicketOrderFragment(), CONTENT_TAG).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first showing set the toolbar up before the ticket order screen was added.
        if (pendingLink != null && content() != null) {
            content().showLinkTarget(pendingLink);
            pendingLink = null;
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateToolbarForFragment(null);
        }
    }

    private ScreenHost content() {
        final Fragment content = isAdded() ? getChildFragmentManager().findFragmentByTag(CONTENT_TAG) : null;
        return content instanceof ScreenHost ? (ScreenHost) content : null;
    }

    @Override
    public void clearContent() {
        if (content() != null) content().clearContent();
    }

    @Override
    public boolean onBackPressed2() {
        return content() != null && content().onBackPressed2();
    }

    @Override
    public int getMenuResId() {
        return content() == null ? 0 : content().getMenuResId();
    }

    @Override
    public void setupToolbar(final Toolbar toolbar, final ActionBar config, final LayoutInflater inflater) {
        if (content() != null) content().setupToolbar(toolbar, config, inflater);
    }

    @Override
    public void showLinkTarget(final DeepLink link) {
        if (content() != null) content().showLinkTarget(link);
        else pendingLink = link;
    }

    @Override
    public void showDialog(final Fragment fragment, final String tag) {
        if (content() != null) content().showDialog(fragment, tag);
    }
}
