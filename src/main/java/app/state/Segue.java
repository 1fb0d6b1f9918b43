package app.state;

/**
 * How a linked page is shown: pushed on the tab's stack, as a modal sheet, as an overlay on top of
 * the current screen, or full screen. A link picks one with its "segue" query parameter.
 */
public enum Segue {
    MODAL,
    PUSH,
    OVERLAY,
    FULLSCREEN
}
