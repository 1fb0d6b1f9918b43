/*
 * Extends Kotlin's Lambda with arity 1 so that an instance can be passed wherever a one-argument
 * Function1 is expected. invoke casts its argument to PersonalInfoEvent and returns a boxed
 * Boolean.
 */
package app.questionnaire3;

import kotlin.jvm.functions.Function1;

import app.state.QuestionnaireRow;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.solbevia.fespli.model.QuestionnaireItem;

/**
 * イベントが、保持している項目と同じIDの選択肢インライン行かを判定する。
 */
public final class ChoiceItemMatcher extends Lambda implements Function1 {
    public final QuestionnaireRow itemProvider;

    public ChoiceItemMatcher(QuestionnaireRow item) {
        super(1);
        this.itemProvider = item;
    }

    @Override
    public final Object invoke(Object obj) {
        PersonalInfoEvent event = (PersonalInfoEvent) obj;
        Intrinsics.checkNotNullParameter(event, "it");
        boolean result = false;
        if (event instanceof PersonalInfoEvent.ChoicesInline) {
            int eventItemId = ((PersonalInfoEvent.ChoicesInline) event).viewItem.item.getId();
            // The held row's item is read again on every call, so the match follows the row's
            // current item; a null item never matches any event.
            QuestionnaireItem item = itemProvider.getItem();
            if (item != null && eventItemId == item.getId()) {
                result = true;
            }
        }
        return result;
    }
}
