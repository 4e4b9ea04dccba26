/*
 * Generic RecyclerView adapter that keeps a list of items and hands each item to a BaseViewHolder
 * for binding. Subclasses supply onCreateViewHolder, usually building the row with inflate. The
 * framework then calls onBindViewHolder, which looks the item up by position and passes it, with
 * any payloads, to the holder's onBind. An optional listener of type L is stored here so
 * subclasses can give it to their holders. setItems, clear and remove notify the framework, so the
 * visible rows follow the list.
 */
package com.oblavia.libs_common.recyclerAdapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericRecyclerAdapter<T, L, VH extends BaseViewHolder<T, L>> extends RecyclerView.Adapter<VH> {

    private LayoutInflater layoutInflater;
    private List<T> items;
    private L listener;


    public GenericRecyclerAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        items = new ArrayList<T>();
    }

    public GenericRecyclerAdapter(Context context, L listener) {
        layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = new ArrayList<T>();
    }

    @NonNull
    private View inflate(@LayoutRes int layoutRes, @Nullable ViewGroup parent, boolean attachToRoot) {
        return layoutInflater.inflate(layoutRes, parent, attachToRoot);
    }

    @NonNull
    protected View inflate(@LayoutRes int layoutRes, @Nullable ViewGroup parent) {
        // RecyclerView adds the row view to its parent itself, so it must not be attached here;
        // the parent is still passed so its layout params apply.
        return inflate(layoutRes, parent, false);
    }

    @NonNull
    @Override
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        holder.onBind(items.get(position), payloads);
    }

    @Override
    public int getItemCount() {
        // Reports zero rather than throwing when the list is null.
        return this.items != null ? items.size() : 0;
    }

    public void setItems(List<T> items) {
        // A null argument is ignored and the previous list stays. The given list is kept as-is, so
        // later changes to it by the caller show up here.
        if(items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return this.items;
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(T item) {
        int index = items.indexOf(item);
        // indexOf matches with equals and returns -1 when absent; only the first equal item is
        // removed, and only that one row is notified.
        if (index > -1) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }


    public boolean isAdapterEmpty() {
        return getItemCount() == 0;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    protected L getListener() {
        return listener;
    }

}
