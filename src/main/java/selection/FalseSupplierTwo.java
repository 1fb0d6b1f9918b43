package selection;

import al.a_2;

import bl.k_2;

/**
 * Fallback returning false for the node's own t_2.w read in applyNodeInfo.
 */
public final class FalseSupplierTwo extends k_2 implements a_2 {
  public static final FalseSupplierTwo INSTANCE = new FalseSupplierTwo();

  public FalseSupplierTwo() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return Boolean.FALSE;
  }
}
