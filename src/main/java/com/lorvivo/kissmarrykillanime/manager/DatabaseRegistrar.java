package com.lorvivo.kissmarrykillanime.manager;

import android.content.Context;

import com.lorvivo.kissmarrykillanime.executor.database.storage.GetPersons;

import f7.u_2;

import java.util.List;

import p8.f_2;
import p8.g_2;

import x8.h_2;

import y8.r_2;
import y8.x_2;

public final class DatabaseRegistrar implements GetPersons.OnResultListener, x_2.a_2, f7.d_2 {

    /**
     * Never returns normally: throwing null raises a NullPointerException.
     */
    public static void invalidState(int first, int second, Class type) {
        throw null;
    }

    /**
     * Codes outside 1 to 4 give the text "null", never a null reference.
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
    public void b(Object target, r_2.a_2 state) {
        ((y8.e_2) target).a();
    }

    @Override
    public Object d(u_2 container) {
        return new f_2(container.a(Context.class), container.a(x6.e_2.class).f(), container.b(g_2.class), container.d(h_2.class));
    }

    @Override
    public void onResult(List list) {
        // The loaded list is handed on unchanged.
        GlobalLoader.onPersonsLoaded(list);
    }
}
