package schedulers;

import ij.l_2;
import ij.n_2;

import java.util.concurrent.atomic.AtomicReference;

import nj.b_2;

/**
 * Holds a single value or error and hands delivery to the scheduler by passing itself as the
 * Runnable.
 */
public final class ObserveOnObserver<T> extends AtomicReference<kj.b_2> implements n_2<T>, kj.b_2, Runnable {
  public final n_2<? super T> downstream;
  public final l_2 scheduler;
  public Throwable error;
  public T value;

  @Override
  final public void a(kj.b_2 disposable) {
    if ((b_2.o(this, disposable)))
      this.downstream.a(this);
  }

  @Override
  final public void e(Throwable th) {
    this.error = th;
    b_2.m(this, this.scheduler.b(this));
  }

  @Override
  final public void b(T t) {
    // Stored before scheduling because run() reads this field, possibly on another thread.
    this.value = t;
    b_2.m(this, this.scheduler.b(this));
  }

  @Override
  final public void d() {
    b_2.f(this);
  }

  @Override
  final public boolean g() {
    return b_2.h((kj.b_2) get());
  }

  @Override
  final public void run() {
    // An error takes precedence: if one was set, the value is not delivered.
    Throwable th = this.error;
    if (th != null) {
      this.downstream.e(th);
    } else {
      this.downstream.b(this.value);
    }
  }

  public ObserveOnObserver(n_2<? super T> downstream, l_2 scheduler) {
    this.downstream = downstream;
    this.scheduler = scheduler;
  }
}
