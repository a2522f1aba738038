package retrofit2;

import java.io.IOException;

public final class ExecutorCallbackDelivery implements Runnable {
        public final int kind;
        public final DefaultCallAdapterFactory.ExecutorCallbackCall executorCall;
        public final Callback callback;
        public final Object value;

        /**
         * value must be a Response when kind is 0 and a Throwable otherwise; a mismatch throws
         * ClassCastException inside run.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void run() {
            // 0 delivers a response, anything else delivers a failure
            if (kind == 0) {
                Response response = (Response) this.value;
                DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall = executorCall;
                // Checked at delivery time: if the delegate call is canceled, an arrived
                // response becomes a Canceled failure and never reaches onResponse.
                if (executorCallbackCall.delegate.isCanceled()) {
                    callback.onFailure(executorCallbackCall, new IOException("Canceled"));
                } else {
                    callback.onResponse(executorCallbackCall, response);
                }
            } else {
                Throwable t = (Throwable) this.value;
                callback.onFailure(executorCall, t);
            }
        }

        public ExecutorCallbackDelivery(DefaultCallAdapterFactory.ExecutorCallbackCall executorCall, Callback callback, Object value, int kind) {
            this.kind = kind;
            this.executorCall = executorCall;
            this.callback = callback;
            this.value = value;
        }
    }
