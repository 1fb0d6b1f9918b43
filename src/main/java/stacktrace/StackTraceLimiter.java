/*
 * Cuts an over-long stack trace to exactly 1024 frames. It keeps the first and last frames and
 * drops the middle; shorter traces come back unchanged as the same array.
 */
package stacktrace;

import androidx.annotation.NonNull;

public final class StackTraceLimiter
implements StackTraceTrimmer
{
  public final int capacity;


  public StackTraceLimiter()
  {
    this.capacity = 1024;
  }


  @NonNull
  @Override
  public StackTraceElement[] trim(@NonNull final StackTraceElement[] elements)
  {
    final int length = elements.length;
    if (length <= this.capacity) { return elements; }

    // keep the head and the tail of the trace, drop the middle
    final int tailCount = this.capacity / 2;
    // The head takes any odd remainder. With capacity 1024, both parts are 512; from 1500 frames
    // it keeps 0 to 511 and 988 to 1499.
    final int headCount = this.capacity - tailCount;

    final StackTraceElement[] replaced = new StackTraceElement[this.capacity];

    System.arraycopy(elements, 0, replaced, 0, headCount);
    System.arraycopy(elements, elements.length - tailCount, replaced, headCount, tailCount);

    return replaced;
  }
}
