package unnamed;

import choices.ChoiceSpec;

import bindings.BindingStore;

import values.Value;

import amounts.Amount;

import providers.Provider;

import java.util.HashMap;

/**
 * Members of the first commit's unnamed/BindingUtils that name classes no file and no served
 * library holds under any name: bindings.BindingStore, values.Value, amounts.Amount,
 * providers.Provider and choices.ChoiceSpec (R8 names of library classes).
 */
final class BindingUtilsLeftOut {
    public static final BindingStore bindingB;
    public static final BindingStore bindingC;
    public static final BindingStore bindingE;
    public static final BindingStore bindingF;
    static {
        bindingB = new BindingStore();
        bindingC = new BindingStore();
        bindingE = new BindingStore();
        bindingF = new BindingStore();
    }

    public static String concatTwoValues(String first, Value value, String second, Value value2) {
        return first + value + second + value2;
    }

    public static StringBuilder concatWithValue(String prefix, Amount amount, String suffix) {
        return new StringBuilder().append(prefix).append(amount).append(suffix);
    }

    public static HashMap singletonClassMap(Class cls, Provider provider) {
        HashMap hashMap = new HashMap<>();
        hashMap.put(cls, provider);
        return hashMap;
    }

    public static int combineSumWithSpec(int first, int second, ChoiceSpec choiceSpec, int factor, int offset) {
        return choiceSpec.combine(first + second, factor) + offset;
    }
}
