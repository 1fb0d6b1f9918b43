/*
 * Shortens stack traces that are longer than a capacity. It tries a row of trimmers in turn and
 * uses a fallback trimmer when they leave the trace too long.
 */
package stacktrace;

import androidx.annotation.NonNull;

public final class StackTraceChain
implements StackTraceTrimmer
{
  public final int capacity;
  /**
   * Holds a StackTraceTrimmer array; trim casts it back, so any other type fails there.
   */
  public final Object filters;

  public StackTraceTrimmer fallback;

  @SuppressWarnings("WeakerAccess")
  public StackTraceChain(
    final int capacity,
    final StackTraceTrimmer[] setup,
    @NonNull final StackTraceChain fallback)
  {
    this.capacity = capacity;
    this.filters = setup;
    this.fallback = fallback;
  }

  @SuppressWarnings("WeakerAccess")
  public StackTraceChain(
    @NonNull final StackTraceTrimmer[] setup)
  {
    // The default setup uses a capacity of 1024 and a head-and-tail StackTraceLimiter as the
    // fallback.
    this.capacity = 1024;
    this.filters = setup;
    this.fallback = new StackTraceLimiter();
  }

  @NonNull
  @Override
  public StackTraceElement[] trim(@NonNull final StackTraceElement[] elements)
  {
    final int length = elements.length;
    if (length <= this.capacity) { return elements; }

    StackTraceElement[] result = elements;

    // every filter works on the original trace until one gets it short enough
    for (final StackTraceTrimmer fx : (StackTraceTrimmer[])this.filters) {
      if (result.length <= this.capacity) { break; }
      result = fx.trim(elements);
    }

    // Runs only when no filter got under capacity. It works on the last filter's output, or on the
    // input when there are no filters.
    if (capacity < result.length) {
      result = fallback.trim(result);
    }

    return result;
  }
}
