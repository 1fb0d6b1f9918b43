package schedulers;

import ij.m_2;
import ij.n_2;

import java.util.concurrent.atomic.AtomicReference;

import nj.b_2;
import nj.e_2;

/**
 * Subscribes this to source inside run(), so the subscription happens wherever the Runnable
 * executes. Events then pass straight to downstream.
 */
public final class SubscribeOnObserver<T> extends AtomicReference<kj.b_2> implements n_2<T>, kj.b_2, Runnable {
  public final n_2<? super T> downstream;
  public final e_2 sequential;
  public final m_2 source;

  @Override
  final public void a(kj.b_2 disposable) {
    b_2.o(this, disposable);
  }

  @Override
  final public void e(Throwable th) {
    this.downstream.e(th);
  }

  @Override
  final public void b(T t) {
    this.downstream.b(t);
  }

  @Override
  final public void d() {
    // Both this reference and sequential are released.
    b_2.f(this);
    b_2.f(this.sequential);
  }

  @Override
  final public boolean g() {
    return b_2.h((kj.b_2) get());
  }

  @Override
  final public void run() {
    this.source.Q(this);
  }

  public SubscribeOnObserver(n_2<? super T> downstream, m_2 source) {
    this.downstream = downstream;
    this.source = source;
    this.sequential = new e_2();
  }
}
