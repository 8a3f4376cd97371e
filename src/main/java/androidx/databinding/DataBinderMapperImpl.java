package androidx.databinding;

/**
 * The mapper that the data-binding compiler generates for an app: DataBindingUtil creates it and
 * asks it for the binding of each tagged layout. It hands on to the app's LayoutBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.u.calculator.LayoutBinderMapper());
    }
}
