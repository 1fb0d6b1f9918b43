/*
 * Declares four ConfigOption constants under camerax.core.camera keys, each paired with its value
 * class and a null third argument, which every implementer of this ImageDecoder2 extension
 * inherits.
 */
package app.backgrounds;

public interface CameraOptions extends ImageDecoder2 {
    ConfigOption<UseCaseConfigFactory> USE_CASE_CONFIG_FACTORY = new ConfigOption<>("camerax.core.camera.useCaseConfigFactory", UseCaseConfigFactory.class, null);
    ConfigOption<Integer> USE_CASE_COMBINATION_RULE = new ConfigOption<>("camerax.core.camera.useCaseCombinationRequiredRule", Integer.class, null);
    ConfigOption<SessionProcessor> SESSION_PROCESSOR = new ConfigOption<>("camerax.core.camera.SessionProcessor", SessionProcessor.class, null);
    ConfigOption<Boolean> IS_ZSL_DISABLED = new ConfigOption<>("camerax.core.camera.isZslDisabled", Boolean.class, null);
}
