package factories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.quarizo.fes.R;

import ticket.view.TicketHeaderView;
import ticket.view.TicketSectionHeaderView;
import ticket.view.TicketView;
import ticketorder.TicketOrderFragment;
import ui.artistdetail.ArtistDetailBaseView;

/**
 * The ticket order tab of a white-label app: it shows the ticket order screen, and names the cell
 * views that app uses for tickets and tenants. A subclass replaces the cells it draws itself; the
 * base gives the plain ticket views.
 */
public class ArtistDetailViewFactory extends Fragment {
    /** The address the app's web pages are built on; set once at start-up for the build's environment. */
    public static String baseURL;

    private static final String CONTENT_TAG = "ticket_order";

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
}
