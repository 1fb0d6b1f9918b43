package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

import com.google.android.gms.common.api.OptionalModuleApi;

/**
 * A Closeable that is also a lifecycle observer. Its close is tied to ON_DESTROY, so once it is
 * added to a lifecycle it is closed when the owner is destroyed.
 */
public interface CloseOnDestroy extends Closeable, LifecycleObserver, OptionalModuleApi {
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
