package app.dialog;

import androidx.annotation.Nullable;

/**
 * Either value may be null, so a provider can give a title by resource id, by string, or not at
 * all.
 */
public interface DisplayInfoProvider
{
  @Nullable
  Integer getTitleResId();

  /** The title by string, for providers that give it under this name. */
  @Nullable
  default String getTitle() { return null; }

  @Nullable
  default String getTitle2() { return getTitle(); }
}
