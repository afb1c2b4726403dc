/*
 * Slider captcha dialog: the seek bar's progress drives the puzzle piece in the captcha view,
 * CaptchaSeekListener reports drags, and CaptchaResultHandler reacts to the verdict. Callers chain
 * setMatchCallback after construction so that success and failure reach their callback.
 */
package com.lanrenia.smsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.lanrenia.smsdk.api.R;
import com.lanrenia.smsdk.api.callback.CaptchaMatchCallback;

/**
 *@Description: 功能描述:滑动验证码
 */
public final class CaptchaDialog extends Dialog implements View.OnClickListener {
    Context context;
    SeekBar dragBar;
    RxSwipeCaptcha captchaView;

    public CaptchaDialog(@NonNull Context context,int drawable) {
        super(context, R.style.otherDialog);
        this.context=context;
        setContentView(R.layout.captcha_layout);
        setCanceledOnTouchOutside(false);
        captchaView=findViewById(R.id.captchaView);
        // The drawable resource id is resolved with the dialog's context and becomes the captcha
        // image.
        captchaView.setImageDrawable(context.getDrawable(drawable));
        dragBar=findViewById(R.id.dragBar);
        findViewById(R.id.close).setOnClickListener(this);
        dragBar.setOnSeekBarChangeListener(new CaptchaSeekListener(this));

    }

    public final CaptchaDialog setMatchCallback(CaptchaMatchCallback callback){
        captchaView.setVerifyListener(new CaptchaResultHandler(this,callback));
        return this;
    }



    @Override
    public final void onClick(View v) {
        // Only the close view is registered with this listener, so other ids are ignored.
        if(v.getId()==R.id.close){
            cancel();
        }
    }
}
