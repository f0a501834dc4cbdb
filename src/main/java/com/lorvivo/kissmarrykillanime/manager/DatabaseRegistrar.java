/*
 * The listener hands the loaded persons list to GlobalLoader. Two static helpers sit alongside it
 * and share no state with the listener.
 */
package com.lorvivo.kissmarrykillanime.manager;

import com.lorvivo.kissmarrykillanime.executor.database.storage.GetPersons;

import java.util.List;

public final class DatabaseRegistrar implements GetPersons.OnResultListener {

    public static void invalidState(int first, int second, Class type) {
        throw null;
    }

    /**
     * Codes 1 to 4 map to their names. Every other code, including 0 and negatives, yields the
     * literal text "null", not a null reference.
     */
    public static String operationTypeName(int type) {
        String str;
        switch (type) {
            case 1 :
                str = "Overwrite";
                break;
            case 2 :
                str = "Merge";
                break;
            case 3 :
                str = "AckUserWrite";
                break;
            case 4 :
                str = "ListenComplete";
                break;
            default :
                str = "null";
                break;
        }

        return str;
    }

    @Override
    public void onResult(List list) {
        GlobalLoader.onPersonsLoaded(list);
    }
}
