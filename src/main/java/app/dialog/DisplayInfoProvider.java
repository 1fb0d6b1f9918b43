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

  @Nullable
  String getTitle2();
}
