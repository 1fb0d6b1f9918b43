/*
 * Callbacks for loading a questionnaire; only onLoadStarted has a default, which does nothing.
 */
package app.questionnaire;

import kotlin.Pair;

public interface QuestionnaireCallbacks {

    default void onLoadStarted() { }

    void onLoadFailed();

    String getTitle();

    Pair<String, Integer> getPair();

}
