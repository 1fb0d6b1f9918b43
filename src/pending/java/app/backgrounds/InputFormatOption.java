package app.backgrounds;

/**
 * Configures an input format used to create a camera input.
 */
public interface InputFormatOption extends ImageDecoder2 {

    /**
     * Image format for an input.
     */
    ConfigOption<Integer> INPUT_FORMAT = new ConfigOption<>(
            "camerax.core.imageInput.inputFormat", int.class, null);

    /**
     * Gets the pre-set input format.
     *
     * @return input format.
     */
    default int getInputFormat() {
        return (int) retrieveOption(INPUT_FORMAT);
    }
}
