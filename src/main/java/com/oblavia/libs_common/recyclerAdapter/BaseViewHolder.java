package com.oblavia.libs_common.recyclerAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Base holder for one item of type T. L is an optional listener that subclasses read through
 * getListener.
 */
public abstract class BaseViewHolder<T, L> extends RecyclerView.ViewHolder {

    private L listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Keeps the listener. The one-argument constructor leaves it null.
     */
    public BaseViewHolder(View itemView, L listener) {
        super(itemView);
        this.listener = listener;
    }

    public abstract void onBind(T item);

    /**
     * it calls the {@link #onBind(Object)} without payload. if you have payload don't forget override it like that:
     * <pre><code>
     *  public void onBind(Contact item, List<Object> payloads) {
     *     for (Object payload: payloads) {
     *         switch ((String)payload) {
     *             case "UPDATE_PROFILE_PICTURE":
     *                 //do something
     *                 break;
     *             case "UPDATE_NAME":
     *                 //do something
     *                 break;
     *         }
     *     }
     *  }
     * </code></pre>
     */
    public void onBind(T item, List<Object> payloads) {
        onBind(item);
    }

    /**
     * Returns null when the holder was built without a listener.
     */
    protected L getListener() {
        return listener;
    }
}
