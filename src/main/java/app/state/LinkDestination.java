/*
 * Describes where a link leads: a page inside the app, optionally in another tenant and with a
 * segue, a web URL, or a URL opened in another app. Each of the three nested subclasses is an
 * immutable value with its own equals, hashCode and toString. isAvailableFor checks an in-app link
 * against the app state's current tenant and tenant list.
 */
package app.state;

import android.net.Uri;

import app.action.AppState;

import unnamed.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Tenant;

import java.util.Iterator;
import java.util.List;

public abstract class LinkDestination {
    public static final class InternalAppDestination extends LinkDestination {

        /**
         * link must be non-null because hashCode dereferences it; tenant and segue may be null.
         */
        public final Page link;
        public final String tenant;
        public final Segue segue;

        public InternalAppDestination(Page link, String tenant, Segue segue) {
            this.link = link;
            this.tenant = tenant;
            this.segue = segue;
        }

        public int hashCode() {
            int hashCode = this.link.hashCode();
            int hashCode2 = ((hashCode * 31) + (this.tenant == null ? 0 : this.tenant.hashCode())) * 31;
            Segue segue2 = this.segue;
            return hashCode2 + (segue2 != null ? segue2.hashCode() : 0);
        }

        public String toString() {
            StringBuilder start = StringBuilders.start("InternalApp(link=");
            start.append(this.link);
            start.append(", tenant=");
            start.append(this.tenant);
            start.append(", segue=");
            start.append(this.segue);
            start.append(')');
            return start.toString();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InternalAppDestination)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.link, ((InternalAppDestination) other).link)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tenant, ((InternalAppDestination) other).tenant)) {
                return false;
            }
            // The segue is compared by identity, not with equals.
            if (this.segue != ((InternalAppDestination) other).segue) {
                return false;
            }
            return true;
        }
    }

    /**
     * A web destination and an external-app destination with the same url are never equal, because
     * each equals checks its own class.
     */
    public static final class WebDestination extends LinkDestination {
        public final Uri url;

        public WebDestination(Uri url) {
            this.url = url;
        }

        public int hashCode() {
            return this.url.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WebDestination)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, ((WebDestination) other).url)) {
                return false;
            }
            return true;
        }

        public String toString() {
            // toString uses short labels such as Web( and InternalApp( rather than the class
            // names.
            StringBuilder start = StringBuilders.start("Web(url=");
            start.append(this.url);
            start.append(')');
            return start.toString();
        }
    }

    public static final class ExternalAppDestination extends LinkDestination {
        public final Uri url;

        public ExternalAppDestination(Uri uri) {
            this.url = uri;
        }

        public int hashCode() {
            return this.url.hashCode();
        }

        public String toString() {
            StringBuilder start = StringBuilders.start("ExternalApp(url=");
            start.append(this.url);
            start.append(')');
            return start.toString();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExternalAppDestination)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, ((ExternalAppDestination) other).url)) {
                return false;
            }
            return true;
        }
    }

    // True only for an in-app link to a tenant other than the current one that appears among the app's tenants.
    public final boolean isAvailableFor(AppState appState) {
        if (!(this instanceof InternalAppDestination)) {
            return false;
        }

        String str = ((InternalAppDestination) this).tenant;
        // A link with no tenant, or whose tenant has the current tenant's name, is not offered;
        // the current tenant must be non-null.
        if (str == null || Intrinsics.areEqual(appState.tenant.getName(), str)) {
            return false;
        }
        List<Tenant> tenants = appState.tenants;
        // An empty tenant list returns false before any iteration.
        if (tenants.isEmpty()) {
            return false;
        }
        Iterator<Tenant> it = tenants.iterator();
        // Advances through the tenants until one's name matches the link's tenant, and returns
        // false once they run out. For current tenant a, link tenant b and tenants [a, b], a
        // fails, b matches, and the result is true.
        do {
            if (!it.hasNext()) {
                return false;
            }
        } while (!Intrinsics.areEqual(it.next().getName(), ((InternalAppDestination) this).tenant));
        return true;
    }
}
