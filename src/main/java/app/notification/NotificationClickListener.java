/*
 * Callback that receives the notification whose row was tapped.
 */
package app.notification;

import com.solbevia.fespli.model.Notification;

public interface NotificationClickListener {
    void onNotificationClicked(Notification notification);
}
