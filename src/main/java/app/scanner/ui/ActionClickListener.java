/*
 * Runs one of several click actions chosen by kind, casting target to the type that branch needs.
 * Kind 0 opens the scan screen from the main activity, 3 clears a text field, 4 calls u() on its
 * target, and kinds other than 0, 1, 3 and 4 toggle password masking on a text field.
 */
package app.scanner.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.talreren.mrzscanner.MainActivity;
import com.talreren.mrzscanner.ScanActivity;
import com.google.android.material.datepicker.m_2;
import com.google.android.material.textfield.d_2;
import com.google.android.material.textfield.k_2;
import com.google.android.material.textfield.v_2;

public final class ActionClickListener implements View.OnClickListener{

    /**
     * Fixed at construction and must match the type of target, since onClick casts without
     * checking.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(int p_kind, Object p_target) {
        kind = p_kind;
        target = p_target;
    }

    @Override
    public final void onClick(View arg0) {
            switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, ScanActivity.class));
                break;
            case 1: ((m_2)target).H();    throw null;
            case 3:
                d_2 clearDelegate = (d_2) target;
                EditText editText = clearDelegate.i;
                // Nothing happens when the field is null; a null Editable skips clearing, but q()
                // still runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.q();
                }
                break;
            case 4:
                ((k_2) target).u();
                break;
            default:
                v_2 layout = (v_2) target;
                if (layout.f != null) {
                    // The selection end is read before the swap and set back after it, so the
                    // cursor stays where it was.
                    int selectionEnd = layout.f.getSelectionEnd();
                    // A field masked with PasswordTransformationMethod becomes plain (null
                    // method); any other becomes masked.
                    layout.f.setTransformationMethod(
                            layout.f != null && layout.f.getTransformationMethod() instanceof PasswordTransformationMethod
                                ? null : PasswordTransformationMethod.getInstance());
                    // getSelectionEnd gives -1 when there is no selection, and restoring is
                    // skipped then.
                    if (selectionEnd >= 0) {
                        layout.f.setSelection(selectionEnd);
                    }
                    layout.q();
                }
                 break;
            }
    }

}
