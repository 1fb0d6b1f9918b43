/*
 * Reads a Tenant from a JSON file named from the prefix, using a serializer looked up for the
 * Tenant class; no write method is defined here. Any failure is logged and turned into null.
 * Callers must therefore handle null for a missing file, an unreadable file and malformed JSON
 * alike. Equality, hashing and the text form depend only on the prefix.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import com.solbevia.fespli.model.Tenant;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import app.reflect.TypeDescriptors;
import util.ViewUtils;

public final class TenantStore {
    public final String prefix;

    public TenantStore(String prefix) {
        this.prefix = prefix;
    }

    public final Tenant readTenant(final Context context) {
        try {
            final Json json = IncludedSchemas.createRegistry();
            final String text = ViewUtils.readFile(context, getFileName());
            return (Tenant) json.decodeFromString(ViewUtils.serializerOf(json.getSerializersModule(), TypeDescriptors.classType(Tenant.class)), text);
        } catch (final Throwable t) {
            ViewUtils.logThrowable(t);
            return null;
        }
    }

    /**
     * For example, prefix "x" gives "x_tenant.json" and a null prefix gives "tenant.json".
     */
    public final String getFileName() {
        return prefix == null ? "tenant.json" : prefix + '_' + "tenant.json";
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("TenantStore(prefix=");
        sb.append(this.prefix);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        return prefix == null ? 0 : prefix.hashCode();
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TenantStore))
            return false;
        final TenantStore that = (TenantStore) other;
        if (!Intrinsics.areEqual(this.prefix, that.prefix))
            return false;
        return true;
    }
}
