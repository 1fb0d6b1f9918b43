/*
 * Packs many small callback implementations into one class. Each instance carries a fixed kind,
 * and the switching methods use it to pick a branch; any kind not listed goes to the default
 * branch. apply turns a database, an API resource or an object array into a result, and accept
 * logs an error. h rebuilds objects from Bundle entries, g scores codecs by name, and b looks up
 * an extractor constructor by reflection. Besides the final kind, instances hold no fields, so the
 * shared constants carry no state between calls.
 */
package app.splash;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import app.address.CustomerInfoFragment;

import kotlin.jvm.internal.Intrinsics;

import c7.c0_2;

import checkout.CoinOrderPaymentFragment;

import com.google.firebase.FirebaseCommonRegistrar;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.CoinOrderableData;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.model.CoinOrder;
import com.solbevia.fespli.model.CoinOrderable;
import com.solbevia.fespli.model.CoinOrderableCategory;
import com.solbevia.fespli.model.Party;

import app.dialog.MainActivity;

import e7.n_2;
import e7.r_2;

import app.callbacks.p_2;
import app.callbacks.q_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import k7.g;

import k8.m_2;
import k8.z_2;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import n6.c1_2;
import n6.d0_2;
import n6.h_2;
import n6.j0_2;
import n6.k0_2;
import n6.n1_2;
import n6.p0_2;
import n6.p1_2;
import n6.y0_2;

import p7.f0_2;

import kotlin.Pair;

import qb.e0_2;
import qb.o_2;

import kotlin.collections.EmptyList;

import s6.f_2;
import s6.l_2;

import app.spots.MapFragment;
import kotlin.text.StringsKt;

