/*
 * Data binding mapper for fourteen layouts of the ticket library. getDataBinder turns a resource
 * layout id into a local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root
 * view's tag names that same layout and builds the matching binding class. getLayoutId goes the
 * other way, from a root tag to a resource id, and convertBrIdToString turns a BR variable id into
 * its name; both read holder classes filled by static initializers. The three tables must list the
 * same layouts under matching tags, or a layout found by one lookup is missed by another.
 */
package jp.soltara.tixpluslib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.soltara.tixpluslib.databinding.IncludeStampCheckBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeStampCheckFooterBindingImpl;

/**
 * Maps the ticket library's data binding layouts, the stamp-check cell and its footer, to their
 * binding classes. The data binding compiler normally generates this class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it lacks, so 0 can
   * only mean a layout of another module. Each number appears once as a value in
   * INTERNAL_LAYOUT_ID_LOOKUP and once as a case label in getDataBinder.
   */
  private static final int LAYOUT_INCLUDESTAMPCHECK = 1;

  private static final int LAYOUT_INCLUDESTAMPCHECKFOOTER = 2;

  private static final int LAYOUT_INCLUDEGATEPASSCELL = 3;

  private static final int LAYOUT_INCLUDESMARTTICKETHEADERCELL = 4;

  private static final int LAYOUT_INCLUDESMARTTICKETMAINCELL = 5;

  private static final int LAYOUT_INCLUDESMARTTICKETSUBCELL = 6;

  private static final int LAYOUT_INCLUDESMARTTICKETBLUR = 7;

  private static final int LAYOUT_FRAGMENTSMARTTICKET = 8;

  private static final int LAYOUT_INCLUDESMARTTICKETNAVIGATIONBAR = 9;

  private static final int LAYOUT_INCLUDESMARTTICKETFOOTER = 10;

  private static final int LAYOUT_FRAGMENTTICKETLIST = 11;

  private static final int LAYOUT_INCLUDETICKETPAGE = 12;

  private static final int LAYOUT_INCLUDETICKETPAGEFULLSCREEN = 13;

  private static final int LAYOUT_INCLUDETICKETLISTCELL = 14;

  /**
   * Filled once when the class loads; 2 is only the starting capacity, and the array grows to hold
   * all fourteen entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // Keys are resource ids from the library's R class and values are the local numbers above;
    // getDataBinder treats a layout missing here as foreign and returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_stamp_check, LAYOUT_INCLUDESTAMPCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_stamp_check_footer, LAYOUT_INCLUDESTAMPCHECKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_gatepass_cell, LAYOUT_INCLUDEGATEPASSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_smartticket_header_cell, LAYOUT_INCLUDESMARTTICKETHEADERCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_smartticket_main_cell, LAYOUT_INCLUDESMARTTICKETMAINCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_smartticket_sub_cell, LAYOUT_INCLUDESMARTTICKETSUBCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_smartticket_blur, LAYOUT_INCLUDESMARTTICKETBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smartticket, LAYOUT_FRAGMENTSMARTTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_smartticket_navigation_bar, LAYOUT_INCLUDESMARTTICKETNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_smartticket_footer, LAYOUT_INCLUDESMARTTICKETFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_list, LAYOUT_FRAGMENTTICKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ticket_page, LAYOUT_INCLUDETICKETPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ticket_page_full_screen, LAYOUT_INCLUDETICKETPAGEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ticket_list_cell, LAYOUT_INCLUDETICKETLISTCELL);
  }

  /**
   * Returns null for a layout of another module. For one of these layouts the root must carry that
   * layout's tag: a missing tag throws RuntimeException and another tag IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.include_ticket_page gives 12, which reaches the include_ticket_page
    // case below. A layout id the table lacks gives 0, skips the whole block and ends at the final
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout id is recognised, so the tags of foreign layouts are
      // never examined.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, but each number from 1 to 14 has a case, so a recognised
      // layout either returns a new binding or throws. Control reaches the final null only for
      // foreign ids.
      switch (localizedLayoutId) {
        case LAYOUT_INCLUDESTAMPCHECK: {
          // The tag must equal the key this layout has in InnerLayoutIdLookup. A view of this
          // layout id with any other tag throws IllegalArgumentException, which reports the tag it
          // received.
          if ("layout/include_stamp_check_0".equals(tag)) {
            return new IncludeStampCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_stamp_check is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDESTAMPCHECKFOOTER: {
          if ("layout/include_stamp_check_footer_0".equals(tag)) {
            return new IncludeStampCheckFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_stamp_check_footer is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEGATEPASSCELL: {
          if ("layout/include_gatepass_cell_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.IncludeGatepassCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_gatepass_cell is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDESMARTTICKETHEADERCELL: {
          if ("layout/include_smartticket_header_cell_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.IncludeSmartticketHeaderCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_smartticket_header_cell is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDESMARTTICKETMAINCELL: {
          if ("layout/include_smartticket_main_cell_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.IncludeSmartticketMainCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_smartticket_main_cell is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDESMARTTICKETSUBCELL: {
          if ("layout/include_smartticket_sub_cell_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.IncludeSmartticketSubCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_smartticket_sub_cell is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDESMARTTICKETBLUR: {
          if ("layout/include_smartticket_blur_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.IncludeSmartticketBlurBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_smartticket_blur is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSMARTTICKET: {
          if ("layout/fragment_smartticket_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.FragmentSmartticketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smartticket is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDESMARTTICKETNAVIGATIONBAR: {
          if ("layout/include_smartticket_navigation_bar_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.IncludeSmartticketNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_smartticket_navigation_bar is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDESMARTTICKETFOOTER: {
          if ("layout/include_smartticket_footer_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.IncludeSmartticketFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_smartticket_footer is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTICKETLIST: {
          if ("layout/fragment_ticket_list_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.FragmentTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket_list is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDETICKETPAGE: {
          if ("layout/include_ticket_page_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.IncludeTicketPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ticket_page is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDETICKETPAGEFULLSCREEN: {
          if ("layout/include_ticket_page_full_screen_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.IncludeTicketPageFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ticket_page_full_screen is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDETICKETLISTCELL: {
          if ("layout/include_ticket_list_cell_0".equals(tag)) {
            return new jp.soltara.tixpluslib.databinding.IncludeTicketListCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ticket_list_cell is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout, which leaves the lookup to the mappers
    // that collectDependencies lists.
    return null;
  }

  /** None of these layouts has a merge root. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Maps a root tag back to its resource id. A null tag gives 0 before the map is read. An unknown
   * tag also gives 0, and the null check on the boxed value keeps unboxing from throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/include_ticket_list_cell_0" gives R.layout.include_ticket_list_cell.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * BR.item (12) gives "item" and BR._all (0) gives "_all"; an id that is not in the table gives
   * null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Returns the one other mapper the runtime should also consult, the base adapters mapper of the
   * data binding library; a new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so its table is built the first time convertBrIdToString reads it rather than
   * when DataBinderMapperImpl loads; Java initialises a nested class only on its first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // One entry per BR constant, thirteen in all, with BR ids as keys and their field names as
      // values; a change to BR needs the same change here.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.stampCheck, "stampCheck");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.mainCell, "mainCell");
      sKeys.put(BR.headerCell, "headerCell");
      sKeys.put(BR.subCell, "subCell");
      sKeys.put(BR.blur, "blur");
      sKeys.put(BR.maincell, "maincell");
      sKeys.put(BR.ticketPage, "ticketPage");
      sKeys.put(BR.fullscreen, "fullscreen");
      sKeys.put(BR.navigationBar, "navigationBar");
      sKeys.put(BR.footer, "footer");
      sKeys.put(BR.item, "item");
    }
  }

  /**
   * Also a holder, built on the first getLayoutId call. It maps each root tag to its resource id,
   * the reverse of the tag check in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // Each key is the exact tag string that getDataBinder compares for that layout, so a tag
      // changed in one place must change in both.
      sKeys.put("layout/include_stamp_check_0", R.layout.include_stamp_check);
      sKeys.put("layout/include_stamp_check_footer_0", R.layout.include_stamp_check_footer);
      sKeys.put("layout/include_gatepass_cell_0", R.layout.include_gatepass_cell);
      sKeys.put("layout/include_smartticket_header_cell_0", R.layout.include_smartticket_header_cell);
      sKeys.put("layout/include_smartticket_main_cell_0", R.layout.include_smartticket_main_cell);
      sKeys.put("layout/include_smartticket_sub_cell_0", R.layout.include_smartticket_sub_cell);
      sKeys.put("layout/include_smartticket_blur_0", R.layout.include_smartticket_blur);
      sKeys.put("layout/fragment_smartticket_0", R.layout.fragment_smartticket);
      sKeys.put("layout/include_smartticket_navigation_bar_0", R.layout.include_smartticket_navigation_bar);
      sKeys.put("layout/include_smartticket_footer_0", R.layout.include_smartticket_footer);
      sKeys.put("layout/fragment_ticket_list_0", R.layout.fragment_ticket_list);
      sKeys.put("layout/include_ticket_page_0", R.layout.include_ticket_page);
      sKeys.put("layout/include_ticket_page_full_screen_0", R.layout.include_ticket_page_full_screen);
      sKeys.put("layout/include_ticket_list_cell_0", R.layout.include_ticket_list_cell);
    }
  }
}
