package android.databinding;

/**
 * Stands for the interface that the data binding compiler generates (library 1.3.1 ships
 * without it). The app uses no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
