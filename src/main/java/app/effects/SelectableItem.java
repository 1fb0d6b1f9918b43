package app.effects;

/**
 * A locally stored row that a ResourceSync uploads (a liked spot, a user spot). After an upload,
 * rows that are not selected are saved again; selected ones are left as they are.
 */
public interface SelectableItem {
    boolean isSelected();
}
