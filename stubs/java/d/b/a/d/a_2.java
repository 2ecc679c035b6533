// A stand-in for an unserved library (Android-PickerView's custom-layout listener); own code written from the callers.
package d.b.a.d;

import android.view.View;

/** Given the picker's inflated custom layout, so the caller can wire its buttons. */
public interface a_2 {
    void a(View v);
}
