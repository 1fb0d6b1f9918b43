/*
 * Sorts category names into groups by ViewUtils.categoryRank, and alphabetically within a group. A
 * null name is treated as rank 3.
 */
package app.analytics.events;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

public final class CategoryOrderComparator implements Comparator<String> {
   // Rank 0 counts as 3; rank 2 sorts before 1, and both before 3.
   @Override
   public int compare(String first, String second) {
      int firstRank;
      if (first == null) {
         firstRank = 0;
      } else {
         firstRank = ViewUtils.categoryRank(first);
      }

      if (firstRank == 0) {
         firstRank = 3;
      }

      int secondRank = 0;
      if (second != null) {
         secondRank = ViewUtils.categoryRank(second);
      }

      if (secondRank == 0) {
         secondRank = 3;
      }

      if (firstRank == secondRank) {
         if (first == null || second == null) {
            // Within one rank, two nulls are equal and a null sorts after any non-null name.
            return first == second ? 0 : (first == null ? 1 : -1);
         }
         Intrinsics.checkNotNull(first);
         Intrinsics.checkNotNull(second);
         return first.compareTo(second);
      } else {
         if (firstRank == 2 && secondRank == 1) {
            return -1;
         }

         if (firstRank == 1 && secondRank == 2) {
            return 1;
         }

         // For any other pair of differing ranks, first sorts earlier only when second has rank 3.
         // So first rank 1 against second rank 3 gives -1, and the reverse gives 1.
         if (secondRank == 3) {
            return -1;
         } else {
            return 1;
         }
      }
   }
}
