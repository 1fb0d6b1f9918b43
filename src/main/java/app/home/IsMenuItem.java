/*
 * A one-argument function object, shared through INSTANCE, that tells whether a home item is a
 * HomeItem.Menus entry.
 */
package app.home;

import com.solbevia.fespli.model.HomeItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsMenuItem extends Lambda implements Function1 {
   public static final IsMenuItem INSTANCE = new IsMenuItem();

   public IsMenuItem() {
      super(1);
   }

   @Override
   public final Object invoke(Object p1) {
      // The unchecked cast throws ClassCastException for a non-HomeItem argument; null passes the
      // cast and yields false.
      HomeItem item = (HomeItem)p1;
      boolean isMenus = item instanceof HomeItem.Menus;
      return isMenus;
   }
}
