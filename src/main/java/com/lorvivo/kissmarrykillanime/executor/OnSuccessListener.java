/*
 * No-argument callback that the config loaders call once their map is filled.
 */
package com.lorvivo.kissmarrykillanime.executor;

public interface OnSuccessListener {
    void onSuccess();
}