// One shared instance per kind; every callback method switches on the kind.
public final class SplashDispatcher implements q_2.a_2, m_2.a_2, h_2.a_2, r6.h_2.b_2, f_2.a_2.a_3, l_2, g.a_2, r_2.f_2,
        dd.f_2.a_2, vc.a_2.a_3, gc.a_2.a_3, Function, Consumer {
    /**
     * Kinds 0 through 29 each get one shared instance. The constructor is public, so instances
     * with other kinds can also be created, and those fall to the default branches.
     */
    public static final SplashDispatcher SELECTOR_0 = new SplashDispatcher(0);
    public static final SplashDispatcher SELECTOR_1 = new SplashDispatcher(1);
    public static final SplashDispatcher SELECTOR_2 = new SplashDispatcher(2);
    public static final SplashDispatcher SELECTOR_3 = new SplashDispatcher(3);
    public static final SplashDispatcher SELECTOR_4 = new SplashDispatcher(4);
    public static final SplashDispatcher SELECTOR_5 = new SplashDispatcher(5);
    public static final SplashDispatcher SELECTOR_6 = new SplashDispatcher(6);
    public static final SplashDispatcher SELECTOR_7 = new SplashDispatcher(7);
    public static final SplashDispatcher SELECTOR_8 = new SplashDispatcher(8);
    public static final SplashDispatcher SELECTOR_9 = new SplashDispatcher(9);
    public static final SplashDispatcher SELECTOR_10 = new SplashDispatcher(10);
    public static final SplashDispatcher SELECTOR_11 = new SplashDispatcher(11);
    public static final SplashDispatcher SELECTOR_12 = new SplashDispatcher(12);
    public static final SplashDispatcher SELECTOR_13 = new SplashDispatcher(13);
    public static final SplashDispatcher SELECTOR_14 = new SplashDispatcher(14);
    public static final SplashDispatcher SELECTOR_15 = new SplashDispatcher(15);
    public static final SplashDispatcher SELECTOR_16 = new SplashDispatcher(16);
    public static final SplashDispatcher SELECTOR_17 = new SplashDispatcher(17);
    public static final SplashDispatcher SELECTOR_18 = new SplashDispatcher(18);
    public static final SplashDispatcher SELECTOR_19 = new SplashDispatcher(19);
    public static final SplashDispatcher SELECTOR_20 = new SplashDispatcher(20);
    public static final SplashDispatcher SELECTOR_21 = new SplashDispatcher(21);
    public static final SplashDispatcher SELECTOR_22 = new SplashDispatcher(22);
    public static final SplashDispatcher SELECTOR_23 = new SplashDispatcher(23);
    public static final SplashDispatcher SELECTOR_24 = new SplashDispatcher(24);
    public static final SplashDispatcher SELECTOR_25 = new SplashDispatcher(25);
    public static final SplashDispatcher SELECTOR_26 = new SplashDispatcher(26);
    public static final SplashDispatcher SELECTOR_27 = new SplashDispatcher(27);
    public static final SplashDispatcher SELECTOR_28 = new SplashDispatcher(28);
    public static final SplashDispatcher SELECTOR_29 = new SplashDispatcher(29);
    /**
     * Set once in the constructor and read by apply, accept, e, h, invoke and d. An instance
     * therefore always takes the same branch of each method.
     */
    public final int kind;

    public SplashDispatcher(int i10) {
        this.kind = i10;
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 2, 24, 25 and 26 have their own branches. Every other kind casts obj to Object[],
        // so handing it anything else throws ClassCastException.
        switch (this.kind) {
            case 2: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                y5.b_2 storeConstant = q_2.R1;
                // The join keeps only transport contexts that have at least one event, and
                // distinct stops a context with many events from appearing more than once. The
                // cursor is passed with p_2.q to q_2.m, and that result is cast to List.
                return (List) q_2.m(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), p_2.q);
            }
            case 24: {
                APIResource aPIResource = (APIResource) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                // A null resource throws here, before fromResource is called; cases 25 and 26
                // check the same way.
                Intrinsics.checkNotNullParameter(aPIResource, "it");
                return Party.Companion.fromResource(aPIResource);
            }
            case 25: {
                APIResource aPIResource2 = (APIResource) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(aPIResource2, "it");
                return CoinOrder.Companion.fromResource(aPIResource2);
            }
            case 26: {
                APIResource aPIResource3 = (APIResource) obj;
                CoinOrderPaymentFragment.Companion companion = CoinOrderPaymentFragment.Companion;
                Intrinsics.checkNotNullParameter(aPIResource3, "it");
                Objects.requireNonNull(CoinOrderable.Companion);
                CoinOrderableCategory.Companion categoryCompanion = CoinOrderableCategory.Companion;
                // A null included list is replaced by EmptyList before the categories are parsed
                // from it.
                List included = (List) aPIResource3.included;
                Iterator i12 = ((ArrayList) categoryCompanion.fromIncluded(included == null ? EmptyList.INSTANCE : included)).iterator();
                Object obj2;
                int matches;
                // Linear search for the first category whose id equals the number in the
                // resource's relationship id. For example, categories with ids 3 and 7 and a
                // related id "7" stop at the second. A missing relationship, a null id or a
                // non-numeric id such as "x" never matches, so the loop runs out and leaves obj2
                // null.
                do {
                    if (!i12.hasNext()) {
                        obj2 = null;
                        break;
                    }
                    obj2 = i12.next();
                    int i13 = ((CoinOrderableCategory) obj2).getId();
                    APIResource cat = ((CoinOrderableData) aPIResource3.data).getRelationships().data;
                    PartialResourceData partialResourceData;
                    String relatedId;
                    Integer parsedId;
                    if (cat != null && (partialResourceData = (PartialResourceData) cat.data) != null
                            && (relatedId = partialResourceData.id) != null
                            && (parsedId = StringsKt.toIntOrNull(relatedId)) != null && i13 == parsedId.intValue()) {
                        matches = 1;
                    } else {
                        matches = 0;
                    }
                } while (matches == 0);
                CoinOrderableCategory coinOrderableCategory = (CoinOrderableCategory) obj2;
                // When no category matched, no CoinOrderable is built and null is returned.
                return coinOrderableCategory != null ? new CoinOrderable((CoinOrderableData) aPIResource3.data, coinOrderableCategory) : null;
            }
            default: {
                // Keeps, in order, only the elements that are Pair instances and drops nulls and
                // other types. For example, [p1, "x", null, p2] gives [p1, p2].
                Object[] values = (Object[]) obj;
                MapFragment.Companion companion3 = MapFragment.Companion;
                Intrinsics.checkNotNullParameter(values, "values");
                ArrayList arrayList = new ArrayList<>();
                for (Object value : values) {
                    Pair pair = value instanceof Pair ? (Pair) value : null;
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                return new ArrayList(arrayList);
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kind 27 logs through os.a_2.b and every other kind through os.a_2.a. stringPlus appends
        // the Throwable's string form to the message, and a null error appends "null".
        switch (this.kind) {
            case 27: {
                Throwable error = (Throwable) obj;
                CustomerInfoFragment.Companion companion = CustomerInfoFragment.Companion;
                os.a_2.b(Intrinsics.stringPlus("Failed to get address ", error));
                return;
            }
            default: {
                Throwable error2 = (Throwable) obj;
                MapFragment.Companion companion2 = MapFragment.Companion;
                os.a_2.a(Intrinsics.stringPlus("Failed to load spot marker ", error2));
                return;
            }
        }
    }

    @Override
    public final s6.h_2[] e() {
        // Kind 12 returns an empty array. Every other kind builds a new one-element array on each
        // call.
        switch (this.kind) {
            case 12:
                return new s6.h_2[0];
            default:
                return new s6.h_2[]{new c0_2(1, new z_2(0L), new c7.g())};
        }
    }

    @Override
    public final h_2 h(Bundle bundle) {
        // Each branch reads entries under keys built from small indices. Missing ints default to
        // -1 and missing positions to -9223372036854775807L, so later code can tell absent entries
        // from stored ones. Kinds not listed fall to the builder in the default branch.
        switch (this.kind) {
            case 5: {
                p0_2.i_2.a_2 builder = new p0_2.i_2.a_2();
                builder.a = (Uri) bundle.getParcelable(p0_2.i_2.a(0));
                builder.b = bundle.getString(p0_2.i_2.a(1));
                bundle.getBundle(p0_2.i_2.a(2));
                return new p0_2.i_2(builder);
            }
            case 6: {
                SplashDispatcher creator = y0_2.q;
                // Integer.toString(n, 36) turns 0 and 1 into the keys "0" and "1". Whether the int
                // under "0" equals 1 is passed to k8.a_2.a before the float is read.
                k8.a_2.a(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                float value = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                // A missing float comes back as the -1.0F default and selects the no-argument
                // constructor; any other value, such as 0.5F, is passed on.
                return value == -1.0F ? new y0_2() : new y0_2(value);
            }
            case 7: {
                int index = bundle.getInt(c1_2.d_2.a(0), -1);
                Bundle itemBundle = bundle.getBundle(c1_2.d_2.a(1));
                // The nested item is rebuilt through p0_2.S1 only when its sub-bundle is present;
                // otherwise item stays null.
                p0_2 item = itemBundle == null ? null : (p0_2) p0_2.S1.h(itemBundle);
                int periodIndex = bundle.getInt(c1_2.d_2.a(2), -1);
                long position = bundle.getLong(c1_2.d_2.a(3), -9223372036854775807L);
                long contentPosition = bundle.getLong(c1_2.d_2.a(4), -9223372036854775807L);
                int groupIndex = bundle.getInt(c1_2.d_2.a(5), -1);
                int indexInGroup = bundle.getInt(c1_2.d_2.a(6), -1);
                return new c1_2.d_2(null, index, item, null, periodIndex, position, contentPosition, groupIndex, indexInGroup);
            }
            case 8:
                k8.a_2.a(bundle.getInt(n1_2.a(0), -1) == 3);
                // Before reading, whether key 0 holds 3 is passed to k8.a_2.a. The boolean under
                // key 1 then chooses between the no-argument constructor and the one taking the
                // boolean stored under key 2.
                return bundle.getBoolean(n1_2.a(1), false) ? new n1_2(bundle.getBoolean(n1_2.a(2), false)) : new n1_2();
            case 9: {
                p1_2 defaultValue = p1_2.d;
                ArrayList arrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                o_2 groups;
                // A missing list uses e0_2.y instead of converting the stored items through
                // k8.b_2.a.
                if (arrayList == null) {
                    o_2.b_2 emptyValue = o_2.d;
                    groups = e0_2.y;
                } else {
                    groups = k8.b_2.a(p1_2.a_2.R1, arrayList);
                }
                return new p1_2(groups);
            }
            case 17: {
                SplashDispatcher creator = f0_2.R1;
                ArrayList arrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                qb.m_2 formats;
                if (arrayList == null) {
                    o_2.b_2 emptyValue = o_2.d;
                    formats = e0_2.y;
                } else {
                    formats = k8.b_2.a(k0_2.t2, arrayList);
                }
                // A missing string comes back as "" rather than null.
                String string = bundle.getString(Integer.toString(1, 36), "");
                return new f0_2(string, (k0_2[]) formats.toArray(new k0_2[0]));
            }
            case 18: {
                long time = bundle.getLong(q7.a_2.a_3.c(0));
                int count = bundle.getInt(q7.a_2.a_3.c(1), -1);
                ArrayList uriList = bundle.getParcelableArrayList(q7.a_2.a_3.c(2));
                int[] intArray = bundle.getIntArray(q7.a_2.a_3.c(3));
                long[] longArray = bundle.getLongArray(q7.a_2.a_3.c(4));
                long offset = bundle.getLong(q7.a_2.a_3.c(5));
                boolean flag = bundle.getBoolean(q7.a_2.a_3.c(6));
                // Each missing array becomes an empty array of its type, so none of them reaches
                // the constructor as null. The Uri list is copied into a Uri[] of its own length.
                return new q7.a_2.a_3(time, count, intArray == null ? new int[0] : intArray,
                        uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]),
                        longArray == null ? new long[0] : longArray, offset, flag);
            }
            default: {
                h8.f_2.c_2 defaultParameters = h8.f_2.c_2.C2;
                // The builder reads the bundle itself, so this branch picks no keys of its own.
                h8.f_2.c_2.a_2 builder = new h8.f_2.c_2.a_2(bundle);
                return new h8.f_2.c_2(builder);
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 3 hands the listener the value built by n6.o_2.c with code 1003 through j. Every
        // other kind calls q on the listener.
        switch (this.kind) {
            case 3: {
                c1_2.c_2 listener = (c1_2.c_2) obj;
                int errorCodeValue = d0_2.m0;
                listener.j(n6.o_2.c(new j0_2(1), 1003));
                return;
            }
            default:
                ((c1_2.c_2) obj).q();
                return;
        }
    }

    /**
     * Does nothing, whatever the kind.
     */
    @Override
    public final void a() {
    }

    /**
     * The FLAC classes are reached only through reflection, so nothing here refers to them
     * directly. The static isAvailable is invoked with a null receiver, and Boolean.TRUE.equals
     * treats a null or non-Boolean result as false. When it is true, the int-taking constructor of
     * FlacExtractor is returned; otherwise the result is null. A missing class or method throws to
     * the caller. Unlike the switching methods, this does not depend on kind.
     */
    @Override
    public final Constructor b() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int[] extractorOrder = f_2.c;
        return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null))
                ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(s6.h_2.class)
                .getConstructor(int.class) : null;
    }

    @Override
    public final Object d(JsonReader reader) throws IOException {
        // Kind 22 reads through gc.a_2.b and every other kind through gc.a_2.a; both may throw
        // IOException.
        switch (this.kind) {
            case 22:
                return gc.a_2.b(reader);
            default:
                return gc.a_2.a(reader);
        }
    }

    @Override
    public final String f(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // When the package manager reports no installer, "" is returned. Otherwise the installer
        // name is passed through FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final int g(Object obj) {
        n_2 codecInfo = (n_2) obj;
        Pattern pattern = r_2.a;
        String name = codecInfo.a;
        // Names starting with "OMX.google" or "c2.android" score 1. While k8.c0_2.a is below 26,
        // the exact name "OMX.MTK.AUDIO.DECODER.RAW" scores -1. All other names score 0. For
        // example, "c2.android.aac.decoder" gives 1 and "OMX.qcom.audio" gives 0.
        return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                ? k8.c0_2.a < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
    }

    @Override
    public final void i(vc.b_2 argument) {
        SplashDispatcher instance = yb.s_2.c;
    }
}
