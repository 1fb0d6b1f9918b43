/*
 * Anything that can be asked to refresh itself with one call.
 */
package app.questionnaire;

public interface Refreshable {
    void refresh();
}
