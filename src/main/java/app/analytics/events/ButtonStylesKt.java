/*
 * Styles MaterialButtons and sets their icons. Each style method picks three colors, one for the
 * background, one for the text and one for the icon. Each color comes from
 * ViewUtils.resolveThemeColor, or from the app color resource of the same name when that returns
 * null. The colors then go to ColorBindingAdapters.tintBackground, setTextColor and
 * ColorBindingAdapters.tintForeground, in that order. enable and disable each pair one style with
 * an enabled state, and the last one-line methods forward to the style methods under other names.
 * Remote icon loads share the static PENDING_ICON_TARGETS set, which keeps each anonymous Picasso
 * target reachable until its load ends.
 */
package app.analytics.events;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Image;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import androidx.core.graphics.ColorUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import util.ViewUtils;

import java.util.HashSet;
import java.util.Set;

public final class ButtonStylesKt {

	/** Holds icon targets strongly while their loads are in flight. */
	private static final Set<Target> PENDING_ICON_TARGETS = new HashSet<>();

	/**
	 * Branches on the ordinal of the image type. Ordinal 0 sets a drawable at once, found by the
	 * image value through ViewUtils.getDrawable. Ordinal 1 loads the value with Picasso and sets
	 * the icon later. Any other ordinal returns and leaves the current icon in place. Reordering
	 * the enum constants changes which branch runs.
	 */
	public static final void setIconImage(final MaterialButton materialButton, final Image image) {
		final int i = image.getType().ordinal();
		if (i != 0) {
			if (i != 1) {
				return;
			}
			// Remote image: the icon is set once the bitmap has loaded
			Picasso.get().load(image.getValue())
					.into(new Target() {
						@Override
						public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
							// Drops the strong reference before setting the icon. Removing a
							// target that was never added does nothing in a HashSet.
							PENDING_ICON_TARGETS.remove(this);
							materialButton.setIcon(new BitmapDrawable(materialButton.getResources(), bitmap));
						}

						@Override
						public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
							// Picasso keeps only a weak reference to a Target, so this set holds
							// the anonymous target while the load waits.
							PENDING_ICON_TARGETS.add(this);

						}

						@Override
						public void onBitmapFailed(Exception ex, android.graphics.drawable.Drawable errorDrawable) {
							// On failure the icon is left unchanged; the target is only released
							// from the set.
							PENDING_ICON_TARGETS.remove(this);

						}
					});
		} else {
			// For a local image the value is passed to ViewUtils.getDrawable as its lookup key.
			Context context = materialButton.getContext();
			materialButton.setIcon(ViewUtils.getDrawable(context, image.getValue()));
		}
	}

	/**
	 * Background, text and icon all come from colorPrimary; only the background gets the reduced
	 * alpha. It gives the same colors as applyPrimaryTonalStyle.
	 */
	public static final void applyPrimaryTranslucentStyle(MaterialButton materialButton) {
		int color;
		Context context = materialButton.getContext();
		// A null result means the attribute did not resolve from the theme, so the colorPrimary
		// resource is used. Every color in this class is looked up this way.
		Integer backgroundThemeColor = ViewUtils.resolveThemeColor(context, "colorPrimary");
		if (backgroundThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.colorPrimary);
		} else {
			color = backgroundThemeColor.intValue();
		}
		// Background is the primary color with alpha 38 of 255
		ColorBindingAdapters.tintBackground(materialButton, ColorUtils.setAlphaComponent(color, 38));
		Integer textThemeColor = ViewUtils.resolveThemeColor(materialButton.getContext(), "colorPrimary");
		if (textThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.colorPrimary);
		} else {
			color = textThemeColor.intValue();
		}
		materialButton.setTextColor(color);
		Integer iconThemeColor = ViewUtils.resolveThemeColor(materialButton.getContext(), "colorPrimary");
		if (iconThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.colorPrimary);
		} else {
			color = iconThemeColor.intValue();
		}
		ColorBindingAdapters.tintForeground(materialButton, color);
	}

	/**
	 * Background from windowBackgroundTint, text and icon from textColorTertiary. disable applies
	 * this style.
	 */
	public static final void applyWindowBackgroundStyle(MaterialButton materialButton) {
		int color;
		Context context = materialButton.getContext();
		Integer backgroundThemeColor = ViewUtils.resolveThemeColor(context, "windowBackgroundTint");
		if (backgroundThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.windowBackgroundTint);
		} else {
			color = backgroundThemeColor.intValue();
		}
		ColorBindingAdapters.tintBackground(materialButton, color);
		Integer textThemeColor = ViewUtils.resolveThemeColor(materialButton.getContext(), "textColorTertiary");
		if (textThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.textColorTertiary);
		} else {
			color = textThemeColor.intValue();
		}
		materialButton.setTextColor(color);
		Integer iconThemeColor = ViewUtils.resolveThemeColor(materialButton.getContext(), "textColorTertiary");
		if (iconThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.textColorTertiary);
		} else {
			color = iconThemeColor.intValue();
		}
		ColorBindingAdapters.tintForeground(materialButton, color);
	}

	/**
	 * Solid colorPrimary background with textColorPrimary text and icon. enable applies this
	 * style.
	 */
	public static final void applyPrimaryStyle(MaterialButton materialButton) {
		int color;
		Context context = materialButton.getContext();
		Integer backgroundThemeColor = ViewUtils.resolveThemeColor(context, "colorPrimary");
		if (backgroundThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.colorPrimary);
		} else {
			color = backgroundThemeColor.intValue();
		}
		ColorBindingAdapters.tintBackground(materialButton, color);
		Integer textThemeColor = ViewUtils.resolveThemeColor(materialButton.getContext(), "textColorPrimary");
		if (textThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.textColorPrimary);
		} else {
			color = textThemeColor.intValue();
		}
		materialButton.setTextColor(color);
		Integer iconThemeColor = ViewUtils.resolveThemeColor(materialButton.getContext(), "textColorPrimary");
		if (iconThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.textColorPrimary);
		} else {
			color = iconThemeColor.intValue();
		}
		ColorBindingAdapters.tintForeground(materialButton, color);
	}

	/**
	 * quaternaryFill background with colorPrimary text and icon.
	 */
	public static final void applyQuaternaryFillStyle(MaterialButton materialButton) {
		int color;
		Context context = materialButton.getContext();
		Integer backgroundThemeColor = ViewUtils.resolveThemeColor(context, "quaternaryFill");
		if (backgroundThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.quaternaryFill);
		} else {
			color = backgroundThemeColor.intValue();
		}
		ColorBindingAdapters.tintBackground(materialButton, color);
		Integer textThemeColor = ViewUtils.resolveThemeColor(materialButton.getContext(), "colorPrimary");
		if (textThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.colorPrimary);
		} else {
			color = textThemeColor.intValue();
		}
		materialButton.setTextColor(color);
		Integer iconThemeColor = ViewUtils.resolveThemeColor(materialButton.getContext(), "colorPrimary");
		if (iconThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.colorPrimary);
		} else {
			color = iconThemeColor.intValue();
		}
		ColorBindingAdapters.tintForeground(materialButton, color);
	}

	/**
	 * ColorUtils.setAlphaComponent replaces only the top byte. For example a resolved 0xFF3366CC
	 * becomes 0x263366CC for the background, since 38 is 0x26, about 15 percent opaque. The text
	 * and icon keep 0xFF3366CC.
	 */
	public static final void applyPrimaryTonalStyle(MaterialButton materialButton) {
		int color;
		Context context = materialButton.getContext();
		Integer backgroundThemeColor = ViewUtils.resolveThemeColor(context, "colorPrimary");
		if (backgroundThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.colorPrimary);
		} else {
			color = backgroundThemeColor.intValue();
		}
		// Background is the primary color with alpha 38 of 255
		ColorBindingAdapters.tintBackground(materialButton, ColorUtils.setAlphaComponent(color, 38));
		Integer textThemeColor = ViewUtils.resolveThemeColor(materialButton.getContext(), "colorPrimary");
		if (textThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.colorPrimary);
		} else {
			color = textThemeColor.intValue();
		}
		materialButton.setTextColor(color);
		Integer iconThemeColor = ViewUtils.resolveThemeColor(materialButton.getContext(), "colorPrimary");
		if (iconThemeColor == null) {
			color = ViewUtils.getColor(materialButton.getContext(), R.color.colorPrimary);
		} else {
			color = iconThemeColor.intValue();
		}
		ColorBindingAdapters.tintForeground(materialButton, color);
	}

	public static final void applyTransparentStyle(MaterialButton materialButton) {
		// Color.TRANSPARENT is ARGB 0x00000000. This sets the background directly instead of
		// tinting it as the other styles do.
		materialButton.setBackgroundColor(Color.TRANSPARENT);
		Context context = materialButton.getContext();
		Integer textThemeColor = ViewUtils.resolveThemeColor(context, "textColorTertiary");
		// Falls back to the textColorTertiary resource when the theme lookup is null. The icon
		// tint below resolves the same attribute a second time.
		materialButton.setTextColor(textThemeColor == null ? ViewUtils.getColor(context, R.color.textColorTertiary) : textThemeColor.intValue());
		Context context2 = materialButton.getContext();
		Integer iconThemeColor = ViewUtils.resolveThemeColor(context2, "textColorTertiary");
		ColorBindingAdapters.tintForeground(materialButton, iconThemeColor == null ? ViewUtils.getColor(context2, R.color.textColorTertiary) : iconThemeColor.intValue());
	}

	/**
	 * An action button that can be pressed: the primary style, enabled.
	 */
	public static final void enable(MaterialButton materialButton) {
		// Both calls run each time, so calling enable on a button that is already enabled still
		// reapplies its colors.
		applyPrimaryStyle(materialButton);
		materialButton.setEnabled(true);
	}

	/**
	 * An action button that cannot be pressed yet: the window-background style, disabled.
	 */
	public static final void disable(MaterialButton materialButton) {
		// The colors are applied before the button is disabled. Calling disable again reapplies
		// them.
		applyWindowBackgroundStyle(materialButton);
		materialButton.setEnabled(false);
	}

	/** The names the spot detail buttons call these styles by. */
	public static final void applyQuaternaryTint(MaterialButton materialButton) { applyQuaternaryFillStyle(materialButton); }
	/**
	 * Same as applyPrimaryTranslucentStyle: colorPrimary at alpha 38 behind colorPrimary text and
	 * icon.
	 */
	public static final void applyFaintPrimaryTint(MaterialButton materialButton) { applyPrimaryTranslucentStyle(materialButton); }
	/**
	 * Forwards the image unchanged, so unknown image types again leave the icon as it is.
	 */
	public static final void applyIcon(MaterialButton materialButton, Image image) { setIconImage(materialButton, image); }
	/**
	 * Forwards to the tonal style, not to a separate secondary color.
	 */
	public static final void applySecondaryStyle(MaterialButton materialButton) { applyPrimaryTonalStyle(materialButton); }
}
