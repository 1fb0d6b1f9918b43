/*
 * Pairs a customer address with a cart as a kotlin Pair for a two-source RxJava combine, used
 * through the shared instance; the other static members are standalone helpers for string
 * building, map filling, a default drawable and state names, and apply uses none of them.
 */
package app.checkout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;


import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.CustomerAddress;

import java.util.HashMap;

import kotlin.Pair;

import unnamed.EnumUtils;

import util.ViewUtils;
import io.reactivex.rxjava3.functions.BiFunction;

public final class AddressCartCombiner implements BiFunction {
    public static final AddressCartCombiner instance = new AddressCartCombiner();

    /**
     * The message is the label reported if the view's context is null; otherwise the default
     * drawable from ViewUtils is returned.
     */
    public static Drawable loadDrawable(View view, String message) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, message);
        return ViewUtils.defaultDrawable(context);
    }

    public static String concatFive(String s, String s1, String s2, String s3, String s4) {
        return s + s1 + s2 + s3 + s4;
    }

    public static String appendAndBuild(StringBuilder builder, String s, String s1) {
        builder.append(s);
        builder.append(s1);
        return builder.toString();
    }

    public static StringBuilder builderOfTwo(String s, String s1) {
        return new StringBuilder().append(s).append(s1);
    }

    public static StringBuilder builderOfFive(String s, String s1, String s2, String s3, String s4) {
        return new StringBuilder().append(s).append(s1).append(s2).append(s3).append(s4);
    }

    /**
     * Arguments pair up out of order: i1 goes under s, i2 under s1, i3 under s2 and i4 under s3; a
     * repeated key keeps the later value.
     */
    public static void putFour(int i1, HashMap map, String s, int i2, String s1, int i3, String s2, int i4, String s3) {
        map.put(s, i1);
        map.put(s1, i2);
        map.put(s2, i3);
        map.put(s3, i4);
    }

    public static int[] stateValues() {
        return EnumUtils.values(9);
    }

    /**
     * Maps codes 1 to 5 to state names; any other code, including 0, gives the four-letter string
     * "null", not a null reference.
     */
    public static String stateName(int i1) {
        if (i1 == 1) {
            return "PENDING_OPEN";
        }
        if (i1 == 2) {
            return "OPENING";
        }
        if (i1 == 3) {
            return "OPEN";
        }
        if (i1 == 4) {
            return "CLOSING";
        }
        if (i1 == 5) {
            return "CLOSED";
        }
        return "null";
    }

    /**
     * Pairs the customer address with the cart.
     */
    @Override
    public Object apply(Object o1, Object o2) {
        CustomerAddress c = (CustomerAddress) o1;
        Cart a = (Cart) o2;
        CartFragment.Companion companion = CartFragment.Companion;
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(a, "a");
        // Address comes first and cart second, the order CheckoutStepConsumer kind 0 reads them
        // back in.
        return new Pair<>(c, a);
    }
}
