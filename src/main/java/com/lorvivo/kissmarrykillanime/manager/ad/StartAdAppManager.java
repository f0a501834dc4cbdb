/*
 * Fetches the app ad configuration. When GetAppAdConfig calls back, it shows both StartAdAppView
 * slots in order, app0 then app1.
 */
package com.lorvivo.kissmarrykillanime.manager.ad;

import com.lorvivo.kissmarrykillanime.executor.database.GetAppAdConfig;
import com.lorvivo.kissmarrykillanime.views.ad.StartAdAppView;

public class StartAdAppManager {
    private final StartAdAppView app0;
    private final StartAdAppView app1;

    public StartAdAppManager(StartAdAppView app0, StartAdAppView app1) {
        this.app0 = app0;
        this.app1 = app1;
    }

    /**
     * The views are shown only from the callback, so nothing is displayed if the configuration
     * fetch never calls back.
     */
    public void load(){
        GetAppAdConfig.execute(this::show);

    }

    private void show() {
        app0.show();
        app1.show();
    }

}
