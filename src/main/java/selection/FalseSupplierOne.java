package selection;

import al.a_2;

import bl.k_2;

/**
 * Fallback returning false for the sibling's t_2.w read in applyNodeInfo.
 */
public final class FalseSupplierOne extends k_2 implements a_2 {
  public static final FalseSupplierOne INSTANCE = new FalseSupplierOne();

  public FalseSupplierOne() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return Boolean.FALSE;
  }
}
