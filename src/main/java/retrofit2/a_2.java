package retrofit2;

import java.io.IOException;

public final class a_2 implements Runnable {
        public final int a;
        public final DefaultCallAdapterFactory.ExecutorCallbackCall c;
        public final Callback d;
        public final Object e;

        /**
         * e must be a Response when a is 0 and a Throwable otherwise; a mismatch throws
         * ClassCastException inside run.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void run() {
            // 0 delivers a response, anything else delivers a failure
            if (a == 0) {
                Response response = (Response) this.e;
                DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall = c;
                // Checked at delivery time: if the delegate call is canceled, an arrived
                // response becomes a Canceled failure and never reaches onResponse.
                if (executorCallbackCall.delegate.isCanceled()) {
                    d.onFailure(executorCallbackCall, new IOException("Canceled"));
                } else {
                    d.onResponse(executorCallbackCall, response);
                }
            } else {
                Throwable t = (Throwable) this.e;
                d.onFailure(c, t);
            }
        }

        public a_2(DefaultCallAdapterFactory.ExecutorCallbackCall executorCall, Callback callback, Object value, int task) {
            this.a = task;
            this.c = executorCall;
            this.d = callback;
            this.e = value;
        }
    }
