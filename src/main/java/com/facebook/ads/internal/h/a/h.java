package com.facebook.ads.internal.h.a;

import android.os.AsyncTask;

import text.TextUtil;

public class h extends AsyncTask implements c {

    private a a;
    private b b;
    private Exception c;

    public h(a httpClient, b listener) {
        this.a = httpClient;
        this.b = listener;
    }

    protected n a(l... requests) {
        n response = null;

        try {
            if(requests == null || requests.length <= 0) {
                throw new IllegalArgumentException(TextUtil.spu(""));
            }

            l request = requests[0];
            response = this.a.a(request);
        } catch (Exception failure) {
            this.c = failure;
            this.cancel(true);
        }

        return response;
    }

    @Override
    public void a(l request) {
        super.execute(new l[]{request});
    }

    protected void a(n response) {
        this.b.a(response);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.a((l[])params);
    }

    @Override
    protected void onCancelled() {
        this.b.a(this.c);
    }

    @Override
    protected void onPostExecute(Object o) {
        this.a((n)o);
    }
}
