package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it asks the app's mapper, the ticket library's mapper and the flavour's mapper, and
 * through them the data binding adapters' mapper. The data binding compiler normally generates
 * this class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.solbevia.fespli.DataBinderMapperImpl());
    addMapper(new jp.soltara.tixpluslib.DataBinderMapperImpl());
    addMapper(new app.binding.DataBinderMapperImpl());
  }
}
