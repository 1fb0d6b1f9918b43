package app.effects;

import java.util.List;

/**
 * A server response that a ResourceSync reads its items from.
 */
public interface ItemSource<T> {
    List<T> getItems();
}
