package listeners;

import com.solbevia.fespli.model.Tenant;

import tenantlist.TenantSelectListener;

import ui.artistdetail.ArtistDetailBaseView;

/**
 * The tenant list adapter's name for a tenant row tap; rows report it as onTenantSelected.
 */
public interface TenantClickListener extends TenantSelectListener {
    void onTenantClick(ArtistDetailBaseView view, Tenant tenant);

    @Override
    default void onTenantSelected(ArtistDetailBaseView view, Tenant tenant) {
        onTenantClick(view, tenant);
    }
}
