/*
 * Serves image tiles to the subsampling image view. init downloads a whole image over HTTP once
 * and keeps a BitmapRegionDecoder over it, and decodeRegion then decodes requested rectangles from
 * that decoder. init must succeed before decodeRegion, whose non-null check otherwise throws.
 * isReady reports whether a usable decoder exists, and recycle releases it.
 */
package app.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;

import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RegionDecoder implements ImageRegionDecoder {
    public BitmapRegionDecoder decoder;
    public OkHttpClient client;
    public final Object lock;

    public RegionDecoder(OkHttpClient client) {
        this.client = client;
        this.lock = new Object();
    }

    /** Downloads the image at the uri and opens a region decoder over its bytes. */
    @Override
    public final Point init(Context context, Uri uri) throws IOException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        OkHttpClient client = this.client;
        Objects.requireNonNull(client);
        Request.Builder builder = new Request.Builder();
        builder.url(uri.toString());
        Request request = builder.build();
        // execute() is a blocking network call, so init must run off the Android main thread.
        Response response = client.newCall(request).execute();
        try {
            ResponseBody body = response.body();
            // A response without a body makes this check throw instead of decoding nothing.
            Intrinsics.checkNotNull(body);
            InputStream byteStream = body.byteStream();
            BitmapRegionDecoder regionDecoder;
            // From API level 31 the single-argument overload is used. Older levels use the
            // two-argument form with isShareable false.
            if (Build.VERSION.SDK_INT >= 31) {
                regionDecoder = BitmapRegionDecoder.newInstance(byteStream);
            } else {
                regionDecoder = BitmapRegionDecoder.newInstance(byteStream, false);
            }
            this.decoder = regionDecoder;
            // A null decoder, which newInstance returns when the data cannot be decoded, yields a
            // 0 by 0 size.
            return new Point(regionDecoder == null ? 0 : regionDecoder.getWidth(), regionDecoder != null ? regionDecoder.getHeight() : 0);
        } finally {
            // Runs on success and on any exception, so the HTTP response is closed in both cases.
            response.close();
        }
    }

    @Override
    public final Bitmap decodeRegion(Rect rect, int inSampleSize) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        // The lock makes tile decodes take turns on the one shared decoder.
        synchronized (this.lock) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inSampleSize 4, a 1024 by 1024 rect comes back at about 256 by 256 pixels.
            options.inSampleSize = inSampleSize;
            // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, and drops alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            BitmapRegionDecoder bitmapRegionDecoder = this.decoder;
            Intrinsics.checkNotNull(bitmapRegionDecoder);
            Bitmap decodeRegion = bitmapRegionDecoder.decodeRegion(rect, options);
            Intrinsics.checkNotNullExpressionValue(decodeRegion, "decoder!!.decodeRegion(rect, options)");
            return decodeRegion;
        }
    }

    @Override
    public final boolean isReady() {
        BitmapRegionDecoder bitmapRegionDecoder = this.decoder;
        if (bitmapRegionDecoder == null) {
            return false;
        }
        Intrinsics.checkNotNull(bitmapRegionDecoder);
        if (!bitmapRegionDecoder.isRecycled()) {
            return true;
        }
        return false;
    }

    @Override
    public final void recycle() {
        BitmapRegionDecoder bitmapRegionDecoder = this.decoder;
        if (bitmapRegionDecoder != null) {
            bitmapRegionDecoder.recycle();
        }
    }
}
