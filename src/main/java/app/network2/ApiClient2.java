/*
 * Builds, per Context, one Retrofit setup whose two API interfaces share a single OkHttp client
 * and JSON converter. Every request passes through an ApiInterceptor in token mode. Bodies are
 * converted with the Json that JsonConfigurator configures, and RxJava 3 call adapters are
 * registered for the interface methods.
 */
package app.network2;

import android.content.Context;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.modules.SerialModuleImpl;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import util.ViewUtils;

public final class ApiClient2 {
    public static final class Companion {
    }

    public static ApiClient2 instance = null;
    public static final Companion Companion = new Companion();
    public final SpotifyUserApi userApi;
    public final SpotifyPlaylistApi playlistApi;

    public ApiClient2(Context context) {
        SerializersModule baseModule = SerializersModuleKt.getEmptySerializersModule();
        MediaType mediaType = MediaType.get("application/json");
        new File(context.getCacheDir(), "httpCache").mkdir();
        ApiInterceptor apiInterceptor = new ApiInterceptor(context);
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().addInterceptor(apiInterceptor).build();
        // Empty module that JsonConfigurator adds to the shared one
        SerializersModule module = SerializersModuleKt.getEmptySerializersModule();
        // The base URL can be overridden through the fespli.spotifyBaseUrl system property.
        // Retrofit rejects a base URL that does not end with a slash, since relative endpoint
        // paths resolve against it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("fespli.spotifyBaseUrl", "https://api.spotify.com/")).client(okHttpClient).addConverterFactory(KotlinSerializationConverterFactory.create(ViewUtils.buildJson(new JsonConfigurator(module)), mediaType)).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
        Object userApi = retrofit.create(SpotifyUserApi.class);
        // Retrofit builds each interface as a proxy. The check throws if create yields null, so
        // both final fields are non-null once construction finishes.
        Intrinsics.checkNotNullExpressionValue(userApi, "retrofit.create(UserAPI::class.java)");
        this.userApi = (SpotifyUserApi)userApi;
        Object playlistApi = retrofit.create(SpotifyPlaylistApi.class);
        Intrinsics.checkNotNullExpressionValue(playlistApi, "retrofit.create(PlaylistAPI::class.java)");
        this.playlistApi = (SpotifyPlaylistApi)playlistApi;
    }
}
