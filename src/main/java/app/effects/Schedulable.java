package app.effects;

import java.util.Date;

/**
 * An item a ResourceSync takes from the server and turns into a local row: when it last changed,
 * and its active flag (what the row stores as liked or deleted).
 */
public interface Schedulable {
    Date getDate();

    boolean isActive();
}
