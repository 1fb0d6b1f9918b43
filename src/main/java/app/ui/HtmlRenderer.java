/*
 * Turns HTML strings into Spanned text with inline images and strikethrough. parseHtml gives
 * HtmlCompat a new HtmlImageGetter, wired to this renderer's shared drawable cache and downloader
 * map, plus one reusable HtmlTagHandler. An image not yet cached comes back as a placeholder sized
 * to the width while Picasso loads it. On success the bitmap is cached by URI string, its
 * downloader entry is removed and the listener is notified, so a later parseHtml finds it in the
 * cache. cancelAll disposes pending downloads and empties the map.
 */
package app.ui;

import io.reactivex.rxjava3.core.Observable;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import app.callbacks.ActionCallback;
import app.state.CachedBitmapTarget;

import com.quarizo.fes.R;

import graphics.DrawableUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.xml.sax.XMLReader;

import util.ViewUtils;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import com.squareup.picasso.Picasso;
import io.reactivex.rxjava3.exceptions.Exceptions;

/**
 * HTML本文のレンダリングを担うヘルパー。
 *
 * 画像キャッシュとダウンロード管理、HTMLタグのカスタム処理を一箇所にまとめる。
 * Context・リスナーはRenderer自身が保持するため、レンダリング側はparseHtml()を呼ぶだけでよい。
 * cancelAll()で未完了のダウンロードを一括キャンセルする。
 */
public final class HtmlRenderer {

    public final Context context;
    /**
     * Drawables are keyed by the URI string of the img source. Entries are added only on
     * successful download and are never cleared here.
     */
    public HashMap<String, BitmapDrawable> drawableCache = new HashMap<>();
    /**
     * Pending downloads, keyed by the same URI string. An entry goes away on success or in
     * cancelAll, and replacing an entry disposes the older subscription.
     */
    public HashMap<String, Disposable> downloaders = new HashMap<>();
    public final HtmlImageGetter.ImageListener listener;
    /**
     * The handler has no fields, because open strike tags are tracked as spans inside the
     * Editable, so one instance serves every parse.
     */
    public final HtmlTagHandler tagHandler = new HtmlTagHandler();

    public HtmlRenderer(Context context, HtmlImageGetter.ImageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** HTML文字列をSpannedに変換する。タグハンドラーはこのRendererが保持したものを使い、ImageGetterは呼び出しごとに生成する。 */
    public final Spanned parseHtml(@NonNull String source) {
        // FROM_HTML_MODE_COMPACT separates block elements with single newlines. img tags go to the
        // getter, and tags Html does not handle itself go to the tag handler.
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT,
                new HtmlImageGetter(context, drawableCache, downloaders, listener),
                tagHandler);
    }

    /**
     * 未完了の画像ダウンロードをすべてキャンセルし、一覧を空にする。
     */
    public final void cancelAll() {
        // Disposing a LambdaObserver stops later deliveries, so a cancelled load no longer writes
        // to the cache or calls the listener.
        for (Disposable disposable : downloaders.values()) {
            disposable.dispose();
        }
        downloaders.clear();
    }

    /**
     * Resolves img sources for Html. A cached drawable is returned at once; otherwise a download
     * starts and a placeholder is returned.
     */
    public static final class HtmlImageGetter implements Html.ImageGetter {

        public final Context context;
        public final HashMap<String, BitmapDrawable> drawables;
        public final HashMap<String, Disposable> imageDownloaders;
        public final ImageListener listener;
        /**
         * Called when an image finishes loading and has been cached; the default does nothing.
         */
        public interface ImageListener {
            default void onImageLoaded() { }
        }

