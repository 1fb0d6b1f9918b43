package app.questionnaire;

import tuples.Pair2;

/**
 * Host-supplied callbacks for a questionnaire screen: load failure, title and pair.
 */
public interface QuestionnaireCallbacks {

    void onLoadFailed();

    String getTitle();

    Pair2<String, Integer> getPair();

}
