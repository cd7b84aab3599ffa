package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name: it merges the app's mapper, which in turn adds the
 * mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telretec.triple.DataBinderMapperImpl());
  }
}
