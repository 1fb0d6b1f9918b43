package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

import modules.ModuleApi;

public interface CloseOnDestroy extends Closeable, LifecycleObserver, ModuleApi {
  /**
   * Runs on ON_DESTROY of whichever lifecycle this is added to as an observer.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
