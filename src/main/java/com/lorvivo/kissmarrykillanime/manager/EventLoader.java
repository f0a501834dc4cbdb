package com.lorvivo.kissmarrykillanime.manager;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.lorvivo.kissmarrykillanime.executor.OnFailureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import l3.h_2;
import l3.r_2;

import q8.a_2;

import s3.k;

import t3.s;
import t3.u_2;

import u3.b_2;

// Shared callback whose meaning depends on the interface it is invoked through.
public final class EventLoader implements OnFailureListener, b_2.a_2, u_2.a_2, a_2.a_3 {

    public final Object target;
    public final Object argument;

    public EventLoader(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onFailure(Exception exc) {
        GlobalLoader.onLoadPersonsFailure((Activity) this.target, (GlobalLoader.OnFailureLoadListener) this.argument, exc);
    }

    // Loads the events of a transport context and attaches their metadata.
    @Override
    public final Object apply(Object o) {
        u_2 store = (u_2) this.target;
        r_2 transportContext = (r_2) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) o;
        i3.b_2 sharedValue = u_2.q;
        ArrayList list = new ArrayList<>();
        Long contextId = u_2.q(database, transportContext);
        int i = 0;
        // Without a stored context id no events are queried and the list stays empty.
        if (contextId != null) {
            // The last argument is the LIMIT clause, so at most store.o.c() events are read per
            // call.
            u_2.t(database.query("events",
                    new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                    "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null,
                    String.valueOf(store.o.c())), new s(store, list, transportContext));
        }
        HashMap map = new HashMap<>();
        // Builds a literal id list, e.g. events 4, 7 and 9 give "event_id IN (4,7,9)"; an empty
        // list gives "event_id IN ()".
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (; i < list.size(); i++) {
            builder.append(((t3.j_2) list.get(i)).b());
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        u_2.t(database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), null,
                null, null, null), new t3.r_2(map));
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            t3.j_2 event = (t3.j_2) iterator.next();
            // Events without metadata keep their original object in the list.
            if (!map.containsKey(event.b())) {
                continue;
            }
            h_2.a_2 eventBuilder = event.a().i();
            for (u_2.b_2 metadata : (Set<u_2.b_2>) map.get(event.b())) {
                eventBuilder.a(metadata.a, metadata.b);
            }
            long eventId = event.b();
            r_2 eventContext = event.c();
            h_2 updatedEvent = eventBuilder.b();
            // Replaced through the iterator, so each event keeps its position from the events
            // query.
            iterator.set(new t3.b_2(eventId, eventContext, updatedEvent));
        }
        return list;
    }

    @Override
    public final Object c() {
        return ((k) this.target).c.g((r_2) this.argument);
    }

    @Override
    public final void d(q8.b_2 value) {
        ((a_2.a_3) this.target).d(value);
        ((a_2.a_3) this.argument).d(value);
    }
}
