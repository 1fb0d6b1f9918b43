package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import choices.ChoiceListener;

import placeholders.PlaceholderHelper;

import host.FragmentHost;

/**
 * Members of the first commit's unnamed/TicketUtils that can't compile: RecyclerView's
 * exceptionLabel() is package-private in the served recyclerview (1.2.1); placeholders.PlaceholderHelper,
 * host.FragmentHost (report) and choices.ChoiceListener (combine) exist under no name in the first
 * commit or a served library.
 */
final class TicketUtilsLeftOut {
    public static final PlaceholderHelper placeholderHelper;
    static {
        placeholderHelper = new PlaceholderHelper();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.exceptionLabel());
        return builder.toString();
    }

    public static void reportMessage(String prefix, int value, String tag) {
        FragmentHost.report(tag, prefix + value);
    }

    /**
     * The three ints are summed before choiceListener sees them, and that sum wraps on overflow.
     */
    public static int combineHashWithSpec(int first, int second, int third, ChoiceListener choiceListener, int factor, int offset) {
        return choiceListener.combine(first + second + third, factor) + offset;
    }
}
