/*
 * Maps an input value to a follow-up API request on the stored client and returns that request's
 * Observable rather than a plain value. Id 0 uploads the given timetables and logs how many were
 * sent. Any other id ignores the incoming response and requests the photo list.
 */
package app.effects;

import android.os.Handler;

import com.solbevia.fespli.api.APIResponse;
import com.solbevia.fespli.api.MyTimetablesAttributes;
import com.solbevia.fespli.service.PhotoUpdater;

import java.util.Objects;

import app.api.ApiClient2;
import app.motion.Logger;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;

public final class ResponseMapper implements Function {
    public final int id;
    public final ApiClient2 api;

    public ResponseMapper(ApiClient2 apiClient2, int i) {
        this.id = i;
        this.api = apiClient2;
    }

    @Override
    public final Object apply(Object obj) {
        // Id 0 selects the upload; every other id, negative ones too, falls to photo retrieval.
        switch (this.id) {
            case 0:
                ApiClient2 apiClient2 = this.api;
                MyTimetablesAttributes myTimetablesAttributes = (MyTimetablesAttributes) obj;
                Intrinsics.checkNotNullParameter(apiClient2, "$api");
                Intrinsics.checkNotNullParameter(myTimetablesAttributes, "it");
                Observable request = apiClient2.myTimetablesAPI.upload(myTimetablesAttributes);
                // Logs the uploaded timetable count and passes the resource through unchanged.
                Function mainCallbacks = resource -> {
                    // Reads the ids from the returned resource's attributes; with three ids the
                    // log reads "Uploaded my timetables 3 items".
                    Logger.debug("Uploaded my timetables " + ((MyTimetablesAttributes) ((com.solbevia.fespli.api.APIResourceData) ((com.solbevia.fespli.api.APIResource) resource).data).attributes).getTimetableIds().size() + " items");
                    return resource;
                };
                Objects.requireNonNull(request);
                // The logging lambda runs once for each item the upload emits and returns it
                // unchanged; errors bypass it.
                return new ObservableMap<>(request, mainCallbacks);
            default:
                ApiClient2 apiClient = this.api;
                APIResponse aPIResponse = (APIResponse) obj;
                Handler handler = PhotoUpdater.INSTANCE.getHandler();
                Intrinsics.checkNotNullParameter(apiClient, "$api");
                Intrinsics.checkNotNullParameter(aPIResponse, "it");
                // The response only triggers the request; its content is not read.
                return apiClient.photoAPI.retrievePhotos();
        }
    }
}
