package androidx.databinding;

/**
 * Kept by hand in place of the data-binding compiler's output; DataBindingUtil loads this class by
 * name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telmero.feng.DataBinderMapperImpl());
    }
}