        @Override
        public final Drawable getDrawable(String source) {
            // The target width is the screen width minus 32 dp in pixels. For example, if 32 dp is
            // 96 px, a 1080 px screen gives 984. Cached images and placeholders are both sized to
            // this width.
            final int screenWidth = ViewUtils.getScreenWidth(context) - (int) ViewUtils.dpToPx( context, 32f );

            // A null source, or one for which parseUri returns null, skips both the cache and the
            // download and gets the placeholder.
            final Uri uri = source == null ? null : ViewUtils.parseUri(source);
            if (uri != null) {
                final String str = uri.toString();
                BitmapDrawable bd = drawables.get(str);
                // Bounds are reset on every hit because the same cached drawable instance is
                // returned to every parse.
                if (bd != null) {
                    DrawableUtils.setBoundsForWidth(bd, screenWidth);
                    return bd;
                }

                // 画像のダウンロードを開始し、結果をコールバックへ渡す購読を作る
                io.reactivex.rxjava3.functions.Function<android.graphics.Bitmap, BitmapDrawable> mapper = bitmap -> new BitmapDrawable(context.getResources(), bitmap);
                // On success the drawable is cached under the URI string, the pending entry is
                // dropped, and the listener is told if there is one.
                io.reactivex.rxjava3.functions.Consumer<BitmapDrawable> onSuccess = drawable -> { drawables.put(str, drawable); imageDownloaders.remove(str); if (listener != null) listener.onImageLoaded(); };
                // Errors go to an ActionCallback built with this getter, the URI string and 26.
                ActionCallback onError = new ActionCallback(this, str, 26);
                io.reactivex.rxjava3.functions.Action onComplete = Functions.EMPTY_ACTION;
                // This observer is also the Disposable stored in imageDownloaders, so disposing it
                // cuts off delivery for this URI.
                LambdaObserver<BitmapDrawable> observer = new LambdaObserver<>(onSuccess, onError, onComplete, Functions.emptyConsumer());
                Objects.requireNonNull(observer, "observer is null");
                try {
                    final io.reactivex.rxjava3.core.ObservableEmitter[] holder = new io.reactivex.rxjava3.core.ObservableEmitter[1];
                    // Observable.create calls its subscribe callback inside subscribe, so
                    // holder[0] holds the emitter by the time subscribe returns. The map step
                    // wraps each Bitmap in a BitmapDrawable using the context's resources.
                    Observable.<android.graphics.Bitmap>create(e -> holder[0] = e).map(mapper).subscribe(observer);
                    try {
                        io.reactivex.rxjava3.core.ObservableEmitter emitter = holder[0];
                        try {
                            // The CachedBitmapTarget gets the emitter and the URI string, so
                            // Picasso's result is fed into the chain through it.
                            Picasso.get().load(uri).into(new CachedBitmapTarget(emitter, str));
                        } catch (Throwable e) {
                            // Fatal errors are rethrown. Any other failure while starting the load
                            // is sent to the observer's error path instead of escaping
                            // getDrawable.
                            Exceptions.throwIfFatal(e);
                            emitter.onError(e);
                        }
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        // Other non-fatal failures are reported to RxJavaPlugins and rethrown as a
                        // NullPointerException with the original as its cause.
                        // NullPointerException itself is rethrown unchanged just above.
                        Exceptions.throwIfFatal(e);
                        RxJavaPlugins.onError(e);
                        NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                        npe.initCause(e);
                        throw npe;
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // The same wrapping covers failures thrown while building or subscribing the
                    // chain.
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
                // The entry is registered only after the load has started. If the same URI was
                // already pending, the older subscription is disposed so it can no longer update
                // the cache.
                Disposable previous = imageDownloaders.put(str, observer);
                if (previous != null) {
                    previous.dispose();
                }
                Context context = this.context;
                // checkNotNull throws if the placeholder resource cannot be resolved.
                final Drawable drawable = ViewUtils.getDrawableCompat(context, R.drawable.simple_html_image_placeholder);
                Intrinsics.checkNotNull(drawable);
                DrawableUtils.setBoundsForWidth(drawable, screenWidth);
                return drawable;

            }

            // This is the placeholder path for a null or unparsable source, and it starts no
            // download.
            Context context = this.context;
            final Drawable drawable = ViewUtils.getDrawableCompat(context, R.drawable.simple_html_image_placeholder);
            Intrinsics.checkNotNull(drawable);
            DrawableUtils.setBoundsForWidth(drawable, screenWidth);
            return drawable;
        }

        /**
         * The listener may be null, while the other three arguments are checked. The maps are
         * stored by reference, so the cache and downloader map are the renderer's own.
         */
        public HtmlImageGetter(Context context, HashMap<String, BitmapDrawable> drawables,
                        HashMap<String, Disposable> imageDownloaders,
                        ImageListener imageListener){
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(drawables, "drawables");
            Intrinsics.checkNotNullParameter(imageDownloaders, "imageDownloaders");
            this.context = context;
            this.drawables = drawables;
            this.imageDownloaders = imageDownloaders;
            this.listener = imageListener;
        }
    }

    /**
     * Handles ul, li, strike, s and del; any other tag passes through without effect.
     */
    public static final class HtmlTagHandler implements Html.TagHandler {
        @Override
        public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(xmlReader, "xmlReader");
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            // Tags are lowercased under Locale.ROOT, so neither letter case nor the device locale
            // changes the match.
            String tag2 = tag.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(tag2, "this as java.lang.String).toLowerCase(locale)");
            // A closing ul adds a newline after the list, and an opening li starts a new line with
            // a tab and a bullet.
            if (Intrinsics.areEqual(tag2, "ul")) {
                if (!opening) {
                    output.append("\n");
                }
            }
            if (Intrinsics.areEqual(tag2, "li")) {
                if (opening) {
                    output.append("\n\t•");
                }
            }
            int hashCode = tag2.hashCode();
            // strike, s and del are matched by hash code first and then confirmed with equals.
            if (hashCode == -891985998 ? tag2.equals("strike") : (hashCode != 115 ? hashCode == 99339 && tag2.equals("del") : tag2.equals("s"))) {
                int len = output.length();
                if (opening) {
                    // An opening tag places an empty marker span at the current end, with flag 17
                    // (SPAN_MARK_MARK), which does not grow as text is appended.
                    output.setSpan(new StrikethroughSpan(), len, len, 17);
                } else {
                    Object[] objects = output.getSpans(0, output.length(), StrikethroughSpan.class);
                    Intrinsics.checkNotNullExpressionValue(objects, "text.getSpans(0, text.length, kind)");
                    StrikethroughSpan[] spans = (StrikethroughSpan[]) objects;
                    boolean isEmpty = spans.length == 0;
                    StrikethroughSpan strikethroughSpan = null;
                    if (!isEmpty) {
                        int length = spans.length;
                        int index = 0;
                        // Scans backwards from the last strike span for the newest one that still
                        // has the marker flag, which is the innermost open tag.
                        while (true) {
                            if (index >= length) {
                                break;
                            }
                            int i2 = index + 1;
                            StrikethroughSpan strikethroughSpan2 = spans[spans.length - 1 - index];
                            if (output.getSpanFlags(strikethroughSpan2) == 17) {
                                strikethroughSpan = strikethroughSpan2;
                                break;
                            }
                            index = i2;
                        }
                    }
                    // The marker's start and the current length bound the struck text, and the
                    // marker itself is removed.
                    int start = output.getSpanStart(strikethroughSpan);
                    output.removeSpan(strikethroughSpan);
                    // An empty range adds no span. Otherwise flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE)
                    // keeps later text out; for example, a marker at 5 and length 12 strike
                    // characters 5 to 11.
                    if (start != len) {
                        output.setSpan(new StrikethroughSpan(), start, len, 33);
                    }
                }
            }
        }
    }
}
