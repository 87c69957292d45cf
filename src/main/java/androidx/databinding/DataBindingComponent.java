package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for the app: the app's binding
 * adapters are all static, so it declares no adapter getters.
 */
public interface DataBindingComponent {
}
