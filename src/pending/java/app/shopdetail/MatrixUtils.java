/*
 * Static helpers for 4×4 float matrices stored as 16-element arrays in column-major order, where
 * indices 12 to 14 hold the translation and 3, 7 and 15 form the perspective term. mapPoint
 * applies such a matrix to one point with a divide by w, and mapRect relies on it for the four
 * corners of a rectangle. translate, setIdentity and identityMatrix build or change matrices. The
 * class also holds shared constants, a recursive node walk, a holder factory and the interface
 * method b, reached through INSTANCE.
 */
package app.shopdetail;

import ui.snapshot.s_2;

import un.t_2;
import un.y_2;

import wn.q_2;
import kotlin.NoWhenBranchMatchedException;

public final class MatrixUtils implements nn.a_2.c_2 {
    /**
     * Single instance through which the interface method b is called; every other member is
     * static.
     */
    public static final MatrixUtils INSTANCE = new MatrixUtils();
    public static final q_2 RESUME_TOKEN = new q_2("RESUME_TOKEN");
    public static final u1.k_2 ILLUMINANT_C = new u1.k_2(0.31006F, 0.31616F);
    public static final u1.k_2 ILLUMINANT_D50 = new u1.k_2(0.34567F, 0.3585F);
    public static final u1.k_2 ILLUMINANT_D60 = new u1.k_2(0.32168F, 0.33767F);
    public static final u1.k_2 ILLUMINANT_D65 = new u1.k_2(0.31271F, 0.32902F);
    public static final float[] ILLUMINANT_D50_XYZ = {0.964212F, 1.0F, 0.825188F};
    public static final q_2 NONE = new q_2("NONE");
    public static final q_2 PENDING = new q_2("PENDING");

    /** Maps the four corners of the rectangle and replaces it with their bounding box. */
    public static final void mapRect(float[] matrix, s1.b_2 rect) {
        long topLeft = mapPoint(matrix, a2.c_2.i(rect.a, rect.b));
        long bottomLeft = mapPoint(matrix, a2.c_2.i(rect.a, rect.d));
        long topRight = mapPoint(matrix, a2.c_2.i(rect.c, rect.b));
        long bottomRight = mapPoint(matrix, a2.c_2.i(rect.c, rect.d));
        // a and c take the smallest and largest first coordinate, b and d the smallest and largest
        // second; with m12 = 5 and otherwise identity, (0, 0, 2, 3) becomes (5, 0, 7, 3).
        rect.a = Math.min(Math.min(s1.c_2.c(topLeft), s1.c_2.c(bottomLeft)), Math.min(s1.c_2.c(topRight), s1.c_2.c(bottomRight)));
        rect.b = Math.min(Math.min(s1.c_2.d(topLeft), s1.c_2.d(bottomLeft)), Math.min(s1.c_2.d(topRight), s1.c_2.d(bottomRight)));
        rect.c = Math.max(Math.max(s1.c_2.c(topLeft), s1.c_2.c(bottomLeft)), Math.max(s1.c_2.c(topRight), s1.c_2.c(bottomRight)));
        rect.d = Math.max(Math.max(s1.c_2.d(topLeft), s1.c_2.d(bottomLeft)), Math.max(s1.c_2.d(topRight), s1.c_2.d(bottomRight)));
    }

    public static final t_2 createHolder(Object value) {
        // A null value is replaced by ib.e_2.q2 before wrapping, so y_2 never receives null from
        // here.
        return new y_2<>(value == null ? ib.e_2.q2 : value);
    }

    public static float[] identityMatrix() {
        // The ones sit at indices 0, 5, 10 and 15, which is the diagonal in either storage order.
        return new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                1.0F};
    }

    public static final s_2 findActiveNode(s_2 node) {
        // Ordinals 0 and 2 return the node itself, ordinal 1 descends through X0() until another
        // ordinal is found or the child is null, and ordinals 3 and 4 return null.
        switch (node.W0().ordinal()) {
            case 0:
            case 2:
                return node;
            case 1: {
                s_2 child = node.X0();
                if (child != null) {
                    return findActiveNode(child);
                }
                return null;
            }
            case 3:
            case 4:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final long mapPoint(float[] matrix, long point) {
        float x = s1.c_2.c(point);
        float y = s1.c_2.d(point);
        // For the identity matrix w = 1, so the point is returned unchanged; with m12 = 5 the
        // first coordinate becomes x + 5.
        float w = matrix[3] * x + matrix[7] * y + matrix[15];
        float inverseW = 0.0F;
        // When w is 0 the factor stays 0, so both coordinates become 0 instead of infinite or NaN.
        if (w != 0.0F) {
            inverseW = 1.0F / w;
        }
        return a2.c_2.i((matrix[0] * x + matrix[4] * y + matrix[12]) * inverseW, (matrix[1] * x + matrix[5] * y + matrix[13]) * inverseW);
    }

    public static final void setIdentity(float[] matrix) {
        for (int column = 0; column < 4; column++) {
            for (int row = 0; row < 4; row++) {
                // Only diagonal cells get 1, so swapping row and column in the index would produce
                // the same array.
                matrix[row * 4 + column] = column == row ? 1.0F : 0.0F;
            }
        }
    }

    public static void translate(float[] matrix, float x, float y) {
        // This is the matrix times the column (x, y, 0, 1), which folds a translation into the
        // right of the matrix; for the identity, translate(3, 4) sets m12 = 3 and m13 = 4 and
        // leaves m15 = 1.
        float translateX = matrix[0] * x + matrix[4] * y + matrix[8] * 0.0F + matrix[12];
        float translateY = matrix[1] * x + matrix[5] * y + matrix[9] * 0.0F + matrix[13];
        float translateZ = matrix[2] * x + matrix[6] * y + matrix[10] * 0.0F + matrix[14];
        float translateW = matrix[3] * x + matrix[7] * y + matrix[11] * 0.0F + matrix[15];
        matrix[12] = translateX;
        matrix[13] = translateY;
        matrix[14] = translateZ;
        matrix[15] = translateW;
    }

    @Override
    public Iterable b(Object o) {
        // Any argument that is not an rl.b_2 fails the cast with a ClassCastException.
        return ((rl.b_2) o).a().f();
    }
}
