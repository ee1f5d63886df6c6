// Stand-in for AndroidTagView's co.lujun.androidtagview.TagView (not served here): a rounded,
// bordered text tag.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 一个标签：圆角描边背景上的文字
 */
public class TagView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    /**
     * The look is fixed here: 13sp grey text on a translucent red rounded fill. The library's tag
     * themes and size attributes do not apply.
     */
    public TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.parseColor("#FF666666"));
        setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        background.setCornerRadius(15 * density);
        background.setColor(Color.parseColor("#33F44336"));
        background.setStroke((int) Math.max(1, density * 0.5f), Color.parseColor("#88F44336"));
        setBackground(background);
    }

    public void setTagBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setTagBorderColor(int color) {
        background.setStroke((int) Math.max(1, getResources().getDisplayMetrics().density * 0.5f), color);
        invalidate();
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }

    /**
     * 标签点击回调
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
