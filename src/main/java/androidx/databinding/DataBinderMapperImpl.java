package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it asks the app's mapper and the ticket library's mapper, and
 * through them the data binding adapters' mapper. The data binding compiler normally generates
 * this class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.solbevia.fespli.DataBinderMapperImpl());
    addMapper(new jp.soltara.tixpluslib.DataBinderMapperImpl());
  }
}
