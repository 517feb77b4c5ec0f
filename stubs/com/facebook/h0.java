// Stands in for the Facebook SDK's graph batch task (short name h0): run on an executor, it sends its batch.
// There is no graph server here: the batch is kept in sent, and no response comes back.
package com.facebook;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class h0 extends AsyncTask<Void, Void, Void> {
    public static final List<i0> sent = new CopyOnWriteArrayList<>();

    private final i0 batch;

    public h0(i0 batch) {
        this.batch = batch;
    }

    @Override
    protected Void doInBackground(Void... params) {
        sent.add(batch);
        return null;
    }
}
