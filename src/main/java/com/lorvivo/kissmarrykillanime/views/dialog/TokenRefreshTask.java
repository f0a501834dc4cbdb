package com.lorvivo.kissmarrykillanime.views.dialog;

/** Runnable for a BottomSheetView: kind 0 sets its shadow, any other kind does nothing. */
public final class TokenRefreshTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean visible;

    public TokenRefreshTask(Object target, boolean visible, int kind) {
        this.kind = kind;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {

        // kind 0 casts target to BottomSheetView.
        switch(this.kind) {
            case 0 :
            {
                BottomSheetView.setShadowVisible((BottomSheetView)this.target, this.visible);
                break;
            }
        }

    }
}
