/*
 * Renders a selectable tag whose colors follow its checked and enabled state. The checked value
 * only changes a field; the colors are applied again on every draw, so a change shows on the next
 * redraw.
 */
package org.peldevik.client2791147.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import org.peldevik.client2791147.R;

/**
 * <p>
 * 标签显示列表中元素的TextView
 * </p>
 */
public class MyBorderTextView extends TextView
{

    public MyBorderTextView(Context context)
    {
        super(context);
        this.context = context;
    }

    public MyBorderTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    private Paint         p  = new Paint();
    /**
     * Checked state, read by getChecked and by the color logic in Done.
     */
    private boolean       b  = false;
    private Context       context;

    private void Done()
    {
        if (b)
        {
            setBackgroundResource(R.color.ShopRedButtonColor_up);
            setTextColor(Color.WHITE);
        }
        else
        {
            setBackgroundResource(R.color.contentbg);
            setTextColor(getResources().getColor(R.color.listsummarycolor));
        }
        // A disabled view overrides both checked colors. The alpha byte is swapped only when the
        // color string starts with a lowercase #ff, for example #ffRRGGBB becomes #7fRRGGBB.
        if (!isEnabled())
        {
            // 不可用时文字颜色改为半透明
            setTextColor(Color.parseColor(context.getString(R.color.listsummarycolor).replace("#ff", "#7f")));
        }
    }

    public final boolean getChecked()
    {
        return b;
    }

    public void setChecked(boolean b)
    {
        this.b = b;
    }

    public void setSkuItemID(int nSkuItem)
    {

    }

    public void setSkuCataID(int nCataID)
    {

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        p.setStyle(Paint.Style.FILL);
        // The colors are set after the text is drawn, so a state change made through setChecked is
        // visible only after a later redraw.
        Done();

    }

}
