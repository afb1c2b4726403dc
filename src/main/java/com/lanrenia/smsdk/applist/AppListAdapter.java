/*
 * Shows a list of AppInfo entries in a RecyclerView, one item_exit row per entry, with a rounded
 * icon loaded by Glide and the apkname as the label. onCreateViewHolder inflates rows into
 * AppViewHolder, and onBindViewHolder fills them and attaches an ItemClickListener that later
 * reads this adapter's context. The list is kept by reference, so its size and order at bind time
 * decide what is shown.
 */
package com.lanrenia.smsdk.applist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrenia.smsdk.api.R;
import com.lanrenia.smsdk.api.data.AppInfo;
import com.lanrenia.smsdk.widget.RoundedCornersTransformation;

import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
    /**
     * Package-private so ItemClickListener can pass it to the downloader; it is also used to
     * inflate rows and to scope Glide loads.
     */
    Context context;
    private List<AppInfo> apps;

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        // A fresh RequestOptions is built on every bind; the transformation rounds the corners of
        // the icon.
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation());
        Glide.with(context).load(app.icon_url).apply(options).into(holder.icon);
        holder.name.setText(app.apkname);
        // Each bind creates a new listener that captures this row's AppInfo, so a recycled view
        // reacts to the entry it currently shows.
        holder.itemView.setOnClickListener(new ItemClickListener(this, app));
    }

    @NonNull
    @Override
    public final AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exit, parent, false);
        return new AppViewHolder(view);
    }

    public AppListAdapter(Context context, List<AppInfo> data) {
        this.context = context;
        this.apps = data;
    }
}
