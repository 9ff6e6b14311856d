/*
 * Provides a title bar that inflates its own layout, binds its child views and then shows or hides
 * them according to XML attributes. The constructor reads four attributes and passes three of them
 * to configure. The fourth, showLine, is stored in a field that configure also reads, so it must
 * be set before configure runs. The right-hand area has four modes, described by the Chinese
 * comment: no content, text only, imgRight2 only, or both images. The back button finishes the
 * hosting activity, and for MVPBaseActivity hosts it first hides the soft keyboard. The getters
 * for the right-hand views also make those views visible when they are GONE.
 */
package com.ixraro.swordsecurity.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseActivity;


public class TitleBarView extends RelativeLayout {

    public Context context;
    public ImageView imgBack;
    public TextView tvTitle;
    public ImageView imgRight1;
    public TextView tvRight;
    public ImageView imgRight2;
    public View viewLine;
    public View viewRedPoint;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        // Binding fills the view fields through TitleBarView_ViewBinding. It has to happen before
        // configure below, which dereferences every one of those fields.
        ButterKnife.bind(this);
        setBackgroundColor(context.getResources().getColor(R.color.color_211f1e));
        setClickable(true);

        // By default the back button is shown, the line is hidden and right mode is 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        int rightMode = typedArray.getInt(R.styleable.TitleBarView_viewsOnRight, 0);// 0 表示无内容；1 表示文字；2 表示 imgRight2；3 表示 imgRight1 和 imgRight2；
        String title = typedArray.getString(R.styleable.TitleBarView_titleText);
        boolean showBack = typedArray.getBoolean(R.styleable.TitleBarView_backVisible, true);
        showLine = typedArray.getBoolean(R.styleable.TitleBarView_lineVisible, false);
        // The TypedArray is recycled only after all four values have been copied out.
        typedArray.recycle();

        configure(rightMode, title, showBack);
    }
    // 0 表示无内容；1 表示文字；2 表示 imgRight2；3 表示 imgRight1 和 imgRight2；
    public void configure(int rightMode, String title, boolean showBack) {
        // There is no default branch, so a rightMode outside 0–3 leaves the right-hand views as
        // the layout inflated them.
        switch (rightMode) {
            case 0:
                imgRight1.setVisibility(View.GONE);
                imgRight2.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                break;
            case 1:
                imgRight1.setVisibility(View.GONE);
                imgRight2.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvRight.setVisibility(View.GONE);
                imgRight1.setVisibility(View.GONE);
                imgRight2.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvRight.setVisibility(View.GONE);
                imgRight1.setVisibility(View.VISIBLE);
                imgRight2.setVisibility(View.VISIBLE);
                break;
        }

        tvTitle.setText(title);
        imgBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // The back listener is attached on every call, even when the button is hidden.
        imgBack.setOnClickListener(backClickListener);
        // This uses the stored showLine field rather than a parameter, so a later call to
        // configure keeps the line visibility taken from XML.
        viewLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }


    public OnClickListener backClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is hidden only for MVPBaseActivity hosts, and only when a view has
            // focus. Any other activity is just finished, and a context that is not an activity
            // does nothing.
            if (context instanceof MVPBaseActivity) {
                Activity activity = (Activity) context;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                activity.finish();
            } else if (context instanceof  Activity){
                ((Activity)context).finish();
            }
        }
    };

    public void setTitle(@StringRes int id) {
        tvTitle.setText(id);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public ImageView getImgBack() {
        return imgBack;
    }

    public ImageView getImgRight1() {
        // Calling this getter has a side effect: a GONE icon becomes visible, while an INVISIBLE
        // one stays as it is. The same rule applies to getImgRight2 and getTvRight.
        if (imgRight1.getVisibility() == GONE) {
            imgRight1.setVisibility(View.VISIBLE);
        }
        return imgRight1;
    }

    public ImageView getImgRight2() {
        if (imgRight2.getVisibility() == GONE) {
            imgRight2.setVisibility(View.VISIBLE);
        }
        return imgRight2;
    }

    public TextView getTvRight() {
        if (tvRight.getVisibility() == GONE) {
            tvRight.setVisibility(View.VISIBLE);
        }
        return tvRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public View getViewLine() {
        return viewLine;
    }

    /**
     * This is read by configure and is set only from the lineVisible attribute, which defaults to
     * false. setViewLineVisible changes the view without updating this field.
     */
    public boolean showLine;

    public void setViewLineVisible(int visibility) {
        viewLine.setVisibility(visibility);
    }

    public View getViewRedPoint() {
        return viewRedPoint;
    }


}
