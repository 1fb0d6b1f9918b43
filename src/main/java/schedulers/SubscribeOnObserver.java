/*
 * Subscribes to a Single source only when run is invoked, then passes the source's success or
 * error straight to the downstream observer on the thread that emits it.
 */
package schedulers;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
  public final SingleObserver<? super T> downstream;
  public final SequentialDisposable sequential;
  public final SingleSource source;

  @Override
  final public void onSubscribe(Disposable disposable) {
    // Keeps the first upstream disposable only, and unlike ObserveOnObserver it does not call
    // downstream here.
    DisposableHelper.setOnce(this, disposable);
  }

  @Override
  final public void onError(Throwable th) {
    this.downstream.onError(th);
  }

  @Override
  final public void onSuccess(T t) {
    this.downstream.onSuccess(t);
  }

  @Override
  final public void dispose() {
    // Disposes both the upstream subscription and whatever the sequential holder contains, so
    // cancelling covers the source and anything kept there.
    DisposableHelper.dispose(this);
    DisposableHelper.dispose(this.sequential);
  }

  @Override
  final public boolean isDisposed() {
    return DisposableHelper.isDisposed((Disposable) get());
  }

  @Override
  final public void run() {
    this.source.subscribe(this);
  }

  public SubscribeOnObserver(SingleObserver<? super T> downstream, SingleSource source) {
    this.downstream = downstream;
    this.source = source;
    this.sequential = new SequentialDisposable();
  }
}
