package unnamed;

import choices.ChoiceSpec;

import app.shopdetail.MatrixUtils;

/**
 * Members of the first commit's unnamed/EnumLabels that name app/shopdetail/MatrixUtils (a copy of
 * Jetpack Compose internals, itself waiting here) or choices.ChoiceSpec, which no file and no
 * served library holds under any name.
 */
final class EnumLabelsLeftOut {
    public static final MatrixUtils typeAdapterA;
    public static final MatrixUtils typeAdapterB;
    public static final MatrixUtils typeAdapterC;
    public static final MatrixUtils typeAdapterD;
    public static final MatrixUtils typeAdapterE;
    static {
        typeAdapterA = new MatrixUtils();
        typeAdapterB = new MatrixUtils();
        typeAdapterC = new MatrixUtils();
        typeAdapterD = new MatrixUtils();
        typeAdapterE = new MatrixUtils();
    }

    public static int combineHashWithSpecU(int first, int second, int third, ChoiceSpec choiceSpec, int factor, int offset) {
        return choiceSpec.combine(first + second + third, factor) + offset;
    }
}
