/*
 * Zero-argument Kotlin function whose shared INSTANCE returns Boolean.FALSE every time it is
 * invoked.
 */
package selection;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FalseSupplierOne extends Lambda implements Function0 {
  public static final FalseSupplierOne INSTANCE = new FalseSupplierOne();

  public FalseSupplierOne() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return Boolean.FALSE;
  }
}
