package app.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.R;

/**
 * The data binding mapper of the flavour's own layouts (the tenant list row); the data binding
 * compiler normally generates it beside the bindings of this package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.tenant_list_item) {
      if ("layout/tenant_list_item_0".equals(view.getTag())) {
        return new TenantListItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for tenant_list_item is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/tenant_list_item_0".equals(tag) ? R.layout.tenant_list_item : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
