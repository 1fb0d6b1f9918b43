/*
 * Receives the tenant a user picks from the tenant list.
 */
package tenant;

import com.solbevia.fespli.model.Tenant;

public interface TenantSelectionListener {
  void onTenantSelected(Tenant tenant);
}
