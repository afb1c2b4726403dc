/*
 * Exit confirmation dialog: it is built with an activity context, can list other apps in a
 * horizontal row, and requests an information flow ad into its own container through SMGameAPI.
 * Cancel and the close icon dismiss it, while confirm sends the user to the home screen and then
 * ends the process. The dialog is not cancelable, so back does not close it.
 */
package com.lanrenia.smsdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanrenia.smsdk.applist.AppListAdapter;
import com.lanrenia.smsdk.api.R;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.api.data.AppInfo;
import com.lanrenia.smsdk.api.params.CommonAdParams;

import java.util.List;

/**
 * Description ：退出对话框
 */
public final class ExitDialog extends Dialog implements View.OnClickListener {

    private AppListAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView closeView;
    private TextView descText;
    private TextView cancelButton;
    private TextView confirmButton;
    private FrameLayout adContainer;

    /**
     * Theme-only constructor kept private so every instance goes through the full setup in the
     * public constructor.
     */
    private ExitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * context must be an Activity because it is cast for the owner activity; an application
     * context throws ClassCastException.
     */
    public ExitDialog(@NonNull Context context, CommonAdParams params, List<AppInfo> appInfoList, boolean isFlow) {
        this(context, R.style.SDK_NoTitleDialog);
        // The flow ad below is shown in the owner activity, which a Dialog does not set itself.
        setOwnerActivity((Activity) context);
        this.setContentView(R.layout.dialog_exit);
        setCancelable(false);
        adContainer = this.findViewById(R.id.ad_container);
        recyclerView = this.findViewById(R.id.recycler);
        closeView = this.findViewById(R.id.close);
        descText = this.findViewById(R.id.desc);
        cancelButton = this.findViewById(R.id.cancel);
        confirmButton = this.findViewById(R.id.confirm);

        // Only in flow mode does the dialog fill the app list and set the highlighted description;
        // otherwise both stay as the layout inflates them.
        if (isFlow) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new AppListAdapter(getContext(), appInfoList);
            recyclerView.setAdapter(adapter);

            String desc = "90%的玩家还会玩这些游戏：";
            SpannableString spannableString = new SpannableString(desc);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#C70C00"));
            // Colors the first three characters, the 90% figure, red; EXCLUSIVE_INCLUSIVE lets
            // text inserted at the end of that range take the color.
            spannableString.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            descText.setText(spannableString);
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // The ad container and width are written into the caller's params before the ad request,
        // so the ad API receives them.
        params.flowAdContainer = adContainer;
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // The ad width is 80% of the app screen width, truncated to int; for example, 1080 px
        // gives 864.
        params.flowAdWPx = (int) (screenWidth * 0.8);
        SMGameAPI.getInstance().showInformationFlowAd(getOwnerActivity(), params, new ExitAdCallback(this));
    }


    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            //取消  
            this.dismiss();
        } else if (v.getId() == R.id.confirm) {
            //确定  
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The home screen is brought up first, then System.exit ends the whole process.
            getContext().startActivity(home);
            System.exit(0);
        } else if (v.getId() == R.id.close) {
            //关闭对话框  
            this.dismiss();
        }
    }


}
