/*
 * Relays the single result of an upstream Single to a downstream observer on a given scheduler.
 * The outcome is stored first, then run is scheduled to deliver it.
 */
package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ObserveOnObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
  public final SingleObserver<? super T> downstream;
  public final Scheduler scheduler;
  public Throwable error;
  public T value;

  @Override
  final public void onSubscribe(Disposable disposable) {
    // setOnce accepts only the first upstream disposable. Downstream receives this wrapper, so
    // disposing it reaches whichever handle is current.
    if ((DisposableHelper.setOnce(this, disposable)))
      this.downstream.onSubscribe(this);
  }

  @Override
  final public void onError(Throwable th) {
    this.error = th;
    // Store the outcome before scheduling, because run reads it from the field. replace then swaps
    // the upstream handle for the scheduled task, so dispose cancels a pending delivery.
    DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
  }

  @Override
  final public void onSuccess(T t) {
    this.value = t;
    DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
  }

  @Override
  final public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  final public boolean isDisposed() {
    return DisposableHelper.isDisposed((Disposable) get());
  }

  @Override
  final public void run() {
    Throwable th = this.error;
    if (th != null) {
      this.downstream.onError(th);
    } else {
      this.downstream.onSuccess(this.value);
    }
  }

  public ObserveOnObserver(SingleObserver<? super T> downstream, Scheduler scheduler) {
    this.downstream = downstream;
    this.scheduler = scheduler;
  }
}
