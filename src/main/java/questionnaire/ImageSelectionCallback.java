/*
 * Callback that delivers the bitmap and date picked in a questionnaire image camera dialog.
 */
package questionnaire;

import android.graphics.Bitmap;

import java.util.Date;

public interface ImageSelectionCallback {
    void onImageSelected(QuestionnaireImageCameraDialog dialog, Bitmap bitmap, Date date);
}
