package android.databinding;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public interface DataBindingComponent {
}
