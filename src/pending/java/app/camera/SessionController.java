/*
 * Chooses and wraps a camera capture session backend. SessionConfig takes the executor, scheduler,
 * handler, device helper and two quirk sets, and decides once, in its constructor, whether the
 * session is shared. build() then creates the shared backend or the basic one from those values
 * and wraps it in a SessionController, whose stop2 forwards to the backend's stop.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import compat.QuirkSet;
import compat.SharedSessionQuirk;
import core.CaptureSurface;
import futures.ResultFuture;
import quirks.SessionCameraQuirk;
import quirks.SessionConfigQuirk;
import quirks.SessionDeviceQuirk;
import quirks.SessionVendorQuirk;
import session.SessionSettings;

public final class SessionController {
  /**
   * Every stop2 call is forwarded to this backend.
   */
  public final SessionBackend session;

  /**
   * Stops the session backend.
   * @return the backend's result
   */
  public final boolean stop2() {
    return session.stop();
  }

  public interface SessionBackend
  {

    /**
     * Submits captures to the camera.
     */
    ResultFuture submitCaptures(List captureConfigs);

    boolean stop();

    /**
     * Creates a capture session.
     */
    ResultFuture<Void> createSession(
            CameraDevice cameraDevice,
            SessionSettings sessionConfig,
            List<CaptureSurface> surfacesForAeFpsQuirk);
  }

  public static final class SessionConfig
  {

    /**
     * Fixed at construction, so repeated build() calls on one config always pick the same kind of
     * backend.
     */
    public final boolean isSharedSession;

    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final Handler handler;

    public final SessionDeviceHelper deviceHelper;

    public final QuirkSet quirks;
    public final QuirkSet cameraInfo;

    public SessionConfig(
            Executor executor,
            ScheduledExecutorService scheduler,
            Handler handler,
            SessionDeviceHelper deviceHelper,
            QuirkSet quirks,
            QuirkSet cameraInfo) {
      this.executor = executor;
      this.scheduler = scheduler;
      this.handler = handler;

      this.deviceHelper = deviceHelper;

      this.quirks = quirks;
      this.cameraInfo = cameraInfo;

      // The session counts as vendor-shared if cameraInfo holds SessionCameraQuirk or quirks holds
      // SessionDeviceQuirk or SessionVendorQuirk.
      boolean isVendorSharedSession = cameraInfo.contains(
              SessionCameraQuirk.class
      ) || quirks.contains(SessionDeviceQuirk.class)
              || quirks.contains(SessionVendorQuirk.class);
      SharedSessionQuirk sharedSessionQuirk = new SharedSessionQuirk(quirks);
      // The session is also shared when the SharedSessionQuirk built from quirks is enabled, or
      // when cameraInfo has a non-null SessionConfigQuirk; with none of these the basic backend is
      // used.
      this.isSharedSession = isVendorSharedSession
              || sharedSessionQuirk.enabled
              || cameraInfo.get(SessionConfigQuirk.class) != null;
    }

    /**
     * Creates a {@link SessionController} backed by the shared or the basic session backend,
     * depending on the quirks.
     */
    public final SessionController build() {
      // Only the shared backend receives the two quirk sets; the basic one gets just the device
      // helper and the threading objects.
      SessionBackend session =
              isSharedSession
                      ? new SharedSessionBackend(
                      quirks, cameraInfo, deviceHelper, executor, scheduler, handler)
                      : new BasicSessionBackend(deviceHelper, executor, scheduler,
                                                       handler);
      return new SessionController(session);
    }
  }

  /**
   * Public, so a backend can also be supplied directly without going through SessionConfig.
   */
  public SessionController(SessionBackend session) {
    this.session = session;
  }
}
