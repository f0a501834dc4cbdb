/*
 * Dialog that asks why the shown person is wrong and passes the answer to a callback. open stores
 * the callback and shows the dialog; each button, and cancelling, calls it once with "gender",
 * "name" or null for no reason, then dismisses. The static click methods forward to the same
 * private handlers that the buttons use.
 */
package com.lorvivo.kissmarrykillanime.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lorvivo.kissmarrykillanime.R;

public class ProblemWithPersonDialog extends Dialog {

    /**
     * Set by open; every close path calls it, so the dialog has to be shown through open and not
     * through show alone.
     */
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClose(String feedback);
    }

    public ProblemWithPersonDialog(Context context) {
        super(context);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.problem_with_person_dialog);

        Button closeButton = findViewById(R.id.closeBtn);
        Button wrongGenderButton = findViewById(R.id.wrongGenderBtn);
        Button wrongNameButton = findViewById(R.id.wrongNameBtn);

        closeButton.setOnClickListener(view -> closeWithoutReason(view));
        wrongGenderButton.setOnClickListener(view -> closeWithGender(view));
        wrongNameButton.setOnClickListener(view -> closeWithName(view));

        // A back press or an outside touch counts as closing without a reason, so the caller gets
        // null, just as with the close button.
        setOnCancelListener((dialog) -> {
            listener.onClose(null);
            dismiss();
        });

    }

    public void open(OnCloseListener listener) {
        this.listener = listener;
        show();
    }

    /**
     * Static entry point that reaches the same handler as the close button.
     */
    public static void onCloseClick(ProblemWithPersonDialog dialog, View view) {
        dialog.closeWithoutReason(view);
    }

    private void closeWithoutReason(View view) {
        listener.onClose(null);
        dismiss();
    }

    public static void onWrongGenderClick(ProblemWithPersonDialog dialog, View view) {
        dialog.closeWithGender(view);
    }

    private void closeWithGender(View view) {
        listener.onClose("gender");
        dismiss();
    }

    public static void onWrongNameClick(ProblemWithPersonDialog dialog, View view) {
        dialog.closeWithName(view);
    }

    private void closeWithName(View view) {
        listener.onClose("name");
        dismiss();

    }

}
