/*
 * Forwards reactive results to one Function1, with the branch chosen by the kind given at
 * construction. Kind 0 unpacks a pair of users into a retrieved-user action, kind 1 wraps an error
 * into a token failure action, and any other kind turns an API resource into ticket orderables.
 * That conversion runs in a fixed order: order categories and ticket-type categories are pulled
 * from the included data, ticket types are built using those type categories, and each orderable
 * is then built from its data together with the order categories and ticket types.
 */
package app.action;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.TicketOrderableCategoryData;
import com.solbevia.fespli.api.TicketOrderableData;
import com.solbevia.fespli.api.TicketOrderableIncludedData;
import com.solbevia.fespli.api.TicketOrderableTicketTypeCategoryData;
import com.solbevia.fespli.api.TicketOrderableTicketTypeData;
import com.solbevia.fespli.model.TicketOrderable;
import com.solbevia.fespli.model.TicketOrderableCategory;
import com.solbevia.fespli.model.TicketType;
import com.solbevia.fespli.model.TicketTypeCategory;
import com.solbevia.fespli.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class TicketOrderableHandler implements Consumer {
    public final int kind;
    public final Function1 callback;

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                {
                    Function1 callback = this.callback;
                    Pair pair = (Pair) o;
                    Intrinsics.checkNotNullParameter(callback, "$dispatch");
                    // Both halves of the pair are cast to User and passed first, then second; a
                    // value of any other type throws ClassCastException.
                    User first = (User) pair.getFirst();
                    User second = (User) pair.getSecond();
                    callback.invoke(new AppAction.RetrievedUser(first, second));
                    return;
                }
            case 1:
                {
                    Function1 callback = this.callback;
                    Throwable error = (Throwable) o;
                    Intrinsics.checkNotNullParameter(callback, "$emit");
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    callback.invoke(new Action.FailedToRetrieveAppleMusicToken(error));
                    return;
                }
            default:
                {
                    Function1 callback = this.callback;
                    APIResource resource = (APIResource) o;
                    Intrinsics.checkNotNullParameter(callback, "$dispatch");
                    TicketOrderable.Companion companion = TicketOrderable.Companion;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    Objects.requireNonNull(companion);
                    // Each of the three passes filters the same included list by a different
                    // concrete data type, so one included entry feeds at most one list. A null
                    // included list leaves all three lists empty.
                    Iterable included = (List) resource.included;
                    List ticketTypes = null;
                    List orderableCategories;
                    if (included == null) {
                        orderableCategories = null;
                    } else {
                        ArrayList collected = new ArrayList<>();
                        orderableCategories = collected;
                        for (TicketOrderableIncludedData data : (Iterable<TicketOrderableIncludedData>) included) {
                            TicketOrderableCategory category;
                            if (data instanceof TicketOrderableCategoryData) {
                                TicketOrderableCategoryData categoryData = (TicketOrderableCategoryData) data;
                                category = new TicketOrderableCategory(categoryData);
                            } else {
                                category = null;
                            }
                            if (category != null) {
                                collected.add(category);
                            }
                        }
                    }
                    if (orderableCategories == null) {
                        orderableCategories = EmptyList.INSTANCE;
                    }
                    Iterable included2 = (List) resource.included;
                    List typeCategories;
                    if (included2 == null) {
                        typeCategories = null;
                    } else {
                        ArrayList collected = new ArrayList<>();
                        typeCategories = collected;
                        for (TicketOrderableIncludedData data : (Iterable<TicketOrderableIncludedData>) included2) {
                            TicketTypeCategory category;
                            if (data instanceof TicketOrderableTicketTypeCategoryData) {
                                category = TicketTypeCategory.Companion.createFromData((TicketOrderableTicketTypeCategoryData) data);
                            } else {
                                category = null;
                            }
                            if (category != null) {
                                collected.add(category);
                            }
                        }
                    }
                    if (typeCategories == null) {
                        typeCategories = EmptyList.INSTANCE;
                    }
                    // Ticket types are built after typeCategories because fromOrderable needs them
                    // to link each type to its category; changing this order would pass an
                    // unfilled list.
                    Iterable included3 = (List) resource.included;
                    if (included3 != null) {
                        ArrayList collected = new ArrayList<>();
                        for (TicketOrderableIncludedData data : (Iterable<TicketOrderableIncludedData>) included3) {
                            TicketType type;
                            if (data instanceof TicketOrderableTicketTypeData) {
                                // Entries of any other data type are skipped, and fromOrderable
                                // may also return null, which likewise drops the entry.
                                type = TicketType.Companion.fromOrderable((TicketOrderableTicketTypeData) data, typeCategories);
                            } else {
                                type = null;
                            }
                            if (type != null) {
                                collected.add(type);
                            }
                        }
                        ticketTypes = collected;
                    }
                    if (ticketTypes == null) {
                        ticketTypes = EmptyList.INSTANCE;
                    }
                    Iterable dataList = (Iterable) resource.data;
                    ArrayList<TicketOrderable> orderables = new ArrayList<>();
                    for (TicketOrderableData data : (Iterable<TicketOrderableData>) dataList) {
                        // createFromData may return null, and such data is dropped, so the
                        // dispatched list can be shorter than resource.data; for example, three
                        // entries where one yields null produce a list of two.
                        TicketOrderable orderable = TicketOrderable.Companion.createFromData(data, orderableCategories, ticketTypes);
                        if (orderable != null) {
                            orderables.add(orderable);
                        }
                    }
                    // A new list is built on every call and dispatched even when it is empty.
                    callback.invoke(new TicketOrderFetchResult.Fetched(orderables));
                    return;
                }
        }
    }

    public TicketOrderableHandler(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
