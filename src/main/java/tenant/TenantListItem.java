/*
 * Defines the three kinds of rows in the tenant list: a tenant entry with a flag for the current
 * tenant, and single shared header and spacer entries. Each reports a view type number, 2, 1 and 3
 * respectively, which the adapter converts to pick a row layout.
 */
package tenant;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Tenant;

import app.shopdetail.MediaDrmHelper;

public abstract class TenantListItem {
  public abstract int getViewType();

  public final static class TenantItem extends TenantListItem {
    public final boolean isCurrent;
    public final Tenant tenant;

    public TenantItem(Tenant tenant, boolean isCurrent) {
      this.tenant = tenant;
      this.isCurrent = isCurrent;
    }

    @Override
    final public String toString() {
      return MediaDrmHelper.appendBoolAndChar(new StringBuilder("Item(tenant=").append(tenant).append(", isCurrent="), isCurrent, ')');
    }

    @Override
    final public int hashCode() {
      // Combines the tenant hash and the flag as tenantHash*31 + (isCurrent ? 1 : 0). For a tenant
      // hash of 10 and isCurrent true, that gives 311.
      int tenantHash = tenant.hashCode() * 31;
      int currentFlag = this.isCurrent ? 1 : 0;
      if (currentFlag != 0) {
        currentFlag = 1;
      }
      return tenantHash + currentFlag;
    }

    @Override
    final public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof TenantItem)) {
        return false;
      }

      TenantItem other = (TenantItem) obj;
      if (!Intrinsics.areEqual(this.tenant, other.tenant)) {
        return false;
      }
      // The same tenant with a different current flag counts as a different item.
      if (this.isCurrent != other.isCurrent) {
        return false;
      }
      return true;
    }

    public final int viewType = 2;

    @Override
    public final int getViewType() {
      return viewType;
    }
  }

  public final static class HeaderItem extends TenantListItem {
    /**
     * Single shared instance. Equals is not overridden, so identity comparison applies and callers
     * should use INSTANCE.
     */
    public static final HeaderItem INSTANCE = new HeaderItem();

    @Override
    public final int getViewType() {
      return 1;
    }
  }

  public final static class SpacerItem extends TenantListItem {
    public static final SpacerItem INSTANCE = new SpacerItem();

    @Override
    public final int getViewType() {
      return 3;
    }
  }
}
