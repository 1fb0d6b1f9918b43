/*
 * Builds the Retrofit service for Apple Music playlist calls when the client is constructed. It
 * wires an OkHttp client carrying an AuthInterceptor, a base URL, a JSON converter set up by
 * JsonConfigurator, and an RxJava 3 call adapter. The resulting AppleMusicPlaylistApi proxy is
 * kept in playlistApi, which is how callers reach the network once the constructor returns.
 */
package app.applemusic.api;

import android.content.Context;

import app.image.ImageBindingAdapter;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

import java.util.HashMap;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import util.ViewUtils;

public final class AppleMusicClient {
    public static AppleMusicClient instance;
    public static final Companion Companion = new Companion();

    public final AppleMusicPlaylistApi playlistApi;

    public AppleMusicClient(Context context) {
        SerializersModule defaultModule = SerializersModuleKt.getEmptySerializersModule();

        MediaType contentType = MediaType.get("application/json");
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        // Every request made through this client passes through the interceptor, so auth headers
        // and logging apply to all playlist calls.
        clientBuilder.addInterceptor(new AuthInterceptor(context));
        OkHttpClient okHttpClient = new OkHttpClient(clientBuilder);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        // The base URL is read from the system property fespli.appleMusicBaseUrl when the client
        // is built, with the public endpoint as the fallback. Retrofit rejects a base URL whose
        // path does not end in a slash, and the default meets that.
        retrofitBuilder.baseUrl(System.getProperty("fespli.appleMusicBaseUrl", "https://api.music.apple.com/"));
        retrofitBuilder.client(okHttpClient);

        SerializersModule serializersModule = SerializersModuleKt.getEmptySerializersModule();

        Converter.Factory converterFactory = ImageBindingAdapter.toConverterFactory(
                ViewUtils.createJson(new JsonConfigurator(serializersModule)),
                contentType
        );

        retrofitBuilder.addConverterFactory(converterFactory);

        // Lets the API interface methods return RxJava 3 types instead of plain Call objects.
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());

        Object playlistApi = retrofitBuilder.build().create(AppleMusicPlaylistApi.class);

        this.playlistApi = (AppleMusicPlaylistApi) playlistApi;
    }

    public static final class Companion {}
}
