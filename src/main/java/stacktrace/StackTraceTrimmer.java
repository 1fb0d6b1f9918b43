package stacktrace;

import androidx.annotation.NonNull;

/** Shortens a stack trace; StackTraceChain and StackTraceLimiter implement it. */
public interface StackTraceTrimmer
{
  @NonNull
  StackTraceElement[] trim(@NonNull StackTraceElement[] elements);
}
