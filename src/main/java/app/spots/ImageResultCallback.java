/*
 * Handles the Uri returned by an image picker for one of two bottom-sheet fragments, chosen by
 * requestKind. Kind 0 treats the host as a UserSpotEditFragment: the picked image is scaled,
 * orientation-corrected, saved through the user spot store and set as the fragment's selected
 * bitmap. Any other kind treats the host as a UserEditFragment: the image is written to a new JPEG
 * file and a crop activity is launched on it through the fragment's launcher.
 */
package app.spots;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.action.AppState;
import store.StateStore;
import app.fragment.FragmentUtils;
import app.analytics.events.BitmapUtils;
import app.state.UserSpot;
import app.store.StoreRegistry;
import app.store.UserSpotStore;
import app.useredit.UserEditFragment;

import util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * requestKind decides which fragment type host is cast to, so a host of the other type fails with
 * ClassCastException.
 */
public final class ImageResultCallback implements ActivityResultCallback<Uri> {
  public final int requestKind;
  public final Context context;
  public final BottomSheetDialogFragment host;

  @Override
  public final void onActivityResult(Uri result) {
    switch (requestKind) {
      case 0: {
        Context context = this.context;
        UserSpotEditFragment fragment = (UserSpotEditFragment) host;
        Uri uri = (Uri) result;
        UserSpotEditFragment.Companion companion = UserSpotEditFragment.Companion;
        Bitmap bitmap = BitmapUtils.loadBitmap(context, uri);
        // A Uri that yields no bitmap ends handling without touching the fragment.
        if (bitmap == null) {
          return;
        }
        // The image is scaled to fit 1536×1536 before its orientation, read from the picked file, is fixed.
        Bitmap orientedBitmap = BitmapUtils.fixOrientation(BitmapUtils.scaleToFit(bitmap, new Size(1536, 1536)),
            uri, context);
        // Any link from store to state to registry to spot store may be null; the image is then
        // not saved, but the fragment still receives the bitmap below.
        StateStore store = FragmentUtils.getStore(fragment);
        if (store != null) {
          AppState appState = (AppState) store.state;
          if (appState != null) {
            StoreRegistry storeRegistry = appState.stores;
            if (storeRegistry != null) {
              UserSpotStore spotStore = storeRegistry.userSpotStore;
              if (spotStore != null) {
                UserSpot userSpot = fragment.userSpot;
                String spotName = userSpot == null ? null : userSpot.name;
                // With no spot or no spot name, the name falls back to an empty string.
                if (spotName == null) {
                  spotName = "";
                }
                spotStore.saveUserSpotImage(context, orientedBitmap, spotName);
              }
            }
          }
        }
        // The bitmap is set before updateSaveButton so the button state reflects the new image.
        fragment.selectedBitmap = orientedBitmap;
        fragment.updateSaveButton();
        break;
      }
      default:
        Context context = this.context;
        UserEditFragment fragment = (UserEditFragment) host;
        Uri uri = (Uri) result;
        UserEditFragment.Companion companion = UserEditFragment.Companion;
        Bitmap bitmap = BitmapUtils.loadBitmap(context, uri);
        if (bitmap == null) {
          return;
        }
        // The unscaled bitmap is written at JPEG quality 100 to a new file, which the crop
        // activity then reads through the Uri from uriForFile.
        File imageFile = ViewUtils.createImageFile(fragment.requireContext());
        try {
          FileOutputStream fileOutputStream = new FileOutputStream(imageFile.getAbsolutePath());
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
          fileOutputStream.close();
        } catch (IOException e) {
          // An IOException is rethrown unchanged and ends the callback before the crop starts.
          throw sneakyThrow(e);
        }
        Uri imageUri = ViewUtils.uriForFile(fragment.requireContext(), imageFile);
        // The extras ask the crop activity for a 256×256, 1:1 JPEG written back to the same Uri;
        // the grant flags let that activity read and write it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("output", imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ActivityResultLauncher<Intent> launcher = fragment.getSettingsLauncher();
        // Without a launcher the crop is skipped and the written file is left as it is.
        if (launcher == null) {
          return;
        }
        launcher.launch(intent);
        break;
    }
  }

  public ImageResultCallback(Context context, BottomSheetDialogFragment host, int requestKind) {
    this.requestKind = requestKind;
    this.context = context;
    this.host = host;
  }

  // Rethrows a checked exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
