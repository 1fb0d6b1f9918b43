package app.checkout;

import app.shopdetail.MatrixUtils;

/**
 * Fields of the first commit's app/checkout/AddressCartCombiner (lines 28-29) whose type,
 * app/shopdetail/MatrixUtils (a copy of Jetpack Compose internals), waits here too.
 */
final class AddressCartCombinerLeftOut {
    public static final MatrixUtils firstMatrixUtils = new MatrixUtils();
    public static final MatrixUtils secondMatrixUtils = new MatrixUtils();
}
