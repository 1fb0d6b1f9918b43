/*
 * A Kotlin function reference bound to NotificationHelper.INSTANCE that keeps Firebase Messaging
 * topic subscriptions in line with tenant activation. On Deactivated it drops the "all" and "news"
 * topics of a tenant other than the primary one. On Activated it subscribes the primary tenant and
 * the activated tenant, then logs the messaging token. Other actions do nothing and return Unit.
 */
package app.effects;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solbevia.fespli.model.Tenant;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.motion.Logger;
import app.action.Action;
import app.action.AppState;

import java.util.Objects;

public final class TopicSubscriptionHandler extends FunctionReferenceImpl implements Function2 {

    public TopicSubscriptionHandler() {
        super(2, NotificationHelper.INSTANCE, NotificationHelper.class, "handleEvent", "handleEvent(Lcom/solbevia/fespli/reducer/Action;Lcom/solbevia/fespli/reducer/AppState;)V", 0);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Action event = (Action) first;
        AppState state = (AppState) second;
        Intrinsics.checkNotNullParameter(event, "p0");
        Intrinsics.checkNotNullParameter(state, "p1");
        NotificationHelper receiver = (NotificationHelper) this.receiver;
        Objects.requireNonNull(receiver);
        if (event instanceof Action.Deactivated) {
            Action.Deactivated deactivated = (Action.Deactivated) event;
            // Tenants are compared by name, so deactivating the primary tenant leaves its topics
            // subscribed.
            if (!Intrinsics.areEqual(deactivated.tenant.getName(), state.primaryTenant.getName())) {
                Tenant tenant = deactivated.tenant;
                Intrinsics.checkNotNullParameter(tenant, "tenant");
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                Intrinsics.checkNotNullExpressionValue(messaging, "getInstance()");
                // Each topic name is built by topicName from a kind and the tenant prefix, and the
                // returned unsubscribe Tasks are not observed.
                messaging.unsubscribeFromTopic(receiver.topicName("all", tenant.getPrefix()));
                messaging.unsubscribeFromTopic(receiver.topicName("news", tenant.getPrefix()));
            }
        } else if (event instanceof Action.Activated) {
            Context context = state.context;
            String primaryName = state.primaryTenant.getName();
            Action.Activated activated = (Action.Activated) event;
            // For a non-primary tenant the primary is subscribed first. When the activated tenant
            // is the primary, it is subscribed once, by the next call.
            if (!Intrinsics.areEqual(primaryName, activated.tenant.getName())) {
                receiver.subscribeTenant(context, state.primaryTenant);
            }

            receiver.subscribeTenant(context, activated.tenant);
            // getToken completes asynchronously, and the token is logged only when it succeeds.
            receiver.getMessaging().getToken().addOnSuccessListener(token -> Logger.debug("Messaging token " + token));
        }
        return Unit.INSTANCE;
    }
}
