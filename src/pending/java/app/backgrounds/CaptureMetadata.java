package app.backgrounds;

import android.hardware.camera2.CaptureResult;

/**
 * Interface for capturing metadata of the capture event.
 */
public interface CaptureMetadata {

    /**
     * Gets configuration options for the current capture.
     */
    OptionsMap getConfig();

    /**
     * Gets the flash state of the capture; 1 means there is nothing to report.
     */
    int getFlashMode();

    /**
     * Gets the capture result of the current image.
     */
    default CaptureResult getCaptureResult() {
        return new EmptyMetadata().getCaptureResult();
    }

    long getTimestamp();

    /**
     * An empty {@link CaptureMetadata} that contains no meaningful metadata.
     */
    final class EmptyMetadata implements CaptureMetadata {
        @Override
        public final OptionsMap getConfig() {
            return OptionsMap.EMPTY;
        }

        @Override
        public final int getFlashMode() {
            return 1;
        }

        @Override
        public final long getTimestamp() {
            return -1;
        }
    }

    /**
     * Writes the flash state to the given Exif builder.
     */
    default void applyTo(exif.ExifMetadata.Builder builder) {
        int flashMode = getFlashMode();
        if (flashMode != 1) {
            int flash = 0;
            switch (unnamed.EnumUtils.ordinal(flashMode)) {
                case 1:
                    flash |= 32;
                    break;
                case 2:
                    flash |= 0;
                    break;
                case 3:
                    flash |= 1;
                    break;
                default:
                    app.callbacks2.CameraLogger.warn(
                            "ExifData",
                            "Unknown flash state: "
                                    + PartyViewHolder.flashStateName(flashMode));
                    return;
            }
            // Bit 0 of the Flash value means the flash fired.
            if ((flash & 1) == 1) {
                builder.markFlashFired(String.valueOf(4));
            }
            builder.putAttribute("Flash", String.valueOf(flash), builder.attributes);
        }
    }
}
