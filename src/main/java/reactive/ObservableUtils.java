package reactive;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * Stream helpers: requests run on the io scheduler and report on the main thread; list look-ups
 * that give null when nothing matches.
 */
public final class ObservableUtils {
    public ObservableUtils() {
    }

    /** Runs the source on the io scheduler and delivers on the main thread. */
    public static <T> Observable<T> applySchedulers(Observable<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> withSchedulers(Observable<T> source) { return applySchedulers(source); }
    public static <T> Observable<T> withIoSchedulers(Observable<T> source) { return applySchedulers(source); }
    public static <T> Observable<T> wrap(Observable<T> source) { return applySchedulers(source); }
    public static <T> Observable<T> prepare(Observable<T> source) { return applySchedulers(source); }
    public static <T> Observable<T> toObservable(Observable<T> source) { return applySchedulers(source); }
    public static <T> Observable<T> observeSafely(Observable<T> source) { return applySchedulers(source); }

    /** Runs a database source on the io scheduler (delivery stays there). */
    public static <T> Observable<T> forDb(Observable<T> source) {
        return source.subscribeOn(Schedulers.io());
    }

    public static <T> Observable<T> onAssembly(Observable<T> source) {
        return RxJavaPlugins.onAssembly(source);
    }

    /** The first item, run like applySchedulers; an empty source fails. */
    public static <T> Single<T> toSingle(Observable<T> source) {
        return applySchedulers(source).firstOrError();
    }

    public static <T> Maybe<T> toMaybe(Observable<T> source) {
        return applySchedulers(source).firstElement();
    }

    /** Closes the resource; a close failure is added to cause when there is one, else thrown. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** The index of the first item that matches, else null. */
    public static <T> Integer indexOfFirst(List<? extends T> list, Function1<? super T, Boolean> predicate) {
        for (int i = 0; i < list.size(); i++) {
            if (predicate.invoke(list.get(i))) {
                return i;
            }
        }
        return null;
    }

    public static <T> Integer indexOfFirstOrNull(List<? extends T> list, Function1<? super T, Boolean> predicate) {
        return indexOfFirst(list, predicate);
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }

    /** A new pulse animator for the toolbar's navigation icon (not started). */
    public static app.view.overlay.ToolbarAnimator createToolbarAnimation(
            androidx.appcompat.widget.Toolbar toolbar, android.graphics.drawable.Drawable icon) {
        return new app.view.overlay.ToolbarAnimator(toolbar, icon);
    }

    /** Stops animator (when there is one) and leaves the icon fully opaque. */
    public static void cancelToolbarAnimation(androidx.appcompat.widget.Toolbar toolbar,
            app.view.overlay.ToolbarAnimator animator, android.graphics.drawable.Drawable icon) {
        if (animator != null) {
            animator.cancel();
        }
        if (icon != null) {
            icon.setAlpha(255);
        }
    }
}
