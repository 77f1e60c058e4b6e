package androidx.databinding;

// Written by the data-binding compiler in a normal build; the runtime loads it by name.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Registers the satfinder module's mapper, so its layouts resolve to their generated bindings.
     */
    DataBinderMapperImpl() {
        addMapper(new com.tortelio.satfinder.DataBinderMapperImpl());
    }
}
