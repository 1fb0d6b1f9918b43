// Stand-in for the R class of Stripe Android (com.stripe.android.R; the library is not served
// here). A library's R also holds its dependencies' ids; the callers read three of them, which
// here stand for the same resources of Material (linked into the app).
package com.stripe.android;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int search_src_text = com.google.android.material.R.id.search_src_text;
        public static final int snackbar_text = com.google.android.material.R.id.snackbar_text;

        private id() {
        }
    }

    public static final class drawable {
        public static final int abc_ic_ab_back_material = com.google.android.material.R.drawable.abc_ic_ab_back_material;

        private drawable() {
        }
    }
}
