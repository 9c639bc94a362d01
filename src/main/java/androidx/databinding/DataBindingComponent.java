package androidx.databinding;

/**
 * The app's binding component: none of its binding adapters is an instance method, so it has no
 * members.
 */
public interface DataBindingComponent {
}
