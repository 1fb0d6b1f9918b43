/*
 * Zero-argument Kotlin function whose shared INSTANCE returns Boolean.FALSE every time it is
 * invoked.
 */
package selection;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FalseSupplierTwo extends Lambda implements Function0 {
  public static final FalseSupplierTwo INSTANCE = new FalseSupplierTwo();

  public FalseSupplierTwo() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return Boolean.FALSE;
  }
}
