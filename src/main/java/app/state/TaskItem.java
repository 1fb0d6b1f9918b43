/*
 * Maps one API task record onto a value made of an id, a name and four optional texts: title,
 * message, action label and url. equals, hashCode and toString each cover all six fields.
 */
package app.state;

import com.solbevia.fespli.api.TaskAttributes;
import com.solbevia.fespli.api.TaskData;
import kotlin.jvm.internal.Intrinsics;

public final class TaskItem {

    public static final TaskCompanion Companion = new TaskCompanion();

    public final String taskId;
    public final String taskName;
    public final String title;
    public final String message;
    public final String actionLabel;
    public final String url;

    public TaskItem(TaskData data) {
        Intrinsics.checkNotNullParameter(data, "data");

        // Unlike ProductItem, the id stays a string, so no numeric parsing can fail here.
        String value = data.id;
        TaskAttributes attr = data.attributes;
        String name = attr.name;

        // id and name must be present and throw when null, while title, message, actionLabel and
        // url may be null.
        Intrinsics.checkNotNullParameter(value, "id");
        Intrinsics.checkNotNullParameter(name, "name");

        this.taskId = value;
        this.taskName = name;
        this.title = attr.title;
        this.message = attr.message;
        this.actionLabel = attr.actionLabel;
        this.url = attr.url;
    }

    @Override
    public final int hashCode() {
        // Folds each field in order with multiplier 31; a null optional field adds 0, the same as
        // an empty string, though equals still tells the two apart.
        int result = taskId.hashCode();
        result = unnamed.StringBuilders.combineHash(taskName, result * 31, 31);
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        result = (result + (actionLabel == null ? 0 : actionLabel.hashCode())) * 31;

        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Task(id=");
        sb.append(taskId);
        sb.append(", name=");
        sb.append(taskName);
        sb.append(", title=");
        sb.append(title);
        sb.append(", message=");
        sb.append(message);
        sb.append(", actionLabel=");
        sb.append(actionLabel);
        sb.append(", url=");

        return unnamed.StringBuilders.finish(sb, url, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once and anything that is not a TaskItem, null included,
        // is unequal; after that each field is compared with areEqual, where two nulls match.
        if (this == obj) return true;
        else if (!(obj instanceof TaskItem)) return false;

        TaskItem o = (TaskItem) obj;
        if (!Intrinsics.areEqual(taskId, o.taskId)) {
            return false;
        } else if (!Intrinsics.areEqual(taskName, o.taskName)) {
            return false;
        } else if (!Intrinsics.areEqual(title, o.title)) {
            return false;
        } else if (!Intrinsics.areEqual(message, o.message)) {
            return false;
        } else if (!Intrinsics.areEqual(actionLabel, o.actionLabel)) {
            return false;
        } else if (!Intrinsics.areEqual(url, o.url)) {
            return false;
        }

        return true;
    }

    /**
     * Empty holder exposed as TaskItem.Companion; it adds no behavior.
     */
    public static final class TaskCompanion {
    }
}
