/*
 * Holds the icon and name views of one list row, looked up once by id in the constructor, so
 * binding does not search the view tree again; the fields are package-private for AppListAdapter.
 */
package com.lanrenia.smsdk.applist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrenia.smsdk.api.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView name;

    public AppViewHolder(@NonNull View view) {
        super(view);
        icon = view.findViewById(R.id.icon);
        name = view.findViewById(R.id.name);
    }
}
