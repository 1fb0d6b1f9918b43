package app.soltara;

import android.content.Context;

import ui.artistdetail.ArtistDetailBaseView;

import factories.ArtistDetailViewFactory;

/**
 * Plugs the Soltara view classes into the artist detail factory. Each create call returns a new
 * view for the given context.
 */
public final class SoltaraViewFactory extends ArtistDetailViewFactory {
    @Override
    public final ArtistDetailBaseView createTicketAvatarView(final Context context) {
        return new TicketAvatarView(context);
    }

    @Override
    public final ArtistDetailBaseView createTicketAccessoryAvatarView(final Context context) {
        return new TicketAccessoryAvatarView(context);
    }

    @Override
    public final ArtistDetailBaseView createTenantListItemView(final Context context) {
        return new TenantListItemView(context);
    }

    @Override
    public final ArtistDetailBaseView createTicketIconView(final Context context) {
        return new TicketIconView(context);
    }
}
