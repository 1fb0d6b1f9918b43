/*
 * Loads the image stored at the fragment's createImageUri() when an activity result comes back,
 * and hands it to the spot edit fragment. On RESULT_OK it notifies observers of that URI and
 * decodes it through the content resolver. It then scales the bitmap against a 1536-pixel square
 * bound and corrects its orientation. The bitmap is saved to the user spot store when the
 * fragment's state store provides one, and it always becomes the fragment's selected bitmap. A
 * decode failure is only logged and leaves the fragment as it was.
 */
package app.spots;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.action.AppState;
import store.StateStore;
import app.motion.Logger;
import kotlin.jvm.internal.Intrinsics;
import app.state.UserSpot;
import app.store.StoreRegistry;
import app.store.UserSpotStore;
import app.fragment.FragmentUtils;
import app.analytics.events.BitmapUtils;

public final class ImagePickResultHandler implements ActivityResultCallback<ActivityResult> {
    /**
     * Supplies the image URI, the spot name and the state store, and receives the final bitmap.
     */
    public final UserSpotEditFragment fragment;
    public final Context context;

    public ImagePickResultHandler(UserSpotEditFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        StateStore findStateStore;
        AppState appState;
        StoreRegistry stores;
        UserSpotStore userSpotStore;
        UserSpotEditFragment userSpotEditFragment = this.fragment;
        Context context2 = this.context;
        ActivityResult result = (ActivityResult) obj;
        UserSpotEditFragment.Companion companion = UserSpotEditFragment.Companion;
        // These checks throw if the handler was built with a null fragment or context.
        Intrinsics.checkNotNullParameter(userSpotEditFragment, "this$0");
        Intrinsics.checkNotNullParameter(context2, "$context");
        // A cancelled or failed result changes nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The URI is requested again for the orientation fix, so both calls must point at the
            // same image.
            Uri createImageUri = userSpotEditFragment.createImageUri();
            // Passing a null observer notifies every content observer registered for this URI that
            // its data changed.
            context2.getContentResolver().notifyChange(createImageUri, null);
            Bitmap bitmap = null;
            ContentResolver contentResolver = context2.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
            // Any exception from decoding is caught and logged; the bitmap then stays null and
            // every later step is skipped.
            try {
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, createImageUri);
            } catch (Exception e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Failed to get bitmap from uri: ");
                stringBuilder.append(createImageUri);
                stringBuilder.append(". ");
                stringBuilder.append(e.getMessage());
                Logger.debug(stringBuilder.toString());
            }
            if (bitmap != null) {
                Bitmap scaleToFit = BitmapUtils.scaleToFit(bitmap, new Size(1536, 1536));
                Bitmap fixOrientation = BitmapUtils.fixOrientation(scaleToFit, userSpotEditFragment.createImageUri(), context2);
                findStateStore = FragmentUtils.findStateStore(userSpotEditFragment);
                // A missing state store, state, stores or userSpotStore skips only the save; the
                // bitmap is still selected below.
                if (!(findStateStore == null || (appState = (AppState) findStateStore.state) == null)) {
                    stores = appState.stores;
                    if (!(stores == null || (userSpotStore = stores.userSpotStore) == null)) {
                        String name;
                        UserSpot userSpot = userSpotEditFragment.userSpot;
                        // When there is no spot yet, or it has no name, the image is saved under
                        // an empty name.
                        if (userSpot == null || (name = userSpot.name) == null) {
                            name = "";
                        }
                        userSpotStore.saveUserSpotImage(context2, fixOrientation, name);
                    }
                }
                // The field is set before updateSaveButton() so the button sees the new bitmap.
                userSpotEditFragment.selectedBitmap = fixOrientation;
                userSpotEditFragment.updateSaveButton();
            }
        }
    }
}
