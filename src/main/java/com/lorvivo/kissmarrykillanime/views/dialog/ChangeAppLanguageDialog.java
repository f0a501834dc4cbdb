/*
 * Shows a picker of five language codes, built from locale_change_dialog. Tapping a language row
 * stores that code through LocaleManager, dismisses the dialog, then passes the tapped view to the
 * listener given to open. The close button's listener is built from 1 and this dialog, and
 * onCloseClick only dismisses.
 */
package com.lorvivo.kissmarrykillanime.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.manager.LocaleManager;
import com.lorvivo.kissmarrykillanime.views.activity.game.IndexedClickListener;

/**
 * Lets the user pick the app language; a pick is stored and the restart listener runs.
 */
public class ChangeAppLanguageDialog extends Dialog {

    /**
     * Set only by open; selectLocale calls it with no null check, so a language tap needs the
     * dialog to have been shown through open.
     */
    private View.OnClickListener onRestartListener;

    public ChangeAppLanguageDialog(Activity activity) {
        super(activity);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, since Android rejects window
        // features once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.locale_change_dialog);

        findViewById(R.id.enTV).setOnClickListener(view -> selectLocale("en", view));
        findViewById(R.id.ruTV).setOnClickListener(view -> selectLocale("ru", view));
        findViewById(R.id.deTV).setOnClickListener(view -> selectLocale("de", view));
        findViewById(R.id.esTV).setOnClickListener(view -> selectLocale("es", view));
        findViewById(R.id.frTV).setOnClickListener(view -> selectLocale("fr", view));
        findViewById(R.id.localeChangeCloseBtn).setOnClickListener(new IndexedClickListener(1, this));
    }

    /**
     * Use this instead of show().
     */
    public void open(View.OnClickListener onRestartListener) {
        this.onRestartListener = onRestartListener;
        show();
    }

    /**
     * The code is stored before the listener runs, so anything the listener restarts already sees
     * the new language.
     */
    private void selectLocale(String language, View view) {
        LocaleManager.selectLocale(getContext(), language);
        dismiss();
        onRestartListener.onClick(view);
    }

    public static void onCloseClick(ChangeAppLanguageDialog dialog, View view) {
        dialog.dismiss();
    }
}
