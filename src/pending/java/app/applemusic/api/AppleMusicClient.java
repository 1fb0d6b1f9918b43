package app.applemusic.api;

import android.content.Context;

import app.image.ImageBindingAdapter;

import kotlinx.serialization.modules.SerializersModule;

import java.util.HashMap;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import util.ViewUtils;

/**
 * Builds the Retrofit stack for the Apple Music API and exposes the PlaylistAPI implementation it
 * creates.
 */
public final class AppleMusicClient {
    public static AppleMusicClient instance;
    public static final Companion Companion = new Companion();

    public final PlaylistAPI playlistApi;

    public AppleMusicClient(Context context) {
        SerializersModule defaultModule = JsonModule.module;

        MediaType contentType = MediaType.f.a("application/json");
        OkHttpClient.Builder clientBuilder = new OkHttpClient().b();
        // Every request goes through AuthInterceptor, so calls made before a token is stored are
        // still sent, just without auth headers.
        clientBuilder.c.add(new AuthInterceptor(context));
        OkHttpClient okHttpClient = new OkHttpClient(clientBuilder);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        // Retrofit requires the base URL to end with a slash, so relative endpoint paths resolve
        // under it.
        retrofitBuilder.a("https://api.music.apple.com/");
        retrofitBuilder.b = okHttpClient;

        SerializersModule serializersModule = new SerializersModule(
                new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>()
        );

        Converter.Factory converterFactory = ImageBindingAdapter.toConverterFactory(
                ViewUtils.createJson(new JsonConfigurator(serializersModule)),
                contentType
        );

        retrofitBuilder.d.add(converterFactory);

        retrofitBuilder.e.add(new RxJava3CallAdapterFactory());

        Object playlistApi = retrofitBuilder.b().b(PlaylistAPI.class);

        this.playlistApi = (PlaylistAPI) playlistApi;
    }

    public static final class Companion {}
}
