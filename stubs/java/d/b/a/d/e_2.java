// A stand-in for an unserved library (Android-PickerView's time-select listener); own code written from the callers.
package d.b.a.d;

import android.view.View;

import java.util.Date;

/** Receives the picked date when the picker returns its data. */
public interface e_2 {
    void a(Date date, View v);
}
