// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (camera-lifecycle is not
// served here): binds use cases to the camera for as long as a lifecycle lives. The stand-in
// camera is the frame input androidx.camera.core.CameraFrames; use cases bound here receive its
// frames until they are unbound or their lifecycle owner is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraFrames;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    /**
     * The selector is ignored and the returned Camera has no methods in this stub. Frames reach
     * the use cases from binding until unbind or ON_DESTROY, while CameraX runs them only while
     * the lifecycle is started.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        List<UseCase> added = new ArrayList<>();
        synchronized (this) {
            for (UseCase useCase : useCases) {
                if (useCase != null && !bound.contains(useCase)) {
                    bound.add(useCase);
                    added.add(useCase);
                    CameraFrames.bind(useCase);
                }
            }
        }
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    unbind(added.toArray(new UseCase[0]));
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        return new Camera() {
        };
    }

    public synchronized void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (bound.remove(useCase)) {
                CameraFrames.unbind(useCase);
            }
        }
    }

    public synchronized void unbindAll() {
        for (UseCase useCase : bound) {
            CameraFrames.unbind(useCase);
        }
        bound.clear();
    }
}
