package androidx.databinding;

/**
 * Hand-written stand-in for the interface the data binding compiler generates. The app's binding
 * adapters are all static (taogou/kt/CommonBindingAdapter.kt), so it has no getters.
 */
public interface DataBindingComponent {
}
