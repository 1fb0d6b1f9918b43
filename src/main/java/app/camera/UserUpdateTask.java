/*
 * A Runnable whose kind decides the work: kinds 0 and 1 finish without doing anything, while every
 * other kind, including USER_UPDATE, calls startLocationTracking on the shared UserUpdater
 * instance.
 */
package app.camera;

import com.solbevia.fespli.service.UserUpdater;

public final class UserUpdateTask implements Runnable {

    public static final UserUpdateTask EMPTY = new UserUpdateTask(0);
    public static final UserUpdateTask EMPTY_ALT = new UserUpdateTask(1);
    public static final UserUpdateTask USER_UPDATE = new UserUpdateTask(2);
    public final int kind;

    public UserUpdateTask(int kind) {
        this.kind = kind;
    }

    @Override public final void run() {
        switch (kind) {
            case 0:
            case 1: break;
            default: UserUpdater.INSTANCE.startLocationTracking(); break;
        }
    }
}
