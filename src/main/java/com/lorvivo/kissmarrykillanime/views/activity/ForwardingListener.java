package com.lorvivo.kissmarrykillanime.views.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import com.lorvivo.kissmarrykillanime.views.dialog.PleaseRateDialogManager;
import com.buildware.widget.indeterm.IndeterminateCheckBox;

import java.util.HashMap;
import java.util.HashSet;

import p3.c_2;

import t3.u_2;

import v6.a_2;

import y8.r_2;
import y8.s;
import y8.x_2;

/**
 * One listener serving several callback interfaces at once. Each method casts the shared target to
 * the type its interface needs, so a target of any other type throws ClassCastException only when
 * that callback runs.
 */
public final class ForwardingListener
                                        implements
        IndeterminateCheckBox.a_2,
        v0.b_2.d_2,
        a_2
        ,
        x_2.a_2,
        u3.b_2.a_2,
        u_2.a_2,
        i7.a_2
{
  public final Object target;

  public ForwardingListener(Object target) {
    this.target = target;
  }


  @Override
  public void e(v6.e_2 reviewInfo) {
    PleaseRateDialogManager.onGooglePlayRated((Activity) target, reviewInfo);
  }

  @Override
  public void a(Bundle state) {
    ((g7.a_2) target).a.a(state);
  }

  @Override
  public Object apply(Object input) {
    u_2 loader = (u_2) this.target;
    Cursor cursor = (Cursor) input;

    i3.b_2 queryType = u_2.q;
    // Reads every remaining row, with column 0 as the int id and column 1 as the string passed to
    // d. An empty cursor makes no calls, and null is returned either way.
    while (cursor.moveToNext()) {
      final int id = cursor.getInt(0);
      final String anime = cursor.getString(1);
      loader.d(id, c_2.a_2.MESSAGE_TOO_OLD, anime);
    }

    return null;
  }

  @Override
  public void b(Object listener, r_2.a_2 response) {
    r_2 client = (r_2) target;
    l5.e_2 failureListener = (l5.e_2) listener;
    HashMap<Integer, HashSet<Integer>> pendingMap = r_2.j;
    // s.c.a(client) runs before the failure listener is told.
    s.c.a(client);
    failureListener.onFailure(response.a());
  }

  @Override
  public Object c() {
    ((s3.k) this.target).i.i();

    return null;
  }
}
