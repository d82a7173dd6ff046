package android.databinding;

/**
 * The component interface the data-binding compiler makes per app; this app's binding adapters
 * are all static, so it declares nothing.
 */
public interface DataBindingComponent {
}
