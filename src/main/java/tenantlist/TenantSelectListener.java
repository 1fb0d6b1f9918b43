package tenantlist;

import com.solbevia.fespli.model.Tenant;

import ui.artistdetail.ArtistDetailBaseView;

/**
 * Receives a tap on a tenant row, with the row's view and the tenant it shows.
 */
public interface TenantSelectListener {
    void onTenantSelected(ArtistDetailBaseView view, Tenant tenant);
}
