/*
 * Loads notifications from the bundled notifications resource and saves a notification list as one
 * JSON file under an optional prefix. loadNotifications reads and parses the resource, then
 * converts it with Notification.Companion.fromResponse. save passes the list to
 * Helpers.sendSharedMessage under notificationsFileName. Loading and saving are separate calls
 * with no existence check between them.
 */
package app.store;

import android.content.Context;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.NotificationData;
import com.solbevia.fespli.model.Notification;
import com.quarizo.fes.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import app.backgrounds.BackgroundBindingAdapter;
import app.format.CollectionFormatter;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import app.api.IncludedSchemas;
import unnamed.Helpers;
import unnamed.StringBuilders;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;

public final class NotificationStore {

    /**
     * Optional name prefix and the only state. equals and hashCode rest on it alone.
     */
    public final String prefix;

    public NotificationStore(String str) {
        this.prefix = str;
    }

    /**
     * The resource is read fully into a string. The reader is closed on both paths, and any read
     * error is rethrown.
     */
    public final List<Notification> loadNotifications(Context context) {
        Reader inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.notifications), Charsets.UTF_8);
        BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        String readText;
        try {
            readText = TextStreamsKt.readText(bufferedReader);
        } catch (Throwable th) {
            CloseableKt.closeFinally(bufferedReader, th);
            throw th;
        }
        CloseableKt.closeFinally(bufferedReader, null);
        Json createRegistry = IncludedSchemas.createRegistry();
        KTypeProjection.Companion typeProjections = KTypeProjection.Companion;
        // The type arguments are a list of NotificationData, Nothing and APIResourceMeta. Only the
        // parsed resource goes to fromResponse.
        return Notification.Companion.fromResponse((APIResource) CollectionFormatter.parse(new KTypeProjection[]{typeProjections.invariant(Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(NotificationData.class)))), typeProjections.invariant(Reflection.typeOf(Nothing.class)), typeProjections.invariant(Reflection.typeOf(APIResourceMeta.class))}, createRegistry.getSerializersModule(), createRegistry, readText));
    }

    public final void save(Context context, List<Notification> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Json createRegistry = IncludedSchemas.createRegistry();
        // Only context is checked for null. The list, its element class and the file name are
        // passed on together.
        Helpers.sendSharedMessage(Notification.class, KTypeProjection.Companion, List.class, createRegistry.getSerializersModule(), createRegistry, list, context, notificationsFileName());
    }

    public final String notificationsFileName() {
        // A null prefix yields "notifications.json". Otherwise the prefix and the name are joined
        // with '_'.
        return this.prefix != null ? BackgroundBindingAdapter.joinWith(this.prefix, '_', "notifications.json") : "notifications.json";
    }

    public final String toString() {
        return StringBuilders.finish(StringBuilders.start("NotificationStore(prefix="), this.prefix, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationStore)) {
            return false;
        }
        return Intrinsics.areEqual(this.prefix, ((NotificationStore) obj).prefix);
    }

    public final int hashCode() {
        String str = this.prefix;
        return str == null ? 0 : str.hashCode();
    }
}
